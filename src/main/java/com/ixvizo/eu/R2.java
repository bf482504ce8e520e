/*
 * Maps names to int values, sorted into nested classes by kind: styleable, style, string, id,
 * drawable, dimen, bool, color and attr. Callers read a value as R2.<kind>.<name>, for example
 * R2.id.ok or R2.style.AppTheme. Every field is a public static final int set from a literal, so
 * each one is a compile-time constant. The compiler copies the number into every class that reads
 * it, and the field can serve as a switch case label. A changed value here only reaches classes
 * that are compiled again. Some literals are decimal and some are hexadecimal, and the order of
 * the lines often differs from the numeric order of the values.
 */
package com.ixvizo.eu;

/**
 * The class is final, so no subclass can add or hide constants. The nested classes are static, so
 * a value such as R2.color.white is read without creating any object. The nested class names are
 * lowercase and must be used exactly as written.
 */
public final class R2 {
    /**
     * Every value in styleable lies between 13558 (ActionBar_background) and 0x00003cc9, which is
     * 15561 (pieView_select_text_color). Several groups below list their fields in a different
     * order from their numbers. Code that depends on numeric order must sort by value and not by
     * where a field is declared.
     */
    public static final class styleable {
        /**
         * ActionBar_* runs from 13558 to 13586 in the order declared.
         * ActionBarLayout_android_layout_gravity at 13587 and ActionMenuItemView_android_minWidth
         * at 13588 carry the same count straight into the next prefix.
         */
        public static final int ActionBar_background = 13558;
        public static final int ActionBar_backgroundSplit = 13559;
        public static final int ActionBar_backgroundStacked = 13560;
        public static final int ActionBar_contentInsetEnd = 13561;
        public static final int ActionBar_contentInsetEndWithActions = 13562;
        public static final int ActionBar_contentInsetLeft = 13563;
        public static final int ActionBar_contentInsetRight = 13564;
        public static final int ActionBar_contentInsetStart = 13565;
        public static final int ActionBar_contentInsetStartWithNavigation = 13566;
        public static final int ActionBar_customNavigationLayout = 13567;
        public static final int ActionBar_displayOptions = 13568;
        public static final int ActionBar_divider = 13569;
        public static final int ActionBar_elevation = 13570;
        public static final int ActionBar_height = 13571;
        public static final int ActionBar_hideOnContentScroll = 13572;
        public static final int ActionBar_homeAsUpIndicator = 13573;
        public static final int ActionBar_homeLayout = 13574;
        public static final int ActionBar_icon = 13575;
        public static final int ActionBar_indeterminateProgressStyle = 13576;
        public static final int ActionBar_itemPadding = 13577;
        public static final int ActionBar_logo = 13578;
        public static final int ActionBar_navigationMode = 13579;
        public static final int ActionBar_popupTheme = 13580;
        public static final int ActionBar_progressBarPadding = 13581;
        public static final int ActionBar_progressBarStyle = 13582;
        public static final int ActionBar_subtitle = 13583;
        public static final int ActionBar_subtitleTextStyle = 13584;
        public static final int ActionBar_title = 13585;
        public static final int ActionBar_titleTextStyle = 13586;
        public static final int ActionBarLayout_android_layout_gravity = 13587;
        public static final int ActionMenuItemView_android_minWidth = 13588;
        /**
         * ActionMode_* (13589 to 13594) reuses several suffixes from ActionBar_*, such as
         * background, height and titleTextStyle, but the numbers differ. For example,
         * ActionBar_height is 13571 and ActionMode_height is 13592, so a suffix alone does not
         * identify a field.
         */
        public static final int ActionMode_background = 13589;
        public static final int ActionMode_backgroundSplit = 13590;
        public static final int ActionMode_closeItemLayout = 13591;
        public static final int ActionMode_height = 13592;
        public static final int ActionMode_subtitleTextStyle = 13593;
        public static final int ActionMode_titleTextStyle = 13594;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 13595;
        public static final int ActivityChooserView_initialActivityCount = 13596;
        /**
         * AlertDialog_android_layout comes first at 13597, ahead of the non-prefixed AlertDialog
         * fields 13598 to 13604. The android_-prefixed entries of a group usually take its lowest
         * numbers, as they do again in AppBarLayout, AppCompatTheme and Chip.
         */
        public static final int AlertDialog_android_layout = 13597;
        public static final int AlertDialog_buttonIconDimen = 13598;
        public static final int AlertDialog_buttonPanelSideLayout = 13599;
        public static final int AlertDialog_listItemLayout = 13600;
        public static final int AlertDialog_listLayout = 13601;
        public static final int AlertDialog_multiChoiceItemLayout = 13602;
        public static final int AlertDialog_showTitle = 13603;
        public static final int AlertDialog_singleChoiceItemLayout = 13604;
        /**
         * The six AnimatedStateListDrawableCompat_android_* values run 13605 to 13610 in this
         * order: dither, visible, variablePadding, constantSize, enterFadeDuration,
         * exitFadeDuration. StateListDrawable_android_* below keeps the same relative order in its
         * numbers, even though its lines are listed alphabetically.
         */
        public static final int AnimatedStateListDrawableCompat_android_dither = 13605;
        public static final int AnimatedStateListDrawableCompat_android_visible = 13606;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 13607;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 13608;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 13609;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 13610;
        /**
         * AnimatedStateListDrawableItem (13611, 13612) and AnimatedStateListDrawableTransition
         * (13613 to 13616) follow the Compat group directly. The transition's android_toId (13614)
         * is lower than android_fromId (13615), even though "from" reads first.
         */
        public static final int AnimatedStateListDrawableItem_android_id = 13611;
        public static final int AnimatedStateListDrawableItem_android_drawable = 13612;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 13613;
        public static final int AnimatedStateListDrawableTransition_android_toId = 13614;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 13615;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 13616;
        /**
         * AppBarLayout starts with three android_ entries at 13617 to 13619. Its own attributes
         * follow at 13620 to 13625, from elevation up to statusBarForeground.
         */
        public static final int AppBarLayout_android_background = 13617;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 13618;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 13619;
        public static final int AppBarLayout_elevation = 13620;
        public static final int AppBarLayout_expanded = 13621;
        public static final int AppBarLayout_liftOnScroll = 13622;
        public static final int AppBarLayout_liftOnScrollColor = 13623;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 13624;
        public static final int AppBarLayout_statusBarForeground = 13625;
        /**
         * The AppBarLayoutStates_* values (13626 to 13629) sit between
         * AppBarLayout_statusBarForeground (13625) and AppBarLayout_Layout_layout_scrollEffect
         * (13630). A prefix search for "AppBarLayout_" therefore also returns the
         * AppBarLayout_Layout_* fields but skips these four.
         */
        public static final int AppBarLayoutStates_state_collapsed = 13626;
        public static final int AppBarLayoutStates_state_collapsible = 13627;
        public static final int AppBarLayoutStates_state_liftable = 13628;
        public static final int AppBarLayoutStates_state_lifted = 13629;
        /**
         * The AppBarLayout_Layout_* values (13630 to 13632) continue the count, so the three
         * layout_ fields are one more block in the same numbered run and not a separate series.
         */
        public static final int AppBarLayout_Layout_layout_scrollEffect = 13630;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 13631;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 13632;
        /**
         * The AppCompatImageView, AppCompatSeekBar and AppCompatTextHelper groups each put their
         * android_ field first: android_src 13633, android_thumb 13637 and android_textAppearance
         * 13641. The tint entries follow.
         */
        public static final int AppCompatImageView_android_src = 13633;
        public static final int AppCompatImageView_srcCompat = 13634;
        public static final int AppCompatImageView_tint = 13635;
        public static final int AppCompatImageView_tintMode = 13636;
        public static final int AppCompatSeekBar_android_thumb = 13637;
        public static final int AppCompatSeekBar_tickMark = 13638;
        public static final int AppCompatSeekBar_tickMarkTint = 13639;
        public static final int AppCompatSeekBar_tickMarkTintMode = 13640;
        /**
         * AppCompatTextHelper lists its drawable sides in the order top, bottom, left, right,
         * start, end (13642 to 13647). That order is not alphabetical, and the values follow it
         * one by one.
         */
        public static final int AppCompatTextHelper_android_textAppearance = 13641;
        public static final int AppCompatTextHelper_android_drawableTop = 13642;
        public static final int AppCompatTextHelper_android_drawableBottom = 13643;
        public static final int AppCompatTextHelper_android_drawableLeft = 13644;
        public static final int AppCompatTextHelper_android_drawableRight = 13645;
        public static final int AppCompatTextHelper_android_drawableStart = 13646;
        public static final int AppCompatTextHelper_android_drawableEnd = 13647;
        /**
         * AppCompatTextView_android_textAppearance (13648) and
         * AppCompatTextHelper_android_textAppearance (13641) share a suffix but are different
         * numbers. Each group has its own field for the same attribute name.
         */
        public static final int AppCompatTextView_android_textAppearance = 13648;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 13649;
        public static final int AppCompatTextView_autoSizeMinTextSize = 13650;
        public static final int AppCompatTextView_autoSizePresetSizes = 13651;
        public static final int AppCompatTextView_autoSizeStepGranularity = 13652;
        public static final int AppCompatTextView_autoSizeTextType = 13653;
        public static final int AppCompatTextView_drawableBottomCompat = 13654;
        public static final int AppCompatTextView_drawableEndCompat = 13655;
        public static final int AppCompatTextView_drawableLeftCompat = 13656;
        public static final int AppCompatTextView_drawableRightCompat = 13657;
        public static final int AppCompatTextView_drawableStartCompat = 13658;
        public static final int AppCompatTextView_drawableTint = 13659;
        public static final int AppCompatTextView_drawableTintMode = 13660;
        public static final int AppCompatTextView_drawableTopCompat = 13661;
        public static final int AppCompatTextView_emojiCompatEnabled = 13662;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 13663;
        public static final int AppCompatTextView_fontFamily = 13664;
        public static final int AppCompatTextView_fontVariationSettings = 13665;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 13666;
        public static final int AppCompatTextView_lineHeight = 13667;
        public static final int AppCompatTextView_textAllCaps = 13668;
        public static final int AppCompatTextView_textLocale = 13669;
        /**
         * AppCompatTheme is the largest group in this class, running 13670 to 13796. The two
         * android_ window entries come first, and the remaining 125 fields follow in alphabetical
         * order, one number per line.
         */
        public static final int AppCompatTheme_android_windowIsFloating = 13670;
        public static final int AppCompatTheme_android_windowAnimationStyle = 13671;
        public static final int AppCompatTheme_actionBarDivider = 13672;
        public static final int AppCompatTheme_actionBarItemBackground = 13673;
        public static final int AppCompatTheme_actionBarPopupTheme = 13674;
        public static final int AppCompatTheme_actionBarSize = 13675;
        public static final int AppCompatTheme_actionBarSplitStyle = 13676;
        public static final int AppCompatTheme_actionBarStyle = 13677;
        public static final int AppCompatTheme_actionBarTabBarStyle = 13678;
        public static final int AppCompatTheme_actionBarTabStyle = 13679;
        public static final int AppCompatTheme_actionBarTabTextStyle = 13680;
        public static final int AppCompatTheme_actionBarTheme = 13681;
        public static final int AppCompatTheme_actionBarWidgetTheme = 13682;
        public static final int AppCompatTheme_actionButtonStyle = 13683;
        public static final int AppCompatTheme_actionDropDownStyle = 13684;
        public static final int AppCompatTheme_actionMenuTextAppearance = 13685;
        public static final int AppCompatTheme_actionMenuTextColor = 13686;
        public static final int AppCompatTheme_actionModeBackground = 13687;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 13688;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 13689;
        public static final int AppCompatTheme_actionModeCloseDrawable = 13690;
        public static final int AppCompatTheme_actionModeCopyDrawable = 13691;
        public static final int AppCompatTheme_actionModeCutDrawable = 13692;
        public static final int AppCompatTheme_actionModeFindDrawable = 13693;
        public static final int AppCompatTheme_actionModePasteDrawable = 13694;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 13695;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 13696;
        public static final int AppCompatTheme_actionModeShareDrawable = 13697;
        public static final int AppCompatTheme_actionModeSplitBackground = 13698;
        public static final int AppCompatTheme_actionModeStyle = 13699;
        public static final int AppCompatTheme_actionModeTheme = 13700;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 13701;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 13702;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 13703;
        public static final int AppCompatTheme_activityChooserViewStyle = 13704;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 13705;
        public static final int AppCompatTheme_alertDialogCenterButtons = 13706;
        public static final int AppCompatTheme_alertDialogStyle = 13707;
        public static final int AppCompatTheme_alertDialogTheme = 13708;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 13709;
        public static final int AppCompatTheme_borderlessButtonStyle = 13710;
        public static final int AppCompatTheme_buttonBarButtonStyle = 13711;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 13712;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 13713;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 13714;
        public static final int AppCompatTheme_buttonBarStyle = 13715;
        public static final int AppCompatTheme_buttonStyle = 13716;
        public static final int AppCompatTheme_buttonStyleSmall = 13717;
        public static final int AppCompatTheme_checkboxStyle = 13718;
        public static final int AppCompatTheme_checkedTextViewStyle = 13719;
        public static final int AppCompatTheme_colorAccent = 13720;
        public static final int AppCompatTheme_colorBackgroundFloating = 13721;
        public static final int AppCompatTheme_colorButtonNormal = 13722;
        public static final int AppCompatTheme_colorControlActivated = 13723;
        public static final int AppCompatTheme_colorControlHighlight = 13724;
        public static final int AppCompatTheme_colorControlNormal = 13725;
        public static final int AppCompatTheme_colorError = 13726;
        public static final int AppCompatTheme_colorPrimary = 13727;
        public static final int AppCompatTheme_colorPrimaryDark = 13728;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 13729;
        public static final int AppCompatTheme_controlBackground = 13730;
        public static final int AppCompatTheme_dialogCornerRadius = 13731;
        public static final int AppCompatTheme_dialogPreferredPadding = 13732;
        public static final int AppCompatTheme_dialogTheme = 13733;
        public static final int AppCompatTheme_dividerHorizontal = 13734;
        public static final int AppCompatTheme_dividerVertical = 13735;
        public static final int AppCompatTheme_dropDownListViewStyle = 13736;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 13737;
        public static final int AppCompatTheme_editTextBackground = 13738;
        public static final int AppCompatTheme_editTextColor = 13739;
        public static final int AppCompatTheme_editTextStyle = 13740;
        public static final int AppCompatTheme_homeAsUpIndicator = 13741;
        public static final int AppCompatTheme_imageButtonStyle = 13742;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 13743;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 13744;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 13745;
        public static final int AppCompatTheme_listDividerAlertDialog = 13746;
        public static final int AppCompatTheme_listMenuViewStyle = 13747;
        public static final int AppCompatTheme_listPopupWindowStyle = 13748;
        public static final int AppCompatTheme_listPreferredItemHeight = 13749;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 13750;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 13751;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 13752;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 13753;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 13754;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 13755;
        public static final int AppCompatTheme_panelBackground = 13756;
        public static final int AppCompatTheme_panelMenuListTheme = 13757;
        public static final int AppCompatTheme_panelMenuListWidth = 13758;
        public static final int AppCompatTheme_popupMenuStyle = 13759;
        public static final int AppCompatTheme_popupWindowStyle = 13760;
        public static final int AppCompatTheme_radioButtonStyle = 13761;
        public static final int AppCompatTheme_ratingBarStyle = 13762;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 13763;
        public static final int AppCompatTheme_ratingBarStyleSmall = 13764;
        public static final int AppCompatTheme_searchViewStyle = 13765;
        public static final int AppCompatTheme_seekBarStyle = 13766;
        public static final int AppCompatTheme_selectableItemBackground = 13767;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 13768;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 13769;
        public static final int AppCompatTheme_spinnerStyle = 13770;
        public static final int AppCompatTheme_switchStyle = 13771;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 13772;
        public static final int AppCompatTheme_textAppearanceListItem = 13773;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 13774;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 13775;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 13776;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 13777;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 13778;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 13779;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 13780;
        public static final int AppCompatTheme_textColorSearchUrl = 13781;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 13782;
        public static final int AppCompatTheme_toolbarStyle = 13783;
        public static final int AppCompatTheme_tooltipForegroundColor = 13784;
        public static final int AppCompatTheme_tooltipFrameBackground = 13785;
        public static final int AppCompatTheme_viewInflaterClass = 13786;
        public static final int AppCompatTheme_windowActionBar = 13787;
        public static final int AppCompatTheme_windowActionBarOverlay = 13788;
        public static final int AppCompatTheme_windowActionModeOverlay = 13789;
        public static final int AppCompatTheme_windowFixedHeightMajor = 13790;
        public static final int AppCompatTheme_windowFixedHeightMinor = 13791;
        public static final int AppCompatTheme_windowFixedWidthMajor = 13792;
        public static final int AppCompatTheme_windowFixedWidthMinor = 13793;
        public static final int AppCompatTheme_windowMinWidthMajor = 13794;
        public static final int AppCompatTheme_windowMinWidthMinor = 13795;
        public static final int AppCompatTheme_windowNoTitle = 13796;
        /**
         * Autofill_InlineSuggestion_* covers 13797 to 13802 in six consecutive values. Its last
         * entry, isAutofillInlineSuggestionTheme, sorts after the autofillInlineSuggestion* names
         * because of its leading "is".
         */
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionChip = 13797;
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionEndIconStyle = 13798;
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionStartIconStyle = 13799;
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionSubtitle = 13800;
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionTitle = 13801;
        public static final int Autofill_InlineSuggestion_isAutofillInlineSuggestionTheme = 13802;
        /**
         * Badge_* holds 22 fields, from 13803 (backgroundColor) to 13824 (verticalOffsetWithText).
         * The declaration lines and the values advance together.
         */
        public static final int Badge_backgroundColor = 13803;
        public static final int Badge_badgeGravity = 13804;
        public static final int Badge_badgeHeight = 13805;
        public static final int Badge_badgeRadius = 13806;
        public static final int Badge_badgeShapeAppearance = 13807;
        public static final int Badge_badgeShapeAppearanceOverlay = 13808;
        public static final int Badge_badgeTextAppearance = 13809;
        public static final int Badge_badgeTextColor = 13810;
        public static final int Badge_badgeWidePadding = 13811;
        public static final int Badge_badgeWidth = 13812;
        public static final int Badge_badgeWithTextHeight = 13813;
        public static final int Badge_badgeWithTextRadius = 13814;
        public static final int Badge_badgeWithTextShapeAppearance = 13815;
        public static final int Badge_badgeWithTextShapeAppearanceOverlay = 13816;
        public static final int Badge_badgeWithTextWidth = 13817;
        public static final int Badge_horizontalOffset = 13818;
        public static final int Badge_horizontalOffsetWithText = 13819;
        public static final int Badge_maxCharacterCount = 13820;
        public static final int Badge_number = 13821;
        public static final int Badge_offsetAlignmentMode = 13822;
        public static final int Badge_verticalOffset = 13823;
        public static final int Badge_verticalOffsetWithText = 13824;
        /**
         * BallPulseFooter_* (13825 to 13827) and the later ClassicsFooter_* and ClassicsHeader_*
         * each have their own srlClassicsSpinnerStyle field with a different number. For example,
         * BallPulseFooter_srlClassicsSpinnerStyle is 13826 and
         * ClassicsFooter_srlClassicsSpinnerStyle is 13990.
         */
        public static final int BallPulseFooter_srlAnimatingColor = 13825;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 13826;
        public static final int BallPulseFooter_srlNormalColor = 13827;
        /**
         * BaseProgressIndicator_android_indeterminate (13828) is the only android_ field in its
         * group. The eight fields after it run 13829 to 13836 in declaration order.
         */
        public static final int BaseProgressIndicator_android_indeterminate = 13828;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 13829;
        public static final int BaseProgressIndicator_indicatorColor = 13830;
        public static final int BaseProgressIndicator_minHideDelay = 13831;
        public static final int BaseProgressIndicator_showAnimationBehavior = 13832;
        public static final int BaseProgressIndicator_showDelay = 13833;
        public static final int BaseProgressIndicator_trackColor = 13834;
        public static final int BaseProgressIndicator_trackCornerRadius = 13835;
        public static final int BaseProgressIndicator_trackThickness = 13836;
        public static final int BezierRadarHeader_srlAccentColor = 13837;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 13838;
        public static final int BezierRadarHeader_srlPrimaryColor = 13839;
        /**
         * BottomAppBar_* runs 13840 to 13856. BottomAppBar_elevation (13842) is a different value
         * from AppBarLayout_elevation (13620) and ActionBar_elevation (13570).
         */
        public static final int BottomAppBar_addElevationShadow = 13840;
        public static final int BottomAppBar_backgroundTint = 13841;
        public static final int BottomAppBar_elevation = 13842;
        public static final int BottomAppBar_fabAlignmentMode = 13843;
        public static final int BottomAppBar_fabAlignmentModeEndMargin = 13844;
        public static final int BottomAppBar_fabAnchorMode = 13845;
        public static final int BottomAppBar_fabAnimationMode = 13846;
        public static final int BottomAppBar_fabCradleMargin = 13847;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 13848;
        public static final int BottomAppBar_fabCradleVerticalOffset = 13849;
        public static final int BottomAppBar_hideOnScroll = 13850;
        public static final int BottomAppBar_menuAlignmentMode = 13851;
        public static final int BottomAppBar_navigationIconTint = 13852;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 13853;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 13854;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 13855;
        public static final int BottomAppBar_removeEmbeddedFabElevation = 13856;
        /**
         * BottomNavigationView_android_minHeight is 13857. CardView_android_minHeight (13897) and
         * Toolbar_android_minHeight (0x3c53) have the same suffix with other values, so the suffix
         * never stands in for the number.
         */
        public static final int BottomNavigationView_android_minHeight = 13857;
        public static final int BottomNavigationView_compatShadowEnabled = 13858;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 13859;
        /**
         * BottomSheetBehavior_Layout_* starts with three android_ entries (13860 to 13862) and
         * runs on to shouldRemoveExpandedCorners at 13883. The group spans the change of
         * indentation below without a break in the count.
         */
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 13860;
        public static final int BottomSheetBehavior_Layout_android_maxHeight = 13861;
        public static final int BottomSheetBehavior_Layout_android_elevation = 13862;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 13863;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 13864;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 13865;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 13866;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 13867;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 13868;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 13869;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 13870;
        public static final int BottomSheetBehavior_Layout_behavior_significantVelocityThreshold = 13871;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 13872;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 13873;
        public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 13874;
        public static final int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 13875;
        public static final int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 13876;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 13877;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 13878;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 13879;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 13880;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 13881;



    /**
     * This line is still inside the styleable class, even though it is indented less. No closing
     * brace appears until the one just before class style. The value 13882 continues directly from
     * BottomSheetBehavior_Layout_shapeAppearance at 13881.
     */
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 13882;

    public static final int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 13883;

    /**
     * ButtonBarLayout, ButtonTitleView and ButtonView each hold one to three fields, numbered
     * 13884 to 13888 in a single run across the three prefixes.
     */
    public static final int ButtonBarLayout_allowStacking = 13884;

    public static final int ButtonTitleView_ch_name = 13885;

    public static final int ButtonView_can_edit = 13886;

    public static final int ButtonView_dot_show = 13887;

    public static final int ButtonView_name = 13888;

    /**
     * CameraView_android_adjustViewBounds (13889) comes before aspectRatio, autoFocus, facing and
     * flash (13890 to 13893). The attr class also has an aspectRatio of its own, valued 150, which
     * is a separate number.
     */
    public static final int CameraView_android_adjustViewBounds = 13889;

    public static final int CameraView_aspectRatio = 13890;

    public static final int CameraView_autoFocus = 13891;

    public static final int CameraView_facing = 13892;

    public static final int CameraView_flash = 13893;

    /**
     * Capability_queryPatterns (13894) and Capability_shortcutMatchRequired (13895) end the run
     * that CardView continues from 13896.
     */
    public static final int Capability_queryPatterns = 13894;

    public static final int Capability_shortcutMatchRequired = 13895;

    /**
     * The declaration order here differs from the value order. android_minHeight is declared first
     * but is 13897, while android_minWidth, declared next, is 13896. ConstraintLayout_Layout and
     * ConstraintSet below both number minWidth before minHeight in line order, so only CardView is
     * listed in reverse.
     */
    public static final int CardView_android_minHeight = 13897;

    /**
     * android_minWidth at 13896 is the lowest CardView value, even though it appears second.
     * CardView_cardBackgroundColor resumes the upward count at 13898.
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
     * CctSeekbar_* (13909 to 13912) is ordered as max, max_height, min, progress. The underscore
     * name max_height sorts between max and min, and the values follow that text order.
     */
    public static final int CctSeekbar_max = 13909;

    public static final int CctSeekbar_max_height = 13910;

    public static final int CctSeekbar_min = 13911;

    public static final int CctSeekbar_progress = 13912;

    /**
     * CheckedTextView_android_checkMark (13913) precedes checkMarkCompat, checkMarkTint and
     * checkMarkTintMode (13914 to 13916). This matches the pattern of
     * CompoundButton_android_button and buttonCompat further down.
     */
    public static final int CheckedTextView_android_checkMark = 13913;

    public static final int CheckedTextView_checkMarkCompat = 13914;

    public static final int CheckedTextView_checkMarkTint = 13915;

    public static final int CheckedTextView_checkMarkTintMode = 13916;

    /**
     * The seven Chip_android_* fields (13917 to 13923) are listed by number, not by name.
     * textAppearance, textSize, textColor, ellipsize, maxWidth, text and checkable are not
     * alphabetical, and the alphabetical Chip_* fields resume at checkedIcon with 13924.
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
     * ChipGroup_* (13959 to 13965) directly follows Chip_textStartPadding at 13958. The seven
     * ChipGroup values are consecutive.
     */
    public static final int ChipGroup_checkedChip = 13959;

    public static final int ChipGroup_chipSpacing = 13960;

    public static final int ChipGroup_chipSpacingHorizontal = 13961;

    public static final int ChipGroup_chipSpacingVertical = 13962;

    public static final int ChipGroup_selectionRequired = 13963;

    public static final int ChipGroup_singleLine = 13964;

    public static final int ChipGroup_singleSelection = 13965;

    /**
     * CircleImageView_border_color and border_width (13966, 13967) are followed by the nine
     * CircleIndicator_ci_* fields at 13968 to 13976. Names with underscores such as
     * ci_animator_reverse sort after ci_animator.
     */
    public static final int CircleImageView_border_color = 13966;

    public static final int CircleImageView_border_width = 13967;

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
     * CirclePageIndicator_android_orientation (13977) comes before android_background (13978), so
     * these two android_ entries are not in alphabetical order either. The remaining seven fields
     * run 13979 to 13985 alphabetically.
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
     * CircularProgressIndicator_* (13986 to 13988) holds three fields: indicatorDirectionCircular,
     * indicatorInset and indicatorSize.
     */
    public static final int CircularProgressIndicator_indicatorDirectionCircular = 13986;

    public static final int CircularProgressIndicator_indicatorInset = 13987;

    public static final int CircularProgressIndicator_indicatorSize = 13988;

    /**
     * ClassicsFooter_* (13989 to 14006) and ClassicsHeader_* (14007 to 14028) are not copies of
     * each other shifted by a fixed amount. srlAccentColor differs by 18 (13989 and 14007), but
     * srlTextFailed differs by 19 (13999 and 14018) because the header adds srlEnableLastTime in
     * between. A value in one group cannot be computed from the other.
     */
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

    public static final int ClassicsFooter_srlTextNothing = 14002;

    public static final int ClassicsFooter_srlTextPulling = 14003;

    public static final int ClassicsFooter_srlTextRefreshing = 14004;

    public static final int ClassicsFooter_srlTextRelease = 14005;

    public static final int ClassicsFooter_srlTextSizeTitle = 14006;

    /**
     * ClassicsHeader has 22 fields against the footer's 18. It adds srlEnableLastTime,
     * srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate, and it lacks
     * srlTextNothing. Code shared between the two groups must name each field.
     */
    public static final int ClassicsHeader_srlAccentColor = 14007;

    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 14008;

