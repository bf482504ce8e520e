package com.ixvizo.eu;

/**
 * Every field in this class is a static final int set from a literal, which makes it a
 * compile-time constant. Java copies such values into each class that reads them, so after
 * changing a number here every caller must be recompiled or it keeps the old value.
 */
public final class R2 {

  /**
   * Because these values are constant expressions, they can appear in annotation elements and
   * switch case labels. A plain R field that is not final could not be used in either place.
   */
  public static final class styleable {

    /**
     * This class starts at 13882, and each value here is one greater than the one before it. The
     * exceptions are the CardView swap and the jump before ConstraintLayout_Layout.
     */
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 13882;

    public static final int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 13883;

    /**
     * ButtonBarLayout has a single entry at 13884.
     */
    public static final int ButtonBarLayout_allowStacking = 13884;

    /**
     * ButtonTitleView (13885) and ButtonView (13886 to 13888) are separate blocks, so
     * ButtonTitleView_ch_name and ButtonView_name hold different numbers.
     */
    public static final int ButtonTitleView_ch_name = 13885;

    public static final int ButtonView_can_edit = 13886;

    public static final int ButtonView_dot_show = 13887;

    public static final int ButtonView_name = 13888;

    /**
     * CameraView takes 13889 through 13893, five values. The android_ entry comes first, ahead of
     * the entries without a prefix.
     */
    public static final int CameraView_android_adjustViewBounds = 13889;

    public static final int CameraView_aspectRatio = 13890;

    public static final int CameraView_autoFocus = 13891;

    public static final int CameraView_facing = 13892;

    public static final int CameraView_flash = 13893;

    /**
     * Capability holds 13894 and 13895 and sits between CameraView and CardView.
     */
    public static final int Capability_queryPatterns = 13894;

    public static final int Capability_shortcutMatchRequired = 13895;

    /**
     * This field is declared before minWidth but holds the larger number, 13897 against 13896.
     * Values follow their own order, not declaration order, so code must look them up by name and
     * never by position in the file.
     */
    public static final int CardView_android_minHeight = 13897;

    /**
     * At 13896, minWidth is the lowest CardView value even though it is declared second. The
     * CardView block spans 13896 through 13908, which is 13 entries.
     */
    public static final int CardView_android_minWidth = 13896;

    public static final int CardView_cardBackgroundColor = 13898;

    public static final int CardView_cardCornerRadius = 13899;

    public static final int CardView_cardElevation = 13900;

    public static final int CardView_cardMaxElevation = 13901;

    public static final int CardView_cardPreventCornerOverlap = 13902;

    public static final int CardView_cardUseCompatPadding = 13903;

    public static final int CardView_contentPadding = 13904;

    public static final int CardView_contentPaddingBottom = 13905;

    public static final int CardView_contentPaddingLeft = 13906;

    public static final int CardView_contentPaddingRight = 13907;

    public static final int CardView_contentPaddingTop = 13908;

    /**
     * CctSeekbar takes 13909 through 13912. The four names are not in alphabetical order of value,
     * since max_height (13910) falls between max and min.
     */
    public static final int CctSeekbar_max = 13909;

    public static final int CctSeekbar_max_height = 13910;

    public static final int CctSeekbar_min = 13911;

    public static final int CctSeekbar_progress = 13912;

    /**
     * CheckedTextView takes 13913 through 13916, and its android_ entry is the lowest of the four.
     */
    public static final int CheckedTextView_android_checkMark = 13913;

    public static final int CheckedTextView_checkMarkCompat = 13914;

    public static final int CheckedTextView_checkMarkTint = 13915;

    public static final int CheckedTextView_checkMarkTintMode = 13916;

    /**
     * The Chip block spans 13917 through 13958, which is 42 values. Its android_ entries come
     * first and are not in alphabetical order, so new entries cannot be placed by sorting names.
     */
    public static final int Chip_android_textAppearance = 13917;

    public static final int Chip_android_textSize = 13918;

    public static final int Chip_android_textColor = 13919;

    public static final int Chip_android_ellipsize = 13920;

    public static final int Chip_android_maxWidth = 13921;

    public static final int Chip_android_text = 13922;

    public static final int Chip_android_checkable = 13923;

    public static final int Chip_checkedIcon = 13924;

    public static final int Chip_checkedIconEnabled = 13925;

    public static final int Chip_checkedIconTint = 13926;

    public static final int Chip_checkedIconVisible = 13927;

    public static final int Chip_chipBackgroundColor = 13928;

    public static final int Chip_chipCornerRadius = 13929;

    public static final int Chip_chipEndPadding = 13930;

