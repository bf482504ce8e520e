package com.ixvizo.eu;

/**
 * Holds only compile-time constant ints. The Java compiler copies such values into every class
 * that reads them, so a changed value reaches callers only once they are recompiled too.
 */
public final class R2 {

    /**
     * Each constant is a distinct int in one unbroken run from 0x3081 to 0x31a2. That is 0x31a2 -
     * 0x3081 + 1 = 290 values for the 290 names below. Being constant expressions, they can serve
     * as switch case labels and annotation arguments. Two names sharing a value would make a
     * switch that lists both fail to compile.
     */
    public static final class style {
        /**
         * First and lowest value in the run. Code that checks a range or takes an offset from this
         * constant depends on nothing being given a value below 0x3081.
         */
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
        public static final int Base_TextAppearance_Material3_Search = 0x3091;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 0x3092;
        public static final int Base_TextAppearance_MaterialComponents_Button = 0x3093;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x3094;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x3095;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x3096;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x3097;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x3098;
        public static final int Base_Theme_AppCompat = 0x3099;
        public static final int Base_Theme_AppCompat_CompactMenu = 0x309a;
        public static final int Base_Theme_AppCompat_Dialog = 0x309b;
        /**
         * Line order and value order part here. This name sits before the Dialog_ names but holds
         * 0x309f, one past Dialog_MinWidth at 0x309e. Sorting these lines does not sort the
         * values, and neither order can be worked out from the other.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x309f;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x309c;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x309d;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x309e;
        public static final int Base_Theme_AppCompat_Light = 0x30a0;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x30a1;
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x30a2;
        /**
         * Same split as the AppCompat Dialog group above. This name is listed first but holds
         * 0x30a6, after Light_Dialog_MinWidth at 0x30a5.
         */
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x30a6;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x30a3;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x30a4;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x30a5;
        public static final int Base_Theme_Material3_Dark = 0x30a7;
        public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x30a8;
        public static final int Base_Theme_Material3_Dark_Dialog = 0x30a9;
        public static final int Base_Theme_Material3_Dark_SideSheetDialog = 0x30aa;
        public static final int Base_Theme_Material3_Light = 0x30ab;
        public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x30ac;
        public static final int Base_Theme_Material3_Light_Dialog = 0x30ad;
        public static final int Base_Theme_Material3_Light_SideSheetDialog = 0x30ae;
        public static final int Base_Theme_MaterialComponents = 0x30af;
        public static final int Base_Theme_MaterialComponents_Bridge = 0x30b0;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 0x30b1;
        public static final int Base_Theme_MaterialComponents_Dialog = 0x30b2;
        /**
         * Listed ahead of the Dialog_ names but valued 0x30b7, right after Dialog_MinWidth at
         * 0x30b6. Code that walks the values in order will reach the Dialog_ names first.
         */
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
        /**
         * Valued 0x30c1, after Light_Dialog_MinWidth at 0x30c0, though it is listed before the
         * Light_Dialog_ names.
         */
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x30c1;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x30bd;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x30be;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x30bf;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x30c0;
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
        public static final int Base_V7_Theme_AppCompat = 0x3104;
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x3105;
        public static final int Base_V7_Theme_AppCompat_Light = 0x3106;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x3107;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x3108;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x3109;
        public static final int Base_V7_Widget_AppCompat_EditText = 0x310a;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x310b;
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
         * ButtonBar and ButtonBar_AlertDialog take 0x311d and 0x311e, after the Button_ names at
         * 0x3118 to 0x311c. So in this stretch the values jump forward and then back down in line
         * order.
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
        public static final int GridPasswordView = 0x3175;
        public static final int GridPasswordView_Divider = 0x3176;
        public static final int GridPasswordView_EditText = 0x3177;
        public static final int GridPasswordView_TextView = 0x3178;
        public static final int JPushTheme = 0x3179;
        public static final int LauncherTheme = 0x317a;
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
        /**
         * Last and highest value in the run. A new name added after it at 0x31a3 keeps the run
         * unbroken. Inserting one in the middle shifts every later value and changes what already
         * compiled callers would have inlined.
         */
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x31a2;
    }
}
