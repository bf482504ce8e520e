package com.ixvizo.eu;

/**
 * Holds only nested groups of int constants. The class is final, so no subclass can hide or add to
 * these names.
 */
public final class R2 {
    /**
     * Every field here is a public static final int with a literal initializer, so each is a
     * compile-time constant. Callers compile the number itself into their own code rather than
     * reading this field at run time. Changing a value here does not reach classes compiled
     * earlier until they are rebuilt as well.
     */
    public static final class id {
        /**
         * This run covers 9884 to 10091, one number per name in name order. It continues directly
         * from listMode (9883), which is declared further down. Declaration order has no effect on
         * the values, so the blocks can sit in either order. Sorting every name in this class
         * gives one ascending sequence from 9565 to 10091.
         */
        public static final int list_item = 9884;
        /**
         * These names differ only by a trailing digit or suffix, and Java names are case- and
         * character-exact. Looking one up by a near-miss spelling fails to compile rather than
         * reaching a neighbour.
         */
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
        /**
         * A group of related names sits on consecutive numbers, but nothing here ties one to
         * another. Code must use each name rather than adding an offset to a neighbour's value, or
         * it breaks when one is inserted or removed.
         */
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
         * The numbering goes past 9999 into five digits here without a gap. Nothing depends on the
         * digit count, and 10091, the largest value, is far below the int limit.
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
        /**
         * Mixed-case names like this one stand alongside lowercase names with underscores. Both
         * are valid Java identifiers, and each must be referenced exactly as written.
         */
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
        /**
         * A rename here changes only the field name and not its number. Every source reference
         * must change with it, because the old name stops compiling.
         */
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
        /**
         * This name and the numbered ones after it hold separate values. Iterating over them by
         * counting up from pickview works only while they stay consecutive.
         */
        public static final int pickview = 10088;
        public static final int pickview1 = 10089;
        public static final int pickview2 = 10090;
        public static final int pickview3 = 10091;
        /**
         * This second run covers 9565 to 9883, also one number per name in name order. Its numbers
         * are all lower than those of the block above it, although it is declared later. A new
         * name placed here must not take a number the block above already uses: 9884 and up are
         * taken.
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
        /**
         * Because these are compile-time constants, they can serve as case labels in a switch. Two
         * names with the same number in one switch would not compile as duplicate labels. That is
         * one reason every value in this class must stay distinct.
         */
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
        /**
         * Adding a name anywhere in the sequence means renumbering everything after it, or else
         * taking 10092 or above. Either way, classes compiled against the old numbers keep the old
         * values until they are recompiled.
         */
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
         * The last value in this run is 9883. The next number in the sequence, 9884, belongs to
         * list_item at the top of the class, so the two runs meet without a gap or an overlap.
         */
        public static final int listMode = 9883;
    }
}