    public static final int Chip_chipIcon = 13931;

    public static final int Chip_chipIconEnabled = 13932;

    public static final int Chip_chipIconSize = 13933;

    public static final int Chip_chipIconTint = 13934;

    public static final int Chip_chipIconVisible = 13935;

    public static final int Chip_chipMinHeight = 13936;

    public static final int Chip_chipMinTouchTargetSize = 13937;

    public static final int Chip_chipStartPadding = 13938;

    public static final int Chip_chipStrokeColor = 13939;

    public static final int Chip_chipStrokeWidth = 13940;

    public static final int Chip_chipSurfaceColor = 13941;

    public static final int Chip_closeIcon = 13942;

    public static final int Chip_closeIconEnabled = 13943;

    public static final int Chip_closeIconEndPadding = 13944;

    public static final int Chip_closeIconSize = 13945;

    public static final int Chip_closeIconStartPadding = 13946;

    public static final int Chip_closeIconTint = 13947;

    public static final int Chip_closeIconVisible = 13948;

    public static final int Chip_ensureMinTouchTargetSize = 13949;

    public static final int Chip_hideMotionSpec = 13950;

    public static final int Chip_iconEndPadding = 13951;

    public static final int Chip_iconStartPadding = 13952;

    public static final int Chip_rippleColor = 13953;

    public static final int Chip_shapeAppearance = 13954;

    public static final int Chip_shapeAppearanceOverlay = 13955;

    public static final int Chip_showMotionSpec = 13956;

    public static final int Chip_textEndPadding = 13957;

    public static final int Chip_textStartPadding = 13958;

    /**
     * ChipGroup is a separate block from Chip and takes 13959 through 13965, directly after
     * Chip_textStartPadding.
     */
    public static final int ChipGroup_checkedChip = 13959;

    public static final int ChipGroup_chipSpacing = 13960;

    public static final int ChipGroup_chipSpacingHorizontal = 13961;

    public static final int ChipGroup_chipSpacingVertical = 13962;

    public static final int ChipGroup_selectionRequired = 13963;

    public static final int ChipGroup_singleLine = 13964;

    public static final int ChipGroup_singleSelection = 13965;

    /**
     * CircleImageView holds only 13966 and 13967, so border_color and border_width differ by
     * exactly one.
     */
    public static final int CircleImageView_border_color = 13966;

    public static final int CircleImageView_border_width = 13967;

    /**
     * CircleIndicator (13968 to 13976) and CirclePageIndicator (13977 to 13985) each hold nine
     * values. Names that look alike, such as the orientation entries, have different numbers in
     * the two blocks.
     */
    public static final int CircleIndicator_ci_animator = 13968;

    public static final int CircleIndicator_ci_animator_reverse = 13969;

    public static final int CircleIndicator_ci_drawable = 13970;

    public static final int CircleIndicator_ci_drawable_unselected = 13971;

    public static final int CircleIndicator_ci_gravity = 13972;

    public static final int CircleIndicator_ci_height = 13973;

    public static final int CircleIndicator_ci_margin = 13974;

    public static final int CircleIndicator_ci_orientation = 13975;

    public static final int CircleIndicator_ci_width = 13976;

    /**
     * This is CirclePageIndicator's orientation at 13977. It is not
     * CircleIndicator_ci_orientation, which is 13975.
     */
    public static final int CirclePageIndicator_android_orientation = 13977;

    public static final int CirclePageIndicator_android_background = 13978;

    public static final int CirclePageIndicator_centered = 13979;

    public static final int CirclePageIndicator_fillColor = 13980;

    public static final int CirclePageIndicator_pageColor = 13981;

    public static final int CirclePageIndicator_radius = 13982;

    public static final int CirclePageIndicator_snap = 13983;

    public static final int CirclePageIndicator_strokeColor = 13984;

    public static final int CirclePageIndicator_strokeWidth = 13985;

    /**
     * CircularProgressIndicator takes 13986 through 13988, three values, directly after
     * CirclePageIndicator_strokeWidth.
     */
    public static final int CircularProgressIndicator_indicatorDirectionCircular = 13986;

    public static final int CircularProgressIndicator_indicatorInset = 13987;

    public static final int CircularProgressIndicator_indicatorSize = 13988;

    public static final int ClassicsFooter_srlAccentColor = 13989;

    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 13990;

    public static final int ClassicsFooter_srlDrawableArrow = 13991;

    public static final int ClassicsFooter_srlDrawableArrowSize = 13992;

    public static final int ClassicsFooter_srlDrawableMarginRight = 13993;

    public static final int ClassicsFooter_srlDrawableProgress = 13994;

