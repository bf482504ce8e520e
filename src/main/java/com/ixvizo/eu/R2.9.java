package com.ixvizo.eu;

/**
 * Resource identifier constants, grouped by resource type.
 */
public final class R2 {

    /**
     * Identifiers for views and layout values, 181 in all. Going down the list, each value is
     * exactly one more than the one before it: 0x2a29 - 0x2975 = 0xB4 = 180 steps, so 181 names.
     * The names run in plain character-code order, so a value's position in the list and its
     * name's sort position always agree.
     */
    public static final class id {
        /**
         * Every field here is a static final int with a constant initializer, so Java treats it as
         * a constant variable. The compiler copies the number into each class that reads it.
         * Changing a value here does not reach classes that are already compiled until they are
         * compiled again. The same rule lets these fields serve as switch case labels.
         */
        public static final int tv_over_scene_num_tip = 0x2975;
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
        /**
         * Java names are case-sensitive, so references must use this exact mixed-case spelling. A
         * reference with a lowercase final letter would not compile.
         */
        public static final int tv_usercloudiD = 0x29c7;
        public static final int tv_userlevel = 0x29c8;
        public static final int tv_version = 0x29c9;
        public static final int tv_versionname = 0x29ca;
        public static final int tv_vertical = 0x29cb;
        public static final int tv_vertical_angel = 0x29cc;
        public static final int tv_voc = 0x29cd;
        public static final int tv_volume = 0x29ce;
        public static final int twenty = 0x29cf;
        /**
         * The values stay unbroken across the change of prefix. tv_volume is 0x29ce and the next
         * name takes 0x29cf, so the start of a new prefix is not marked by any gap in the values.
         */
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
        /**
         * These three names show the sort rule at work. Uppercase 'T' (0x54) comes before '_'
         * (0x5F), which comes before lowercase 'i' (0x69). That is why withText, with_icon and
         * withinBounds appear in this order and take 0x2a14, 0x2a15 and 0x2a16.
         */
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
        /**
         * A name that is a prefix of another sorts before it. So year (0x2a24) comes before
         * yearMonthDay (0x2a25), which comes before yearMonthDayHourMinute (0x2a26).
         */
        public static final int year = 0x2a24;
        public static final int yearMonthDay = 0x2a25;
        public static final int yearMonthDayHourMinute = 0x2a26;
        public static final int yes = 0x2a27;
        public static final int zoomIn = 0x2a28;
        public static final int zoomOut = 0x2a29;
    }

    /**
     * Drawable identifiers, 261 in all. They follow the same rule of one more per line in
     * character-code name order: 0x1dbd - 0x1cb9 = 0x104 = 260 steps. The whole range, 0x1cb9 to
     * 0x1dbd, lies below the id group's 0x2975 to 0x2a29. So no drawable value here equals any id
     * value here, and comparing a number against both groups cannot match twice.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 0x1cb9;
        public static final int abc_action_bar_item_background_material = 0x1cba;
        public static final int abc_btn_borderless_material = 0x1cbb;
        public static final int abc_btn_check_material = 0x1cbc;
        public static final int abc_btn_check_material_anim = 0x1cbd;
        /**
         * Numeric suffixes sort as text, not as numbers. Zero padding (000 before 015) keeps the
         * text order the same as the numeric order, so these two take 0x1cbe and 0x1cbf in numeric
         * sequence as well.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x1cbe;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x1cbf;
        public static final int abc_btn_colored_material = 0x1cc0;
        public static final int abc_btn_default_mtrl_shape = 0x1cc1;
        public static final int abc_btn_radio_material = 0x1cc2;
        public static final int abc_btn_radio_material_anim = 0x1cc3;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x1cc4;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x1cc5;
        /**
         * Five-digit zero padding keeps 00001 (0x1cc6) ahead of 00012 (0x1cc7). Without the
         * padding, "1" and "12" would still sort this way, but a later "2" would land after "12".
         */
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
        /**
         * left, middle and right are placed by spelling, not by screen position. The values
         * 0x1cff, 0x1d00 and 0x1d01 follow alphabetical order, so no arithmetic on these numbers
         * should assume a left-to-right layout.
         */
        public static final int abc_text_select_handle_left_mtrl = 0x1cff;
        /**
         * The step from 0x1cff to 0x1d00 crosses a hex digit boundary, yet it is still a single
         * increment. The sequence is continuous in plain integer terms, not within any byte or
         * digit group.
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
         * Long names sharing one prefix still sort character by character past the shared part.
         * The values run from 0x1d4e to 0x1d75 across this block with no gaps, so any name placed
         * inside it must also keep the one-step rule for all the names after it.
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
         * Within each family, a name with no further suffix comes first, followed by its _focused,
         * _normal and _normal_background forms, purely by spelling. For example, icon_dark is
         * 0x1d77, icon_dark_focused is 0x1d78, icon_dark_normal is 0x1d79 and
         * icon_dark_normal_background is 0x1d7a.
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
        /**
         * These suffixes are not padded, so text order and numeric order differ here. "10" sorts
         * before "6" because '1' (0x31) is less than '6' (0x36). That gives
         * custom_seekbar_progress10 0x1d8e and custom_seekbar_progress6 0x1d8f, so the higher
         * number in the name gets the lower value.
         */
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
        /**
         * This is the highest drawable value in the group, 0x1dbd. It is still well below the id
         * group's lowest value, 0x2975, so the two ranges stay apart by 0x2975 - 0x1dbd = 0xBB8 =
         * 3000 values.
         */
        public static final int device_decorative = 0x1dbd;
    }
}
