package com.ixvizo.eu;

/*
 * Resource identifier constants, grouped by resource type.
 */
public final class R2 {
    /**
     * Each field below is a compile-time constant, so javac copies the literal into every class
     * that reads it instead of loading it from here at run time. A class compiled against an
     * earlier number keeps that number until it is recompiled too. Being constant is also what
     * lets these fields serve as switch case labels or annotation values. The eight booleans run
     * from 1522 to 1529 with no gap, and 1529 - 1522 + 1 = 8.
     */
    public static final class bool {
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
     * Colors span 2159 to 2461 with one value per name and no gaps, so 2461 - 2159 + 1 = 303
     * entries, matching the 303 declarations. Names are sorted by character code, and each name
     * takes the previous value plus one. Keeping both rules while inserting a name anywhere but
     * the end moves every later value up by one, and classes compiled earlier still carry the old
     * numbers.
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
        public static final int material_dynamic_neutral0 = 2173;
        public static final int material_dynamic_neutral10 = 2174;
        /**
         * neutral100 sits between neutral10 and neutral20 because the sort compares characters,
         * not the numbers in the names. Its value, 2175, is one above neutral10's 2174.
         */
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
        /**
         * For the same reason, "material_grey_300" (2239) comes ahead of "material_grey_50"
         * (2240), since '3' precedes '5'. The number inside a name says nothing about its position
         * or its value.
         */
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
        /**
         * Uppercase letters have lower codes than the underscore. That puts tabSelectedTextColor
         * (2423) and tabTextColor (2424) ahead of tab_item_color (2425).
         */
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
        public static final int w1 = 2456;
        public static final int w2 = 2457;
        public static final int w3 = 2458;
        public static final int w4 = 2459;
        public static final int w5 = 2460;
        public static final int white = 2461;
    }

    /**
     * Attributes hold the lowest range of the three groups, 91 to 209, which is 209 - 91 + 1 = 119
     * entries, even though this class is declared last. The nested classes are not laid out in
     * numeric order. The three ranges do not overlap, so no value here is also used by bool (1522
     * to 1529) or color (2159 to 2461).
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
        public static final int alpha = 137;
        public static final int alphabeticModifiers = 138;
        public static final int altSrc = 139;
        public static final int animateMenuItems = 140;
        public static final int animateNavigationIcon = 141;
        /**
         * animateNavigationIcon (141), animate_relativeTo (142) and animationMode (143) follow one
         * rule. In character order 'N' precedes '_', which precedes 'i', so mixed camel-case and
         * underscore names still fall into a single sequence.
         */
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
        /**
         * autoTransition (162) sorts before autofillInlineSuggestionChip (163) because uppercase
         * 'T' has a lower code than lowercase 'f'.
         */
        public static final int autoTransition = 162;
        public static final int autofillInlineSuggestionChip = 163;
        public static final int autofillInlineSuggestionEndIconStyle = 164;
        public static final int autofillInlineSuggestionStartIconStyle = 165;
        public static final int autofillInlineSuggestionSubtitle = 166;
        public static final int autofillInlineSuggestionTitle = 167;
        /**
         * A name that is a prefix of another sorts first, so background (168) comes directly
         * before backgroundColor (169).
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
