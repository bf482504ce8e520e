package com.ixvizo.eu;

// Resource identifier constants; this section holds the style constants for
// themes and widgets.
public final class R2 {

    /**
     * Every field here is a compile-time constant, so Java copies its number into any class that
     * uses it. Changing a value therefore has no effect on already compiled callers until they are
     * rebuilt too. Being constant expressions, these ints can also be used as switch case labels
     * and annotation values, which plain static fields cannot. Every value in the shown range is
     * distinct. Two equal values used as labels in the same switch would not compile.
     */
    public static final class style {
        /**
         * Numbering starts at 12915 and rises by one per name. Code must not rely on a value
         * lining up with anything outside this class.
         */
        public static final int Theme_AppCompat = 12915;
        public static final int Theme_AppCompat_CompactMenu = 12916;
        public static final int Theme_AppCompat_DayNight = 12917;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 12918;
        public static final int Theme_AppCompat_DayNight_Dialog = 12919;
        /**
         * The source lists names in plain character order, but the numbers follow the name one
         * segment at a time, so a bare name and its underscore children are numbered before a
         * longer sibling. Here Dialog is 12919, Dialog_Alert is 12920, Dialog_MinWidth is 12921,
         * and only then DialogWhenLarge is 12922. Reading down the file is not the same as
         * counting up.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 12922;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 12920;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 12921;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 12923;
        /**
         * The same split applies to the plain AppCompat dialogs. Dialog 12924, Dialog_Alert 12925
         * and Dialog_MinWidth 12926 come before DialogWhenLarge at 12927.
         */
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
        public static final int Theme_MaterialComponents = 12977;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 12978;
        public static final int Theme_MaterialComponents_Bridge = 12979;
        public static final int Theme_MaterialComponents_CompactMenu = 12980;
        public static final int Theme_MaterialComponents_DayNight = 12981;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 12982;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 12983;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 12984;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 12985;
        /**
         * The DayNight dialog family fills 12986 to 12993, including every _Bridge and _FixedSize
         * variant. DialogWhenLarge follows at 12994, even though it is listed second.
         */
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
        /**
         * The Dialog family runs from 12997 to 13004 with eight entries. DialogWhenLarge is 13005,
         * the next free number after them.
         */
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
        /**
         * Light_Dialog and its six variants take 13011 to 13018. Light_DialogWhenLarge is 13019.
         */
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
        /**
         * The values jump here from 13026 to 13101. The numbers are not contiguous across this
         * class, so code that finds a style by adding an offset to another, or that walks a range,
         * can land on a number with no name in it.
         */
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
         * This name sorts between the ThemeOverlay and Widget names, so its number, 13138, falls
         * between those two groups rather than near any theme.
         */
        public static final int Transparent = 13138;
        /**
         * The bare Widget name, 13139, is numbered just before every Widget_ name, in keeping with
         * the rule that a name precedes its underscore children.
         */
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
         * ButtonBar is listed right after Button but numbered after all five Button_ children.
         * Button is 13151, the children are 13152 to 13156, and ButtonBar is 13157.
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
         * The Light ActionBar entries interleave each plain name with its _Inverse child, for
         * example TabBar 13169 and TabBar_Inverse 13170. Inserting a name between them would shift
         * every later number.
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
         * Widget_Autofill, 13213, precedes its five children, 13214 to 13218, following the same
         * name-before-children rule.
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
         * The Material3 widget block starts at 13234 and runs to the end of the class.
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
         * ChipGroup is listed before the Chip_ names but numbered after all ten of them. The Chip_
         * entries are 13273 to 13282 and ChipGroup is 13283.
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
        /**
         * Numbering resumes after ChipGroup with the circular indicators at 13284 to 13286. The
         * last value in the class is 13286.
         */
        public static final int Widget_Material3_CircularProgressIndicator = 13284;
        public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 13285;
        public static final int Widget_Material3_CircularProgressIndicator_Medium = 13286;
    }
}