    public static final int ClassicsHeader_srlDrawableArrow = 14009;

    public static final int ClassicsHeader_srlDrawableArrowSize = 14010;

    public static final int ClassicsHeader_srlDrawableMarginRight = 14011;

    public static final int ClassicsHeader_srlDrawableProgress = 14012;

    public static final int ClassicsHeader_srlDrawableProgressSize = 14013;

    public static final int ClassicsHeader_srlDrawableSize = 14014;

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
     * ClockFaceView (14029, 14030) and ClockHandView (14031 to 14033) are two small groups in one
     * continuous run of values.
     */
    public static final int ClockFaceView_clockFaceBackgroundColor = 14029;

    public static final int ClockFaceView_clockNumberTextColor = 14030;

    public static final int ClockHandView_clockHandColor = 14031;

    public static final int ClockHandView_materialCircleRadius = 14032;

    public static final int ClockHandView_selectorSize = 14033;

    /**
     * CollapsingToolbarLayout_* runs 14034 to 14057, and CollapsingToolbarLayout_Layout_* (14058,
     * 14059) continues the count. A search by the prefix "CollapsingToolbarLayout_" returns all 26
     * fields.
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

    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 14058;

    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 14059;

    /**
     * ColorStateListItem has both android_alpha (14061) and alpha (14063), and both android_lStar
     * (14062) and lStar (14064). These are four distinct numbers, so the android_ and plain forms
     * of a name are never interchangeable.
     */
    public static final int ColorStateListItem_android_color = 14060;

    public static final int ColorStateListItem_android_alpha = 14061;

    public static final int ColorStateListItem_android_lStar = 14062;

    public static final int ColorStateListItem_alpha = 14063;

    public static final int ColorStateListItem_lStar = 14064;

    /**
     * CompoundButton_* ends this stretch at 14068 (buttonTintMode). The next declared field is
     * 14178, so neighbouring lines are not always one apart.
     */
    public static final int CompoundButton_android_button = 14065;

    public static final int CompoundButton_buttonCompat = 14066;

    public static final int CompoundButton_buttonTint = 14067;

    public static final int CompoundButton_buttonTintMode = 14068;

    /**
     * ConstraintLayout_Layout_android_orientation is 14178, which is 110 above
     * CompoundButton_buttonTintMode (14068) on the previous line. From here the count steps by one
     * again, through ConstraintLayout_Layout_layout_optimizationLevel at 14267.
     */
    public static final int ConstraintLayout_Layout_android_orientation = 14178;

    /**
     * The fourteen ConstraintLayout_Layout_android_* fields (14178 to 14191) follow a fixed order:
     * orientation, the padding sides, visibility, max and min sizes, paddingStart and paddingEnd,
     * then elevation. That order is not alphabetical.
     */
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

    /**
     * The non-android ConstraintLayout_Layout fields start here at 14192 and run alphabetically.
     * Entries with a capital letter inside, such as layoutDescription (14216), sort before
     * layout_constrainedHeight (14217).
     */
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 14192;

    public static final int ConstraintLayout_Layout_barrierDirection = 14193;

    public static final int ConstraintLayout_Layout_barrierMargin = 14194;

    public static final int ConstraintLayout_Layout_chainUseRtl = 14195;

    public static final int ConstraintLayout_Layout_constraintSet = 14196;

    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 14197;

    /**
     * The flow_* entries (14198 to 14215) take eighteen consecutive values. ConstraintSet repeats
     * the same eighteen flow_ suffixes from 14307 on, each 109 higher. For example,
     * flow_firstHorizontalBias is 14198 here and 14307 there.
     */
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

    /**
     * The layout_constraint* fields run from layout_constrainedHeight at 14217 to
     * layout_constraintWidth_percent at 14258. Within a side, underscore suffixes sort as text:
     * Bottom_creator (14221) comes before Bottom_toBottomOf (14222) and Bottom_toTopOf (14223).
     */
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

    /**
     * layout_editor_absoluteX and absoluteY (14259, 14260) are followed by the six
     * layout_goneMargin* fields (14261 to 14266). optimizationLevel at 14267 closes the
     * ConstraintLayout_Layout group.
     */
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
     * ConstraintLayout_placeholder_content (14268) and
     * ConstraintLayout_placeholder_placeholder_emptyVisibility (14269) continue directly from
     * ConstraintLayout_Layout's last value. The doubled "placeholder" is part of the name.
     */
    public static final int ConstraintLayout_placeholder_content = 14268;

    public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 14269;

    /**
     * ConstraintSet_* begins at 14270 with a block of android_ fields in a fixed order
     * (orientation, id, visibility, layout sizes, margins, and so on). The ConstraintSet group
     * runs to 14318 on the last decimal line of this class.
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

    /**
     * ConstraintSet_android_layout_marginStart and marginEnd (14295, 14296) come after the
     * rotation fields, not beside the other margins at 14275 to 14278. The android_ block follows
     * its own fixed order.
     */
    public static final int ConstraintSet_android_layout_marginStart = 14295;

    public static final int ConstraintSet_android_layout_marginEnd = 14296;

    public static final int ConstraintSet_android_translationZ = 14297;

    public static final int ConstraintSet_android_elevation = 14298;

    /**
     * ConstraintSet_animate_relativeTo (14299) starts the non-android part of the group, which
     * then runs alphabetically through flow_lastVerticalStyle at 14318.
     */
    public static final int ConstraintSet_animate_relativeTo = 14299;

    public static final int ConstraintSet_barrierAllowsGoneWidgets = 14300;

    public static final int ConstraintSet_barrierDirection = 14301;

    public static final int ConstraintSet_barrierMargin = 14302;

    public static final int ConstraintSet_chainUseRtl = 14303;

    public static final int ConstraintSet_constraint_referenced_ids = 14304;

    public static final int ConstraintSet_deriveConstraintsFrom = 14305;

    public static final int ConstraintSet_drawPath = 14306;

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

    /**
     * 14318 is the last decimal literal in styleable. The fields after it are written as
     * eight-digit hexadecimal literals, starting with StarRatingView_star_left_off at 0x00003b9a,
     * which is 15258.
     */
    public static final int ConstraintSet_flow_lastVerticalStyle = 14318;

// Generated resource-ID class. The nested "styleable" and "style" classes map
// resource names to integer IDs.
        public static final int StarRatingView_star_left_off = 0x00003b9a;
        /**
         * 0x00003b9b is 15259, one above star_left_off on the line before. The leading zeros of a
         * hex literal do not change its value.
         */
        public static final int StarRatingView_star_left_on = 0x00003b9b;
        public static final int StarRatingView_star_numbers = 0x00003b9c;
        public static final int StarRatingView_star_padding = 0x00003b9d;
        public static final int StarRatingView_star_right_off = 0x00003b9e;
        public static final int StarRatingView_star_right_on = 0x00003b9f;
        public static final int StarRatingView_star_width = 0x00003ba0;
        /**
         * stat_half, stat_off and stat_on (0x3ba1 to 0x3ba3) come after star_width because "stat"
         * sorts after "star_". The values keep counting up through this change of spelling.
         */
        public static final int StarRatingView_stat_half = 0x00003ba1;
        public static final int StarRatingView_stat_off = 0x00003ba2;
        public static final int StarRatingView_stat_on = 0x00003ba3;
        /**
         * StateListDrawableItem_android_drawable is declared before the six StateListDrawable_*
         * fields, but its value 0x3bac is above all of theirs (0x3ba6 to 0x3bab). The lines are
         * alphabetical here, while the numbers place StateListDrawable first.
         */
        public static final int StateListDrawableItem_android_drawable = 0x00003bac;
        /**
         * Read by value, the six StateListDrawable_* fields go dither 0x3ba6, visible 0x3ba7,
         * variablePadding 0x3ba8, constantSize 0x3ba9, enterFadeDuration 0x3baa, exitFadeDuration
         * 0x3bab. That is the same order AnimatedStateListDrawableCompat uses for 13605 to 13610.
         */
        public static final int StateListDrawable_android_constantSize = 0x00003ba9;
        public static final int StateListDrawable_android_dither = 0x00003ba6;
        public static final int StateListDrawable_android_enterFadeDuration = 0x00003baa;
        public static final int StateListDrawable_android_exitFadeDuration = 0x00003bab;
        public static final int StateListDrawable_android_variablePadding = 0x00003ba8;
        public static final int StateListDrawable_android_visible = 0x00003ba7;
        /**
         * StateSet_defaultState (0x3bad) is declared before State_android_id and
         * State_constraints, but comes after them in value. Those two are 0x3ba4 and 0x3ba5, right
         * after StarRatingView_stat_on at 0x3ba3.
         */
        public static final int StateSet_defaultState = 0x00003bad;
        /**
         * By value, the run here is StarRatingView up to 0x3ba3, State 0x3ba4 and 0x3ba5,
         * StateListDrawable 0x3ba6 to 0x3bab, StateListDrawableItem 0x3bac, StateSet 0x3bad, and
         * SubsamplingScaleImageView from 0x3bae. Each step is exactly one.
         */
        public static final int State_android_id = 0x00003ba4;
        public static final int State_constraints = 0x00003ba5;
        /**
         * The six SubsamplingScaleImageView_* values (0x3bae to 0x3bb3) are consecutive and listed
         * alphabetically, from assetName to zoomEnabled.
         */
        public static final int SubsamplingScaleImageView_assetName = 0x00003bae;
        public static final int SubsamplingScaleImageView_panEnabled = 0x00003baf;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 0x00003bb0;
        public static final int SubsamplingScaleImageView_src = 0x00003bb1;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 0x00003bb2;
        public static final int SubsamplingScaleImageView_zoomEnabled = 0x00003bb3;
        /**
         * SwipeLayout_drag_edge and show_mode (0x3bb4, 0x3bb5) and SwipeRefreshLayout's single
         * field (0x3bb6) fill the three values before SwitchCompat starts.
         */
        public static final int SwipeLayout_drag_edge = 0x00003bb4;
        public static final int SwipeLayout_show_mode = 0x00003bb5;
        public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x00003bb6;
        /**
         * SwitchCompat_android_textOff is declared first but is 0x3bb8, one above android_textOn
         * at 0x3bb7 on the next line. The value order is textOn, textOff, thumb.
         */
        public static final int SwitchCompat_android_textOff = 0x00003bb8;
        public static final int SwitchCompat_android_textOn = 0x00003bb7;
        public static final int SwitchCompat_android_thumb = 0x00003bb9;
        public static final int SwitchCompat_showText = 0x00003bba;
        public static final int SwitchCompat_splitTrack = 0x00003bbb;
        public static final int SwitchCompat_switchMinWidth = 0x00003bbc;
        public static final int SwitchCompat_switchPadding = 0x00003bbd;
        public static final int SwitchCompat_switchTextAppearance = 0x00003bbe;
        public static final int SwitchCompat_thumbTextPadding = 0x00003bbf;
        public static final int SwitchCompat_thumbTint = 0x00003bc0;
        public static final int SwitchCompat_thumbTintMode = 0x00003bc1;
        public static final int SwitchCompat_track = 0x00003bc2;
        public static final int SwitchCompat_trackTint = 0x00003bc3;
        public static final int SwitchCompat_trackTintMode = 0x00003bc4;
        /**
         * SwitchMaterial_useMaterialThemeColors (0x3bc5) is a one-field group that sits between
         * SwitchCompat_trackTintMode (0x3bc4) and TabItem_android_icon (0x3bc6).
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 0x00003bc5;
        public static final int TabItem_android_icon = 0x00003bc6;
        public static final int TabItem_android_layout = 0x00003bc7;
        public static final int TabItem_android_text = 0x00003bc8;
        /**
         * TabLayout_* runs 0x3bc9 to 0x3be3, which is 27 values for 27 lines. tabIndicator comes
         * before tabIndicatorAnimationDuration, because a shorter name sorts before its longer
         * extensions.
         */
        public static final int TabLayout_tabBackground = 0x00003bc9;
        public static final int TabLayout_tabContentStart = 0x00003bca;
        public static final int TabLayout_tabGravity = 0x00003bcb;
        public static final int TabLayout_tabIconTint = 0x00003bcc;
        public static final int TabLayout_tabIconTintMode = 0x00003bcd;
        public static final int TabLayout_tabIndicator = 0x00003bce;
        public static final int TabLayout_tabIndicatorAnimationDuration = 0x00003bcf;
        public static final int TabLayout_tabIndicatorAnimationMode = 0x00003bd0;
        public static final int TabLayout_tabIndicatorColor = 0x00003bd1;
        public static final int TabLayout_tabIndicatorFullWidth = 0x00003bd2;
        public static final int TabLayout_tabIndicatorGravity = 0x00003bd3;
        public static final int TabLayout_tabIndicatorHeight = 0x00003bd4;
        public static final int TabLayout_tabInlineLabel = 0x00003bd5;
        public static final int TabLayout_tabMaxWidth = 0x00003bd6;
        public static final int TabLayout_tabMinWidth = 0x00003bd7;
        public static final int TabLayout_tabMode = 0x00003bd8;
        public static final int TabLayout_tabPadding = 0x00003bd9;
        public static final int TabLayout_tabPaddingBottom = 0x00003bda;
        public static final int TabLayout_tabPaddingEnd = 0x00003bdb;
        public static final int TabLayout_tabPaddingStart = 0x00003bdc;
        public static final int TabLayout_tabPaddingTop = 0x00003bdd;
        public static final int TabLayout_tabRippleColor = 0x00003bde;
        public static final int TabLayout_tabSelectedTextAppearance = 0x00003bdf;
        public static final int TabLayout_tabSelectedTextColor = 0x00003be0;
        public static final int TabLayout_tabTextAppearance = 0x00003be1;
        public static final int TabLayout_tabTextColor = 0x00003be2;
        public static final int TabLayout_tabUnboundedRipple = 0x00003be3;
        /**
         * TextAppearance has two fontFamily fields: android_fontFamily at 0x3bee (15342) and
         * fontFamily at 0x3bf0 (15344). They are two separate numbers.
         */
        public static final int TextAppearance_android_fontFamily = 0x00003bee;
        public static final int TextAppearance_android_shadowColor = 0x00003bea;
        public static final int TextAppearance_android_shadowDx = 0x00003beb;
        public static final int TextAppearance_android_shadowDy = 0x00003bec;
        public static final int TextAppearance_android_shadowRadius = 0x00003bed;
        public static final int TextAppearance_android_textColor = 0x00003be7;
        public static final int TextAppearance_android_textColorHint = 0x00003be8;
        public static final int TextAppearance_android_textColorLink = 0x00003be9;
        public static final int TextAppearance_android_textFontWeight = 0x00003bef;
        /**
         * android_textSize is listed in the middle of the TextAppearance lines, but at 0x3be4 it
         * is the group's lowest value, one above TabLayout_tabUnboundedRipple at 0x3be3. By value
         * the android_ order is textSize, typeface, textStyle, textColor, textColorHint,
         * textColorLink, the four shadow fields, fontFamily, textFontWeight.
         */
        public static final int TextAppearance_android_textSize = 0x00003be4;
        public static final int TextAppearance_android_textStyle = 0x00003be6;
        public static final int TextAppearance_android_typeface = 0x00003be5;
        public static final int TextAppearance_fontFamily = 0x00003bf0;
        public static final int TextAppearance_fontVariationSettings = 0x00003bf1;
        public static final int TextAppearance_textAllCaps = 0x00003bf2;
        public static final int TextAppearance_textLocale = 0x00003bf3;
        /**
         * TextInputEditText_textInputLayoutFocusedRectEnabled (0x3bf4) is a single field between
         * TextAppearance_textLocale (0x3bf3) and TextInputLayout_android_enabled (0x3bf5).
         */
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00003bf4;
        /**
         * The TextInputLayout android_ fields are listed alphabetically but numbered enabled
         * 0x3bf5, textColorHint 0x3bf6, maxWidth 0x3bf7, minWidth 0x3bf8, hint 0x3bf9, maxEms
         * 0x3bfa, minEms 0x3bfb. Only boxBackgroundColor, at 0x3bfc, resumes the alphabetical
         * numbering.
         */
        public static final int TextInputLayout_android_enabled = 0x00003bf5;
        public static final int TextInputLayout_android_hint = 0x00003bf9;
        public static final int TextInputLayout_android_maxEms = 0x00003bfa;
        public static final int TextInputLayout_android_maxWidth = 0x00003bf7;
        public static final int TextInputLayout_android_minEms = 0x00003bfb;
        public static final int TextInputLayout_android_minWidth = 0x00003bf8;
        public static final int TextInputLayout_android_textColorHint = 0x00003bf6;
        public static final int TextInputLayout_boxBackgroundColor = 0x00003bfc;
        public static final int TextInputLayout_boxBackgroundMode = 0x00003bfd;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 0x00003bfe;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x00003bff;
        /**
         * The step from 0x00003bff (15359) on the line above to 0x00003c00 (15360) here is a
         * normal step of one. The third hex digit changes only because of the carry.
         */
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x00003c00;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x00003c01;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 0x00003c02;
        public static final int TextInputLayout_boxStrokeColor = 0x00003c03;
        public static final int TextInputLayout_boxStrokeErrorColor = 0x00003c04;
        public static final int TextInputLayout_boxStrokeWidth = 0x00003c05;
        public static final int TextInputLayout_boxStrokeWidthFocused = 0x00003c06;
        /**
         * TextInputLayout_counter* (0x3c07 to 0x3c0c) and the endIcon* fields (0x3c0d to 0x3c14)
         * form one run. The group goes on past 0x3c3c with each line one higher than the last.
         */
        public static final int TextInputLayout_counterEnabled = 0x00003c07;
        public static final int TextInputLayout_counterMaxLength = 0x00003c08;
        public static final int TextInputLayout_counterOverflowTextAppearance = 0x00003c09;
        public static final int TextInputLayout_counterOverflowTextColor = 0x00003c0a;
        public static final int TextInputLayout_counterTextAppearance = 0x00003c0b;
        public static final int TextInputLayout_counterTextColor = 0x00003c0c;
        public static final int TextInputLayout_endIconCheckable = 0x00003c0d;
        public static final int TextInputLayout_endIconContentDescription = 0x00003c0e;
        public static final int TextInputLayout_endIconDrawable = 0x00003c0f;
        public static final int TextInputLayout_endIconMinSize = 0x00003c10;
        public static final int TextInputLayout_endIconMode = 0x00003c11;
        public static final int TextInputLayout_endIconScaleType = 0x00003c12;
        public static final int TextInputLayout_endIconTint = 0x00003c13;
        public static final int TextInputLayout_endIconTintMode = 0x00003c14;
        public static final int TextInputLayout_errorAccessibilityLiveRegion = 0x00003c15;
        public static final int TextInputLayout_errorContentDescription = 0x00003c16;
        public static final int TextInputLayout_errorEnabled = 0x00003c17;
        public static final int TextInputLayout_errorIconDrawable = 0x00003c18;
        public static final int TextInputLayout_errorIconTint = 0x00003c19;
        public static final int TextInputLayout_errorIconTintMode = 0x00003c1a;
        public static final int TextInputLayout_errorTextAppearance = 0x00003c1b;
        public static final int TextInputLayout_errorTextColor = 0x00003c1c;
        public static final int TextInputLayout_expandedHintEnabled = 0x00003c1d;
        public static final int TextInputLayout_helperText = 0x00003c1e;
        public static final int TextInputLayout_helperTextEnabled = 0x00003c1f;
        public static final int TextInputLayout_helperTextTextAppearance = 0x00003c20;
        public static final int TextInputLayout_helperTextTextColor = 0x00003c21;
        public static final int TextInputLayout_hintAnimationEnabled = 0x00003c22;
        public static final int TextInputLayout_hintEnabled = 0x00003c23;
        public static final int TextInputLayout_hintTextAppearance = 0x00003c24;
        public static final int TextInputLayout_hintTextColor = 0x00003c25;
        /**
         * The passwordToggle* fields (0x3c26 to 0x3c2a) lie between hintTextColor and
         * placeholderText. TextInputLayout also has endIcon* fields at other numbers, and each set
         * has its own values.
         */
        public static final int TextInputLayout_passwordToggleContentDescription = 0x00003c26;
        public static final int TextInputLayout_passwordToggleDrawable = 0x00003c27;
        public static final int TextInputLayout_passwordToggleEnabled = 0x00003c28;
        public static final int TextInputLayout_passwordToggleTint = 0x00003c29;
        public static final int TextInputLayout_passwordToggleTintMode = 0x00003c2a;
        public static final int TextInputLayout_placeholderText = 0x00003c2b;
        public static final int TextInputLayout_placeholderTextAppearance = 0x00003c2c;
        public static final int TextInputLayout_placeholderTextColor = 0x00003c2d;
        public static final int TextInputLayout_prefixText = 0x00003c2e;
        public static final int TextInputLayout_prefixTextAppearance = 0x00003c2f;
        public static final int TextInputLayout_prefixTextColor = 0x00003c30;
        public static final int TextInputLayout_shapeAppearance = 0x00003c31;
        public static final int TextInputLayout_shapeAppearanceOverlay = 0x00003c32;
        public static final int TextInputLayout_startIconCheckable = 0x00003c33;
        public static final int TextInputLayout_startIconContentDescription = 0x00003c34;
        public static final int TextInputLayout_startIconDrawable = 0x00003c35;
        public static final int TextInputLayout_startIconMinSize = 0x00003c36;
        public static final int TextInputLayout_startIconScaleType = 0x00003c37;
        public static final int TextInputLayout_startIconTint = 0x00003c38;
        public static final int TextInputLayout_startIconTintMode = 0x00003c39;
        public static final int TextInputLayout_suffixText = 0x00003c3a;
        public static final int TextInputLayout_suffixTextAppearance = 0x00003c3b;
        public static final int TextInputLayout_suffixTextColor = 0x00003c3c;
        /**
         * ThemeEnforcement_* takes 0x3c3d to 0x3c3f: android_textAppearance, then
         * enforceMaterialTheme and enforceTextAppearance.
         */
        public static final int ThemeEnforcement_android_textAppearance = 0x00003c3d;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x00003c3e;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x00003c3f;
        /**
         * The three TitlePageIndicator android_ fields are numbered in the reverse of their line
         * order. background is 0x3c42, textColor 0x3c41 and textSize 0x3c40, so textSize is the
         * lowest.
         */
        public static final int TitlePageIndicator_android_background = 0x00003c42;
        public static final int TitlePageIndicator_android_textColor = 0x00003c41;
        public static final int TitlePageIndicator_android_textSize = 0x00003c40;
        public static final int TitlePageIndicator_clipPadding = 0x00003c43;
        public static final int TitlePageIndicator_footerColor = 0x00003c44;
        public static final int TitlePageIndicator_footerIndicatorHeight = 0x00003c45;
        public static final int TitlePageIndicator_footerIndicatorStyle = 0x00003c46;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 0x00003c47;
        public static final int TitlePageIndicator_footerLineHeight = 0x00003c48;
        public static final int TitlePageIndicator_footerPadding = 0x00003c49;
        public static final int TitlePageIndicator_linePosition = 0x00003c4a;
        public static final int TitlePageIndicator_selectedBold = 0x00003c4b;
        public static final int TitlePageIndicator_selectedColor = 0x00003c4c;
        public static final int TitlePageIndicator_titlePadding = 0x00003c4d;
        public static final int TitlePageIndicator_topPadding = 0x00003c4e;
        /**
         * The TitleView_* values (0x3c4f to 0x3c51) are separate from the TitlePageIndicator_*
         * values above. The two prefixes share "Title" only as a word.
         */
        public static final int TitleView_bg_color = 0x00003c4f;
        public static final int TitleView_text_color = 0x00003c50;
        public static final int TitleView_text_title = 0x00003c51;
        /**
         * Toolbar_* runs 0x3c52 to 0x3c6f. Toolbar_contentInset* (0x3c57 to 0x3c5c) repeats the
         * ActionBar_contentInset* suffixes, but those ActionBar fields are 13561 to 13566.
         */
        public static final int Toolbar_android_gravity = 0x00003c52;
        public static final int Toolbar_android_minHeight = 0x00003c53;
        public static final int Toolbar_buttonGravity = 0x00003c54;
        public static final int Toolbar_collapseContentDescription = 0x00003c55;
        public static final int Toolbar_collapseIcon = 0x00003c56;
        public static final int Toolbar_contentInsetEnd = 0x00003c57;
        public static final int Toolbar_contentInsetEndWithActions = 0x00003c58;
        public static final int Toolbar_contentInsetLeft = 0x00003c59;
        public static final int Toolbar_contentInsetRight = 0x00003c5a;
        public static final int Toolbar_contentInsetStart = 0x00003c5b;
        public static final int Toolbar_contentInsetStartWithNavigation = 0x00003c5c;
        public static final int Toolbar_logo = 0x00003c5d;
        public static final int Toolbar_logoDescription = 0x00003c5e;
        public static final int Toolbar_maxButtonHeight = 0x00003c5f;
        public static final int Toolbar_menu = 0x00003c60;
        public static final int Toolbar_navigationContentDescription = 0x00003c61;
        public static final int Toolbar_navigationIcon = 0x00003c62;
        public static final int Toolbar_popupTheme = 0x00003c63;
        public static final int Toolbar_subtitle = 0x00003c64;
        public static final int Toolbar_subtitleTextAppearance = 0x00003c65;
        public static final int Toolbar_subtitleTextColor = 0x00003c66;
        public static final int Toolbar_title = 0x00003c67;
        /**
         * Toolbar_titleMargin (0x3c68) and Toolbar_titleMargins (0x3c6d) are two separate fields.
         * The four titleMargin* sides (0x3c69 to 0x3c6c) sort between them.
         */
        public static final int Toolbar_titleMargin = 0x00003c68;
        public static final int Toolbar_titleMarginBottom = 0x00003c69;
        public static final int Toolbar_titleMarginEnd = 0x00003c6a;
        public static final int Toolbar_titleMarginStart = 0x00003c6b;
        public static final int Toolbar_titleMarginTop = 0x00003c6c;
        public static final int Toolbar_titleMargins = 0x00003c6d;
        public static final int Toolbar_titleTextAppearance = 0x00003c6e;
        public static final int Toolbar_titleTextColor = 0x00003c6f;
        /**
         * Numbered by value, the Tooltip order is textAppearance 0x3c70, textColor 0x3c71, padding
         * 0x3c72, layout_margin 0x3c73, minWidth 0x3c74, minHeight 0x3c75, text 0x3c76 and
         * backgroundTint 0x3c77. The lines give none of these in that order.
         */
        public static final int Tooltip_android_layout_margin = 0x00003c73;
        public static final int Tooltip_android_minHeight = 0x00003c75;
        public static final int Tooltip_android_minWidth = 0x00003c74;
        public static final int Tooltip_android_padding = 0x00003c72;
        public static final int Tooltip_android_text = 0x00003c76;
        public static final int Tooltip_android_textAppearance = 0x00003c70;
        public static final int Tooltip_android_textColor = 0x00003c71;
        public static final int Tooltip_backgroundTint = 0x00003c77;
        /**
         * By value, Transform goes transformPivotX 0x3c78, transformPivotY, translationX,
         * translationY, scaleX, scaleY, rotation, rotationX, rotationY, translationZ 0x3c81 and
         * elevation 0x3c82. elevation is declared first but holds the group's highest value.
         */
        public static final int Transform_android_elevation = 0x00003c82;
        public static final int Transform_android_rotation = 0x00003c7e;
        public static final int Transform_android_rotationX = 0x00003c7f;
        public static final int Transform_android_rotationY = 0x00003c80;
        public static final int Transform_android_scaleX = 0x00003c7c;
        public static final int Transform_android_scaleY = 0x00003c7d;
        public static final int Transform_android_transformPivotX = 0x00003c78;
        public static final int Transform_android_transformPivotY = 0x00003c79;
        public static final int Transform_android_translationX = 0x00003c7a;
        public static final int Transform_android_translationY = 0x00003c7b;
        public static final int Transform_android_translationZ = 0x00003c81;
        /**
         * Transition_* runs 0x3c83 to 0x3c8d. android_id comes first, and constraintSetEnd
         * (0x3c85) sorts before constraintSetStart (0x3c86).
         */
        public static final int Transition_android_id = 0x00003c83;
        public static final int Transition_autoTransition = 0x00003c84;
        public static final int Transition_constraintSetEnd = 0x00003c85;
        public static final int Transition_constraintSetStart = 0x00003c86;
        public static final int Transition_duration = 0x00003c87;
        public static final int Transition_layoutDuringTransition = 0x00003c88;
        public static final int Transition_motionInterpolator = 0x00003c89;
        public static final int Transition_pathMotionArc = 0x00003c8a;
        public static final int Transition_staggered = 0x00003c8b;
        public static final int Transition_transitionDisable = 0x00003c8c;
        public static final int Transition_transitionFlags = 0x00003c8d;
        /**
         * TwoLevelHeader_* (0x3c8e to 0x3c95) keeps the srl prefix seen in ClassicsHeader. Its
         * values are its own, and none repeats a ClassicsHeader number.
         */
        public static final int TwoLevelHeader_srlBottomPullUpToCloseRate = 0x00003c8e;
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 0x00003c8f;
        public static final int TwoLevelHeader_srlEnableRefresh = 0x00003c90;
        public static final int TwoLevelHeader_srlEnableTwoLevel = 0x00003c91;
        public static final int TwoLevelHeader_srlFloorDuration = 0x00003c92;
        public static final int TwoLevelHeader_srlFloorRate = 0x00003c93;
        public static final int TwoLevelHeader_srlMaxRate = 0x00003c94;
        public static final int TwoLevelHeader_srlRefreshRate = 0x00003c95;
        /**
         * UnderlinePageIndicator_* (0x3c96 to 0x3c9a) has a selectedColor at 0x3c9a, and
         * TitlePageIndicator_selectedColor is 0x3c4c, so they are different numbers.
         */
        public static final int UnderlinePageIndicator_android_background = 0x00003c96;
        public static final int UnderlinePageIndicator_fadeDelay = 0x00003c97;
        public static final int UnderlinePageIndicator_fadeLength = 0x00003c98;
        public static final int UnderlinePageIndicator_fades = 0x00003c99;
        public static final int UnderlinePageIndicator_selectedColor = 0x00003c9a;
        /**
         * Variant_* (0x3c9b to 0x3c9f) is followed in value by View_android_theme at 0x3ca0, even
         * though View_* is declared after ViewStubCompat further down.
         */
        public static final int Variant_constraints = 0x00003c9b;
        public static final int Variant_region_heightLessThan = 0x00003c9c;
        public static final int Variant_region_heightMoreThan = 0x00003c9d;
        public static final int Variant_region_widthLessThan = 0x00003c9e;
        public static final int Variant_region_widthMoreThan = 0x00003c9f;
        /**
         * ViewBackgroundHelper_* (0x3ca5 to 0x3ca7) comes right after View_theme (0x3ca4) in
         * value. In line order, View_* is declared after the ViewPager and ViewStubCompat fields.
         */
        public static final int ViewBackgroundHelper_android_background = 0x00003ca5;
        public static final int ViewBackgroundHelper_backgroundTint = 0x00003ca6;
        public static final int ViewBackgroundHelper_backgroundTintMode = 0x00003ca7;
        /**
         * ViewPager2_android_orientation (0x3ca8) and the six ViewPagerIndicator_vpi* styles
         * (0x3ca9 to 0x3cae) are two separate groups in one run of values.
         */
        public static final int ViewPager2_android_orientation = 0x00003ca8;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00003ca9;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x00003caa;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00003cab;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00003cac;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00003cad;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00003cae;
        /**
         * ViewStubCompat is numbered android_id 0x3caf, android_layout 0x3cb0, android_inflatedId
         * 0x3cb1. The lines give inflatedId before layout.
         */
        public static final int ViewStubCompat_android_id = 0x00003caf;
        public static final int ViewStubCompat_android_inflatedId = 0x00003cb1;
        public static final int ViewStubCompat_android_layout = 0x00003cb0;
        /**
         * Here the declaration order does not match the value order. View_android_focusable
         * (0x3ca1) is listed before View_android_theme (0x3ca0), and the whole View_* block
         * (0x3ca0 to 0x3ca4) comes after ViewStubCompat although its values are lower.
         */
        public static final int View_android_focusable = 0x00003ca1;
        public static final int View_android_theme = 0x00003ca0;
        public static final int View_paddingEnd = 0x00003ca2;
        public static final int View_paddingStart = 0x00003ca3;
        public static final int View_theme = 0x00003ca4;
        /**
         * WheelPicker_* takes 0x3cb2 to 0x3cc4, which is 19 values. The wheel_ prefix sorts as
         * text, so wheel_item_text_size (0x3cbe) comes before wheel_maximum_width_text (0x3cbf).
         */
        public static final int WheelPicker_wheel_atmospheric = 0x00003cb2;
        public static final int WheelPicker_wheel_curtain = 0x00003cb3;
        public static final int WheelPicker_wheel_curtain_color = 0x00003cb4;
        public static final int WheelPicker_wheel_curved = 0x00003cb5;
        public static final int WheelPicker_wheel_cyclic = 0x00003cb6;
        public static final int WheelPicker_wheel_data = 0x00003cb7;
        public static final int WheelPicker_wheel_indicator = 0x00003cb8;
        public static final int WheelPicker_wheel_indicator_color = 0x00003cb9;
        public static final int WheelPicker_wheel_indicator_size = 0x00003cba;
        public static final int WheelPicker_wheel_item_align = 0x00003cbb;
        public static final int WheelPicker_wheel_item_space = 0x00003cbc;
        public static final int WheelPicker_wheel_item_text_color = 0x00003cbd;
        public static final int WheelPicker_wheel_item_text_size = 0x00003cbe;
        public static final int WheelPicker_wheel_maximum_width_text = 0x00003cbf;
        public static final int WheelPicker_wheel_maximum_width_text_position = 0x00003cc0;
        public static final int WheelPicker_wheel_same_width = 0x00003cc1;
        public static final int WheelPicker_wheel_selected_item_position = 0x00003cc2;
        public static final int WheelPicker_wheel_selected_item_text_color = 0x00003cc3;
        public static final int WheelPicker_wheel_visible_item_count = 0x00003cc4;
        /**
         * pieView_* is the only group in styleable whose name starts with a lowercase letter. It
         * holds the five highest values, 0x3cc5 to 0x3cc9 (15561), right after WheelPicker's
         * 0x3cc4.
         */
        public static final int pieView_circle_color = 0x00003cc5;
        public static final int pieView_normal_color = 0x00003cc6;
        public static final int pieView_normal_text_color = 0x00003cc7;
        public static final int pieView_select_color = 0x00003cc8;
        public static final int pieView_select_text_color = 0x00003cc9;
    }