    public static final int ClassicsFooter_srlDrawableProgressSize = 13995;

    public static final int ClassicsFooter_srlDrawableSize = 13996;

    public static final int ClassicsFooter_srlFinishDuration = 13997;

    public static final int ClassicsFooter_srlPrimaryColor = 13998;

    public static final int ClassicsFooter_srlTextFailed = 13999;

    public static final int ClassicsFooter_srlTextFinish = 14000;

    public static final int ClassicsFooter_srlTextLoading = 14001;

    /**
     * srlTextNothing exists only in the footer block. The header has no field with this name, so
     * code shared between the two cannot rely on it.
     */
    public static final int ClassicsFooter_srlTextNothing = 14002;

    public static final int ClassicsFooter_srlTextPulling = 14003;

    public static final int ClassicsFooter_srlTextRefreshing = 14004;

    public static final int ClassicsFooter_srlTextRelease = 14005;

    public static final int ClassicsFooter_srlTextSizeTitle = 14006;

    /**
     * Header and Footer share many attribute names but not their numbers or offsets. srlTextFailed
     * is 13989 + 10 = 13999 in the footer, but 14007 + 11 = 14018 in the header, so one cannot be
     * converted into the other by a fixed shift.
     */
    public static final int ClassicsHeader_srlAccentColor = 14007;

    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 14008;

    public static final int ClassicsHeader_srlDrawableArrow = 14009;

    public static final int ClassicsHeader_srlDrawableArrowSize = 14010;

    public static final int ClassicsHeader_srlDrawableMarginRight = 14011;

    public static final int ClassicsHeader_srlDrawableProgress = 14012;

    public static final int ClassicsHeader_srlDrawableProgressSize = 14013;

    public static final int ClassicsHeader_srlDrawableSize = 14014;

    /**
     * srlEnableLastTime, srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate
     * exist only in the header block. These extra entries are why the header spans 22 values
     * (14007 to 14028) and the footer only 18 (13989 to 14006).
     */
    public static final int ClassicsHeader_srlEnableLastTime = 14015;

    public static final int ClassicsHeader_srlFinishDuration = 14016;

    public static final int ClassicsHeader_srlPrimaryColor = 14017;

    public static final int ClassicsHeader_srlTextFailed = 14018;

    public static final int ClassicsHeader_srlTextFinish = 14019;

    public static final int ClassicsHeader_srlTextLoading = 14020;

    public static final int ClassicsHeader_srlTextPulling = 14021;

    public static final int ClassicsHeader_srlTextRefreshing = 14022;

    public static final int ClassicsHeader_srlTextRelease = 14023;

    public static final int ClassicsHeader_srlTextSecondary = 14024;

    public static final int ClassicsHeader_srlTextSizeTime = 14025;

    public static final int ClassicsHeader_srlTextSizeTitle = 14026;

    public static final int ClassicsHeader_srlTextTimeMarginTop = 14027;

    public static final int ClassicsHeader_srlTextUpdate = 14028;

    /**
     * ClockFaceView (14029 and 14030) and ClockHandView (14031 to 14033) follow one another with
     * no break between them.
     */
    public static final int ClockFaceView_clockFaceBackgroundColor = 14029;

    public static final int ClockFaceView_clockNumberTextColor = 14030;

    public static final int ClockHandView_clockHandColor = 14031;

    public static final int ClockHandView_materialCircleRadius = 14032;

    public static final int ClockHandView_selectorSize = 14033;

    /**
     * CollapsingToolbarLayout takes 14034 through 14057, 24 values. The two _Layout_ entries that
     * follow form their own block at 14058 and 14059.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 14034;

    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 14035;

    public static final int CollapsingToolbarLayout_collapsedTitleTextColor = 14036;

    public static final int CollapsingToolbarLayout_contentScrim = 14037;

    public static final int CollapsingToolbarLayout_expandedTitleGravity = 14038;

    public static final int CollapsingToolbarLayout_expandedTitleMargin = 14039;

    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 14040;

    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 14041;

    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 14042;

    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 14043;

    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 14044;

    public static final int CollapsingToolbarLayout_expandedTitleTextColor = 14045;

    public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 14046;

    public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 14047;

    public static final int CollapsingToolbarLayout_maxLines = 14048;

    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 14049;

    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 14050;

    public static final int CollapsingToolbarLayout_statusBarScrim = 14051;

    public static final int CollapsingToolbarLayout_title = 14052;

    public static final int CollapsingToolbarLayout_titleCollapseMode = 14053;

    public static final int CollapsingToolbarLayout_titleEnabled = 14054;

    public static final int CollapsingToolbarLayout_titlePositionInterpolator = 14055;

    public static final int CollapsingToolbarLayout_titleTextEllipsize = 14056;

    public static final int CollapsingToolbarLayout_toolbarId = 14057;

    /**
     * These two _Layout_ entries continue the run from the block above without a break. They must
     * not be counted as part of its 24 values.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 14058;

    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 14059;

    /**
     * ColorStateListItem spans 14060 through 14064. Its android_ entries take the first three
     * values, and the entries without a prefix take the last two.
     */
    public static final int ColorStateListItem_android_color = 14060;

