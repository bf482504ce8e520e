package com.ixvizo.eu;

/**
 * R2 is final and declares nothing but a nested holder of int constants. It is used only through
 * static field references such as R2.styleable.ActionBar_background, never through an instance.
 */
public final class R2 {

    /**
     * Every field here is a static final int set from a literal, so each is a compile-time
     * constant. Java copies the value into every class that reads it. A changed number only
     * reaches those readers after they are recompiled, so stale copies can keep the old value.
     * Because they are constants, the fields can also serve as switch case labels and annotation
     * arguments. Making a field non-final, or computing its value, would break those uses.
     */
    public static final class styleable {
        /**
         * This starts the run. ActionBar_background is 13558, and ActionBar_titleTextStyle, 28
         * fields later, is 13586. To insert a field in the middle and keep the run gapless, every
         * later value must shift up by one. Appending after the last field needs no shift.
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
        /**
         * The numbering does not restart when the name prefix changes. ActionBar_titleTextStyle is
         * 13586 and ActionBarLayout_android_layout_gravity follows at 13587. The position in the
         * whole list sets the value, not the position within a prefix.
         */
        public static final int ActionBarLayout_android_layout_gravity = 13587;
        public static final int ActionMenuItemView_android_minWidth = 13588;
        public static final int ActionMode_background = 13589;
        public static final int ActionMode_backgroundSplit = 13590;
        public static final int ActionMode_closeItemLayout = 13591;
        public static final int ActionMode_height = 13592;
        public static final int ActionMode_subtitleTextStyle = 13593;
        public static final int ActionMode_titleTextStyle = 13594;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 13595;
        public static final int ActivityChooserView_initialActivityCount = 13596;
        public static final int AlertDialog_android_layout = 13597;
        public static final int AlertDialog_buttonIconDimen = 13598;
        public static final int AlertDialog_buttonPanelSideLayout = 13599;
        public static final int AlertDialog_listItemLayout = 13600;
        public static final int AlertDialog_listLayout = 13601;
        public static final int AlertDialog_multiChoiceItemLayout = 13602;
        public static final int AlertDialog_showTitle = 13603;
        public static final int AlertDialog_singleChoiceItemLayout = 13604;
        /**
         * Order within this prefix is not alphabetical: dither, visible, variablePadding,
         * constantSize and then the fade durations. The numbers therefore cannot be rebuilt by
         * sorting names. They hold only for the declaration order shown, and reordering these
         * lines while keeping the literals would leave names and values out of step with that
         * order.
         */
        public static final int AnimatedStateListDrawableCompat_android_dither = 13605;
        public static final int AnimatedStateListDrawableCompat_android_visible = 13606;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 13607;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 13608;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 13609;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 13610;
        public static final int AnimatedStateListDrawableItem_android_id = 13611;
        public static final int AnimatedStateListDrawableItem_android_drawable = 13612;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 13613;
        public static final int AnimatedStateListDrawableTransition_android_toId = 13614;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 13615;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 13616;
        /**
         * Where a prefix has both android_ names and plain names, the android_ names come first.
         * This holds for AppBarLayout, AppCompatImageView, AppCompatSeekBar, AppCompatTextView,
         * AppCompatTheme, BaseProgressIndicator and BottomSheetBehavior_Layout. A new android_
         * entry placed after the plain names would break that pattern.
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
         * AppBarLayoutStates sits between AppBarLayout and AppBarLayout_Layout, so names sharing a
         * leading word are not kept in one block. Code that wants every field starting with
         * AppBarLayout must expect the values 13617 to 13632 as one range that spans three
         * differently named groups.
         */
        public static final int AppBarLayoutStates_state_collapsed = 13626;
        public static final int AppBarLayoutStates_state_collapsible = 13627;
        public static final int AppBarLayoutStates_state_liftable = 13628;
        public static final int AppBarLayoutStates_state_lifted = 13629;
        /**
         * Names can hold several underscores, as in AppBarLayout_Layout_layout_scrollFlags and
         * Autofill_InlineSuggestion_autofillInlineSuggestionChip. Splitting a name at its first
         * underscore therefore does not give a consistent group prefix.
         */
        public static final int AppBarLayout_Layout_layout_scrollEffect = 13630;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 13631;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 13632;
        public static final int AppCompatImageView_android_src = 13633;
        public static final int AppCompatImageView_srcCompat = 13634;
        public static final int AppCompatImageView_tint = 13635;
        public static final int AppCompatImageView_tintMode = 13636;
        public static final int AppCompatSeekBar_android_thumb = 13637;
        public static final int AppCompatSeekBar_tickMark = 13638;
        public static final int AppCompatSeekBar_tickMarkTint = 13639;
        public static final int AppCompatSeekBar_tickMarkTintMode = 13640;
        public static final int AppCompatTextHelper_android_textAppearance = 13641;
        public static final int AppCompatTextHelper_android_drawableTop = 13642;
        public static final int AppCompatTextHelper_android_drawableBottom = 13643;
        public static final int AppCompatTextHelper_android_drawableLeft = 13644;
        public static final int AppCompatTextHelper_android_drawableRight = 13645;
        public static final int AppCompatTextHelper_android_drawableStart = 13646;
        public static final int AppCompatTextHelper_android_drawableEnd = 13647;
        /**
         * AppCompatTextView_android_textAppearance (13648) and
         * AppCompatTextHelper_android_textAppearance (13641) end in the same attribute name but
         * have different values. A field is identified by its full name, not by the part after the
         * prefix.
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
         * AppCompatTheme is the largest prefix here. It runs from 13670 to 13796, which is 127
         * fields. Adding or removing one of them shifts every value from Autofill_InlineSuggestion
         * onward.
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
        /**
         * AppCompatTheme_homeAsUpIndicator (13741) is a separate constant from
         * ActionBar_homeAsUpIndicator (13573), even though the attribute part matches.
         */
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
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionChip = 13797;
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionEndIconStyle = 13798;
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionStartIconStyle = 13799;
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionSubtitle = 13800;
        public static final int Autofill_InlineSuggestion_autofillInlineSuggestionTitle = 13801;
        public static final int Autofill_InlineSuggestion_isAutofillInlineSuggestionTheme = 13802;
        /**
         * The Badge fields run from 13803 to 13824, which is 22 values. The plain and WithText
         * variants of height, radius, width, shape appearance and offsets each have their own
         * number.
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
         * BallPulseFooter and BezierRadarHeader use srl-prefixed attribute names as they stand.
         * They are numbered in the same run as the other fields and have no separate range.
         */
        public static final int BallPulseFooter_srlAnimatingColor = 13825;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 13826;
        public static final int BallPulseFooter_srlNormalColor = 13827;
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
        public static final int BottomNavigationView_android_minHeight = 13857;
        public static final int BottomNavigationView_compatShadowEnabled = 13858;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 13859;
        /**
         * BottomSheetBehavior_Layout runs from 13860 to 13881, which is 22 fields, and closes the
         * run.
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
        /**
         * This is the last and highest value, 13881. A field appended after it keeps the run
         * gapless only if it takes 13882.
         */
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 13881;
    }
}