    /**
     * Every value in style lies between 0x00003048 (12360) and 13557 (set_button_text4). 13557
     * plus 1 is 13558, which is styleable's ActionBar_background, so the numbers of the two
     * classes meet end to end.
     */
    public static final class style {
        public static final int AlertDialog_AppCompat = 0x00003048;
        public static final int AlertDialog_AppCompat_Light = 0x00003049;
        public static final int AliDialog = 0x0000304a;
        public static final int AnimBottom = 0x0000304b;
        public static final int Animation_AppCompat_Dialog = 0x0000304c;
        public static final int Animation_AppCompat_DropDownUp = 0x0000304d;
        public static final int Animation_AppCompat_Tooltip = 0x0000304e;
        public static final int Animation_Catalyst_LogBox = 0x0000304f;
        public static final int Animation_Catalyst_RedBox = 0x00003050;
        public static final int Animation_Design_BottomSheetDialog = 0x00003051;
        public static final int Animation_Material3_BottomSheetDialog = 0x00003052;
        public static final int Animation_Material3_SideSheetDialog = 0x00003053;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 0x00003054;
        public static final int AppBaseTheme = 0x00003055;
        public static final int AppTheme = 0x00003056;
        public static final int AppThemeNoActionBar = 0x00003057;
        public static final int AppThemeNoActionBarLaunch = 0x00003058;
        public static final int Base_AlertDialog_AppCompat = 0x00003059;
        public static final int Base_AlertDialog_AppCompat_Light = 0x0000305a;
        public static final int Base_Animation_AppCompat_Dialog = 0x0000305b;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x0000305c;
        public static final int Base_Animation_AppCompat_Tooltip = 0x0000305d;
        public static final int Base_CardView = 0x0000305e;
        /**
         * Base_DialogWindowTitleBackground_AppCompat is declared first but is 0x3060, while
         * Base_DialogWindowTitle_AppCompat on the next line is 0x305f. The underscore form takes
         * the lower number.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x00003060;
        public static final int Base_DialogWindowTitle_AppCompat = 0x0000305f;
        /**
         * The three Base_MaterialAlertDialog_MaterialComponents_Title_* styles (0x3061 to 0x3063)
         * come directly after the DialogWindowTitle pair and before Base_TextAppearance_AppCompat
         * at 0x3064.
         */
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x00003061;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x00003062;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x00003063;
        /**
         * Base_TextAppearance_AppCompat_* runs in declaration order from 0x3064 to 0x3080. Names
         * that extend another, such as Large_Inverse after Large, take the next number.
         */
        public static final int Base_TextAppearance_AppCompat = 0x00003064;
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x00003065;
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x00003066;
        public static final int Base_TextAppearance_AppCompat_Button = 0x00003067;
        public static final int Base_TextAppearance_AppCompat_Caption = 0x00003068;
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x00003069;
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x0000306a;
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x0000306b;
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x0000306c;
        public static final int Base_TextAppearance_AppCompat_Headline = 0x0000306d;
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x0000306e;
        public static final int Base_TextAppearance_AppCompat_Large = 0x0000306f;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x00003070;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x00003071;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x00003072;
        public static final int Base_TextAppearance_AppCompat_Medium = 0x00003073;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x00003074;
        public static final int Base_TextAppearance_AppCompat_Menu = 0x00003075;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x00003076;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x00003077;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x00003078;
        public static final int Base_TextAppearance_AppCompat_Small = 0x00003079;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x0000307a;
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x0000307b;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x0000307c;
        public static final int Base_TextAppearance_AppCompat_Title = 0x0000307d;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x0000307e;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0x0000307f;
        /**
         * 0x00003080 is 12416. The next line writes 0x3081 (12417) without the leading zeros,
         * which gives the same kind of int, so the count simply goes on.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x00003080;


        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x3081;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x3082;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x3083;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x3084;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x3085;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x3086;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x3087;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x3088;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x3089;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x308a;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x308b;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x308c;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x308d;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x308e;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x308f;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x3090;
        /**
         * Base_TextAppearance_Material3_Search (0x3091) and the four
         * Base_TextAppearance_MaterialComponents_* styles (0x3092 to 0x3095) fall between the
         * AppCompat widget text styles and Base_TextAppearance_Widget_* at 0x3096.
         */
        public static final int Base_TextAppearance_Material3_Search = 0x3091;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 0x3092;
        public static final int Base_TextAppearance_MaterialComponents_Button = 0x3093;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x3094;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x3095;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x3096;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x3097;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x3098;
        /**
         * Base_Theme_AppCompat_* runs 0x3099 to 0x30a6. The Light variants (0x30a0 to 0x30a6)
         * repeat the same suffix order as the dark ones seven values lower. For example, Dialog is
         * 0x309b and Light_Dialog is 0x30a2.
         */
        public static final int Base_Theme_AppCompat = 0x3099;
        public static final int Base_Theme_AppCompat_CompactMenu = 0x309a;
        public static final int Base_Theme_AppCompat_Dialog = 0x309b;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge is declared before Dialog_Alert but is 0x309f,
         * after Dialog_MinWidth at 0x309e. The Light, MaterialComponents and Theme_* groups below
         * repeat this: each DialogWhenLarge follows all Dialog_* values.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x309f;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x309c;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x309d;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x309e;
        public static final int Base_Theme_AppCompat_Light = 0x30a0;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x30a1;
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x30a2;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x30a6;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x30a3;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x30a4;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x30a5;
        /**
         * Base_Theme_Material3_* uses eight values, 0x30a7 to 0x30ae: Dark,
         * Dark_BottomSheetDialog, Dark_Dialog and Dark_SideSheetDialog, then the same four for
         * Light. The Light set is four above the Dark one.
         */
        public static final int Base_Theme_Material3_Dark = 0x30a7;
        public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x30a8;
        public static final int Base_Theme_Material3_Dark_Dialog = 0x30a9;
        public static final int Base_Theme_Material3_Dark_SideSheetDialog = 0x30aa;
        public static final int Base_Theme_Material3_Light = 0x30ab;
        public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x30ac;
        public static final int Base_Theme_Material3_Light_Dialog = 0x30ad;
        public static final int Base_Theme_Material3_Light_SideSheetDialog = 0x30ae;
        /**
         * Base_Theme_MaterialComponents_* runs 0x30af to 0x30c1. The _Bridge forms take the value
         * just after the style they extend. For example, Dialog_Alert is 0x30b3 and Dialog_Bridge
         * is 0x30b4.
         */
        public static final int Base_Theme_MaterialComponents = 0x30af;
        public static final int Base_Theme_MaterialComponents_Bridge = 0x30b0;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 0x30b1;
        public static final int Base_Theme_MaterialComponents_Dialog = 0x30b2;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x30b7;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x30b3;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x30b4;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x30b5;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x30b6;
        public static final int Base_Theme_MaterialComponents_Light = 0x30b8;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x30b9;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x30ba;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x30bb;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x30bc;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x30c1;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x30bd;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x30be;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x30bf;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x30c0;
        /**
         * Base_ThemeOverlay_* takes 0x30c2 to 0x30d2. The Material3 overlays (0x30c9 to 0x30cd)
         * sit between the AppCompat ones and the MaterialComponents ones.
         */
        public static final int Base_ThemeOverlay_AppCompat = 0x30c2;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x30c3;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x30c4;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x30c5;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x30c6;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x30c7;
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x30c8;
        public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x30c9;
        public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x30ca;
        public static final int Base_ThemeOverlay_Material3_Dialog = 0x30cb;
        public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 0x30cc;
        public static final int Base_ThemeOverlay_Material3_TextInputEditText = 0x30cd;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x30ce;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x30cf;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x30d0;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x30d1;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x30d2;
        /**
         * The Base_V14_* styles run 0x30d3 to 0x30ea, then Base_V21_* 0x30eb to 0x30f6, V22 and
         * V23 0x30f7 to 0x30fa, V24 0x30fb to 0x30fe, V26 0x30ff to 0x3101, V28 0x3102 and 0x3103,
         * and V7 0x3104 to 0x310b. V7 sorts after V28 because the names compare as text.
         */
        public static final int Base_V14_Theme_Material3_Dark = 0x30d3;
        public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x30d4;
        public static final int Base_V14_Theme_Material3_Dark_Dialog = 0x30d5;
        public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 0x30d6;
        public static final int Base_V14_Theme_Material3_Light = 0x30d7;
        public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x30d8;
        public static final int Base_V14_Theme_Material3_Light_Dialog = 0x30d9;
        public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 0x30da;
        public static final int Base_V14_Theme_MaterialComponents = 0x30db;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x30dc;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x30dd;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x30de;
        public static final int Base_V14_Theme_MaterialComponents_Light = 0x30df;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x30e0;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x30e1;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x30e2;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x30e3;
        public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x30e4;
        public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 0x30e5;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x30e6;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x30e7;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x30e8;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x30e9;
        public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 0x30ea;
        public static final int Base_V21_Theme_AppCompat = 0x30eb;
        public static final int Base_V21_Theme_AppCompat_Dialog = 0x30ec;
        public static final int Base_V21_Theme_AppCompat_Light = 0x30ed;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x30ee;
        public static final int Base_V21_Theme_MaterialComponents = 0x30ef;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x30f0;
        public static final int Base_V21_Theme_MaterialComponents_Light = 0x30f1;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x30f2;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x30f3;
        public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x30f4;
        public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 0x30f5;
        public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x30f6;
        public static final int Base_V22_Theme_AppCompat = 0x30f7;
        public static final int Base_V22_Theme_AppCompat_Light = 0x30f8;
        public static final int Base_V23_Theme_AppCompat = 0x30f9;
        public static final int Base_V23_Theme_AppCompat_Light = 0x30fa;
        public static final int Base_V24_Theme_Material3_Dark = 0x30fb;
        public static final int Base_V24_Theme_Material3_Dark_Dialog = 0x30fc;
        public static final int Base_V24_Theme_Material3_Light = 0x30fd;
        public static final int Base_V24_Theme_Material3_Light_Dialog = 0x30fe;
        public static final int Base_V26_Theme_AppCompat = 0x30ff;
        public static final int Base_V26_Theme_AppCompat_Light = 0x3100;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 0x3101;
        public static final int Base_V28_Theme_AppCompat = 0x3102;
        public static final int Base_V28_Theme_AppCompat_Light = 0x3103;
        /**
         * Base_V7_Theme_AppCompat is 0x3104, above Base_V28_Theme_AppCompat_Light at 0x3103, even
         * though 7 is less than 28. The "V7" in the name decides its place only through text
         * order.
         */
        public static final int Base_V7_Theme_AppCompat = 0x3104;
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x3105;
        public static final int Base_V7_Theme_AppCompat_Light = 0x3106;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x3107;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x3108;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x3109;
        public static final int Base_V7_Widget_AppCompat_EditText = 0x310a;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x310b;
        /**
         * Base_Widget_AppCompat_* runs 0x310c to 0x3145, and most lines match the value order.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 0x310c;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x310d;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x310e;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x310f;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x3110;
        public static final int Base_Widget_AppCompat_ActionButton = 0x3111;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x3112;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x3113;
        public static final int Base_Widget_AppCompat_ActionMode = 0x3114;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 0x3115;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x3116;
        public static final int Base_Widget_AppCompat_Button = 0x3117;
        /**
         * Base_Widget_AppCompat_ButtonBar is declared before the Button_* styles but is 0x311d,
         * after Button_Small at 0x311c. ButtonBar_AlertDialog takes 0x311e. The Button_* variants
         * hold 0x3118 to 0x311c.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 0x311d;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x311e;
        public static final int Base_Widget_AppCompat_Button_Borderless = 0x3118;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x3119;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x311a;
        public static final int Base_Widget_AppCompat_Button_Colored = 0x311b;
        public static final int Base_Widget_AppCompat_Button_Small = 0x311c;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x311f;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x3120;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x3121;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x3122;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x3123;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x3124;
        public static final int Base_Widget_AppCompat_EditText = 0x3125;
        public static final int Base_Widget_AppCompat_ImageButton = 0x3126;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 0x3127;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x3128;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x3129;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x312a;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x312b;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x312c;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x312d;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x312e;
        public static final int Base_Widget_AppCompat_ListMenuView = 0x312f;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 0x3130;
        public static final int Base_Widget_AppCompat_ListView = 0x3131;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 0x3132;
        public static final int Base_Widget_AppCompat_ListView_Menu = 0x3133;
        public static final int Base_Widget_AppCompat_PopupMenu = 0x3134;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x3135;
        public static final int Base_Widget_AppCompat_PopupWindow = 0x3136;
        public static final int Base_Widget_AppCompat_ProgressBar = 0x3137;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x3138;
        public static final int Base_Widget_AppCompat_RatingBar = 0x3139;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x313a;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 0x313b;
        public static final int Base_Widget_AppCompat_SearchView = 0x313c;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x313d;
        public static final int Base_Widget_AppCompat_SeekBar = 0x313e;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x313f;
        public static final int Base_Widget_AppCompat_Spinner = 0x3140;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x3141;
        public static final int Base_Widget_AppCompat_TextView = 0x3142;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x3143;
        public static final int Base_Widget_AppCompat_Toolbar = 0x3144;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x3145;
        public static final int Base_Widget_Design_TabLayout = 0x3146;
        /**
         * Base_Widget_Material3_* (0x3147 to 0x315a) and Base_Widget_MaterialComponents_* (0x315b
         * to 0x3168) follow Base_Widget_Design_TabLayout at 0x3146 in one continuous run.
         */
        public static final int Base_Widget_Material3_ActionBar_Solid = 0x3147;
        public static final int Base_Widget_Material3_ActionMode = 0x3148;
        public static final int Base_Widget_Material3_BottomNavigationView = 0x3149;
        public static final int Base_Widget_Material3_CardView = 0x314a;
        public static final int Base_Widget_Material3_Chip = 0x314b;
        public static final int Base_Widget_Material3_CollapsingToolbar = 0x314c;
        public static final int Base_Widget_Material3_CompoundButton_CheckBox = 0x314d;
        public static final int Base_Widget_Material3_CompoundButton_RadioButton = 0x314e;
        public static final int Base_Widget_Material3_CompoundButton_Switch = 0x314f;
        public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 0x3150;
        public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x3151;
        public static final int Base_Widget_Material3_FloatingActionButton = 0x3152;
        public static final int Base_Widget_Material3_FloatingActionButton_Large = 0x3153;
        public static final int Base_Widget_Material3_FloatingActionButton_Small = 0x3154;
        public static final int Base_Widget_Material3_Light_ActionBar_Solid = 0x3155;
        public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x3156;
        public static final int Base_Widget_Material3_Snackbar = 0x3157;
        public static final int Base_Widget_Material3_TabLayout = 0x3158;
        public static final int Base_Widget_Material3_TabLayout_OnSurface = 0x3159;
        public static final int Base_Widget_Material3_TabLayout_Secondary = 0x315a;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x315b;
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x315c;
        public static final int Base_Widget_MaterialComponents_Chip = 0x315d;
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x315e;
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x315f;
        public static final int Base_Widget_MaterialComponents_PopupMenu = 0x3160;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x3161;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x3162;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x3163;
        public static final int Base_Widget_MaterialComponents_Slider = 0x3164;
        public static final int Base_Widget_MaterialComponents_Snackbar = 0x3165;
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x3166;
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x3167;
        public static final int Base_Widget_MaterialComponents_TextView = 0x3168;
        /**
         * BottomFullWidthDialog at 0x3169 is the first style after the Base_ block. From here
         * names beginning B, C, D and so on take the following values in sorted order.
         */
        public static final int BottomFullWidthDialog = 0x3169;
        public static final int CalendarDatePickerDialog = 0x316a;
        public static final int CalendarDatePickerStyle = 0x316b;
        public static final int CardView = 0x316c;
        public static final int CardView_Dark = 0x316d;
        public static final int CardView_Light = 0x316e;
        public static final int CustomProgressDialog = 0x316f;
        public static final int DatePickerBaseTheme = 0x3170;
        public static final int DatePickerTheme = 0x3171;
        public static final int DialogAnimation = 0x3172;
        public static final int DialogAnimationFade = 0x3173;
        public static final int DialogAnimationSlide = 0x3174;
        /**
         * GridPasswordView and its three suffixed styles take 0x3175 to 0x3178, with the bare name
         * first.
         */
        public static final int GridPasswordView = 0x3175;
        public static final int GridPasswordView_Divider = 0x3176;
        public static final int GridPasswordView_EditText = 0x3177;
        public static final int GridPasswordView_TextView = 0x3178;
        public static final int JPushTheme = 0x3179;
        public static final int LauncherTheme = 0x317a;
        /**
         * MaterialAlertDialog_Material3_* (0x317b to 0x3184) and
         * MaterialAlertDialog_MaterialComponents_* (0x3185 to 0x318e) each pair a plain style with
         * a _CenterStacked form on the next value.
         */
        public static final int MaterialAlertDialog_Material3 = 0x317b;
        public static final int MaterialAlertDialog_Material3_Animation = 0x317c;
        public static final int MaterialAlertDialog_Material3_Body_Text = 0x317d;
        public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x317e;
        public static final int MaterialAlertDialog_Material3_Title_Icon = 0x317f;
        public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x3180;
        public static final int MaterialAlertDialog_Material3_Title_Panel = 0x3181;
        public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x3182;
        public static final int MaterialAlertDialog_Material3_Title_Text = 0x3183;
        public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x3184;
        public static final int MaterialAlertDialog_MaterialComponents = 0x3185;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x3186;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x3187;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x3188;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x3189;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x318a;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x318b;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x318c;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x318d;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x318e;
        public static final int ModalDialog = 0x318f;
        public static final int ModalTheme = 0x3190;
        public static final int MyDialogStyle = 0x3191;
        /**
         * Platform_* runs 0x3192 to 0x319f, and Platform_V21 (0x319b, 0x319c) sorts before
         * Platform_V25 (0x319d, 0x319e), so text order and numeric order agree here.
         */
        public static final int Platform_AppCompat = 0x3192;
        public static final int Platform_AppCompat_Light = 0x3193;
        public static final int Platform_MaterialComponents = 0x3194;
        public static final int Platform_MaterialComponents_Dialog = 0x3195;
        public static final int Platform_MaterialComponents_Light = 0x3196;
        public static final int Platform_MaterialComponents_Light_Dialog = 0x3197;
        public static final int Platform_ThemeOverlay_AppCompat = 0x3198;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x3199;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 0x319a;
        public static final int Platform_V21_AppCompat = 0x319b;
        public static final int Platform_V21_AppCompat_Light = 0x319c;
        public static final int Platform_V25_AppCompat = 0x319d;
        public static final int Platform_V25_AppCompat_Light = 0x319e;
        public static final int Platform_Widget_AppCompat_Spinner = 0x319f;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x31a0;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x31a1;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x31a2;