    /**
     * android_alpha (14061) and alpha (14063) are separate constants with separate values, and so
     * are android_lStar and lStar. Reading one never yields the other.
     */
    public static final int ColorStateListItem_android_alpha = 14061;

    public static final int ColorStateListItem_android_lStar = 14062;

    /**
     * This is the name without the android_ prefix. It sits two values after android_alpha, not
     * next to it.
     */
    public static final int ColorStateListItem_alpha = 14063;

    public static final int ColorStateListItem_lStar = 14064;

    /**
     * CompoundButton ends at 14068, which is the last value before the jump to 14178.
     */
    public static final int CompoundButton_android_button = 14065;

    public static final int CompoundButton_buttonCompat = 14066;

    public static final int CompoundButton_buttonTint = 14067;

    public static final int CompoundButton_buttonTintMode = 14068;

    /**
     * No constant in this class holds any value from 14069 through 14177, a run of 109 numbers.
     * Adding one to CompoundButton_buttonTintMode (14068) does not reach this field, which jumps
     * to 14178.
     */
    public static final int ConstraintLayout_Layout_android_orientation = 14178;

    public static final int ConstraintLayout_Layout_android_padding = 14179;

    public static final int ConstraintLayout_Layout_android_paddingLeft = 14180;

    public static final int ConstraintLayout_Layout_android_paddingTop = 14181;

    public static final int ConstraintLayout_Layout_android_paddingRight = 14182;

    public static final int ConstraintLayout_Layout_android_paddingBottom = 14183;

    public static final int ConstraintLayout_Layout_android_visibility = 14184;

    public static final int ConstraintLayout_Layout_android_maxWidth = 14185;

    public static final int ConstraintLayout_Layout_android_maxHeight = 14186;

    public static final int ConstraintLayout_Layout_android_minWidth = 14187;

    public static final int ConstraintLayout_Layout_android_minHeight = 14188;

    public static final int ConstraintLayout_Layout_android_paddingStart = 14189;

    public static final int ConstraintLayout_Layout_android_paddingEnd = 14190;

    public static final int ConstraintLayout_Layout_android_elevation = 14191;

    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 14192;

    public static final int ConstraintLayout_Layout_barrierDirection = 14193;

    public static final int ConstraintLayout_Layout_barrierMargin = 14194;

    public static final int ConstraintLayout_Layout_chainUseRtl = 14195;

    public static final int ConstraintLayout_Layout_constraintSet = 14196;

    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 14197;

    public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 14198;

    public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 14199;

    public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 14200;

    public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 14201;

    public static final int ConstraintLayout_Layout_flow_horizontalAlign = 14202;

    public static final int ConstraintLayout_Layout_flow_horizontalBias = 14203;

    public static final int ConstraintLayout_Layout_flow_horizontalGap = 14204;

    public static final int ConstraintLayout_Layout_flow_horizontalStyle = 14205;

    public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 14206;

    public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 14207;

    public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 14208;

    public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 14209;

    public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 14210;

    public static final int ConstraintLayout_Layout_flow_verticalAlign = 14211;

    public static final int ConstraintLayout_Layout_flow_verticalBias = 14212;

    public static final int ConstraintLayout_Layout_flow_verticalGap = 14213;

    public static final int ConstraintLayout_Layout_flow_verticalStyle = 14214;

    public static final int ConstraintLayout_Layout_flow_wrapMode = 14215;

    public static final int ConstraintLayout_Layout_layoutDescription = 14216;

    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 14217;

    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 14218;

    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 14219;

    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 14220;

    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 14221;

    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 14222;

    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 14223;

    public static final int ConstraintLayout_Layout_layout_constraintCircle = 14224;

    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 14225;

    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 14226;

    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 14227;

    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 14228;

    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 14229;

    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 14230;

    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 14231;

    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 14232;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 14233;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 14234;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 14235;

    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 14236;

    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 14237;

    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 14238;

    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 14239;

    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 14240;

    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 14241;

    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 14242;

    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 14243;

    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 14244;

    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 14245;

    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 14246;

    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 14247;

