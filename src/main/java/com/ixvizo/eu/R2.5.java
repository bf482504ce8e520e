package com.ixvizo.eu;

/**
 * Every field in this class is a static final int set to a literal, so it is a compile-time
 * constant. Code that uses one gets the number copied in when it is compiled. If a value here
 * changes, every class that reads it must be recompiled, or it keeps using the old number.
 */
public final class R2 {

	/**
	 * The values in this class are not in declaration order and do not form one unbroken range.
	 * Lookups should go by name only. Do not add offsets to a value, loop from one constant to
	 * another, or assume a larger number means a later name.
	 */
	public static final class style {
		/**
		 * This block and the RtlUnderlay block below it cover 12707 to 12720, which is 14 values.
		 * The next number after that range is 12721, used by
		 * ShapeAppearance_M3_Comp_Badge_Large_Shape further down.
		 */
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 12707;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 12708;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 12709;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 12710;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 12711;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 12712;
		/**
		 * SearchView_MagIcon is 12718 but comes before the Search_DropDown entries, which are
		 * 12713 to 12717. The names are in alphabetical order here, not the numbers, so the value
		 * on the next line is lower.
		 */
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 12718;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 12713;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 12714;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 12715;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 12716;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 12717;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 12719;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 12720;
		/**
		 * The ShapeAppearanceOverlay entries hold 12761 to 12779, which is 19 values. They are
		 * declared before the ShapeAppearance entries, which hold the lower range 12721 to 12760.
		 * When adding or matching one of these, check the number itself and not its position in
		 * the list.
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
		 * This group runs from 12721 to 12760, which is 40 values. It sits between the Rtl blocks,
		 * which end at 12720, and the ShapeAppearanceOverlay block, which starts at 12761.
		 * Together those three groups fill 12707 to 12779 with no gaps.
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
		 * From here the numbers go up one per line again, continuing from 12779, the last
		 * ShapeAppearanceOverlay value.
		 */
		public static final int SmartRefreshStyle = 12780;
		public static final int SpinnerDatePickerDialog = 12781;
		public static final int SpinnerDatePickerStyle = 12782;
		/**
		 * Text, its Text_ entries and every TextAppearance entry after them count up by one in
		 * declaration order, from 12783 to 12913. This includes Text_errortip, Text_questionaction
		 * and Text_questiontitle as they are spelled.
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
		 * Theme is 12914, but the next entry, ThemeOverlay_AppCompat, is 13027. The 112 numbers
		 * from 12915 to 13026 are not used by any field in this class. Code that checks whether an
		 * id falls in a range here must not treat 12914 to 13027 as filled.
		 */
		public static final int Theme = 12914;
		/**
		 * The ThemeOverlay entries count up by one in declaration order, from 13027 to 13100,
		 * which is 74 values. This holds across the AppCompat, Design, Material3 and
		 * MaterialComponents prefixes.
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
		 * 13100 is the highest value in this class. A new constant given the next free number
		 * would be 13101, as long as that number is not also used elsewhere in the program.
		 */
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 13100;
	}
}