		/**
		 * From here the literals are decimal with tab indentation. The lines are still inside
		 * class style, and the count continues from 0x31a2 (12706).
		 */
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 12707;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 12708;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 12709;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 12710;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 12711;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 12712;
		/**
		 * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is declared before the Search_DropDown*
		 * styles but is 12718, after Search_DropDown_Text at 12717.
		 */
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 12718;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 12713;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 12714;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 12715;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 12716;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 12717;
		/**
		 * RtlUnderlay_Widget_AppCompat_ActionButton (12719) and its _Overflow form (12720) follow
		 * the RtlOverlay values.
		 */
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 12719;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 12720;
		/**
		 * The ShapeAppearanceOverlay_* styles are declared before ShapeAppearance_*, but their
		 * values 12761 to 12779 are all higher. The ShapeAppearance_* block holds 12721 to 12760.
		 */
		public static final int ShapeAppearanceOverlay_Material3_Button = 12761;
		public static final int ShapeAppearanceOverlay_Material3_Chip = 12762;
		public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 12763;
		public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 12764;
		public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 12765;
		public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 12766;
		public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 12767;
		public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 12768;
		public static final int ShapeAppearanceOverlay_Material3_SearchBar = 12769;
		public static final int ShapeAppearanceOverlay_Material3_SearchView = 12770;
		public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 12771;
		public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 12772;
		public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 12773;
		public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 12774;
		public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 12775;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 12776;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 12777;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 12778;
		public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 12779;
		/**
		 * ShapeAppearance_M3_Comp_Badge_Large_Shape at 12721 is one above
		 * RtlUnderlay_Widget_AppCompat_ActionButton_Overflow (12720). The ShapeAppearance_* run
		 * starts there.
		 */
		public static final int ShapeAppearance_M3_Comp_Badge_Large_Shape = 12721;
		public static final int ShapeAppearance_M3_Comp_Badge_Shape = 12722;
		public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 12723;
		public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 12724;
		public static final int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 12725;
		public static final int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 12726;
		public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 12727;
		public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 12728;
		public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 12729;
		public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 12730;
		public static final int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 12731;
		public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 12732;
		public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 12733;
		public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 12734;
		public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 12735;
		/**
		 * ShapeAppearance_M3_Sys_Shape_Corner_* takes 12736 to 12742 in this order: ExtraLarge,
		 * ExtraSmall, Full, Large, Medium, None, Small. ShapeAppearance_Material3_Corner_* repeats
		 * that order at 12743 to 12749.
		 */
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 12736;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 12737;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 12738;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 12739;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 12740;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 12741;
		public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 12742;
		public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 12743;
		public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 12744;
		public static final int ShapeAppearance_Material3_Corner_Full = 12745;
		public static final int ShapeAppearance_Material3_Corner_Large = 12746;
		public static final int ShapeAppearance_Material3_Corner_Medium = 12747;
		public static final int ShapeAppearance_Material3_Corner_None = 12748;
		public static final int ShapeAppearance_Material3_Corner_Small = 12749;
		public static final int ShapeAppearance_Material3_LargeComponent = 12750;
		public static final int ShapeAppearance_Material3_MediumComponent = 12751;
		public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 12752;
		public static final int ShapeAppearance_Material3_SmallComponent = 12753;
		public static final int ShapeAppearance_Material3_Tooltip = 12754;
		public static final int ShapeAppearance_MaterialComponents = 12755;
		public static final int ShapeAppearance_MaterialComponents_Badge = 12756;
		public static final int ShapeAppearance_MaterialComponents_LargeComponent = 12757;
		public static final int ShapeAppearance_MaterialComponents_MediumComponent = 12758;
		public static final int ShapeAppearance_MaterialComponents_SmallComponent = 12759;
		public static final int ShapeAppearance_MaterialComponents_Tooltip = 12760;
		/**
		 * SmartRefreshStyle at 12780 follows
		 * ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox (12779), the last
		 * value of the overlay block declared higher up.
		 */
		public static final int SmartRefreshStyle = 12780;
		public static final int SpinnerDatePickerDialog = 12781;
		public static final int SpinnerDatePickerStyle = 12782;
		/**
		 * Text (12783) and Text_* (12784 to 12788) come before TextAppearance_AppCompat (12789).
		 * The lowercase suffixes such as Text_errortip still fall inside that block of six.
		 */
		public static final int Text = 12783;
		public static final int Text_Title = 12784;
		public static final int Text_Title_Button = 12785;
		public static final int Text_errortip = 12786;
		public static final int Text_questionaction = 12787;
		public static final int Text_questiontitle = 12788;
		public static final int TextAppearance_AppCompat = 12789;
		public static final int TextAppearance_AppCompat_Body1 = 12790;
		public static final int TextAppearance_AppCompat_Body2 = 12791;
		public static final int TextAppearance_AppCompat_Button = 12792;
		public static final int TextAppearance_AppCompat_Caption = 12793;
		public static final int TextAppearance_AppCompat_Display1 = 12794;
		public static final int TextAppearance_AppCompat_Display2 = 12795;
		public static final int TextAppearance_AppCompat_Display3 = 12796;
		public static final int TextAppearance_AppCompat_Display4 = 12797;
		public static final int TextAppearance_AppCompat_Headline = 12798;
		public static final int TextAppearance_AppCompat_Inverse = 12799;
		public static final int TextAppearance_AppCompat_Large = 12800;
		public static final int TextAppearance_AppCompat_Large_Inverse = 12801;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 12802;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 12803;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 12804;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 12805;
		public static final int TextAppearance_AppCompat_Medium = 12806;
		public static final int TextAppearance_AppCompat_Medium_Inverse = 12807;
		public static final int TextAppearance_AppCompat_Menu = 12808;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 12809;
		public static final int TextAppearance_AppCompat_SearchResult_Title = 12810;
		public static final int TextAppearance_AppCompat_Small = 12811;
		public static final int TextAppearance_AppCompat_Small_Inverse = 12812;
		public static final int TextAppearance_AppCompat_Subhead = 12813;
		public static final int TextAppearance_AppCompat_Subhead_Inverse = 12814;
		public static final int TextAppearance_AppCompat_Title = 12815;
		public static final int TextAppearance_AppCompat_Title_Inverse = 12816;
		public static final int TextAppearance_AppCompat_Tooltip = 12817;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 12818;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 12819;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 12820;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 12821;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 12822;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 12823;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 12824;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 12825;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 12826;
		public static final int TextAppearance_AppCompat_Widget_Button = 12827;
		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 12828;
		public static final int TextAppearance_AppCompat_Widget_Button_Colored = 12829;
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 12830;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem = 12831;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 12832;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 12833;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 12834;
		public static final int TextAppearance_AppCompat_Widget_Switch = 12835;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 12836;
		/**
		 * TextAppearance_Compat_Notification_* (12837 to 12846) lists each style before its _Media
		 * form, and the _Media form takes the next value.
		 */
		public static final int TextAppearance_Compat_Notification = 12837;
		public static final int TextAppearance_Compat_Notification_Info = 12838;
		public static final int TextAppearance_Compat_Notification_Info_Media = 12839;
		public static final int TextAppearance_Compat_Notification_Line2 = 12840;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 12841;
		public static final int TextAppearance_Compat_Notification_Media = 12842;
		public static final int TextAppearance_Compat_Notification_Time = 12843;
		public static final int TextAppearance_Compat_Notification_Time_Media = 12844;
		public static final int TextAppearance_Compat_Notification_Title = 12845;
		public static final int TextAppearance_Compat_Notification_Title_Media = 12846;
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 12847;
		public static final int TextAppearance_Design_Counter = 12848;
		public static final int TextAppearance_Design_Counter_Overflow = 12849;
		public static final int TextAppearance_Design_Error = 12850;
		public static final int TextAppearance_Design_HelperText = 12851;
		public static final int TextAppearance_Design_Hint = 12852;
		public static final int TextAppearance_Design_Placeholder = 12853;
		public static final int TextAppearance_Design_Prefix = 12854;
		public static final int TextAppearance_Design_Snackbar_Message = 12855;
		public static final int TextAppearance_Design_Suffix = 12856;
		public static final int TextAppearance_Design_Tab = 12857;
		/**
		 * TextAppearance_M3_Sys_Typescale_* (12858 to 12872) and TextAppearance_Material3_* body,
		 * display, headline, label and title sizes (12875 to 12893) use the same Large, Medium,
		 * Small order within each kind.
		 */
		public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 12858;
		public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 12859;
		public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 12860;
		public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 12861;
		public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 12862;
		public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 12863;
		public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 12864;
		public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 12865;
		public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 12866;
		public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 12867;
		public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 12868;
		public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 12869;
		public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 12870;
		public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 12871;
		public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 12872;
		public static final int TextAppearance_Material3_ActionBar_Subtitle = 12873;
		public static final int TextAppearance_Material3_ActionBar_Title = 12874;
		public static final int TextAppearance_Material3_BodyLarge = 12875;
		public static final int TextAppearance_Material3_BodyMedium = 12876;
		public static final int TextAppearance_Material3_BodySmall = 12877;
		public static final int TextAppearance_Material3_DisplayLarge = 12878;
		public static final int TextAppearance_Material3_DisplayMedium = 12879;
		public static final int TextAppearance_Material3_DisplaySmall = 12880;
		public static final int TextAppearance_Material3_HeadlineLarge = 12881;
		public static final int TextAppearance_Material3_HeadlineMedium = 12882;
		public static final int TextAppearance_Material3_HeadlineSmall = 12883;
		public static final int TextAppearance_Material3_LabelLarge = 12884;
		public static final int TextAppearance_Material3_LabelMedium = 12885;
		public static final int TextAppearance_Material3_LabelSmall = 12886;
		public static final int TextAppearance_Material3_MaterialTimePicker_Title = 12887;
		public static final int TextAppearance_Material3_SearchBar = 12888;
		public static final int TextAppearance_Material3_SearchView = 12889;
		public static final int TextAppearance_Material3_SearchView_Prefix = 12890;
		public static final int TextAppearance_Material3_TitleLarge = 12891;
		public static final int TextAppearance_Material3_TitleMedium = 12892;
		public static final int TextAppearance_Material3_TitleSmall = 12893;
		public static final int TextAppearance_MaterialComponents_Badge = 12894;
		public static final int TextAppearance_MaterialComponents_Body1 = 12895;
		public static final int TextAppearance_MaterialComponents_Body2 = 12896;
		public static final int TextAppearance_MaterialComponents_Button = 12897;
		public static final int TextAppearance_MaterialComponents_Caption = 12898;
		public static final int TextAppearance_MaterialComponents_Chip = 12899;
		public static final int TextAppearance_MaterialComponents_Headline1 = 12900;
		public static final int TextAppearance_MaterialComponents_Headline2 = 12901;
		public static final int TextAppearance_MaterialComponents_Headline3 = 12902;
		public static final int TextAppearance_MaterialComponents_Headline4 = 12903;
		public static final int TextAppearance_MaterialComponents_Headline5 = 12904;
		public static final int TextAppearance_MaterialComponents_Headline6 = 12905;
		public static final int TextAppearance_MaterialComponents_Overline = 12906;
		public static final int TextAppearance_MaterialComponents_Subtitle1 = 12907;
		public static final int TextAppearance_MaterialComponents_Subtitle2 = 12908;
		public static final int TextAppearance_MaterialComponents_TimePicker_Title = 12909;
		public static final int TextAppearance_MaterialComponents_Tooltip = 12910;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 12911;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 12912;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 12913;
		/**
		 * Theme is 12914. Its _AppCompat and other Theme_* extensions (12915 to 13026) are
		 * declared further down, after the ThemeOverlay_* lines that hold the higher values 13027
		 * to 13100.
		 */
		public static final int Theme = 12914;
		/**
		 * ThemeOverlay_AppCompat at 13027 is declared before the Theme_* styles but is numbered
		 * after all of them. Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen is 13026.
		 */
		public static final int ThemeOverlay_AppCompat = 13027;
		public static final int ThemeOverlay_AppCompat_ActionBar = 13028;
		public static final int ThemeOverlay_AppCompat_Dark = 13029;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 13030;
		public static final int ThemeOverlay_AppCompat_DayNight = 13031;
		public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 13032;
		public static final int ThemeOverlay_AppCompat_Dialog = 13033;
		public static final int ThemeOverlay_AppCompat_Dialog_Alert = 13034;
		public static final int ThemeOverlay_AppCompat_Light = 13035;
		public static final int ThemeOverlay_Design_TextInputEditText = 13036;
		public static final int ThemeOverlay_Material3 = 13037;
		public static final int ThemeOverlay_Material3_ActionBar = 13038;
		public static final int ThemeOverlay_Material3_AutoCompleteTextView = 13039;
		public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 13040;
		public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 13041;
		public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 13042;
		public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 13043;
		public static final int ThemeOverlay_Material3_BottomAppBar = 13044;
		public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 13045;
		public static final int ThemeOverlay_Material3_BottomSheetDialog = 13046;
		public static final int ThemeOverlay_Material3_Button = 13047;
		public static final int ThemeOverlay_Material3_Button_ElevatedButton = 13048;
		public static final int ThemeOverlay_Material3_Button_IconButton = 13049;
		public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 13050;
		public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 13051;
		public static final int ThemeOverlay_Material3_Button_TextButton = 13052;
		public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 13053;
		public static final int ThemeOverlay_Material3_Button_TonalButton = 13054;
		public static final int ThemeOverlay_Material3_Chip = 13055;
		public static final int ThemeOverlay_Material3_Chip_Assist = 13056;
		public static final int ThemeOverlay_Material3_Dark = 13057;
		public static final int ThemeOverlay_Material3_Dark_ActionBar = 13058;
		public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 13059;
		public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 13060;
		public static final int ThemeOverlay_Material3_Dialog = 13061;
		public static final int ThemeOverlay_Material3_Dialog_Alert = 13062;
		public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 13063;
		public static final int ThemeOverlay_Material3_DynamicColors_Dark = 13064;
		public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 13065;
		public static final int ThemeOverlay_Material3_DynamicColors_Light = 13066;
		public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 13067;
		public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 13068;
		public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 13069;
		public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 13070;
		public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 13071;
		public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 13072;
		public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 13073;
		public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 13074;
		public static final int ThemeOverlay_Material3_HarmonizedColors = 13075;
		public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 13076;
		public static final int ThemeOverlay_Material3_Light = 13077;
		public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 13078;
		public static final int ThemeOverlay_Material3_MaterialAlertDialog = 13079;
		public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 13080;
		public static final int ThemeOverlay_Material3_MaterialCalendar = 13081;
		public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 13082;
		public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 13083;
		public static final int ThemeOverlay_Material3_MaterialTimePicker = 13084;
		public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 13085;
		public static final int ThemeOverlay_Material3_NavigationView = 13086;
		public static final int ThemeOverlay_Material3_PersonalizedColors = 13087;
		public static final int ThemeOverlay_Material3_Search = 13088;
		public static final int ThemeOverlay_Material3_SideSheetDialog = 13089;
		public static final int ThemeOverlay_Material3_Snackbar = 13090;
		public static final int ThemeOverlay_Material3_TextInputEditText = 13091;
		public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 13092;
		public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 13093;
		public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 13094;
		public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 13095;
		public static final int ThemeOverlay_Material3_Toolbar_Surface = 13096;
		public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 13097;
		public static final int ThemeOverlay_MaterialComponents = 13098;
		public static final int ThemeOverlay_MaterialComponents_ActionBar = 13099;
		/**
		 * 13100 is followed in value by ThemeOverlay_MaterialComponents_ActionBar_Surface at
		 * 13101, which is declared after the Theme_* block. The ThemeOverlay run is split across
		 * two places in the listing.
		 */
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 13100;

// Resource identifier constants; this section holds the style constants for
// themes and widgets.

        public static final int Theme_AppCompat = 12915;
        public static final int Theme_AppCompat_CompactMenu = 12916;
        public static final int Theme_AppCompat_DayNight = 12917;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 12918;
        public static final int Theme_AppCompat_DayNight_Dialog = 12919;
        /**
         * Theme_AppCompat_DayNight_DialogWhenLarge is 12922, after Dialog_Alert (12920) and
         * Dialog_MinWidth (12921). The same pattern as the Base_ themes puts each DialogWhenLarge
         * after every Dialog_* sibling.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 12922;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 12920;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 12921;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 12923;
        public static final int Theme_AppCompat_Dialog = 12924;
        public static final int Theme_AppCompat_DialogWhenLarge = 12927;
        public static final int Theme_AppCompat_Dialog_Alert = 12925;
        public static final int Theme_AppCompat_Dialog_MinWidth = 12926;
        public static final int Theme_AppCompat_Empty = 12928;
        public static final int Theme_AppCompat_Light = 12929;
        public static final int Theme_AppCompat_Light_DarkActionBar = 12930;
        public static final int Theme_AppCompat_Light_Dialog = 12931;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 12934;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 12932;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 12933;
        public static final int Theme_AppCompat_Light_NoActionBar = 12935;
        public static final int Theme_AppCompat_NoActionBar = 12936;
        public static final int Theme_AutofillInlineSuggestion = 12937;
        public static final int Theme_Catalyst = 12938;
        public static final int Theme_Catalyst_LogBox = 12939;
        public static final int Theme_Catalyst_RedBox = 12940;
        public static final int Theme_Design = 12941;
        public static final int Theme_Design_BottomSheetDialog = 12942;
        public static final int Theme_Design_Light = 12943;
        public static final int Theme_Design_Light_BottomSheetDialog = 12944;
        public static final int Theme_Design_Light_NoActionBar = 12945;
        public static final int Theme_Design_NoActionBar = 12946;
        public static final int Theme_FullScreenDialog = 12947;
        public static final int Theme_FullScreenDialogAnimatedFade = 12948;
        public static final int Theme_FullScreenDialogAnimatedSlide = 12949;
        /**
         * Theme_Material3_* takes 12950 to 12976 for Dark, DayNight, DynamicColors and Light.
         * DialogWhenLarge again comes after its Dialog_* siblings, for example
         * Dark_DialogWhenLarge at 12955 after Dark_Dialog_MinWidth at 12954.
         */
        public static final int Theme_Material3_Dark = 12950;
        public static final int Theme_Material3_Dark_BottomSheetDialog = 12951;
        public static final int Theme_Material3_Dark_Dialog = 12952;
        public static final int Theme_Material3_Dark_DialogWhenLarge = 12955;
        public static final int Theme_Material3_Dark_Dialog_Alert = 12953;
        public static final int Theme_Material3_Dark_Dialog_MinWidth = 12954;
        public static final int Theme_Material3_Dark_NoActionBar = 12956;
        public static final int Theme_Material3_Dark_SideSheetDialog = 12957;
        public static final int Theme_Material3_DayNight = 12958;
        public static final int Theme_Material3_DayNight_BottomSheetDialog = 12959;
        public static final int Theme_Material3_DayNight_Dialog = 12960;
        public static final int Theme_Material3_DayNight_DialogWhenLarge = 12963;
        public static final int Theme_Material3_DayNight_Dialog_Alert = 12961;
        public static final int Theme_Material3_DayNight_Dialog_MinWidth = 12962;
        public static final int Theme_Material3_DayNight_NoActionBar = 12964;
        public static final int Theme_Material3_DayNight_SideSheetDialog = 12965;
        public static final int Theme_Material3_DynamicColors_Dark = 12966;
        public static final int Theme_Material3_DynamicColors_DayNight = 12967;
        public static final int Theme_Material3_DynamicColors_Light = 12968;
        public static final int Theme_Material3_Light = 12969;
        public static final int Theme_Material3_Light_BottomSheetDialog = 12970;
        public static final int Theme_Material3_Light_Dialog = 12971;
        public static final int Theme_Material3_Light_DialogWhenLarge = 12974;
        public static final int Theme_Material3_Light_Dialog_Alert = 12972;
        public static final int Theme_Material3_Light_Dialog_MinWidth = 12973;
        public static final int Theme_Material3_Light_NoActionBar = 12975;
        public static final int Theme_Material3_Light_SideSheetDialog = 12976;
        /**
         * Theme_MaterialComponents_* runs 12977 to 13023. Each _Bridge form holds the value after
         * its base style. For example, DayNight_Dialog_FixedSize is 12990 and
         * DayNight_Dialog_FixedSize_Bridge is 12991.
         */
        public static final int Theme_MaterialComponents = 12977;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 12978;
        public static final int Theme_MaterialComponents_Bridge = 12979;
        public static final int Theme_MaterialComponents_CompactMenu = 12980;
        public static final int Theme_MaterialComponents_DayNight = 12981;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 12982;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 12983;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 12984;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 12985;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 12986;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 12994;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 12987;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 12988;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 12989;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 12990;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 12991;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 12992;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 12993;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 12995;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 12996;
        public static final int Theme_MaterialComponents_Dialog = 12997;
        public static final int Theme_MaterialComponents_DialogWhenLarge = 13005;
        public static final int Theme_MaterialComponents_Dialog_Alert = 12998;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 12999;
        public static final int Theme_MaterialComponents_Dialog_Bridge = 13000;
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 13001;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 13002;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 13003;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 13004;
        public static final int Theme_MaterialComponents_Light = 13006;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 13007;
        public static final int Theme_MaterialComponents_Light_Bridge = 13008;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 13009;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 13010;
        public static final int Theme_MaterialComponents_Light_Dialog = 13011;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 13019;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 13012;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 13013;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 13014;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 13015;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 13016;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 13017;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 13018;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 13020;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 13021;
        public static final int Theme_MaterialComponents_NoActionBar = 13022;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 13023;
        public static final int Theme_PageIndicatorDefaults = 13024;
        public static final int Theme_ReactNative_AppCompat_Light = 13025;
        public static final int Theme_ReactNative_AppCompat_Light_NoActionBar_FullScreen = 13026;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 13101;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 13102;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 13103;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 13104;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 13105;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 13106;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 13107;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 13108;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 13109;
        public static final int ThemeOverlay_MaterialComponents_Dark = 13110;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 13111;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 13112;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 13113;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 13114;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 13115;
        public static final int ThemeOverlay_MaterialComponents_Light = 13116;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 13117;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 13118;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 13119;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 13120;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 13121;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 13122;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 13123;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 13124;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 13125;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 13126;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 13127;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 13128;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 13129;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 13130;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 13131;
        public static final int ThemeOverlay_MaterialComponents_TimePicker = 13132;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 13133;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 13134;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 13135;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 13136;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 13137;
        /**
         * Transparent (13138) and Widget (13139) lie between the last ThemeOverlay value (13137)
         * and Widget_AppCompat_ActionBar at 13140.
         */
        public static final int Transparent = 13138;
        public static final int Widget = 13139;
        public static final int Widget_AppCompat_ActionBar = 13140;
        public static final int Widget_AppCompat_ActionBar_Solid = 13141;
        public static final int Widget_AppCompat_ActionBar_TabBar = 13142;
        public static final int Widget_AppCompat_ActionBar_TabText = 13143;
        public static final int Widget_AppCompat_ActionBar_TabView = 13144;
        public static final int Widget_AppCompat_ActionButton = 13145;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 13146;
        public static final int Widget_AppCompat_ActionButton_Overflow = 13147;
        public static final int Widget_AppCompat_ActionMode = 13148;
        public static final int Widget_AppCompat_ActivityChooserView = 13149;
        public static final int Widget_AppCompat_AutoCompleteTextView = 13150;
        public static final int Widget_AppCompat_Button = 13151;
        /**
         * Widget_AppCompat_ButtonBar is declared before the Button_* styles but is 13157, after
         * Button_Small at 13156. This is the same arrangement as Base_Widget_AppCompat_ButtonBar.
         */
        public static final int Widget_AppCompat_ButtonBar = 13157;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 13158;
        public static final int Widget_AppCompat_Button_Borderless = 13152;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 13153;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 13154;
        public static final int Widget_AppCompat_Button_Colored = 13155;
        public static final int Widget_AppCompat_Button_Small = 13156;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 13159;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 13160;
        public static final int Widget_AppCompat_CompoundButton_Switch = 13161;
        public static final int Widget_AppCompat_DrawerArrowToggle = 13162;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 13163;
        public static final int Widget_AppCompat_EditText = 13164;
        public static final int Widget_AppCompat_ImageButton = 13165;
        /**
         * Widget_AppCompat_Light_* runs 13166 to 13187. The _Inverse forms take the value right
         * after their base, such as ActionBar_TabBar 13169 and ActionBar_TabBar_Inverse 13170.
         */
        public static final int Widget_AppCompat_Light_ActionBar = 13166;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 13167;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 13168;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 13169;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 13170;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 13171;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 13172;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 13173;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 13174;
        public static final int Widget_AppCompat_Light_ActionButton = 13175;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 13176;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 13177;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 13178;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 13179;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 13180;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 13181;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 13182;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 13183;
        public static final int Widget_AppCompat_Light_PopupMenu = 13184;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 13185;
        public static final int Widget_AppCompat_Light_SearchView = 13186;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 13187;
        public static final int Widget_AppCompat_ListMenuView = 13188;
        public static final int Widget_AppCompat_ListPopupWindow = 13189;
        public static final int Widget_AppCompat_ListView = 13190;
        public static final int Widget_AppCompat_ListView_DropDown = 13191;
        public static final int Widget_AppCompat_ListView_Menu = 13192;
        public static final int Widget_AppCompat_PopupMenu = 13193;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 13194;
        public static final int Widget_AppCompat_PopupWindow = 13195;
        public static final int Widget_AppCompat_ProgressBar = 13196;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 13197;
        public static final int Widget_AppCompat_RatingBar = 13198;
        public static final int Widget_AppCompat_RatingBar_Indicator = 13199;
        public static final int Widget_AppCompat_RatingBar_Small = 13200;
        public static final int Widget_AppCompat_SearchView = 13201;
        public static final int Widget_AppCompat_SearchView_ActionBar = 13202;
        public static final int Widget_AppCompat_SeekBar = 13203;
        public static final int Widget_AppCompat_SeekBar_Discrete = 13204;
        public static final int Widget_AppCompat_Spinner = 13205;
        public static final int Widget_AppCompat_Spinner_DropDown = 13206;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 13207;
        public static final int Widget_AppCompat_Spinner_Underlined = 13208;
        public static final int Widget_AppCompat_TextView = 13209;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 13210;
        public static final int Widget_AppCompat_Toolbar = 13211;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 13212;
        /**
         * Widget_Autofill_* (13213 to 13218) repeats the suffixes of styleable's
         * Autofill_InlineSuggestion_* fields (13797 to 13802). The two classes hold different
         * numbers for them.
         */
        public static final int Widget_Autofill = 13213;
        public static final int Widget_Autofill_InlineSuggestionChip = 13214;
        public static final int Widget_Autofill_InlineSuggestionEndIconStyle = 13215;
        public static final int Widget_Autofill_InlineSuggestionStartIconStyle = 13216;
        public static final int Widget_Autofill_InlineSuggestionSubtitle = 13217;
        public static final int Widget_Autofill_InlineSuggestionTitle = 13218;
        public static final int Widget_CameraView = 13219;
        public static final int Widget_Compat_NotificationActionContainer = 13220;
        public static final int Widget_Compat_NotificationActionText = 13221;
        public static final int Widget_Design_AppBarLayout = 13222;
        public static final int Widget_Design_BottomNavigationView = 13223;
        public static final int Widget_Design_BottomSheet_Modal = 13224;
        public static final int Widget_Design_CollapsingToolbar = 13225;
        public static final int Widget_Design_FloatingActionButton = 13226;
        public static final int Widget_Design_NavigationView = 13227;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 13228;
        public static final int Widget_Design_Snackbar = 13229;
        public static final int Widget_Design_TabLayout = 13230;
        public static final int Widget_Design_TextInputEditText = 13231;
        public static final int Widget_Design_TextInputLayout = 13232;
        public static final int Widget_IconPageIndicator = 13233;
        /**
         * Widget_Material3_* runs from 13234 to 13394 with almost one value per line, except where
         * a grouping style comes after its variants, as with ChipGroup.
         */
        public static final int Widget_Material3_ActionBar_Solid = 13234;
        public static final int Widget_Material3_ActionMode = 13235;
        public static final int Widget_Material3_AppBarLayout = 13236;
        public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 13237;
        public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 13238;
        public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 13239;
        public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 13240;
        public static final int Widget_Material3_Badge = 13241;
        public static final int Widget_Material3_BottomAppBar = 13242;
        public static final int Widget_Material3_BottomAppBar_Button_Navigation = 13243;
        public static final int Widget_Material3_BottomAppBar_Legacy = 13244;
        public static final int Widget_Material3_BottomNavigationView = 13245;
        public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 13246;
        public static final int Widget_Material3_BottomSheet = 13247;
        public static final int Widget_Material3_BottomSheet_DragHandle = 13248;
        public static final int Widget_Material3_BottomSheet_Modal = 13249;
        public static final int Widget_Material3_Button = 13250;
        public static final int Widget_Material3_Button_ElevatedButton = 13251;
        public static final int Widget_Material3_Button_ElevatedButton_Icon = 13252;
        public static final int Widget_Material3_Button_Icon = 13253;
        public static final int Widget_Material3_Button_IconButton = 13254;
        public static final int Widget_Material3_Button_IconButton_Filled = 13255;
        public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 13256;
        public static final int Widget_Material3_Button_IconButton_Outlined = 13257;
        public static final int Widget_Material3_Button_OutlinedButton = 13258;
        public static final int Widget_Material3_Button_OutlinedButton_Icon = 13259;
        public static final int Widget_Material3_Button_TextButton = 13260;
        public static final int Widget_Material3_Button_TextButton_Dialog = 13261;
        public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 13262;
        public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 13263;
        public static final int Widget_Material3_Button_TextButton_Icon = 13264;
        public static final int Widget_Material3_Button_TextButton_Snackbar = 13265;
        public static final int Widget_Material3_Button_TonalButton = 13266;
        public static final int Widget_Material3_Button_TonalButton_Icon = 13267;
        public static final int Widget_Material3_Button_UnelevatedButton = 13268;
        public static final int Widget_Material3_CardView_Elevated = 13269;
        public static final int Widget_Material3_CardView_Filled = 13270;
        public static final int Widget_Material3_CardView_Outlined = 13271;
        public static final int Widget_Material3_CheckedTextView = 13272;
        /**
         * Widget_Material3_ChipGroup is declared before the Chip_* styles but is 13283, after
         * Chip_Suggestion_Elevated at 13282. The ten Chip_* variants hold 13273 to 13282.
         */
        public static final int Widget_Material3_ChipGroup = 13283;
        public static final int Widget_Material3_Chip_Assist = 13273;
        public static final int Widget_Material3_Chip_Assist_Elevated = 13274;
        public static final int Widget_Material3_Chip_Filter = 13275;
        public static final int Widget_Material3_Chip_Filter_Elevated = 13276;
        public static final int Widget_Material3_Chip_Input = 13277;
        public static final int Widget_Material3_Chip_Input_Elevated = 13278;
        public static final int Widget_Material3_Chip_Input_Icon = 13279;
        public static final int Widget_Material3_Chip_Input_Icon_Elevated = 13280;
        public static final int Widget_Material3_Chip_Suggestion = 13281;
        public static final int Widget_Material3_Chip_Suggestion_Elevated = 13282;
        public static final int Widget_Material3_CircularProgressIndicator = 13284;
        public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 13285;
        public static final int Widget_Material3_CircularProgressIndicator_Medium = 13286;