    public static final int ConstraintLayout_Layout_layout_constraintTag = 14248;

    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 14249;

    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 14250;

    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 14251;

    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 14252;

    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 14253;

    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 14254;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 14255;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 14256;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 14257;

    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 14258;

    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 14259;

    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 14260;

    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 14261;

    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 14262;

    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 14263;

    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 14264;

    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 14265;

    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 14266;

    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 14267;

    /**
     * The placeholder entries, 14268 and 14269, come directly after ConstraintLayout_Layout, which
     * ends at 14267. ConstraintLayout_Layout itself spans 14178 through 14267, which is 90 values.
     */
    public static final int ConstraintLayout_placeholder_content = 14268;

    public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 14269;

    /**
     * ConstraintSet begins at 14270 and repeats many names from ConstraintLayout_Layout with
     * different values. flow_wrapMode-style lookups must use the block that matches the name.
     */
    public static final int ConstraintSet_android_orientation = 14270;

    public static final int ConstraintSet_android_id = 14271;

    public static final int ConstraintSet_android_visibility = 14272;

    public static final int ConstraintSet_android_layout_width = 14273;

    public static final int ConstraintSet_android_layout_height = 14274;

    public static final int ConstraintSet_android_layout_marginLeft = 14275;

    public static final int ConstraintSet_android_layout_marginTop = 14276;

    public static final int ConstraintSet_android_layout_marginRight = 14277;

    public static final int ConstraintSet_android_layout_marginBottom = 14278;

    public static final int ConstraintSet_android_maxWidth = 14279;

    public static final int ConstraintSet_android_maxHeight = 14280;

    public static final int ConstraintSet_android_minWidth = 14281;

    public static final int ConstraintSet_android_minHeight = 14282;

    public static final int ConstraintSet_android_pivotX = 14283;

    public static final int ConstraintSet_android_pivotY = 14284;

    public static final int ConstraintSet_android_alpha = 14285;

    public static final int ConstraintSet_android_transformPivotX = 14286;

    public static final int ConstraintSet_android_transformPivotY = 14287;

    public static final int ConstraintSet_android_translationX = 14288;

    public static final int ConstraintSet_android_translationY = 14289;

    public static final int ConstraintSet_android_scaleX = 14290;

    public static final int ConstraintSet_android_scaleY = 14291;

    public static final int ConstraintSet_android_rotation = 14292;

    public static final int ConstraintSet_android_rotationX = 14293;

    public static final int ConstraintSet_android_rotationY = 14294;

    public static final int ConstraintSet_android_layout_marginStart = 14295;

    public static final int ConstraintSet_android_layout_marginEnd = 14296;

    public static final int ConstraintSet_android_translationZ = 14297;

    public static final int ConstraintSet_android_elevation = 14298;

    public static final int ConstraintSet_animate_relativeTo = 14299;

    /**
     * barrierAllowsGoneWidgets is 14300 here but 14192 in ConstraintLayout_Layout. Passing the
     * wrong block's constant selects a different entry.
     */
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 14300;

    public static final int ConstraintSet_barrierDirection = 14301;

    public static final int ConstraintSet_barrierMargin = 14302;

    public static final int ConstraintSet_chainUseRtl = 14303;

    public static final int ConstraintSet_constraint_referenced_ids = 14304;

    public static final int ConstraintSet_deriveConstraintsFrom = 14305;

    public static final int ConstraintSet_drawPath = 14306;

    /**
     * ConstraintSet_flow_firstHorizontalBias is 14307, while
     * ConstraintLayout_Layout_flow_firstHorizontalBias is 14198, a difference of 109. Same-named
     * entries in the two blocks are never interchangeable.
     */
    public static final int ConstraintSet_flow_firstHorizontalBias = 14307;

    public static final int ConstraintSet_flow_firstHorizontalStyle = 14308;

    public static final int ConstraintSet_flow_firstVerticalBias = 14309;

    public static final int ConstraintSet_flow_firstVerticalStyle = 14310;

    public static final int ConstraintSet_flow_horizontalAlign = 14311;

    public static final int ConstraintSet_flow_horizontalBias = 14312;

    public static final int ConstraintSet_flow_horizontalGap = 14313;

    public static final int ConstraintSet_flow_horizontalStyle = 14314;

    public static final int ConstraintSet_flow_lastHorizontalBias = 14315;

    public static final int ConstraintSet_flow_lastHorizontalStyle = 14316;

    public static final int ConstraintSet_flow_lastVerticalBias = 14317;

    public static final int ConstraintSet_flow_lastVerticalStyle = 14318;
  }
}
