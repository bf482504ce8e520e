package com.ixvizo.eu;

/**
 * Every field below is a static final int with a literal initialiser, which makes it a
 * compile-time constant. Such a field may be used in switch case labels and annotation element
 * values, and the compiler copies the number into each class that reads it. A changed value only
 * reaches those callers once they are recompiled as well. Making a field non-final, or computing
 * it at run time, stops it compiling wherever it is used as a case label or annotation value.
 */
public final class R2 {

    /**
     * Values in this class are all distinct and form one unbroken run from 11221 to 11256, 36
     * entries, so each number maps back to exactly one name. A new entry needs a number not
     * already used here, or two names would resolve to the same value.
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
         * The capitalised names hold the lowest numbers in this class, 11221 to 11232, while the
         * abc_ names listed above them run from 11233 to 11256. Uppercase names rank before
         * lowercase ones in the numbering, so the order of lines here says nothing about the order
         * of values.
         */
        public static final int Brightness = 11221;
        public static final int Calibration_Illuminance = 11222;
        public static final int Choose_daylight = 11223;
        public static final int Choose_luminaires = 11224;
        public static final int Day = 11225;
        public static final int Description = 11226;
        public static final int Month = 11227;
        public static final int Role = 11228;
        /**
         * Sensor_value and Sensor_value_0 are separate entries, 11229 and 11230. The suffix
         * changes the number, so code must name the exact one it wants.
         */
        public static final int Sensor_value = 11229;
        public static final int Sensor_value_0 = 11230;
        public static final int Wh = 11231;
        public static final int Year = 11232;
    }

    /**
     * Values here run without gaps from 13287 to 13557, 271 entries, one per line. The range does
     * not overlap the string range of 11221–11256, so within R2 a number identifies both its group
     * and its name.
     */
    public static final class style {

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
         * DayOfWeekLabel is 13324 even though it sits above Day_Invalid at 13321. The numbering
         * ranks the underscore in Day_Invalid, Day_Selected and Day_Today (13321–13323) ahead of
         * any letter, so those three come before DayOfWeekLabel and DayTextView (13324, 13325).
         * Line order and numeric order differ here, so reordering lines to match one will break
         * the match with the other.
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
         * The same rule holds here. Year is 13338, Year_Selected 13339 and Year_Today 13340, and
         * only then YearNavigationButton at 13341, although it is listed before the two underscore
         * names.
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
         * Material3 names all come before MaterialComponents names in the numbering, since '3'
         * ranks before 'C'. Widget_Material3_Tooltip is 13394 and this entry is 13395.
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
         * The same split as in the Material3 calendar applies. Day_Invalid, Day_Selected and
         * Day_Today hold 13451–13453, and DayOfWeekLabel and DayTextView follow at 13454 and
         * 13455.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 13454;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 13455;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 13451;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 13452;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 13453;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 13456;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 13457;
        /**
         * HeaderConfirmButton has an entry only in the MaterialComponents calendar. The Material3
         * calendar goes straight from HeaderCancelButton at 13327 to HeaderDivider at 13328, so
         * code switching between the two families cannot assume a matching name exists in both.
         */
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
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 13469;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 13470;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 13471;
        /**
         * Unlike the Material3 block, these year entries already stand in numeric order: Year
         * 13469, Year_Selected 13470, Year_Today 13471, YearNavigationButton 13472.
         */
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
         * The lowercase names carry straight on from the last uppercase one.
         * Widget_Support_CoordinatorLayout is 13521 and activityTheme is 13522, so every Widget_
         * name is lower than every lowercase name.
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
        public static final int set_button_text4 = 13557;
    }
}