        public static final int Widget_Material3_CircularProgressIndicator_Small = 13287;
        public static final int Widget_Material3_CollapsingToolbar = 13288;
        public static final int Widget_Material3_CollapsingToolbar_Large = 13289;
        public static final int Widget_Material3_CollapsingToolbar_Medium = 13290;
        public static final int Widget_Material3_CompoundButton_CheckBox = 13291;
        public static final int Widget_Material3_CompoundButton_MaterialSwitch = 13292;
        public static final int Widget_Material3_CompoundButton_RadioButton = 13293;
        public static final int Widget_Material3_CompoundButton_Switch = 13294;
        public static final int Widget_Material3_DrawerLayout = 13295;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 13296;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 13297;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 13298;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 13299;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 13300;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 13301;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 13302;
        public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 13303;
        public static final int Widget_Material3_FloatingActionButton_Large_Primary = 13304;
        public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 13305;
        public static final int Widget_Material3_FloatingActionButton_Large_Surface = 13306;
        public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 13307;
        public static final int Widget_Material3_FloatingActionButton_Primary = 13308;
        public static final int Widget_Material3_FloatingActionButton_Secondary = 13309;
        public static final int Widget_Material3_FloatingActionButton_Small_Primary = 13310;
        public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 13311;
        public static final int Widget_Material3_FloatingActionButton_Small_Surface = 13312;
        public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 13313;
        public static final int Widget_Material3_FloatingActionButton_Surface = 13314;
        public static final int Widget_Material3_FloatingActionButton_Tertiary = 13315;
        public static final int Widget_Material3_Light_ActionBar_Solid = 13316;
        public static final int Widget_Material3_LinearProgressIndicator = 13317;
        public static final int Widget_Material3_MaterialButtonToggleGroup = 13318;
        public static final int Widget_Material3_MaterialCalendar = 13319;
        public static final int Widget_Material3_MaterialCalendar_Day = 13320;
        /**
         * Widget_Material3_MaterialCalendar_DayOfWeekLabel (13324) and DayTextView (13325) are
         * declared before Day_Invalid, Day_Selected and Day_Today, but those three hold 13321 to
         * 13323.
         */
        public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 13324;
        public static final int Widget_Material3_MaterialCalendar_DayTextView = 13325;
        public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 13321;
        public static final int Widget_Material3_MaterialCalendar_Day_Selected = 13322;
        public static final int Widget_Material3_MaterialCalendar_Day_Today = 13323;
        public static final int Widget_Material3_MaterialCalendar_Fullscreen = 13326;
        public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 13327;
        public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 13328;
        public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 13329;
        public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 13330;
        public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 13331;
        public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 13332;
        public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 13333;
        public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 13334;
        public static final int Widget_Material3_MaterialCalendar_Item = 13335;
        public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 13336;
        public static final int Widget_Material3_MaterialCalendar_MonthTextView = 13337;
        public static final int Widget_Material3_MaterialCalendar_Year = 13338;
        /**
         * In Widget_Material3_MaterialCalendar, YearNavigationButton is declared before
         * Year_Selected but is 13341, after Year_Today at 13340. The MaterialComponents calendar
         * further down lists Year 13469 to YearNavigationButton 13472 in value order.
         */
        public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 13341;
        public static final int Widget_Material3_MaterialCalendar_Year_Selected = 13339;
        public static final int Widget_Material3_MaterialCalendar_Year_Today = 13340;
        public static final int Widget_Material3_MaterialDivider = 13342;
        public static final int Widget_Material3_MaterialDivider_Heavy = 13343;
        public static final int Widget_Material3_MaterialTimePicker = 13344;
        public static final int Widget_Material3_MaterialTimePicker_Button = 13345;
        public static final int Widget_Material3_MaterialTimePicker_Clock = 13346;
        public static final int Widget_Material3_MaterialTimePicker_Display = 13347;
        public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 13348;
        public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 13349;
        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 13350;
        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 13351;
        public static final int Widget_Material3_MaterialTimePicker_ImageButton = 13352;
        public static final int Widget_Material3_NavigationRailView = 13353;
        public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 13354;
        public static final int Widget_Material3_NavigationView = 13355;
        public static final int Widget_Material3_PopupMenu = 13356;
        public static final int Widget_Material3_PopupMenu_ContextMenu = 13357;
        public static final int Widget_Material3_PopupMenu_ListPopupWindow = 13358;
        public static final int Widget_Material3_PopupMenu_Overflow = 13359;
        public static final int Widget_Material3_Search_ActionButton_Overflow = 13360;
        public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 13361;
        public static final int Widget_Material3_SearchBar = 13362;
        public static final int Widget_Material3_SearchBar_Outlined = 13363;
        public static final int Widget_Material3_SearchView = 13364;
        public static final int Widget_Material3_SearchView_Prefix = 13365;
        public static final int Widget_Material3_SearchView_Toolbar = 13366;
        public static final int Widget_Material3_SideSheet = 13367;
        public static final int Widget_Material3_SideSheet_Detached = 13368;
        public static final int Widget_Material3_SideSheet_Modal = 13369;
        public static final int Widget_Material3_SideSheet_Modal_Detached = 13370;
        public static final int Widget_Material3_Slider = 13371;
        public static final int Widget_Material3_Slider_Label = 13372;
        public static final int Widget_Material3_Snackbar = 13373;
        public static final int Widget_Material3_Snackbar_FullWidth = 13374;
        public static final int Widget_Material3_Snackbar_TextView = 13375;
        public static final int Widget_Material3_TabLayout = 13376;
        public static final int Widget_Material3_TabLayout_OnSurface = 13377;
        public static final int Widget_Material3_TabLayout_Secondary = 13378;
        public static final int Widget_Material3_TextInputEditText_FilledBox = 13379;
        public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 13380;
        public static final int Widget_Material3_TextInputEditText_OutlinedBox = 13381;
        public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 13382;
        public static final int Widget_Material3_TextInputLayout_FilledBox = 13383;
        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 13384;
        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 13385;
        public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 13386;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox = 13387;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 13388;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 13389;
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 13390;
        public static final int Widget_Material3_Toolbar = 13391;
        public static final int Widget_Material3_Toolbar_OnSurface = 13392;
        public static final int Widget_Material3_Toolbar_Surface = 13393;
        public static final int Widget_Material3_Tooltip = 13394;
        /**
         * Widget_MaterialComponents_* runs 13395 to 13520. Widget_Support_CoordinatorLayout at
         * 13521 follows it.
         */
        public static final int Widget_MaterialComponents_ActionBar_Primary = 13395;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 13396;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 13397;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 13398;
        public static final int Widget_MaterialComponents_ActionMode = 13399;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 13400;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 13401;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 13402;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 13403;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 13404;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 13405;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 13406;
        public static final int Widget_MaterialComponents_Badge = 13407;
        public static final int Widget_MaterialComponents_BottomAppBar = 13408;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 13409;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 13410;
        public static final int Widget_MaterialComponents_BottomNavigationView = 13411;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 13412;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 13413;
        public static final int Widget_MaterialComponents_BottomSheet = 13414;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 13415;
        public static final int Widget_MaterialComponents_Button = 13416;
        public static final int Widget_MaterialComponents_Button_Icon = 13417;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 13418;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 13419;
        public static final int Widget_MaterialComponents_Button_TextButton = 13420;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 13421;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 13422;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 13423;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 13424;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 13425;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 13426;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 13427;
        public static final int Widget_MaterialComponents_CardView = 13428;
        public static final int Widget_MaterialComponents_CheckedTextView = 13429;
        public static final int Widget_MaterialComponents_Chip_Action = 13430;
        public static final int Widget_MaterialComponents_Chip_Choice = 13431;
        public static final int Widget_MaterialComponents_Chip_Entry = 13432;
        public static final int Widget_MaterialComponents_Chip_Filter = 13433;
        /**
         * Widget_MaterialComponents_ChipGroup at 13434 is declared after Chip_Filter (13433),
         * which is the reverse of the Material3 listing. Here line order and value order agree.
         */
        public static final int Widget_MaterialComponents_ChipGroup = 13434;
        public static final int Widget_MaterialComponents_CircularProgressIndicator = 13435;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 13436;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 13437;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 13438;
        public static final int Widget_MaterialComponents_CollapsingToolbar = 13439;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 13440;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 13441;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 13442;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 13443;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 13444;
        public static final int Widget_MaterialComponents_FloatingActionButton = 13445;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 13446;
        public static final int Widget_MaterialComponents_LinearProgressIndicator = 13447;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 13448;
        public static final int Widget_MaterialComponents_MaterialCalendar = 13449;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 13450;
        /**
         * As in the Material3 calendar, DayOfWeekLabel (13454) and DayTextView (13455) come after
         * Day_Invalid, Day_Selected and Day_Today (13451 to 13453) in value, although they are
         * declared first.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 13454;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 13455;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 13451;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 13452;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 13453;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 13456;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 13457;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 13458;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 13459;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 13460;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 13461;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 13462;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 13463;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 13464;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 13465;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 13466;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 13467;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 13468;
        /**
         * Here Year 13469, Year_Selected 13470, Year_Today 13471 and YearNavigationButton 13472
         * are declared in value order. The Material3 group of the same names is arranged
         * differently, so the two cannot be indexed alike.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 13469;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 13470;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 13471;
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 13472;
        public static final int Widget_MaterialComponents_MaterialDivider = 13473;
        public static final int Widget_MaterialComponents_NavigationRailView = 13474;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored = 13475;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 13476;
        public static final int Widget_MaterialComponents_NavigationRailView_Compact = 13477;
        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 13478;
        public static final int Widget_MaterialComponents_NavigationView = 13479;
        public static final int Widget_MaterialComponents_PopupMenu = 13480;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 13481;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 13482;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 13483;
        public static final int Widget_MaterialComponents_ProgressIndicator = 13484;
        public static final int Widget_MaterialComponents_ShapeableImageView = 13485;
        public static final int Widget_MaterialComponents_Slider = 13486;
        public static final int Widget_MaterialComponents_Snackbar = 13487;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 13488;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 13489;
        public static final int Widget_MaterialComponents_TabLayout = 13490;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 13491;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 13492;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 13493;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 13494;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 13495;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 13496;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 13497;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 13498;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 13499;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 13500;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 13501;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 13502;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 13503;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 13504;
        public static final int Widget_MaterialComponents_TextView = 13505;
        public static final int Widget_MaterialComponents_TimePicker = 13506;
        public static final int Widget_MaterialComponents_TimePicker_Button = 13507;
        public static final int Widget_MaterialComponents_TimePicker_Clock = 13508;
        public static final int Widget_MaterialComponents_TimePicker_Display = 13509;
        public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 13510;
        public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 13511;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 13512;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 13513;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 13514;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 13515;
        public static final int Widget_MaterialComponents_Toolbar = 13516;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 13517;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 13518;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 13519;
        public static final int Widget_MaterialComponents_Tooltip = 13520;
        public static final int Widget_Support_CoordinatorLayout = 13521;
        /**
         * activityTheme at 13522 starts the lowercase-initial style names. They hold the last
         * values of the class, through set_button_text4 at 13557, right after
         * Widget_Support_CoordinatorLayout (13521).
         */
        public static final int activityTheme = 13522;
        public static final int android_native = 13523;
        public static final int android_native_small = 13524;
        public static final int app_blueTextColor = 13525;
        public static final int app_button = 13526;
        public static final int app_customDialog = 13527;
        public static final int app_editLayout = 13528;
        public static final int app_grey_button = 13529;
        public static final int app_highLightText = 13530;
        public static final int app_layout_button = 13531;
        public static final int app_linesMiddleColorText = 13532;
        public static final int app_linesUnHighTextColor = 13533;
        public static final int app_login_button = 13534;
        public static final int app_middleText = 13535;
        public static final int app_sendVcode_button = 13536;
        public static final int app_trans_load_button = 13537;
        public static final int app_unHighTextColor = 13538;
        public static final int app_usual_button = 13539;
        public static final int bt_blue_confirm_style = 13540;
        public static final int bt_cancel_style = 13541;
        public static final int bt_confirm_style = 13542;
        public static final int button_list_text = 13543;
        public static final int dialogAnimStyle = 13544;
        public static final int edittextstyle = 13545;
        public static final int imageFolderAnimator = 13546;
        public static final int imageview_more = 13547;
        public static final int lightsetting_check = 13548;
        public static final int mypopwindow_anim_style = 13549;
        public static final int redboxButton = 13550;
        public static final int relativelayout = 13551;
        public static final int scene_text1 = 13552;
        public static final int scene_text2 = 13553;
        public static final int set_button_text1 = 13554;
        public static final int set_button_text2 = 13555;
        public static final int set_button_text3 = 13556;
        /**
         * 13557 is the highest style value. The next number, 13558, belongs to styleable's
         * ActionBar_background.
         */
        public static final int set_button_text4 = 13557;
    }


    /**
     * The string values shown lie between 11221 and 11256. The abc_* lines come first but hold the
     * upper values 11233 to 11256, while the capitalized names below hold 11221 to 11232.
     */
    public static final class string {

        public static final int abc_action_bar_home_description = 11233;
        public static final int abc_action_bar_up_description = 11234;
        public static final int abc_action_menu_overflow_description = 11235;
        public static final int abc_action_mode_done = 11236;
        public static final int abc_activity_chooser_view_see_all = 11237;
        public static final int abc_activitychooserview_choose_application = 11238;
        public static final int abc_capital_off = 11239;
        public static final int abc_capital_on = 11240;
        public static final int abc_menu_alt_shortcut_label = 11241;
        public static final int abc_menu_ctrl_shortcut_label = 11242;
        public static final int abc_menu_delete_shortcut_label = 11243;
        public static final int abc_menu_enter_shortcut_label = 11244;
        public static final int abc_menu_function_shortcut_label = 11245;
        public static final int abc_menu_meta_shortcut_label = 11246;
        public static final int abc_menu_shift_shortcut_label = 11247;
        public static final int abc_menu_space_shortcut_label = 11248;
        public static final int abc_menu_sym_shortcut_label = 11249;
        public static final int abc_prepend_shortcut_label = 11250;
        public static final int abc_search_hint = 11251;
        public static final int abc_searchview_description_clear = 11252;
        public static final int abc_searchview_description_query = 11253;
        public static final int abc_searchview_description_search = 11254;
        public static final int abc_searchview_description_submit = 11255;
        public static final int abc_searchview_description_voice = 11256;
        /**
         * Brightness at 11221 is the lowest string value, although it is declared after all the
         * abc_* entries.
         */
        public static final int Brightness = 11221;
        public static final int Calibration_Illuminance = 11222;
        public static final int Choose_daylight = 11223;
        public static final int Choose_luminaires = 11224;
        public static final int Day = 11225;
        public static final int Description = 11226;
        public static final int Month = 11227;
        public static final int Role = 11228;
        public static final int Sensor_value = 11229;
        public static final int Sensor_value_0 = 11230;
        public static final int Wh = 11231;
        /**
         * Year at 11232 is followed in value by abc_action_bar_home_description at 11233, the
         * first line of this class.
         */
        public static final int Year = 11232;
    }

    /**
     * The id values shown lie between 9565 (dragLeft) and 0x2a29, which is 10793 (zoomOut). The
     * lines begin in the middle of that range at list_item 9884, so the line order is not numeric.
     */
    public static final class id {
        /**
         * list_item at 9884 is one above listMode (9883), which is declared near the end of the
         * decimal id lines.
         */
        public static final int list_item = 9884;
        public static final int listview = 9885;
        public static final int ll = 9886;
        public static final int ll1 = 9887;
        public static final int ll2 = 9888;
        public static final int ll3 = 9889;
        public static final int ll_all = 9890;
        public static final int ll_all_dimlevel = 9891;
        public static final int ll_areatype = 9892;
        public static final int ll_base_line_notify = 9893;
        public static final int ll_bright = 9894;
        public static final int ll_cct = 9895;
        public static final int ll_check = 9896;
        public static final int ll_ck = 9897;
        public static final int ll_co2 = 9898;
        public static final int ll_commonlight = 9899;
        public static final int ll_content = 9900;
        public static final int ll_control = 9901;
        public static final int ll_control_openclose = 9902;
        public static final int ll_control_set = 9903;
        public static final int ll_custom = 9904;
        public static final int ll_custom_dimlevel = 9905;
        public static final int ll_custom_scene_item = 9906;
        public static final int ll_dali_fade = 9907;
        public static final int ll_device_name = 9908;
        public static final int ll_device_state = 9909;
        public static final int ll_deviceinfo = 9910;
        public static final int ll_edit_name = 9911;
        public static final int ll_high = 9912;
        public static final int ll_horizontal = 9913;
        public static final int ll_hum = 9914;
        public static final int ll_include = 9915;
        public static final int ll_inputtype = 9916;
        public static final int ll_low = 9917;
        public static final int ll_lux = 9918;
        public static final int ll_market = 9919;
        public static final int ll_mediun = 9920;
        public static final int ll_motion = 9921;
        public static final int ll_nomore = 9922;
        public static final int ll_openstate = 9923;
        public static final int ll_pm25 = 9924;
        public static final int ll_power = 9925;
        public static final int ll_poweron = 9926;
        public static final int ll_pre_select = 9927;
        public static final int ll_relaypower = 9928;
        public static final int ll_remotecontrollight = 9929;
        public static final int ll_reset = 9930;
        public static final int ll_speed = 9931;
        public static final int ll_startingup = 9932;
        public static final int ll_step_value = 9933;
        public static final int ll_swich = 9934;
        public static final int ll_switch_commercial = 9935;
        public static final int ll_switch_distinct = 9936;
        public static final int ll_switch_speaker = 9937;
        public static final int ll_temp = 9938;
        public static final int ll_title = 9939;
        public static final int ll_total_energy = 9940;
        public static final int ll_vertical = 9941;
        public static final int ll_voc = 9942;
        public static final int ll_volume = 9943;
        public static final int loading = 9944;
        public static final int loading_bar = 9945;
        public static final int loading_content_txt = 9946;
        public static final int loading_img = 9947;
        public static final int loading_txt = 9948;
        public static final int login_email_edt = 9949;
        public static final int login_login_btn = 9950;
        public static final int login_send_ver_btn = 9951;
        public static final int login_vcode_edt = 9952;
        public static final int logo_iv = 9953;
        public static final int loudspeaker_switch = 9954;
        public static final int low_version_container = 9955;
        public static final int lux_viewstub = 9956;
        public static final int lv_result = 9957;
        public static final int m3_side_sheet = 9958;
        public static final int marquee = 9959;
        public static final int masked = 9960;
        public static final int match_parent = 9961;
        public static final int material = 9962;
        public static final int material_clock_display = 9963;
        public static final int material_clock_display_and_toggle = 9964;
        public static final int material_clock_face = 9965;
        public static final int material_clock_hand = 9966;
        public static final int material_clock_level = 9967;
        public static final int material_clock_period_am_button = 9968;
        public static final int material_clock_period_pm_button = 9969;
        public static final int material_clock_period_toggle = 9970;
        public static final int material_hour_text_input = 9971;
        public static final int material_hour_tv = 9972;
        public static final int material_label = 9973;
        public static final int material_minute_text_input = 9974;
        public static final int material_minute_tv = 9975;
        public static final int material_textinput_timepicker = 9976;
        public static final int material_timepicker_cancel_button = 9977;
        public static final int material_timepicker_container = 9978;
        public static final int material_timepicker_mode_button = 9979;
        public static final int material_timepicker_ok_button = 9980;
        public static final int material_timepicker_view = 9981;
        public static final int material_value_index = 9982;
        public static final int matrix = 9983;
        public static final int media_actions = 9984;
        public static final int merge_power_ll = 9985;
        public static final int message = 9986;
        public static final int middle = 9987;
        public static final int mini = 9988;
        public static final int minutes = 9989;
        public static final int month = 9990;
        public static final int month_grid = 9991;
        public static final int month_navigation_bar = 9992;
        public static final int month_navigation_fragment_toggle = 9993;
        public static final int month_navigation_next = 9994;
        public static final int month_navigation_previous = 9995;
        public static final int month_title = 9996;
        public static final int motion_base = 9997;
        public static final int mtrl_anchor_parent = 9998;
        public static final int mtrl_calendar_day_selector_frame = 9999;
        /**
         * mtrl_calendar_days_of_week is 10000. The values keep stepping by one past four digits,
         * so no field needs special handling for its width.
         */
        public static final int mtrl_calendar_days_of_week = 10000;
        public static final int mtrl_calendar_frame = 10001;
        public static final int mtrl_calendar_main_pane = 10002;
        public static final int mtrl_calendar_months = 10003;
        public static final int mtrl_calendar_selection_frame = 10004;
        public static final int mtrl_calendar_text_input_frame = 10005;
        public static final int mtrl_calendar_year_selector_frame = 10006;
        public static final int mtrl_card_checked_layer_id = 10007;
        public static final int mtrl_child_content_container = 10008;
        public static final int mtrl_internal_children_alpha_tag = 10009;
        public static final int mtrl_motion_snapshot_view = 10010;
        public static final int mtrl_picker_fullscreen = 10011;
        public static final int mtrl_picker_header = 10012;
        public static final int mtrl_picker_header_selection_text = 10013;
        public static final int mtrl_picker_header_title_and_selection = 10014;
        public static final int mtrl_picker_header_toggle = 10015;
        public static final int mtrl_picker_text_input_date = 10016;
        public static final int mtrl_picker_text_input_range_end = 10017;
        public static final int mtrl_picker_text_input_range_start = 10018;
        public static final int mtrl_picker_title_text = 10019;
        public static final int mtrl_view_tag_bottom_padding = 10020;
        public static final int multiple_view = 10021;
        public static final int multiply = 10022;
        public static final int navigation_bar_item_active_indicator_view = 10023;
        public static final int navigation_bar_item_icon_container = 10024;
        public static final int navigation_bar_item_icon_view = 10025;
        public static final int navigation_bar_item_labels_group = 10026;
        public static final int navigation_bar_item_large_label_view = 10027;
        public static final int navigation_bar_item_small_label_view = 10028;
        public static final int navigation_header_container = 10029;
        public static final int never = 10030;
        public static final int next_btn = 10031;
        public static final int no = 10032;
        public static final int noScroll = 10033;
        public static final int no_room_btn = 10034;
        public static final int none = 10035;
        public static final int normal = 10036;
        public static final int notification_background = 10037;
        public static final int notification_main_column = 10038;
        public static final int notification_main_column_container = 10039;
        public static final int off = 10040;
        public static final int ok = 10041;
        public static final int ok_btn = 10042;
        public static final int on = 10043;
        public static final int one = 10044;
        public static final int opendSamllMapView = 10045;
        public static final int ixvizo_beian = 10046;
        public static final int ixvizo_text1 = 10047;
        public static final int ixvizo_text2 = 10048;
        public static final int ixvizo_text3 = 10049;
        public static final int outline = 10050;
        public static final int outward = 10051;
        public static final int oval_markerContent = 10052;
        public static final int oval_tvContent = 10053;
        public static final int overlay_bottom = 10054;
        public static final int overlay_image = 10055;
        public static final int overlay_top = 10056;
        public static final int packed = 10057;
        public static final int panel_scene_layout = 10058;
        public static final int panel_scenes_recycleview = 10059;
        public static final int panel_step_one_txt = 10060;
        public static final int panel_step_three_txt = 10061;
        public static final int panel_step_two_txt = 10062;
        public static final int parallax = 10063;
        public static final int param_delay_delay_time_txt = 10064;
        public static final int param_delay_time_save_btn = 10065;
        public static final int param_delay_time_seekbar = 10066;
        public static final int param_sensibility_save_btn = 10067;
        public static final int param_set_delay_time_img = 10068;
        public static final int param_set_delay_time_rl = 10069;
        public static final int param_set_delay_time_txt = 10070;
        public static final int param_set_normal_rbtn = 10071;
        public static final int param_set_radiogroup = 10072;
        public static final int param_set_sensibility_rl = 10073;
        public static final int param_set_sensibility_txt = 10074;
        public static final int param_set_test_rbtn = 10075;
        public static final int parent = 10076;
        public static final int parentPanel = 10077;
        public static final int parentRelative = 10078;
        public static final int parent_matrix = 10079;
        public static final int password_toggle = 10080;
        public static final int path = 10081;
        public static final int pathRelative = 10082;
        public static final int peekHeight = 10083;
        public static final int percent = 10084;
        public static final int photo = 10085;
        public static final int photo_pager = 10086;
        public static final int pickerWrapper = 10087;
        public static final int pickview = 10088;
        public static final int pickview1 = 10089;
        public static final int pickview2 = 10090;
        public static final int pickview3 = 10091;
        /**
         * dragLeft at 9565 is lower than any id declared above it. The run from here through
         * listMode (9883) comes before list_item (9884) in value.
         */
        public static final int dragLeft = 9565;
        public static final int dragRight = 9566;
        public static final int dragStart = 9567;
        public static final int dragUp = 9568;
        public static final int dropdown_menu = 9569;
        public static final int easeIn = 9570;
        public static final int easeInOut = 9571;
        public static final int easeOut = 9572;
        public static final int easily_control_add_bright_btn = 9573;
        public static final int easily_control_all_cool = 9574;
        public static final int easily_control_all_off_btn = 9575;
        public static final int easily_control_all_on_btn = 9576;
        public static final int easily_control_all_warm = 9577;
        public static final int easily_control_reduce_bright_btn = 9578;
        public static final int edge = 9579;
        public static final int edit_query = 9580;
        public static final int elastic = 9581;
        public static final int embed = 9582;
        public static final int empty_end = 9583;
        public static final int empty_start = 9584;
        public static final int end = 9585;
        public static final int endToStart = 9586;
        public static final int end_padder = 9587;
        public static final int enterAlways = 9588;
        public static final int enterAlwaysCollapsed = 9589;
        public static final int et_angel_input = 9590;
        public static final int et_angelhorizontal = 9591;
        public static final int et_angelvertical = 9592;
        public static final int et_mac = 9593;
        public static final int et_name = 9594;
        public static final int et_phoneoremail = 9595;
        public static final int et_questiondetail = 9596;
        public static final int et_sku = 9597;
        public static final int exitUntilCollapsed = 9598;
        public static final int expand_activities_button = 9599;
        public static final int expanded_menu = 9600;
        public static final int fade = 9601;
        public static final int fade_setting_btn = 9602;
        public static final int fade_time_contain = 9603;
        public static final int fade_time_txt = 9604;
        public static final int fail_content = 9605;
        public static final int fail_desc = 9606;
        public static final int fail_left_btn = 9607;
        public static final int fail_right_btn = 9608;
        public static final int family_action = 9609;
        public static final int family_name = 9610;
        public static final int fifteen = 9611;
        public static final int fill = 9612;
        public static final int fill_horizontal = 9613;
        public static final int fill_vertical = 9614;
        public static final int filled = 9615;
        public static final int finishBtn = 9616;
        public static final int fitBottomStart = 9617;
        public static final int fitCenter = 9618;
        public static final int fitEnd = 9619;
        public static final int fitStart = 9620;
        public static final int fitToContents = 9621;
        public static final int fitXY = 9622;
        public static final int five = 9623;
        public static final int fixed = 9624;
        public static final int fl_container = 9625;
        public static final int fl_panel = 9626;
        public static final int fl_root = 9627;
        public static final int flamelayout = 9628;
        public static final int flash_auto_btn = 9629;
        public static final int flash_btns_layout = 9630;
        public static final int flash_off_btn = 9631;
        public static final int flash_on_btn = 9632;
        public static final int flip = 9633;
        public static final int floating = 9634;
        public static final int floor = 9635;
        public static final int focusCrop = 9636;
        public static final int footer = 9637;
        public static final int forever = 9638;
        public static final int fps_text = 9639;
        public static final int fragment_container_view_tag = 9640;
        public static final int front = 9641;
        public static final int fullscreen_header = 9642;
        public static final int ghost_view = 9643;
        public static final int ghost_view_holder = 9644;
        public static final int glide_custom_view_target_tag = 9645;
        public static final int gone = 9646;
        public static final int graph = 9647;
        public static final int graph_wrap = 9648;
        public static final int grey_view = 9649;
        public static final int group_control_txt = 9650;
        public static final int group_divider = 9651;
        public static final int groups = 9652;
        public static final int hand_message = 9653;
        public static final int head = 9654;
        public static final int header_title = 9655;
        public static final int hideable = 9656;
        public static final int hint_content = 9657;
        public static final int hint_img = 9658;
        public static final int home = 9659;
        public static final int homeAsUp = 9660;
        public static final int honorRequest = 9661;
        public static final int horizontal = 9662;
        public static final int hour = 9663;
        public static final int icon = 9664;
        public static final int icon_group = 9665;
        public static final int icon_only = 9666;
        public static final int id_tv_loadingmsg = 9667;
        public static final int id_tv_progressmsg = 9668;
        public static final int ifRoom = 9669;
        public static final int ignore = 9670;
        public static final int ignoreRequest = 9671;
        public static final int image = 9672;
        public static final int img = 9673;
        public static final int imgRichpushBtnBack = 9674;
        public static final int imgView = 9675;
        public static final int img_voice_tep_control = 9676;
        public static final int imgs = 9677;
        public static final int include_voice_tep_cct = 9678;
        public static final int indeterminate = 9679;
        public static final int indicator = 9680;
        public static final int info = 9681;
        public static final int inputView = 9682;
        public static final int instantaneous_power_txt = 9683;
        public static final int invisible = 9684;
        public static final int inward = 9685;
        public static final int is_pooling_container_tag = 9686;
        public static final int italic = 9687;
        public static final int item_app_scene_name_txt = 9688;
        public static final int item_area_devices_txt = 9689;
        public static final int item_area_name_txt = 9690;
        public static final int item_area_off_btn = 9691;
        public static final int item_area_on_btn = 9692;
        public static final int item_btn_restart = 9693;
        public static final int item_check = 9694;
        public static final int item_checkbox = 9695;
        public static final int item_chose_area_cb = 9696;
        public static final int item_chose_area_device_txt = 9697;
        public static final int item_chose_area_name_txt = 9698;
        public static final int item_chose_project_code_txt = 9699;
        public static final int item_chose_project_name_txt = 9700;
        public static final int item_daglight_scene_img = 9701;
        public static final int item_delete_btn = 9702;
        public static final int item_device_bright_layout = 9703;
        public static final int item_device_identify_btn = 9704;
        public static final int item_device_img = 9705;
        public static final int item_device_info_ll = 9706;
        public static final int item_device_low_battery_img = 9707;
        public static final int item_device_name_txt = 9708;
        public static final int item_device_quit_btn = 9709;
        public static final int item_device_sku_mac_txt = 9710;
        public static final int item_device_status_txt = 9711;
        public static final int item_device_top_layout = 9712;
        public static final int item_device_upgrade_prompt_txt = 9713;
        public static final int item_dim_light_cb = 9714;
        public static final int item_dim_light_rl = 9715;
        public static final int item_dim_light_turn_off_later_cb = 9716;
        public static final int item_dim_light_turn_off_later_rl = 9717;
        public static final int item_disable_btn = 9718;
        public static final int item_enable_btn = 9719;
        public static final int item_failed_del_btn = 9720;
        public static final int item_failed_desc_txt = 9721;
        public static final int item_failed_name_txt = 9722;
        public static final int item_img = 9723;
        public static final int item_item_top_rl = 9724;
        public static final int item_iv_error = 9725;
        public static final int item_manager_del_btn = 9726;
        public static final int item_manager_email_txt = 9727;
        public static final int item_manager_name_txt = 9728;
        public static final int item_manager_transfer_btn = 9729;
        public static final int item_nobody_dim_light_ll = 9730;
        public static final int item_nobody_dim_then_turn_off_ll = 9731;
        public static final int item_nobody_off_cb = 9732;
        public static final int item_nobody_off_rl = 9733;
        public static final int item_project_switch_code_txt = 9734;
        public static final int item_project_switch_delete_btn = 9735;
        public static final int item_project_switch_name_noedit_txt = 9736;
        public static final int item_project_switch_name_txt = 9737;
        public static final int item_project_switch_select_btn = 9738;
        public static final int item_rule_name_txt = 9739;
        public static final int item_search_device_add_btn = 9740;
        public static final int item_search_device_identify_btn = 9741;
        public static final int item_search_device_img = 9742;
        public static final int item_search_device_name_txt = 9743;
        public static final int item_search_device_new_img = 9744;
        public static final int item_search_device_sku_mac_txt = 9745;
        public static final int item_search_device_status_txt = 9746;
        public static final int item_search_device_top_layout = 9747;
        public static final int item_separate_upgrade_btn = 9748;
        public static final int item_separate_upgrade_device_desc_txt = 9749;
        public static final int item_separate_upgrade_device_name_txt = 9750;
        public static final int item_separate_upgrade_identify_btn = 9751;
        public static final int item_separate_upgrade_img = 9752;
        public static final int item_share_del_btn = 9753;
        public static final int item_share_name_txt = 9754;
        public static final int item_share_qrcode_btn = 9755;
        public static final int item_sku_icon_img = 9756;
        public static final int item_sku_name_txt = 9757;
        public static final int item_top_ll = 9758;
        public static final int item_touch_helper_previous_elevation = 9759;
        public static final int item_tv_rssi = 9760;
        public static final int item_upgrade_all_btn = 9761;
        public static final int item_upgrade_img = 9762;
        public static final int item_upgrade_latest_version_txt = 9763;
        public static final int item_upgrade_mac_txt = 9764;
        public static final int item_upgrade_separate_btn = 9765;
        public static final int iv3 = 9766;
        public static final int iv_actionBar_back = 9767;
        public static final int iv_add = 9768;
        public static final int iv_angel_max = 9769;
        public static final int iv_angel_min = 9770;
        public static final int iv_arrow_dali_fade = 9771;
        public static final int iv_background = 9772;
        public static final int iv_brightstate = 9773;
        public static final int iv_cancel = 9774;
        public static final int iv_check = 9775;
        public static final int iv_delete = 9776;
        public static final int iv_device = 9777;
        public static final int iv_dim_less = 9778;
        public static final int iv_dim_plus = 9779;
        public static final int iv_dot1 = 9780;
        public static final int iv_dot2 = 9781;
        public static final int iv_dot3 = 9782;
        public static final int iv_dot4 = 9783;
        public static final int iv_dot_eight_four = 9784;
        public static final int iv_dot_eight_one = 9785;
        public static final int iv_dot_eight_three = 9786;
        public static final int iv_dot_eight_two = 9787;
        public static final int iv_dot_four_one = 9788;
        public static final int iv_dot_four_two = 9789;
        public static final int iv_dot_six_four = 9790;
        public static final int iv_dot_six_one = 9791;
        public static final int iv_dot_six_three = 9792;
        public static final int iv_dot_six_two = 9793;
        public static final int iv_edit = 9794;
        public static final int iv_edit_angel_horizontal = 9795;
        public static final int iv_edit_angel_vertical = 9796;
        public static final int iv_editname = 9797;
        public static final int iv_hasscene = 9798;
        public static final int iv_horizontal_add = 9799;
        public static final int iv_horizontal_left = 9800;
        public static final int iv_horizontal_right = 9801;
        public static final int iv_horizontal_sub = 9802;
        public static final int iv_icon = 9803;
        public static final int iv_img = 9804;
        public static final int iv_img2 = 9805;
        public static final int iv_item_check = 9806;
        public static final int iv_item_gif = 9807;
        public static final int iv_item_image = 9808;
        public static final int iv_item_imageCover = 9809;
        public static final int iv_item_video = 9810;
        public static final int iv_less = 9811;
        public static final int iv_loading = 9812;
        public static final int iv_logo = 9813;
        public static final int iv_low = 9814;
        public static final int iv_main_play = 9815;
        public static final int iv_modal_content = 9816;
        public static final int iv_more = 9817;
        public static final int iv_motoropenclose_control_left = 9818;
        public static final int iv_motoropenclose_control_right = 9819;
        public static final int iv_motorroller_control = 9820;
        public static final int iv_motorroller_shutter = 9821;
        public static final int iv_name = 9822;
        public static final int iv_name2 = 9823;
        public static final int iv_next = 9824;
        public static final int iv_open_close = 9825;
        public static final int iv_openclose = 9826;
        public static final int iv_panel = 9827;
        public static final int iv_pic = 9828;
        public static final int iv_plus = 9829;
        public static final int iv_relace_param = 9830;
        public static final int iv_relace_scene = 9831;
        public static final int iv_reset = 9832;
        public static final int iv_right = 9833;
        public static final int iv_selectimage = 9834;
        public static final int iv_selectstate = 9835;
        public static final int iv_shadow = 9836;
        public static final int iv_state = 9837;
        public static final int iv_step1 = 9838;
        public static final int iv_step2 = 9839;
        public static final int iv_switch_rocker = 9840;
        public static final int iv_tip = 9841;
        public static final int iv_vertical_add = 9842;
        public static final int iv_vertical_left = 9843;
        public static final int iv_vertical_right = 9844;
        public static final int iv_vertical_sub = 9845;
        public static final int jad_action = 9846;
        public static final int jad_desc = 9847;
        public static final int jad_download_size = 9848;
        public static final int jad_download_status = 9849;
        public static final int jad_download_success = 9850;
        public static final int jad_download_success_status = 9851;
        public static final int jad_download_text = 9852;
        public static final int jad_icon = 9853;
        public static final int jad_root_view = 9854;
        public static final int jumpToEnd = 9855;
        public static final int jumpToStart = 9856;
        public static final int labeled = 9857;
        public static final int labelled_by = 9858;
        public static final int launch_product_query = 9859;
        public static final int lay_down = 9860;
        public static final int layout = 9861;
        public static final int layout_actionBar = 9862;
        public static final int layout_left_menu = 9863;
        public static final int layout_project_info = 9864;
        public static final int layout_right_menu = 9865;
        public static final int layout_toggle = 9866;
        public static final int layout_version_2 = 9867;
        public static final int left = 9868;
        public static final int leftToRight = 9869;
        public static final int left_btn = 9870;
        public static final int legacy = 9871;
        public static final int light = 9872;
        public static final int lightIcon = 9873;
        public static final int lightMode = 9874;
        public static final int lightText = 9875;
        public static final int light_cutposition = 9876;
        public static final int light_mintemp = 9877;
        public static final int light_resetMode = 9878;
        public static final int light_setting_btn = 9879;
        public static final int line1 = 9880;
        public static final int line3 = 9881;
        public static final int linear = 9882;
        /**
         * listMode at 9883 ends the lower run. list_item, the first id line of the class, carries
         * on at 9884.
         */
        public static final int listMode = 9883;

/**
 * Resource identifier constants, grouped by resource type.
 */

