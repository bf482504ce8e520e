package com.ixvizo.eu;

// Generated resource-ID class. The nested "styleable" and "style" classes map
// resource names to integer IDs.
public final class R2 {
    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant
     * that the Java compiler copies into each class that reads it. Changing a value in this file
     * has no effect on already compiled callers until they are rebuilt as well.
     */
    public static final class styleable {
        /**
         * Fields are declared in name order, not value order, so code must look a constant up by
         * its name and never by its position in this list. The StarRatingView group spans 0x3b9a
         * to 0x3ba3, ten values for ten names.
         */
        public static final int StarRatingView_star_left_off = 0x00003b9a;
        public static final int StarRatingView_star_left_on = 0x00003b9b;
        public static final int StarRatingView_star_numbers = 0x00003b9c;
        public static final int StarRatingView_star_padding = 0x00003b9d;
        public static final int StarRatingView_star_right_off = 0x00003b9e;
        public static final int StarRatingView_star_right_on = 0x00003b9f;
        public static final int StarRatingView_star_width = 0x00003ba0;
        public static final int StarRatingView_stat_half = 0x00003ba1;
        public static final int StarRatingView_stat_off = 0x00003ba2;
        public static final int StarRatingView_stat_on = 0x00003ba3;
        /**
         * This entry is declared after the StateListDrawable names but carries the highest value
         * of this block, 0x3bac. The six StateListDrawable values are 0x3ba6 to 0x3bab, and the
         * two State_ values are 0x3ba4 and 0x3ba5.
         */
        public static final int StateListDrawableItem_android_drawable = 0x00003bac;
        public static final int StateListDrawable_android_constantSize = 0x00003ba9;
        public static final int StateListDrawable_android_dither = 0x00003ba6;
        public static final int StateListDrawable_android_enterFadeDuration = 0x00003baa;
        public static final int StateListDrawable_android_exitFadeDuration = 0x00003bab;
        public static final int StateListDrawable_android_variablePadding = 0x00003ba8;
        public static final int StateListDrawable_android_visible = 0x00003ba7;
        public static final int StateSet_defaultState = 0x00003bad;
        /**
         * State_ names are declared after StateSet_ and StateListDrawable_ yet hold the lowest
         * values of this block. The declaration order puts them last because '_' (0x5F) compares
         * greater than 'L' (0x4C) and 'S' (0x53).
         */
        public static final int State_android_id = 0x00003ba4;
        public static final int State_constraints = 0x00003ba5;
        public static final int SubsamplingScaleImageView_assetName = 0x00003bae;
        public static final int SubsamplingScaleImageView_panEnabled = 0x00003baf;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 0x00003bb0;
        public static final int SubsamplingScaleImageView_src = 0x00003bb1;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 0x00003bb2;
        public static final int SubsamplingScaleImageView_zoomEnabled = 0x00003bb3;
        public static final int SwipeLayout_drag_edge = 0x00003bb4;
        public static final int SwipeLayout_show_mode = 0x00003bb5;
        public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0x00003bb6;
        /**
         * Even within one group the android_ entries do not follow name order: textOff is 0x3bb8
         * while textOn, declared after it, is 0x3bb7.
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
        public static final int SwitchMaterial_useMaterialThemeColors = 0x00003bc5;
        public static final int TabItem_android_icon = 0x00003bc6;
        public static final int TabItem_android_layout = 0x00003bc7;
        public static final int TabItem_android_text = 0x00003bc8;
        /**
         * The TabLayout group runs from 0x3bc9 to 0x3be3, that is 0x3be3 - 0x3bc9 + 1 = 27 values,
         * one for each of the 27 names below.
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
         * The first declared name, android_fontFamily, holds 0x3bee, while the lowest value of the
         * group, 0x3be4, belongs to android_textSize. All twelve android_ values, 0x3be4 to
         * 0x3bef, come before the other TextAppearance values, which start at 0x3bf0.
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
        public static final int TextAppearance_android_textSize = 0x00003be4;
        public static final int TextAppearance_android_textStyle = 0x00003be6;
        public static final int TextAppearance_android_typeface = 0x00003be5;
        public static final int TextAppearance_fontFamily = 0x00003bf0;
        public static final int TextAppearance_fontVariationSettings = 0x00003bf1;
        public static final int TextAppearance_textAllCaps = 0x00003bf2;
        public static final int TextAppearance_textLocale = 0x00003bf3;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00003bf4;
        /**
         * TextInputLayout covers 0x3bf5 to 0x3c3c: 0x3c3c - 0x3bf5 = 0x47 = 71, so there are 72
         * values for its 72 names.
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
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x00003c00;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x00003c01;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 0x00003c02;
        public static final int TextInputLayout_boxStrokeColor = 0x00003c03;
        public static final int TextInputLayout_boxStrokeErrorColor = 0x00003c04;
        public static final int TextInputLayout_boxStrokeWidth = 0x00003c05;
        public static final int TextInputLayout_boxStrokeWidthFocused = 0x00003c06;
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
        public static final int ThemeEnforcement_android_textAppearance = 0x00003c3d;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x00003c3e;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x00003c3f;
        /**
         * Here the value order runs against the name order: textSize is 0x3c40, textColor 0x3c41
         * and background 0x3c42.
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
        public static final int TitleView_bg_color = 0x00003c4f;
        public static final int TitleView_text_color = 0x00003c50;
        public static final int TitleView_text_title = 0x00003c51;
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
        public static final int Toolbar_titleMargin = 0x00003c68;
        public static final int Toolbar_titleMarginBottom = 0x00003c69;
        public static final int Toolbar_titleMarginEnd = 0x00003c6a;
        public static final int Toolbar_titleMarginStart = 0x00003c6b;
        public static final int Toolbar_titleMarginTop = 0x00003c6c;
        public static final int Toolbar_titleMargins = 0x00003c6d;
        public static final int Toolbar_titleTextAppearance = 0x00003c6e;
        public static final int Toolbar_titleTextColor = 0x00003c6f;
        public static final int Tooltip_android_layout_margin = 0x00003c73;
        public static final int Tooltip_android_minHeight = 0x00003c75;
        public static final int Tooltip_android_minWidth = 0x00003c74;
        public static final int Tooltip_android_padding = 0x00003c72;
        public static final int Tooltip_android_text = 0x00003c76;
        public static final int Tooltip_android_textAppearance = 0x00003c70;
        public static final int Tooltip_android_textColor = 0x00003c71;
        public static final int Tooltip_backgroundTint = 0x00003c77;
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
        public static final int TwoLevelHeader_srlBottomPullUpToCloseRate = 0x00003c8e;
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 0x00003c8f;
        public static final int TwoLevelHeader_srlEnableRefresh = 0x00003c90;
        public static final int TwoLevelHeader_srlEnableTwoLevel = 0x00003c91;
        public static final int TwoLevelHeader_srlFloorDuration = 0x00003c92;
        public static final int TwoLevelHeader_srlFloorRate = 0x00003c93;
        public static final int TwoLevelHeader_srlMaxRate = 0x00003c94;
        public static final int TwoLevelHeader_srlRefreshRate = 0x00003c95;
        public static final int UnderlinePageIndicator_android_background = 0x00003c96;
        public static final int UnderlinePageIndicator_fadeDelay = 0x00003c97;
        public static final int UnderlinePageIndicator_fadeLength = 0x00003c98;
        public static final int UnderlinePageIndicator_fades = 0x00003c99;
        public static final int UnderlinePageIndicator_selectedColor = 0x00003c9a;
        public static final int Variant_constraints = 0x00003c9b;
        public static final int Variant_region_heightLessThan = 0x00003c9c;
        public static final int Variant_region_heightMoreThan = 0x00003c9d;
        public static final int Variant_region_widthLessThan = 0x00003c9e;
        public static final int Variant_region_widthMoreThan = 0x00003c9f;
        public static final int ViewBackgroundHelper_android_background = 0x00003ca5;
        public static final int ViewBackgroundHelper_backgroundTint = 0x00003ca6;
        public static final int ViewBackgroundHelper_backgroundTintMode = 0x00003ca7;
        public static final int ViewPager2_android_orientation = 0x00003ca8;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00003ca9;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x00003caa;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00003cab;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00003cac;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00003cad;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00003cae;
        public static final int ViewStubCompat_android_id = 0x00003caf;
        public static final int ViewStubCompat_android_inflatedId = 0x00003cb1;
        public static final int ViewStubCompat_android_layout = 0x00003cb0;
        /**
         * View_ names are declared after ViewStubCompat_ because '_' (0x5F) compares greater than
         * 'S' (0x53). Their values, 0x3ca0 to 0x3ca4, still sit below ViewBackgroundHelper's
         * 0x3ca5.
         */
        public static final int View_android_focusable = 0x00003ca1;
        public static final int View_android_theme = 0x00003ca0;
        public static final int View_paddingEnd = 0x00003ca2;
        public static final int View_paddingStart = 0x00003ca3;
        public static final int View_theme = 0x00003ca4;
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
         * The lowercase pieView group is declared last because lowercase letters compare after
         * uppercase ones, and its values 0x3cc5 to 0x3cc9 close the run.
         */
        public static final int pieView_circle_color = 0x00003cc5;
        public static final int pieView_normal_color = 0x00003cc6;
        public static final int pieView_normal_text_color = 0x00003cc7;
        public static final int pieView_select_color = 0x00003cc8;
        public static final int pieView_select_text_color = 0x00003cc9;
    }

    /**
     * The style values shown, from 0x3048 to 0x3080, all lie below the lowest styleable value,
     * 0x3b9a. No style constant here shares a value with a styleable one, so both sets can be
     * mixed as case labels in one switch without a duplicate-label compile error.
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
         * This entry is declared before Base_DialogWindowTitle_AppCompat because 'B' (0x42)
         * compares below '_' (0x5F). Its value 0x3060 is still one higher than that entry's
         * 0x305f.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x00003060;
        public static final int Base_DialogWindowTitle_AppCompat = 0x0000305f;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x00003061;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x00003062;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x00003063;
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
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x00003080;
    }
}