        public static final int tv_over_scene_num_tip = 0x2975;
        /**
         * 0x2976 is 10614. The field on the line above, tv_over_scene_num_tip, is 0x2975, which is
         * 10613. From here to the end of the class the ids are written in hex.
         */
        public static final int tv_panel_name = 0x2976;
        public static final int tv_per = 0x2977;
        public static final int tv_phyname = 0x2978;
        public static final int tv_pm25 = 0x2979;
        public static final int tv_power = 0x297a;
        public static final int tv_poweron = 0x297b;
        public static final int tv_process = 0x297c;
        public static final int tv_projectcode = 0x297d;
        public static final int tv_projectinstaller = 0x297e;
        public static final int tv_projectname = 0x297f;
        public static final int tv_protocol_tip = 0x2980;
        public static final int tv_questiondetail_num = 0x2981;
        public static final int tv_questiontimeend = 0x2982;
        public static final int tv_questiontimestart = 0x2983;
        public static final int tv_relace_param = 0x2984;
        public static final int tv_relace_scene = 0x2985;
        public static final int tv_relaypower = 0x2986;
        public static final int tv_resetMode = 0x2987;
        public static final int tv_rssi = 0x2988;
        public static final int tv_scan_result = 0x2989;
        public static final int tv_scene1 = 0x298a;
        public static final int tv_scene2 = 0x298b;
        public static final int tv_scene3 = 0x298c;
        public static final int tv_scene4 = 0x298d;
        public static final int tv_scene5 = 0x298e;
        public static final int tv_scene6 = 0x298f;
        public static final int tv_scene7 = 0x2990;
        public static final int tv_scene8 = 0x2991;
        public static final int tv_sensors_function1 = 0x2992;
        public static final int tv_sensors_function2 = 0x2993;
        public static final int tv_sensors_function3 = 0x2994;
        public static final int tv_sensors_function4 = 0x2995;
        public static final int tv_set_button1a = 0x2996;
        public static final int tv_set_button1b = 0x2997;
        public static final int tv_set_button2a = 0x2998;
        public static final int tv_set_button2b = 0x2999;
        public static final int tv_set_button3a = 0x299a;
        public static final int tv_set_button3b = 0x299b;
        public static final int tv_set_button4a = 0x299c;
        public static final int tv_set_button4b = 0x299d;
        public static final int tv_six_five = 0x299e;
        public static final int tv_six_four = 0x299f;
        public static final int tv_six_one = 0x29a0;
        public static final int tv_six_six = 0x29a1;
        public static final int tv_six_three = 0x29a2;
        public static final int tv_six_two = 0x29a3;
        public static final int tv_speed = 0x29a4;
        public static final int tv_startingup = 0x29a5;
        public static final int tv_startuplight = 0x29a6;
        public static final int tv_state = 0x29a7;
        public static final int tv_status = 0x29a8;
        public static final int tv_step1_detail = 0x29a9;
        public static final int tv_step2_detail = 0x29aa;
        public static final int tv_step3_detail = 0x29ab;
        public static final int tv_step_value = 0x29ac;
        public static final int tv_swich = 0x29ad;
        public static final int tv_switch_distinct = 0x29ae;
        public static final int tv_switch_speaker = 0x29af;
        public static final int tv_tap_to_edit1 = 0x29b0;
        public static final int tv_tap_to_edit2 = 0x29b1;
        public static final int tv_tap_to_edit3 = 0x29b2;
        public static final int tv_tap_to_edit4 = 0x29b3;
        public static final int tv_temp = 0x29b4;
        public static final int tv_time = 0x29b5;
        public static final int tv_tipclassify = 0x29b6;
        public static final int tv_tipdetail = 0x29b7;
        public static final int tv_tipjob = 0x29b8;
        public static final int tv_tipmac = 0x29b9;
        public static final int tv_tipname = 0x29ba;
        public static final int tv_tipphoneemail = 0x29bb;
        public static final int tv_tipsku = 0x29bc;
        public static final int tv_tiptime = 0x29bd;
        public static final int tv_title = 0x29be;
        public static final int tv_title1 = 0x29bf;
        public static final int tv_title2 = 0x29c0;
        public static final int tv_title3 = 0x29c1;
        public static final int tv_title4 = 0x29c2;
        public static final int tv_title5 = 0x29c3;
        public static final int tv_total_energy = 0x29c4;
        public static final int tv_two_one = 0x29c5;
        public static final int tv_two_two = 0x29c6;
        public static final int tv_usercloudiD = 0x29c7;
        public static final int tv_userlevel = 0x29c8;
        public static final int tv_version = 0x29c9;
        public static final int tv_versionname = 0x29ca;
        public static final int tv_vertical = 0x29cb;
        public static final int tv_vertical_angel = 0x29cc;
        public static final int tv_voc = 0x29cd;
        public static final int tv_volume = 0x29ce;
        public static final int twenty = 0x29cf;
        public static final int unchecked = 0x29d0;
        public static final int underline = 0x29d1;
        public static final int uniform = 0x29d2;
        public static final int unlabeled = 0x29d3;
        public static final int up = 0x29d4;
        public static final int useLogo = 0x29d5;
        public static final int user_name = 0x29d6;
        public static final int user_scene_layout = 0x29d7;
        public static final int user_scene_no_panel_img = 0x29d8;
        public static final int user_scene_panel_txt = 0x29d9;
        public static final int user_scene_recycleview = 0x29da;
        public static final int v = 0x29db;
        public static final int v21 = 0x29dc;
        public static final int v_baseline = 0x29dd;
        public static final int v_button_list1 = 0x29de;
        public static final int v_button_list2 = 0x29df;
        public static final int v_button_list3 = 0x29e0;
        public static final int v_button_list4 = 0x29e1;
        public static final int v_dim_less = 0x29e2;
        public static final int v_dim_plus = 0x29e3;
        public static final int v_less = 0x29e4;
        public static final int v_plus = 0x29e5;
        public static final int v_sensibility_less = 0x29e6;
        public static final int v_sensibility_plus = 0x29e7;
        public static final int vertical = 0x29e8;
        public static final int view = 0x29e9;
        public static final int view_addlow = 0x29ea;
        public static final int view_center = 0x29eb;
        public static final int view_dot = 0x29ec;
        public static final int view_line = 0x29ed;
        public static final int view_mid = 0x29ee;
        public static final int view_next = 0x29ef;
        public static final int view_offset_helper = 0x29f0;
        public static final int view_pager = 0x29f1;
        public static final int view_split = 0x29f2;
        public static final int view_tag_instance_handle = 0x29f3;
        public static final int view_tag_native_id = 0x29f4;
        public static final int view_toggle_center = 0x29f5;
        public static final int view_tree_lifecycle_owner = 0x29f6;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 0x29f7;
        public static final int view_tree_saved_state_registry_owner = 0x29f8;
        public static final int view_tree_view_model_store_owner = 0x29f9;
        public static final int viewfinder_view = 0x29fa;
        public static final int viewpager_content_view = 0x29fb;
        public static final int visible = 0x29fc;
        public static final int visible_removing_fragment_view_tag = 0x29fd;
        public static final int voc_viewstub = 0x29fe;
        public static final int volume_contain = 0x29ff;
        /**
         * volume_max_txt at 0x2a00 (10752) is one above volume_contain at 0x29ff (10751). The
         * change in the hex digits is only a carry.
         */
        public static final int volume_max_txt = 0x2a00;
        public static final int volume_min_txt = 0x2a01;
        public static final int volume_seekbar = 0x2a02;
        public static final int volume_txt = 0x2a03;
        public static final int volume_value_txt = 0x2a04;
        public static final int vp_main_preImage = 0x2a05;
        public static final int water_drop = 0x2a06;
        public static final int welcome_version_txt = 0x2a07;
        public static final int wheel_date_picker_day = 0x2a08;
        public static final int wheel_date_picker_day_tv = 0x2a09;
        public static final int wheel_date_picker_month = 0x2a0a;
        public static final int wheel_date_picker_month_tv = 0x2a0b;
        public static final int wheel_date_picker_year = 0x2a0c;
        public static final int wheel_date_picker_year_tv = 0x2a0d;
        public static final int wide = 0x2a0e;
        public static final int wind_speed_max_txt = 0x2a0f;
        public static final int wind_speed_min_txt = 0x2a10;
        public static final int wind_speed_seekbar = 0x2a11;
        public static final int wind_speed_txt = 0x2a12;
        public static final int wind_speed_value_txt = 0x2a13;
        public static final int withText = 0x2a14;
        public static final int with_icon = 0x2a15;
        public static final int withinBounds = 0x2a16;
        public static final int wrap = 0x2a17;
        public static final int wrap_content = 0x2a18;
        public static final int wvPopwin = 0x2a19;
        public static final int xlistview_footer_content = 0x2a1a;
        public static final int xlistview_footer_hint_textview = 0x2a1b;
        public static final int xlistview_footer_progressbar = 0x2a1c;
        public static final int xlistview_header_arrow = 0x2a1d;
        public static final int xlistview_header_content = 0x2a1e;
        public static final int xlistview_header_hint_textview = 0x2a1f;
        public static final int xlistview_header_progressbar = 0x2a20;
        public static final int xlistview_header_text = 0x2a21;
        public static final int xlistview_header_time = 0x2a22;
        public static final int xui_container = 0x2a23;
        public static final int year = 0x2a24;
        public static final int yearMonthDay = 0x2a25;
        public static final int yearMonthDayHourMinute = 0x2a26;
        public static final int yes = 0x2a27;
        public static final int zoomIn = 0x2a28;
        /**
         * zoomOut at 0x2a29 (10793) is the highest id value.
         */
        public static final int zoomOut = 0x2a29;
    }

    /**
     * The drawable values run from 0x1cb9 (7353) on the first line to 0x1dbd (7613) on the last,
     * one per line in declaration order.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 0x1cb9;
        public static final int abc_action_bar_item_background_material = 0x1cba;
        public static final int abc_btn_borderless_material = 0x1cbb;
        public static final int abc_btn_check_material = 0x1cbc;
        public static final int abc_btn_check_material_anim = 0x1cbd;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x1cbe;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x1cbf;
        public static final int abc_btn_colored_material = 0x1cc0;
        public static final int abc_btn_default_mtrl_shape = 0x1cc1;
        public static final int abc_btn_radio_material = 0x1cc2;
        public static final int abc_btn_radio_material_anim = 0x1cc3;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x1cc4;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x1cc5;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x1cc6;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x1cc7;
        public static final int abc_cab_background_internal_bg = 0x1cc8;
        public static final int abc_cab_background_top_material = 0x1cc9;
        public static final int abc_cab_background_top_mtrl_alpha = 0x1cca;
        public static final int abc_control_background_material = 0x1ccb;
        public static final int abc_dialog_material_background = 0x1ccc;
        public static final int abc_edit_text_material = 0x1ccd;
        public static final int abc_ic_ab_back_material = 0x1cce;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x1ccf;
        public static final int abc_ic_clear_material = 0x1cd0;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x1cd1;
        public static final int abc_ic_go_search_api_material = 0x1cd2;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x1cd3;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x1cd4;
        public static final int abc_ic_menu_overflow_material = 0x1cd5;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x1cd6;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x1cd7;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x1cd8;
        public static final int abc_ic_search_api_material = 0x1cd9;
        public static final int abc_ic_voice_search_api_material = 0x1cda;
        public static final int abc_item_background_holo_dark = 0x1cdb;
        public static final int abc_item_background_holo_light = 0x1cdc;
        public static final int abc_list_divider_material = 0x1cdd;
        public static final int abc_list_divider_mtrl_alpha = 0x1cde;
        public static final int abc_list_focused_holo = 0x1cdf;
        public static final int abc_list_longpressed_holo = 0x1ce0;
        public static final int abc_list_pressed_holo_dark = 0x1ce1;
        public static final int abc_list_pressed_holo_light = 0x1ce2;
        public static final int abc_list_selector_background_transition_holo_dark = 0x1ce3;
        public static final int abc_list_selector_background_transition_holo_light = 0x1ce4;
        public static final int abc_list_selector_disabled_holo_dark = 0x1ce5;
        public static final int abc_list_selector_disabled_holo_light = 0x1ce6;
        public static final int abc_list_selector_holo_dark = 0x1ce7;
        public static final int abc_list_selector_holo_light = 0x1ce8;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x1ce9;
        public static final int abc_popup_background_mtrl_mult = 0x1cea;
        public static final int abc_ratingbar_indicator_material = 0x1ceb;
        public static final int abc_ratingbar_material = 0x1cec;
        public static final int abc_ratingbar_small_material = 0x1ced;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x1cee;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x1cef;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x1cf0;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x1cf1;
        public static final int abc_scrubber_track_mtrl_alpha = 0x1cf2;
        public static final int abc_seekbar_thumb_material = 0x1cf3;
        public static final int abc_seekbar_tick_mark_material = 0x1cf4;
        public static final int abc_seekbar_track_material = 0x1cf5;
        public static final int abc_spinner_mtrl_am_alpha = 0x1cf6;
        public static final int abc_spinner_textfield_background_material = 0x1cf7;
        public static final int abc_star_black_48dp = 0x1cf8;
        public static final int abc_star_half_black_48dp = 0x1cf9;
        public static final int abc_switch_thumb_material = 0x1cfa;
        public static final int abc_switch_track_mtrl_alpha = 0x1cfb;
        public static final int abc_tab_indicator_material = 0x1cfc;
        public static final int abc_tab_indicator_mtrl_alpha = 0x1cfd;
        public static final int abc_text_cursor_material = 0x1cfe;
        public static final int abc_text_select_handle_left_mtrl = 0x1cff;
        /**
         * abc_text_select_handle_middle_mtrl at 0x1d00 (7424) follows
         * abc_text_select_handle_left_mtrl at 0x1cff (7423). The step is one.
         */
        public static final int abc_text_select_handle_middle_mtrl = 0x1d00;
        public static final int abc_text_select_handle_right_mtrl = 0x1d01;
        public static final int abc_textfield_activated_mtrl_alpha = 0x1d02;
        public static final int abc_textfield_default_mtrl_alpha = 0x1d03;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x1d04;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x1d05;
        public static final int abc_textfield_search_material = 0x1d06;
        public static final int abc_vector_test = 0x1d07;
        public static final int add_dim = 0x1d08;
        public static final int add_dim_blue = 0x1d09;
        public static final int add_icon = 0x1d0a;
        public static final int add_marker_rooms_bg = 0x1d0b;
        public static final int agg_marker_view_bg = 0x1d0c;
        public static final int all_control_icon = 0x1d0d;
        public static final int allctrl_icon = 0x1d0e;
        public static final int app_scene_draw = 0x1d0f;
        public static final int app_scene_icon = 0x1d10;
        public static final int app_scene_offline = 0x1d11;
        public static final int arrow_refresh = 0x1d12;
        public static final int auto = 0x1d13;
        public static final int auto_hl = 0x1d14;
        public static final int auto_scene_draw = 0x1d15;
        public static final int auto_scene_icon = 0x1d16;
        public static final int auto_scene_offline = 0x1d17;
        public static final int autofill_inline_suggestion_chip_background = 0x1d18;
        public static final int av_loading = 0x1d19;
        public static final int avd_hide_password = 0x1d1a;
        public static final int avd_show_password = 0x1d1b;
        public static final int back = 0x1d1c;
        public static final int back_btn = 0x1d1d;
        public static final int bg_btn_selector = 0x1d1e;
        public static final int black_card_bg = 0x1d1f;
        public static final int blue = 0x1d20;
        public static final int blue_border_bg = 0x1d21;
        public static final int blue_button_bg = 0x1d22;
        public static final int blue_grey = 0x1d23;
        public static final int blue_grey_coner_bg = 0x1d24;
        public static final int blue_panel = 0x1d25;
        public static final int bluetooth_icon = 0x1d26;
        public static final int brigh_icon = 0x1d27;
        public static final int brightness_decreased_icon = 0x1d28;
        public static final int brightness_increase_icon = 0x1d29;
        public static final int bt_nobgd = 0x1d2a;
        public static final int btn_checkbox_checked_mtrl = 0x1d2b;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x1d2c;
        public static final int btn_checkbox_unchecked_mtrl = 0x1d2d;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x1d2e;
        public static final int btn_radio_off_mtrl = 0x1d2f;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x1d30;
        public static final int btn_radio_on_mtrl = 0x1d31;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x1d32;
        public static final int btn_tab = 0x1d33;
        public static final int cct_icon = 0x1d34;
        public static final int cct_status_open = 0x1d35;
        public static final int cct_status_short = 0x1d36;
        public static final int celling_light_cct_off = 0x1d37;
        public static final int celling_light_cct_offline = 0x1d38;
        public static final int celling_light_cct_on = 0x1d39;
        public static final int celling_light_off = 0x1d3a;
        public static final int celling_light_offline = 0x1d3b;
        public static final int celling_light_on = 0x1d3c;
        public static final int check_off_state_btn = 0x1d3d;
        public static final int check_off_state_btn_white = 0x1d3e;
        public static final int check_on_state_btn = 0x1d3f;
        public static final int checkbox = 0x1d40;
        public static final int checkbox_canotchoose = 0x1d41;
        public static final int checkbox_normal = 0x1d42;
        public static final int checkbox_pressed = 0x1d43;
        public static final int chose_no = 0x1d44;
        public static final int chose_ok = 0x1d45;
        public static final int circle_black = 0x1d46;
        public static final int circle_indicator_blue = 0x1d47;
        public static final int circle_indicator_grey = 0x1d48;
        public static final int circle_marker = 0x1d49;
        public static final int circle_red = 0x1d4a;
        public static final int circle_s_blue = 0x1d4b;
        public static final int circle_s_grey = 0x1d4c;
        public static final int commercial_power_icon = 0x1d4d;
        /**
         * The long commerciallighting_resource_images_light_* names (0x1d4e to 0x1d75) sort and
         * number like any other name. light_common_* comes before light_lite_*.
         */
        public static final int commerciallighting_resource_images_light_common_about = 0x1d4e;
        public static final int commerciallighting_resource_images_light_common_add_light = 0x1d4f;
        public static final int commerciallighting_resource_images_light_common_add_white = 0x1d50;
        public static final int commerciallighting_resource_images_light_common_area_icon = 0x1d51;
        public static final int commerciallighting_resource_images_light_common_back = 0x1d52;
        public static final int commerciallighting_resource_images_light_common_back_black = 0x1d53;
        public static final int commerciallighting_resource_images_light_common_delete = 0x1d54;
        public static final int commerciallighting_resource_images_light_common_device_tree = 0x1d55;
        public static final int commerciallighting_resource_images_light_common_done = 0x1d56;
        public static final int commerciallighting_resource_images_light_common_edit = 0x1d57;
        public static final int commerciallighting_resource_images_light_common_filter_icon = 0x1d58;
        public static final int commerciallighting_resource_images_light_common_grid_icon = 0x1d59;
        public static final int commerciallighting_resource_images_light_common_ic_add = 0x1d5a;
        public static final int commerciallighting_resource_images_light_common_ic_delete = 0x1d5b;
        public static final int commerciallighting_resource_images_light_common_ic_delete_lux = 0x1d5c;
        public static final int commerciallighting_resource_images_light_common_ic_scan_white = 0x1d5d;
        public static final int commerciallighting_resource_images_light_common_ic_tool_pkg = 0x1d5e;
        public static final int commerciallighting_resource_images_light_common_light_master = 0x1d5f;
        public static final int commerciallighting_resource_images_light_common_light_master_black = 0x1d60;
        public static final int commerciallighting_resource_images_light_common_list_icon = 0x1d61;
        public static final int commerciallighting_resource_images_light_common_more = 0x1d62;
        public static final int commerciallighting_resource_images_light_common_nfc = 0x1d63;
        public static final int commerciallighting_resource_images_light_common_nfc_icon = 0x1d64;
        public static final int commerciallighting_resource_images_light_common_no_msg = 0x1d65;
        public static final int commerciallighting_resource_images_light_common_project_default_bg = 0x1d66;
        public static final int commerciallighting_resource_images_light_common_question = 0x1d67;
        public static final int commerciallighting_resource_images_light_common_sort = 0x1d68;
        public static final int commerciallighting_resource_images_light_common_sub_light = 0x1d69;
        public static final int commerciallighting_resource_images_light_common_subscription_item_icon = 0x1d6a;
        public static final int commerciallighting_resource_images_light_common_switch_icon = 0x1d6b;
        public static final int commerciallighting_resource_images_light_common_topbgimg = 0x1d6c;
        public static final int commerciallighting_resource_images_light_common_turn_on_bluetooth_hint = 0x1d6d;
        public static final int commerciallighting_resource_images_light_common_white_arrow = 0x1d6e;
        public static final int commerciallighting_resource_images_light_lite_electrify = 0x1d6f;
        public static final int commerciallighting_resource_images_light_lite_electrify2 = 0x1d70;
        public static final int commerciallighting_resource_images_light_lite_lite_bg = 0x1d71;
        public static final int commerciallighting_resource_images_light_lite_lock = 0x1d72;
        public static final int commerciallighting_resource_images_light_lite_lock2 = 0x1d73;
        public static final int commerciallighting_resource_images_light_lite_recognition = 0x1d74;
        public static final int commerciallighting_resource_images_light_lite_recognition2 = 0x1d75;
        public static final int common_full_open_on_phone = 0x1d76;
        /**
         * common_google_signin_btn_icon_* (0x1d77 to 0x1d7f) and common_google_signin_btn_text_*
         * (0x1d80 to 0x1d88) repeat the same nine-suffix order, so each text entry is nine above
         * its icon counterpart.
         */
        public static final int common_google_signin_btn_icon_dark = 0x1d77;
        public static final int common_google_signin_btn_icon_dark_focused = 0x1d78;
        public static final int common_google_signin_btn_icon_dark_normal = 0x1d79;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x1d7a;
        public static final int common_google_signin_btn_icon_disabled = 0x1d7b;
        public static final int common_google_signin_btn_icon_light = 0x1d7c;
        public static final int common_google_signin_btn_icon_light_focused = 0x1d7d;
        public static final int common_google_signin_btn_icon_light_normal = 0x1d7e;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x1d7f;
        public static final int common_google_signin_btn_text_dark = 0x1d80;
        public static final int common_google_signin_btn_text_dark_focused = 0x1d81;
        public static final int common_google_signin_btn_text_dark_normal = 0x1d82;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x1d83;
        public static final int common_google_signin_btn_text_disabled = 0x1d84;
        public static final int common_google_signin_btn_text_light = 0x1d85;
        public static final int common_google_signin_btn_text_light_focused = 0x1d86;
        public static final int common_google_signin_btn_text_light_normal = 0x1d87;
        public static final int common_google_signin_btn_text_light_normal_background = 0x1d88;
        public static final int control_down = 0x1d89;
        public static final int control_up = 0x1d8a;
        public static final int custom_progress_dialog_loading = 0x1d8b;
        public static final int custom_progress_draw = 0x1d8c;
        public static final int custom_seekbar_progress = 0x1d8d;
        public static final int custom_seekbar_progress10 = 0x1d8e;
        public static final int custom_seekbar_progress6 = 0x1d8f;
        public static final int daylight_scene = 0x1d90;
        public static final int daylight_scene_draw = 0x1d91;
        public static final int daylight_scene_offline = 0x1d92;
        public static final int decorative_close = 0x1d93;
        public static final int decorative_em = 0x1d94;
        public static final int decorative_fault = 0x1d95;
        public static final int decorative_open = 0x1d96;
        public static final int decorative_over_voltage = 0x1d97;
        public static final int decorative_overcurrent = 0x1d98;
        public static final int decorative_overload = 0x1d99;
        public static final int decorative_overtem = 0x1d9a;
        public static final int decorative_overvoltage_protection = 0x1d9b;
        public static final int decorative_under_voltage = 0x1d9c;
        public static final int decorative_under_voltage_protection = 0x1d9d;
        public static final int default_area_bg = 0x1d9e;
        public static final int default_cover = 0x1d9f;
        public static final int default_head = 0x1da0;
        public static final int default_rocker_bg = 0x1da1;
        public static final int default_rocker_bg1 = 0x1da2;
        public static final int default_rocker_bg2 = 0x1da3;
        public static final int design_fab_background = 0x1da4;
        public static final int design_ic_visibility = 0x1da5;
        public static final int design_ic_visibility_off = 0x1da6;
        public static final int design_password_eye = 0x1da7;
        public static final int design_snackbar_background = 0x1da8;
        public static final int device_blespot = 0x1da9;
        public static final int device_blespot_cct_off = 0x1daa;
        public static final int device_blespot_cct_offline = 0x1dab;
        public static final int device_blespot_cct_on = 0x1dac;
        public static final int device_blespot_off = 0x1dad;
        public static final int device_blespot_offline = 0x1dae;
        public static final int device_bluesky = 0x1daf;
        public static final int device_bluesky_off = 0x1db0;
        public static final int device_bluesky_offline = 0x1db1;
        public static final int device_co2 = 0x1db2;
        public static final int device_co2_off = 0x1db3;
        public static final int device_ct = 0x1db4;
        public static final int device_ct_off = 0x1db5;
        public static final int device_ct_offline = 0x1db6;
        public static final int device_ctdown = 0x1db7;
        public static final int device_ctdown_off = 0x1db8;
        public static final int device_ctdown_offline = 0x1db9;
        public static final int device_ctpanel = 0x1dba;
        public static final int device_ctpanel_off = 0x1dbb;
        public static final int device_ctpanel_offline = 0x1dbc;
        public static final int device_decorative = 0x1dbd;
    }

    /**
     * The dimen fields are written "public final static" instead of "public static final". Java
     * treats the two modifier orders the same, so these are compile-time constants like every
     * other field here.
     */
    public static final class dimen {
        public final static int y844 = 5896;
        public final static int y845 = 5897;
        public final static int y846 = 5898;
        public final static int y847 = 5899;
        public final static int y848 = 5900;
        public final static int y849 = 5901;
        /**
         * y85 (5902) falls between y849 (5901) and y850 (5903) because the names sort as text, not
         * by the number in them. Value order and the number in a name do not agree.
         */
        public final static int y85 = 5902;
        public final static int y850 = 5903;
        public final static int y851 = 5904;
        public final static int y852 = 5905;
        public final static int y853 = 5906;
        public final static int y854 = 5907;
        public final static int y855 = 5908;
        public final static int y856 = 5909;
        public final static int y857 = 5910;
        public final static int y858 = 5911;
        public final static int y859 = 5912;
        public final static int y86 = 5913;
        public final static int y860 = 5914;
        public final static int y861 = 5915;
        public final static int y862 = 5916;
        public final static int y863 = 5917;
        public final static int y864 = 5918;
        public final static int y865 = 5919;
        public final static int y866 = 5920;
        public final static int y867 = 5921;
        public final static int y868 = 5922;
        public final static int y869 = 5923;
        public final static int y87 = 5924;
        public final static int y870 = 5925;
        public final static int y871 = 5926;
        public final static int y872 = 5927;
        public final static int y873 = 5928;
        public final static int y874 = 5929;
        public final static int y875 = 5930;
        public final static int y876 = 5931;
        public final static int y877 = 5932;
        public final static int y878 = 5933;
        public final static int y879 = 5934;
        public final static int y88 = 5935;
        public final static int y880 = 5936;
        public final static int y881 = 5937;
        public final static int y882 = 5938;
        public final static int y883 = 5939;
        public final static int y884 = 5940;
        public final static int y885 = 5941;
        public final static int y886 = 5942;
        public final static int y887 = 5943;
        public final static int y888 = 5944;
        public final static int y889 = 5945;
        public final static int y89 = 5946;
        public final static int y890 = 5947;
        public final static int y891 = 5948;
        public final static int y892 = 5949;
        public final static int y893 = 5950;
        public final static int y894 = 5951;
        public final static int y895 = 5952;
        public final static int y896 = 5953;
        public final static int y897 = 5954;
        public final static int y898 = 5955;
        public final static int y899 = 5956;
        /**
         * y9 is 5957, directly after y899 (5956) and before y90 (5958). The same text ordering
         * applies to the one-digit suffix.
         */
        public final static int y9 = 5957;
        public final static int y90 = 5958;
        public final static int y900 = 5959;
        public final static int y901 = 5960;
        public final static int y902 = 5961;
        public final static int y903 = 5962;
        public final static int y904 = 5963;
        public final static int y905 = 5964;
        public final static int y906 = 5965;
        public final static int y907 = 5966;
        public final static int y908 = 5967;
        public final static int y909 = 5968;
        public final static int y91 = 5969;
        public final static int y910 = 5970;
        public final static int y911 = 5971;
        public final static int y912 = 5972;
        public final static int y913 = 5973;
        public final static int y914 = 5974;
        public final static int y915 = 5975;
        public final static int y916 = 5976;
        public final static int y917 = 5977;
        public final static int y918 = 5978;
        public final static int y919 = 5979;
        public final static int y92 = 5980;
        public final static int y920 = 5981;
        public final static int y921 = 5982;
        public final static int y922 = 5983;
        public final static int y923 = 5984;
        public final static int y924 = 5985;
        public final static int y925 = 5986;
        public final static int y926 = 5987;
        public final static int y927 = 5988;
        public final static int y928 = 5989;
        public final static int y929 = 5990;
        public final static int y93 = 5991;
        public final static int y930 = 5992;
        public final static int y931 = 5993;
        public final static int y932 = 5994;
        public final static int y933 = 5995;
        public final static int y934 = 5996;
        public final static int y935 = 5997;
        public final static int y936 = 5998;
        public final static int y937 = 5999;
        public final static int y938 = 6000;
        public final static int y939 = 6001;
        public final static int y94 = 6002;
        public final static int y940 = 6003;
        public final static int y941 = 6004;
        public final static int y942 = 6005;
        public final static int y943 = 6006;
        public final static int y944 = 6007;
        public final static int y945 = 6008;
        public final static int y946 = 6009;
        public final static int y947 = 6010;
        public final static int y948 = 6011;
        public final static int y949 = 6012;
        public final static int y95 = 6013;
        public final static int y950 = 6014;
        public final static int y951 = 6015;
        public final static int y952 = 6016;
        public final static int y953 = 6017;
        public final static int y954 = 6018;
        public final static int y955 = 6019;
        public final static int y956 = 6020;
        public final static int y957 = 6021;
        public final static int y958 = 6022;
        public final static int y959 = 6023;
        public final static int y96 = 6024;
        public final static int y960 = 6025;
        public final static int y961 = 6026;
        public final static int y962 = 6027;
        public final static int y963 = 6028;
        public final static int y964 = 6029;
        public final static int y965 = 6030;
        public final static int y966 = 6031;
        public final static int y967 = 6032;
        public final static int y968 = 6033;
        public final static int y969 = 6034;
        public final static int y97 = 6035;
        public final static int y970 = 6036;
        public final static int y971 = 6037;
        public final static int y972 = 6038;
        public final static int y973 = 6039;
        public final static int y974 = 6040;
        public final static int y975 = 6041;
        public final static int y976 = 6042;
        public final static int y977 = 6043;
        public final static int y978 = 6044;
        public final static int y979 = 6045;
        public final static int y98 = 6046;
        public final static int y980 = 6047;
        public final static int y981 = 6048;
        public final static int y982 = 6049;
        public final static int y983 = 6050;
        public final static int y984 = 6051;
        public final static int y985 = 6052;
        public final static int y986 = 6053;
        public final static int y987 = 6054;
        public final static int y988 = 6055;
        public final static int y989 = 6056;
        public final static int y99 = 6057;
        public final static int y990 = 6058;
        public final static int y991 = 6059;
        public final static int y992 = 6060;
        public final static int y993 = 6061;
        public final static int y994 = 6062;
        public final static int y995 = 6063;
        public final static int y996 = 6064;
        public final static int y997 = 6065;
        public final static int y998 = 6066;
        public final static int y999 = 6067;
        /**
         * y_1 at 6068 follows y999 (6067). The names with an underscore all come after those
         * without one.
         */
        public final static int y_1 = 6068;
        /**
         * y_10 (6069), y_100 (6070) and y_1000 (6071) come right after y_1. y_2 does not appear
         * until 6460, so the number in a name gives no way to compute its value.
         */
        public final static int y_10 = 6069;
        public final static int y_100 = 6070;
        public final static int y_1000 = 6071;
        public final static int y_1001 = 6072;
        public final static int y_1002 = 6073;
        public final static int y_1003 = 6074;
        public final static int y_1004 = 6075;
        public final static int y_1005 = 6076;
        public final static int y_1006 = 6077;
        public final static int y_1007 = 6078;
        public final static int y_1008 = 6079;
        public final static int y_1009 = 6080;
        public final static int y_101 = 6081;
        public final static int y_1010 = 6082;
        public final static int y_1011 = 6083;
        public final static int y_1012 = 6084;
        public final static int y_1013 = 6085;
        public final static int y_1014 = 6086;
        public final static int y_1015 = 6087;
        public final static int y_1016 = 6088;
        public final static int y_1017 = 6089;
        public final static int y_1018 = 6090;
        public final static int y_1019 = 6091;
        public final static int y_102 = 6092;
        public final static int y_1020 = 6093;
        public final static int y_1021 = 6094;
        public final static int y_1022 = 6095;
        public final static int y_1023 = 6096;
        public final static int y_1024 = 6097;
        public final static int y_1025 = 6098;
        public final static int y_1026 = 6099;
        public final static int y_1027 = 6100;
        public final static int y_1028 = 6101;
        public final static int y_1029 = 6102;
        public final static int y_103 = 6103;
        public final static int y_1030 = 6104;
        public final static int y_1031 = 6105;
        public final static int y_1032 = 6106;
        public final static int y_1033 = 6107;
        public final static int y_1034 = 6108;
        public final static int y_1035 = 6109;
        public final static int y_1036 = 6110;
        public final static int y_1037 = 6111;
        public final static int y_1038 = 6112;
        public final static int y_1039 = 6113;
        public final static int y_104 = 6114;
        public final static int y_1040 = 6115;
        public final static int y_1041 = 6116;
        public final static int y_1042 = 6117;
        public final static int y_1043 = 6118;
        public final static int y_1044 = 6119;
        public final static int y_1045 = 6120;
        public final static int y_1046 = 6121;
        public final static int y_1047 = 6122;
        public final static int y_1048 = 6123;
        public final static int y_1049 = 6124;
        public final static int y_105 = 6125;
        public final static int y_1050 = 6126;
        public final static int y_1051 = 6127;
        public final static int y_1052 = 6128;
        public final static int y_1053 = 6129;
        public final static int y_1054 = 6130;
        public final static int y_1055 = 6131;
        public final static int y_1056 = 6132;
        public final static int y_1057 = 6133;
        public final static int y_1058 = 6134;
        public final static int y_1059 = 6135;
        public final static int y_106 = 6136;
        public final static int y_1060 = 6137;
        public final static int y_1061 = 6138;
        public final static int y_1062 = 6139;
        public final static int y_1063 = 6140;
        public final static int y_1064 = 6141;
        public final static int y_1065 = 6142;
        public final static int y_1066 = 6143;
        public final static int y_1067 = 6144;
        public final static int y_1068 = 6145;
        public final static int y_1069 = 6146;
        public final static int y_107 = 6147;
        public final static int y_1070 = 6148;
        public final static int y_1071 = 6149;
        public final static int y_1072 = 6150;
        public final static int y_1073 = 6151;
        public final static int y_1074 = 6152;
        public final static int y_1075 = 6153;
        public final static int y_1076 = 6154;
        public final static int y_1077 = 6155;
        public final static int y_1078 = 6156;
        public final static int y_1079 = 6157;
        public final static int y_108 = 6158;
        public final static int y_1080 = 6159;
        public final static int y_1081 = 6160;
        public final static int y_1082 = 6161;
        public final static int y_1083 = 6162;
        public final static int y_1084 = 6163;
        public final static int y_1085 = 6164;
        public final static int y_1086 = 6165;
        public final static int y_1087 = 6166;
        public final static int y_1088 = 6167;
        public final static int y_1089 = 6168;
        public final static int y_109 = 6169;
        public final static int y_1090 = 6170;
        public final static int y_1091 = 6171;
        public final static int y_1092 = 6172;
        public final static int y_1093 = 6173;
        public final static int y_1094 = 6174;
        public final static int y_1095 = 6175;
        public final static int y_1096 = 6176;
        public final static int y_1097 = 6177;
        public final static int y_1098 = 6178;
        public final static int y_1099 = 6179;
        public final static int y_11 = 6180;
        public final static int y_110 = 6181;
        public final static int y_1100 = 6182;
        public final static int y_1101 = 6183;
        public final static int y_1102 = 6184;
        public final static int y_1103 = 6185;
        public final static int y_1104 = 6186;
        public final static int y_1105 = 6187;
        public final static int y_1106 = 6188;
        public final static int y_1107 = 6189;
        public final static int y_1108 = 6190;
        public final static int y_1109 = 6191;
        public final static int y_111 = 6192;
        public final static int y_1110 = 6193;
        public final static int y_1111 = 6194;
        public final static int y_1112 = 6195;
        public final static int y_1113 = 6196;
        public final static int y_1114 = 6197;
        public final static int y_1115 = 6198;
        public final static int y_1116 = 6199;
        public final static int y_1117 = 6200;
        public final static int y_1118 = 6201;
        public final static int y_1119 = 6202;
        public final static int y_112 = 6203;
        public final static int y_1120 = 6204;
        public final static int y_1121 = 6205;
        public final static int y_1122 = 6206;
        public final static int y_1123 = 6207;
        public final static int y_1124 = 6208;
        public final static int y_1125 = 6209;
        public final static int y_1126 = 6210;
        public final static int y_1127 = 6211;
        public final static int y_1128 = 6212;
        public final static int y_1129 = 6213;
        public final static int y_113 = 6214;
        public final static int y_1130 = 6215;
        public final static int y_1131 = 6216;
        public final static int y_1132 = 6217;
        public final static int y_1133 = 6218;
        public final static int y_1134 = 6219;
        public final static int y_1135 = 6220;
        public final static int y_1136 = 6221;
        public final static int y_1137 = 6222;
        public final static int y_1138 = 6223;
        public final static int y_1139 = 6224;
        public final static int y_114 = 6225;
        public final static int y_1140 = 6226;
        public final static int y_1141 = 6227;
        public final static int y_1142 = 6228;
        public final static int y_1143 = 6229;
        public final static int y_1144 = 6230;
        public final static int y_1145 = 6231;
        public final static int y_1146 = 6232;
        public final static int y_1147 = 6233;
        public final static int y_1148 = 6234;
        public final static int y_1149 = 6235;
        public final static int y_115 = 6236;
        public final static int y_1150 = 6237;
        public final static int y_1151 = 6238;
        public final static int y_1152 = 6239;
        public final static int y_1153 = 6240;
        public final static int y_1154 = 6241;
        public final static int y_1155 = 6242;
        public final static int y_1156 = 6243;
        public final static int y_1157 = 6244;
        public final static int y_1158 = 6245;
        public final static int y_1159 = 6246;
        public final static int y_116 = 6247;
        public final static int y_1160 = 6248;
        public final static int y_1161 = 6249;
        public final static int y_1162 = 6250;
        public final static int y_1163 = 6251;
        public final static int y_1164 = 6252;
        public final static int y_1165 = 6253;
        public final static int y_1166 = 6254;
        public final static int y_1167 = 6255;
        public final static int y_1168 = 6256;
        public final static int y_1169 = 6257;
        public final static int y_117 = 6258;
        public final static int y_1170 = 6259;
        public final static int y_1171 = 6260;
        public final static int y_1172 = 6261;
        public final static int y_1173 = 6262;
        public final static int y_1174 = 6263;
        public final static int y_1175 = 6264;
        public final static int y_1176 = 6265;
        public final static int y_1177 = 6266;
        public final static int y_1178 = 6267;
        public final static int y_1179 = 6268;
        public final static int y_118 = 6269;
        public final static int y_1180 = 6270;
        public final static int y_1181 = 6271;
        public final static int y_1182 = 6272;
        public final static int y_1183 = 6273;
        public final static int y_1184 = 6274;
        public final static int y_1185 = 6275;
        public final static int y_1186 = 6276;
        public final static int y_1187 = 6277;
        public final static int y_1188 = 6278;
        public final static int y_1189 = 6279;
        public final static int y_119 = 6280;
        public final static int y_1190 = 6281;
        public final static int y_1191 = 6282;
        public final static int y_1192 = 6283;
        public final static int y_1193 = 6284;
        public final static int y_1194 = 6285;
        public final static int y_1195 = 6286;
        public final static int y_1196 = 6287;
        public final static int y_1197 = 6288;
        public final static int y_1198 = 6289;
        public final static int y_1199 = 6290;
        public final static int y_12 = 6291;
        public final static int y_120 = 6292;
        public final static int y_1200 = 6293;
        public final static int y_1201 = 6294;
        public final static int y_1202 = 6295;
        public final static int y_1203 = 6296;
        public final static int y_1204 = 6297;
        public final static int y_1205 = 6298;
        public final static int y_1206 = 6299;
        public final static int y_1207 = 6300;
        public final static int y_1208 = 6301;
        public final static int y_1209 = 6302;
        public final static int y_121 = 6303;
        public final static int y_1210 = 6304;
        public final static int y_1211 = 6305;
        public final static int y_1212 = 6306;
        public final static int y_1213 = 6307;
        public final static int y_1214 = 6308;
        public final static int y_1215 = 6309;
        public final static int y_1216 = 6310;
        public final static int y_1217 = 6311;
        public final static int y_1218 = 6312;
        public final static int y_1219 = 6313;
        public final static int y_122 = 6314;
        public final static int y_1220 = 6315;
        public final static int y_1221 = 6316;
        public final static int y_1222 = 6317;
        public final static int y_1223 = 6318;
        public final static int y_1224 = 6319;
        public final static int y_1225 = 6320;
        public final static int y_1226 = 6321;
        public final static int y_1227 = 6322;
        public final static int y_1228 = 6323;
        public final static int y_1229 = 6324;
        public final static int y_123 = 6325;
        public final static int y_1230 = 6326;
        public final static int y_1231 = 6327;
        public final static int y_1232 = 6328;
        public final static int y_1233 = 6329;
        public final static int y_1234 = 6330;
        public final static int y_1235 = 6331;
        public final static int y_1236 = 6332;
        public final static int y_1237 = 6333;
        public final static int y_1238 = 6334;
        public final static int y_1239 = 6335;
        public final static int y_124 = 6336;
        public final static int y_1240 = 6337;
        public final static int y_1241 = 6338;
        public final static int y_1242 = 6339;
        public final static int y_1243 = 6340;
        public final static int y_1244 = 6341;
        public final static int y_1245 = 6342;
        public final static int y_1246 = 6343;
        public final static int y_1247 = 6344;
        public final static int y_1248 = 6345;
        public final static int y_1249 = 6346;
        public final static int y_125 = 6347;
        public final static int y_1250 = 6348;
        public final static int y_1251 = 6349;
        public final static int y_1252 = 6350;
        public final static int y_1253 = 6351;
        public final static int y_1254 = 6352;
        public final static int y_1255 = 6353;
        public final static int y_1256 = 6354;
        public final static int y_1257 = 6355;
        public final static int y_1258 = 6356;
        public final static int y_1259 = 6357;
        public final static int y_126 = 6358;
        public final static int y_1260 = 6359;
        public final static int y_1261 = 6360;
        public final static int y_1262 = 6361;
        public final static int y_1263 = 6362;
        public final static int y_1264 = 6363;
        public final static int y_1265 = 6364;
        public final static int y_1266 = 6365;
        public final static int y_1267 = 6366;
        public final static int y_1268 = 6367;
        public final static int y_1269 = 6368;
        public final static int y_127 = 6369;
        public final static int y_1270 = 6370;
        public final static int y_1271 = 6371;
        public final static int y_1272 = 6372;
        public final static int y_1273 = 6373;
        public final static int y_1274 = 6374;
        public final static int y_1275 = 6375;
        public final static int y_1276 = 6376;
        public final static int y_1277 = 6377;
        public final static int y_1278 = 6378;
        public final static int y_1279 = 6379;
        public final static int y_128 = 6380;
        public final static int y_1280 = 6381;
        public final static int y_129 = 6382;
        public final static int y_13 = 6383;
        public final static int y_130 = 6384;
        public final static int y_131 = 6385;
        public final static int y_132 = 6386;
        public final static int y_133 = 6387;
        public final static int y_134 = 6388;
        public final static int y_135 = 6389;
        public final static int y_136 = 6390;
        public final static int y_137 = 6391;
        public final static int y_138 = 6392;
        public final static int y_139 = 6393;
        public final static int y_14 = 6394;
        public final static int y_140 = 6395;
        public final static int y_141 = 6396;
        public final static int y_142 = 6397;
        public final static int y_143 = 6398;
        public final static int y_144 = 6399;
        public final static int y_145 = 6400;
        public final static int y_146 = 6401;
        public final static int y_147 = 6402;
        public final static int y_148 = 6403;
        public final static int y_149 = 6404;
        public final static int y_15 = 6405;
        public final static int y_150 = 6406;
        public final static int y_151 = 6407;
        public final static int y_152 = 6408;
        public final static int y_153 = 6409;
        public final static int y_154 = 6410;
        public final static int y_155 = 6411;
        public final static int y_156 = 6412;
        public final static int y_157 = 6413;
        public final static int y_158 = 6414;
        public final static int y_159 = 6415;
        public final static int y_16 = 6416;
        public final static int y_160 = 6417;
        public final static int y_161 = 6418;
        public final static int y_162 = 6419;
        public final static int y_163 = 6420;
        public final static int y_164 = 6421;
        public final static int y_165 = 6422;
        public final static int y_166 = 6423;
        public final static int y_167 = 6424;
        public final static int y_168 = 6425;
        public final static int y_169 = 6426;
        public final static int y_17 = 6427;
        public final static int y_170 = 6428;
        public final static int y_171 = 6429;
        public final static int y_172 = 6430;
        public final static int y_173 = 6431;
        public final static int y_174 = 6432;
        public final static int y_175 = 6433;
        public final static int y_176 = 6434;
        public final static int y_177 = 6435;
        public final static int y_178 = 6436;
        public final static int y_179 = 6437;
        public final static int y_18 = 6438;
        public final static int y_180 = 6439;
        public final static int y_181 = 6440;
        public final static int y_182 = 6441;
        public final static int y_183 = 6442;
        public final static int y_184 = 6443;
        public final static int y_185 = 6444;
        public final static int y_186 = 6445;
        public final static int y_187 = 6446;
        public final static int y_188 = 6447;
        public final static int y_189 = 6448;
        public final static int y_19 = 6449;
        public final static int y_190 = 6450;
        public final static int y_191 = 6451;
        public final static int y_192 = 6452;
        public final static int y_193 = 6453;
        public final static int y_194 = 6454;
        public final static int y_195 = 6455;
        public final static int y_196 = 6456;
        public final static int y_197 = 6457;
        public final static int y_198 = 6458;
        public final static int y_199 = 6459;
        /**
         * y_2 is 6460, 392 above y_1 (6068). All the y_1… names (y_10 through y_199) sort in
         * between.
         */
        public final static int y_2 = 6460;
        public final static int y_20 = 6461;
        public final static int y_200 = 6462;
        public final static int y_201 = 6463;
        public final static int y_202 = 6464;
        public final static int y_203 = 6465;
        public final static int y_204 = 6466;
        public final static int y_205 = 6467;
        public final static int y_206 = 6468;
        public final static int y_207 = 6469;
        public final static int y_208 = 6470;
        public final static int y_209 = 6471;
        public final static int y_21 = 6472;
        public final static int y_210 = 6473;
        public final static int y_211 = 6474;
        public final static int y_212 = 6475;
        public final static int y_213 = 6476;
        public final static int y_214 = 6477;
        public final static int y_215 = 6478;
        public final static int y_216 = 6479;
        public final static int y_217 = 6480;
        public final static int y_218 = 6481;
        public final static int y_219 = 6482;
        public final static int y_22 = 6483;
        public final static int y_220 = 6484;
        public final static int y_221 = 6485;
        public final static int y_222 = 6486;
        public final static int y_223 = 6487;
        public final static int y_224 = 6488;
        public final static int y_225 = 6489;
        public final static int y_226 = 6490;
        public final static int y_227 = 6491;
        public final static int y_228 = 6492;
        public final static int y_229 = 6493;
        public final static int y_23 = 6494;
        public final static int y_230 = 6495;
        public final static int y_231 = 6496;
        public final static int y_232 = 6497;
        public final static int y_233 = 6498;
        public final static int y_234 = 6499;
        public final static int y_235 = 6500;
        public final static int y_236 = 6501;
        public final static int y_237 = 6502;
        public final static int y_238 = 6503;
        public final static int y_239 = 6504;
        public final static int y_24 = 6505;
        public final static int y_240 = 6506;
        public final static int y_241 = 6507;
        public final static int y_242 = 6508;
        public final static int y_243 = 6509;
        public final static int y_244 = 6510;
        public final static int y_245 = 6511;
        public final static int y_246 = 6512;
        public final static int y_247 = 6513;
        public final static int y_248 = 6514;
        public final static int y_249 = 6515;
        /**
         * y_25 at 6516 is the last dimen value shown. It follows y_249 (6515) because "y_25" sorts
         * after "y_249" as text.
         */
        public final static int y_25 = 6516;
    }

/*
 * Resource identifier constants, grouped by resource type.
 */
    public static final class bool {
        /**
         * The bool values run 1522 to 1529, one per line in alphabetical order.
         */
        public static final int abc_action_bar_embed_tabs = 1522;
        public static final int abc_config_actionMenuItemAllCaps = 1523;
        public static final int default_circle_indicator_centered = 1524;
        public static final int default_circle_indicator_snap = 1525;
        public static final int default_line_indicator_centered = 1526;
        public static final int default_title_indicator_selected_bold = 1527;
        public static final int default_underline_indicator_fades = 1528;
        public static final int mtrl_btn_textappearance_all_caps = 1529;
    }

    /**
     * The color values run 2159 to 2461 with every line one above the previous. Names with a
     * double underscore, such as material_personalized__highlighted_text (2259), sort before the
     * single-underscore material_personalized_color_* names (2261 onward).
     */
    public static final class color {
        public static final int m3_timepicker_display_ripple_color = 2159;
        public static final int m3_timepicker_display_text_color = 2160;
        public static final int m3_timepicker_secondary_text_button_ripple_color = 2161;
        public static final int m3_timepicker_secondary_text_button_text_color = 2162;
        public static final int m3_timepicker_time_input_stroke_color = 2163;
        public static final int m3_tonal_button_ripple_color_selector = 2164;
        public static final int main_color = 2165;
        public static final int material_blue_grey_800 = 2166;
        public static final int material_blue_grey_900 = 2167;
        public static final int material_blue_grey_950 = 2168;
        public static final int material_cursor_color = 2169;
        public static final int material_deep_teal_200 = 2170;
        public static final int material_deep_teal_500 = 2171;
        public static final int material_divider_color = 2172;
        /**
         * material_dynamic_*0 to *99 sort as text: neutral0 2173, neutral10 2174, neutral100 2175,
         * neutral20 2176. The number in a name does not give its position.
         */
        public static final int material_dynamic_neutral0 = 2173;
        public static final int material_dynamic_neutral10 = 2174;
        public static final int material_dynamic_neutral100 = 2175;
        public static final int material_dynamic_neutral20 = 2176;
        public static final int material_dynamic_neutral30 = 2177;
        public static final int material_dynamic_neutral40 = 2178;
        public static final int material_dynamic_neutral50 = 2179;
        public static final int material_dynamic_neutral60 = 2180;
        public static final int material_dynamic_neutral70 = 2181;
        public static final int material_dynamic_neutral80 = 2182;
        public static final int material_dynamic_neutral90 = 2183;
        public static final int material_dynamic_neutral95 = 2184;
        public static final int material_dynamic_neutral99 = 2185;
        public static final int material_dynamic_neutral_variant0 = 2186;
        public static final int material_dynamic_neutral_variant10 = 2187;
        public static final int material_dynamic_neutral_variant100 = 2188;
        public static final int material_dynamic_neutral_variant20 = 2189;
        public static final int material_dynamic_neutral_variant30 = 2190;
        public static final int material_dynamic_neutral_variant40 = 2191;
        public static final int material_dynamic_neutral_variant50 = 2192;
        public static final int material_dynamic_neutral_variant60 = 2193;
        public static final int material_dynamic_neutral_variant70 = 2194;
        public static final int material_dynamic_neutral_variant80 = 2195;
        public static final int material_dynamic_neutral_variant90 = 2196;
        public static final int material_dynamic_neutral_variant95 = 2197;
        public static final int material_dynamic_neutral_variant99 = 2198;
        public static final int material_dynamic_primary0 = 2199;
        public static final int material_dynamic_primary10 = 2200;
        public static final int material_dynamic_primary100 = 2201;
        public static final int material_dynamic_primary20 = 2202;
        public static final int material_dynamic_primary30 = 2203;
        public static final int material_dynamic_primary40 = 2204;
        public static final int material_dynamic_primary50 = 2205;
        public static final int material_dynamic_primary60 = 2206;
        public static final int material_dynamic_primary70 = 2207;
        public static final int material_dynamic_primary80 = 2208;
        public static final int material_dynamic_primary90 = 2209;
        public static final int material_dynamic_primary95 = 2210;
        public static final int material_dynamic_primary99 = 2211;
        public static final int material_dynamic_secondary0 = 2212;
        public static final int material_dynamic_secondary10 = 2213;
        public static final int material_dynamic_secondary100 = 2214;
        public static final int material_dynamic_secondary20 = 2215;
        public static final int material_dynamic_secondary30 = 2216;
        public static final int material_dynamic_secondary40 = 2217;
        public static final int material_dynamic_secondary50 = 2218;
        public static final int material_dynamic_secondary60 = 2219;
        public static final int material_dynamic_secondary70 = 2220;
        public static final int material_dynamic_secondary80 = 2221;
        public static final int material_dynamic_secondary90 = 2222;
        public static final int material_dynamic_secondary95 = 2223;
        public static final int material_dynamic_secondary99 = 2224;
        public static final int material_dynamic_tertiary0 = 2225;
        public static final int material_dynamic_tertiary10 = 2226;
        public static final int material_dynamic_tertiary100 = 2227;
        public static final int material_dynamic_tertiary20 = 2228;
        public static final int material_dynamic_tertiary30 = 2229;
        public static final int material_dynamic_tertiary40 = 2230;
        public static final int material_dynamic_tertiary50 = 2231;
        public static final int material_dynamic_tertiary60 = 2232;
        public static final int material_dynamic_tertiary70 = 2233;
        public static final int material_dynamic_tertiary80 = 2234;
        public static final int material_dynamic_tertiary90 = 2235;
        public static final int material_dynamic_tertiary95 = 2236;
        public static final int material_dynamic_tertiary99 = 2237;
        public static final int material_grey_100 = 2238;
        public static final int material_grey_300 = 2239;
        public static final int material_grey_50 = 2240;
        public static final int material_grey_600 = 2241;
        public static final int material_grey_800 = 2242;
        public static final int material_grey_850 = 2243;
        public static final int material_grey_900 = 2244;
        public static final int material_harmonized_color_error = 2245;
        public static final int material_harmonized_color_error_container = 2246;
        public static final int material_harmonized_color_on_error = 2247;
        public static final int material_harmonized_color_on_error_container = 2248;
        public static final int material_on_background_disabled = 2249;
        public static final int material_on_background_emphasis_high_type = 2250;
        public static final int material_on_background_emphasis_medium = 2251;
        public static final int material_on_primary_disabled = 2252;
        public static final int material_on_primary_emphasis_high_type = 2253;
        public static final int material_on_primary_emphasis_medium = 2254;
        public static final int material_on_surface_disabled = 2255;
        public static final int material_on_surface_emphasis_high_type = 2256;
        public static final int material_on_surface_emphasis_medium = 2257;
        public static final int material_on_surface_stroke = 2258;
        public static final int material_personalized__highlighted_text = 2259;
        public static final int material_personalized__highlighted_text_inverse = 2260;
        public static final int material_personalized_color_background = 2261;
        public static final int material_personalized_color_control_activated = 2262;
        public static final int material_personalized_color_control_highlight = 2263;
        public static final int material_personalized_color_control_normal = 2264;
        public static final int material_personalized_color_error = 2265;
        public static final int material_personalized_color_error_container = 2266;
        public static final int material_personalized_color_on_background = 2267;
        public static final int material_personalized_color_on_error = 2268;
        public static final int material_personalized_color_on_error_container = 2269;
        public static final int material_personalized_color_on_primary = 2270;
        public static final int material_personalized_color_on_primary_container = 2271;
        public static final int material_personalized_color_on_secondary = 2272;
        public static final int material_personalized_color_on_secondary_container = 2273;
        public static final int material_personalized_color_on_surface = 2274;
        public static final int material_personalized_color_on_surface_inverse = 2275;
        public static final int material_personalized_color_on_surface_variant = 2276;
        public static final int material_personalized_color_on_tertiary = 2277;
        public static final int material_personalized_color_on_tertiary_container = 2278;
        public static final int material_personalized_color_outline = 2279;
        public static final int material_personalized_color_outline_variant = 2280;
        public static final int material_personalized_color_primary = 2281;
        public static final int material_personalized_color_primary_container = 2282;
        public static final int material_personalized_color_primary_inverse = 2283;
        public static final int material_personalized_color_primary_text = 2284;
        public static final int material_personalized_color_primary_text_inverse = 2285;
        public static final int material_personalized_color_secondary = 2286;
        public static final int material_personalized_color_secondary_container = 2287;
        public static final int material_personalized_color_secondary_text = 2288;
        public static final int material_personalized_color_secondary_text_inverse = 2289;
        public static final int material_personalized_color_surface = 2290;
        public static final int material_personalized_color_surface_bright = 2291;
        public static final int material_personalized_color_surface_container = 2292;
        public static final int material_personalized_color_surface_container_high = 2293;
        public static final int material_personalized_color_surface_container_highest = 2294;
        public static final int material_personalized_color_surface_container_low = 2295;
        public static final int material_personalized_color_surface_container_lowest = 2296;
        public static final int material_personalized_color_surface_dim = 2297;
        public static final int material_personalized_color_surface_inverse = 2298;
        public static final int material_personalized_color_surface_variant = 2299;
        public static final int material_personalized_color_tertiary = 2300;
        public static final int material_personalized_color_tertiary_container = 2301;
        public static final int material_personalized_color_text_hint_foreground_inverse = 2302;
        public static final int material_personalized_color_text_primary_inverse = 2303;
        public static final int material_personalized_color_text_primary_inverse_disable_only = 2304;
        public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 2305;
        public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2306;
        public static final int material_personalized_hint_foreground = 2307;
        public static final int material_personalized_hint_foreground_inverse = 2308;
        public static final int material_personalized_primary_inverse_text_disable_only = 2309;
        public static final int material_personalized_primary_text_disable_only = 2310;
        public static final int material_slider_active_tick_marks_color = 2311;
        public static final int material_slider_active_track_color = 2312;
        public static final int material_slider_halo_color = 2313;
        public static final int material_slider_inactive_tick_marks_color = 2314;
        public static final int material_slider_inactive_track_color = 2315;
        public static final int material_slider_thumb_color = 2316;
        public static final int material_timepicker_button_background = 2317;
        public static final int material_timepicker_button_stroke = 2318;
        public static final int material_timepicker_clock_text_color = 2319;
        public static final int material_timepicker_clockface = 2320;
        public static final int material_timepicker_modebutton_tint = 2321;
        public static final int middle_text_color = 2322;
        public static final int mtrl_btn_bg_color_selector = 2323;
        public static final int mtrl_btn_ripple_color = 2324;
        public static final int mtrl_btn_stroke_color_selector = 2325;
        public static final int mtrl_btn_text_btn_bg_color_selector = 2326;
        public static final int mtrl_btn_text_btn_ripple_color = 2327;
        public static final int mtrl_btn_text_color_disabled = 2328;
        public static final int mtrl_btn_text_color_selector = 2329;
        public static final int mtrl_btn_transparent_bg_color = 2330;
        public static final int mtrl_calendar_item_stroke_color = 2331;
        public static final int mtrl_calendar_selected_range = 2332;
        public static final int mtrl_card_view_foreground = 2333;
        public static final int mtrl_card_view_ripple = 2334;
        public static final int mtrl_chip_background_color = 2335;
        public static final int mtrl_chip_close_icon_tint = 2336;
        public static final int mtrl_chip_surface_color = 2337;
        public static final int mtrl_chip_text_color = 2338;
        public static final int mtrl_choice_chip_background_color = 2339;
        public static final int mtrl_choice_chip_ripple_color = 2340;
        public static final int mtrl_choice_chip_text_color = 2341;
        public static final int mtrl_error = 2342;
        public static final int mtrl_fab_bg_color_selector = 2343;
        public static final int mtrl_fab_icon_text_color_selector = 2344;
        public static final int mtrl_fab_ripple_color = 2345;
        public static final int mtrl_filled_background_color = 2346;
        public static final int mtrl_filled_icon_tint = 2347;
        public static final int mtrl_filled_stroke_color = 2348;
        public static final int mtrl_indicator_text_color = 2349;
        public static final int mtrl_navigation_bar_colored_item_tint = 2350;
        public static final int mtrl_navigation_bar_colored_ripple_color = 2351;
        public static final int mtrl_navigation_bar_item_tint = 2352;
        public static final int mtrl_navigation_bar_ripple_color = 2353;
        public static final int mtrl_navigation_item_background_color = 2354;
        public static final int mtrl_navigation_item_icon_tint = 2355;
        public static final int mtrl_navigation_item_text_color = 2356;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 2357;
        public static final int mtrl_on_surface_ripple_color = 2358;
        public static final int mtrl_outlined_icon_tint = 2359;
        public static final int mtrl_outlined_stroke_color = 2360;
        public static final int mtrl_popupmenu_overlay_color = 2361;
        public static final int mtrl_scrim_color = 2362;
        public static final int mtrl_switch_thumb_icon_tint = 2363;
        public static final int mtrl_switch_thumb_tint = 2364;
        public static final int mtrl_switch_track_decoration_tint = 2365;
        public static final int mtrl_switch_track_tint = 2366;
        public static final int mtrl_tabs_colored_ripple_color = 2367;
        public static final int mtrl_tabs_icon_color_selector = 2368;
        public static final int mtrl_tabs_icon_color_selector_colored = 2369;
        public static final int mtrl_tabs_legacy_text_color_selector = 2370;
        public static final int mtrl_tabs_ripple_color = 2371;
        public static final int mtrl_text_btn_text_color_selector = 2372;
        public static final int mtrl_textinput_default_box_stroke_color = 2373;
        public static final int mtrl_textinput_disabled_color = 2374;
        public static final int mtrl_textinput_filled_box_default_background_color = 2375;
        public static final int mtrl_textinput_focused_box_stroke_color = 2376;
        public static final int mtrl_textinput_hovered_box_stroke_color = 2377;
        public static final int notification_action_color_filter = 2378;
        public static final int notification_icon_bg_color = 2379;
        public static final int notification_material_background_media_default_color = 2380;
        public static final int orange_light = 2381;
        public static final int pieview_color_balck = 2382;
        public static final int pieview_color_bg = 2383;
        public static final int pieview_color_bule = 2384;
        public static final int pieview_color_shadow = 2385;
        public static final int possible_result_points = 2386;
        public static final int primary_dark_material_dark = 2387;
        public static final int primary_dark_material_light = 2388;
        public static final int primary_material_dark = 2389;
        public static final int primary_material_light = 2390;
        public static final int primary_text_default_material_dark = 2391;
        public static final int primary_text_default_material_light = 2392;
        public static final int primary_text_disabled_material_dark = 2393;
        public static final int primary_text_disabled_material_light = 2394;
        public static final int red_light = 2395;
        public static final int result_minor_text = 2396;
        public static final int result_points = 2397;
        public static final int result_text = 2398;
        public static final int result_view = 2399;
        public static final int ripple_material_dark = 2400;
        public static final int ripple_material_light = 2401;
        public static final int secondary_text_default_material_dark = 2402;
        public static final int secondary_text_default_material_light = 2403;
        public static final int secondary_text_disabled_material_dark = 2404;
        public static final int secondary_text_disabled_material_light = 2405;
        public static final int seekbar_bg_gray = 2406;
        public static final int seekbar_bg_orange = 2407;
        public static final int sensor_state_excellent = 2408;
        public static final int sensor_state_good = 2409;
        public static final int sensor_state_heavily = 2410;
        public static final int sensor_state_lightly = 2411;
        public static final int sensor_state_moderately = 2412;
        public static final int sensor_state_severely = 2413;
        public static final int silver = 2414;
        public static final int status_text = 2415;
        public static final int switch_blue = 2416;
        public static final int switch_thumb_disabled_material_dark = 2417;
        public static final int switch_thumb_disabled_material_light = 2418;
        public static final int switch_thumb_material_dark = 2419;
        public static final int switch_thumb_material_light = 2420;
        public static final int switch_thumb_normal_material_dark = 2421;
        public static final int switch_thumb_normal_material_light = 2422;
        public static final int tabSelectedTextColor = 2423;
        public static final int tabTextColor = 2424;
        public static final int tab_item_color = 2425;
        public static final int tb_munion_item_force = 2426;
        public static final int text_bg_gray = 2427;
        public static final int text_blue = 2428;
        public static final int text_color_not_light = 2429;
        public static final int text_color_white = 2430;
        public static final int textcolor_black = 2431;
        public static final int textcolor_dark = 2432;
        public static final int textcolor_light = 2433;
        public static final int textcolor_orange = 2434;
        public static final int tool_bar_color = 2435;
        public static final int tooltip_background_dark = 2436;
        public static final int tooltip_background_light = 2437;
        public static final int tran_line_grey_color = 2438;
        public static final int transparent = 2439;
        public static final int transparent1 = 2440;
        public static final int transparent2 = 2441;
        public static final int transparent_un_enable_solid = 2442;
        public static final int transparent_un_enable_stroke = 2443;
        public static final int un_enable_text_color = 2444;
        public static final int un_high_text_color = 2445;
        public static final int viewfinder_laser = 2446;
        public static final int viewfinder_mask = 2447;
        public static final int vpi__background_holo_dark = 2448;
        public static final int vpi__background_holo_light = 2449;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2450;
        public static final int vpi__bright_foreground_disabled_holo_light = 2451;
        public static final int vpi__bright_foreground_holo_dark = 2452;
        public static final int vpi__bright_foreground_holo_light = 2453;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2454;
        public static final int vpi__bright_foreground_inverse_holo_light = 2455;
        /**
         * w1 to w5 (2456 to 2460) and white (2461) close the color class.
         */
        public static final int w1 = 2456;
        public static final int w2 = 2457;
        public static final int w3 = 2458;
        public static final int w4 = 2459;
        public static final int w5 = 2460;
        public static final int white = 2461;
    }

    /**
     * The attr values run 91 to 209. An attr field and a styleable field with the same suffix hold
     * unrelated numbers. For example, attr aspectRatio is 150 while styleable
     * CameraView_aspectRatio is 13890, so the two kinds are not interchangeable.
     */
    public static final class attr {
        public static final int actionBarDivider = 91;
        public static final int actionBarItemBackground = 92;
        public static final int actionBarPopupTheme = 93;
        public static final int actionBarSize = 94;
        public static final int actionBarSplitStyle = 95;
        public static final int actionBarStyle = 96;
        public static final int actionBarTabBarStyle = 97;
        public static final int actionBarTabStyle = 98;
        public static final int actionBarTabTextStyle = 99;
        public static final int actionBarTheme = 100;
        public static final int actionBarWidgetTheme = 101;
        public static final int actionButtonStyle = 102;
        public static final int actionDropDownStyle = 103;
        public static final int actionLayout = 104;
        public static final int actionMenuTextAppearance = 105;
        public static final int actionMenuTextColor = 106;
        public static final int actionModeBackground = 107;
        public static final int actionModeCloseButtonStyle = 108;
        public static final int actionModeCloseContentDescription = 109;
        public static final int actionModeCloseDrawable = 110;
        public static final int actionModeCopyDrawable = 111;
        public static final int actionModeCutDrawable = 112;
        public static final int actionModeFindDrawable = 113;
        public static final int actionModePasteDrawable = 114;
        public static final int actionModePopupWindowStyle = 115;
        public static final int actionModeSelectAllDrawable = 116;
        public static final int actionModeShareDrawable = 117;
        public static final int actionModeSplitBackground = 118;
        public static final int actionModeStyle = 119;
        public static final int actionModeTheme = 120;
        public static final int actionModeWebSearchDrawable = 121;
        public static final int actionOverflowButtonStyle = 122;
        public static final int actionOverflowMenuStyle = 123;
        public static final int actionProviderClass = 124;
        public static final int actionTextColorAlpha = 125;
        public static final int actionViewClass = 126;
        public static final int activityChooserViewStyle = 127;
        public static final int actualImageResource = 128;
        public static final int actualImageScaleType = 129;
        public static final int actualImageUri = 130;
        public static final int addElevationShadow = 131;
        public static final int alertDialogButtonGroupStyle = 132;
        public static final int alertDialogCenterButtons = 133;
        public static final int alertDialogStyle = 134;
        public static final int alertDialogTheme = 135;
        public static final int allowStacking = 136;
        /**
         * alpha here is 137, while styleable ColorStateListItem_alpha is 14063. The same name
         * under another kind gives another number.
         */
        public static final int alpha = 137;
        public static final int alphabeticModifiers = 138;
        public static final int altSrc = 139;
        public static final int animateMenuItems = 140;
        public static final int animateNavigationIcon = 141;
        public static final int animate_relativeTo = 142;
        public static final int animationMode = 143;
        public static final int appBarLayoutStyle = 144;
        public static final int applyMotionScene = 145;
        public static final int arcMode = 146;
        public static final int areaBackground = 147;
        public static final int arrowHeadLength = 148;
        public static final int arrowShaftLength = 149;
        public static final int aspectRatio = 150;
        public static final int assetName = 151;
        public static final int attributeName = 152;
        public static final int autoCompleteTextViewStyle = 153;
        public static final int autoFitSize = 154;
        public static final int autoFocus = 155;
        public static final int autoShowKeyboard = 156;
        public static final int autoSizeMaxTextSize = 157;
        public static final int autoSizeMinTextSize = 158;
        public static final int autoSizePresetSizes = 159;
        public static final int autoSizeStepGranularity = 160;
        public static final int autoSizeTextType = 161;
        public static final int autoTransition = 162;
        public static final int autofillInlineSuggestionChip = 163;
        public static final int autofillInlineSuggestionEndIconStyle = 164;
        public static final int autofillInlineSuggestionStartIconStyle = 165;
        public static final int autofillInlineSuggestionSubtitle = 166;
        public static final int autofillInlineSuggestionTitle = 167;
        /**
         * background is 168. ActionBar_background (13558), ActionMode_background (13589) and
         * AppBarLayout_android_background (13617) in styleable are all different values.
         */
        public static final int background = 168;
        public static final int backgroundColor = 169;
        public static final int backgroundImage = 170;
        public static final int backgroundInsetBottom = 171;
        public static final int backgroundInsetEnd = 172;
        public static final int backgroundInsetStart = 173;
        public static final int backgroundInsetTop = 174;
        public static final int backgroundOverlayColorAlpha = 175;
        public static final int backgroundSplit = 176;
        public static final int backgroundStacked = 177;
        public static final int backgroundTint = 178;
        public static final int backgroundTintMode = 179;
        public static final int badgeGravity = 180;
        public static final int badgeHeight = 181;
        public static final int badgeRadius = 182;
        public static final int badgeShapeAppearance = 183;
        public static final int badgeShapeAppearanceOverlay = 184;
        public static final int badgeStyle = 185;
        public static final int badgeTextAppearance = 186;
        public static final int badgeTextColor = 187;
        public static final int badgeWidePadding = 188;
        public static final int badgeWidth = 189;
        public static final int badgeWithTextHeight = 190;
        public static final int badgeWithTextRadius = 191;
        public static final int badgeWithTextShapeAppearance = 192;
        public static final int badgeWithTextShapeAppearanceOverlay = 193;
        public static final int badgeWithTextWidth = 194;
        public static final int barLength = 195;
        public static final int barrierAllowsGoneWidgets = 196;
        public static final int barrierDirection = 197;
        public static final int barrierMargin = 198;
        /**
         * behavior_autoHide (199) through behavior_significantVelocityThreshold (209) sort by the
         * text after "behavior_". The last of these ends the shown attr range at 209.
         */
        public static final int behavior_autoHide = 199;
        public static final int behavior_autoShrink = 200;
        public static final int behavior_draggable = 201;
        public static final int behavior_expandedOffset = 202;
        public static final int behavior_fitToContents = 203;
        public static final int behavior_halfExpandedRatio = 204;
        public static final int behavior_hideable = 205;
        public static final int behavior_overlapTop = 206;
        public static final int behavior_peekHeight = 207;
        public static final int behavior_saveFlags = 208;
        public static final int behavior_significantVelocityThreshold = 209;
    }
}
