package com.lanrolor.hsc;

public final class R {

	public static final class anim {

		public static final int activity_in_from_left = 2130968576;

		public static final int activity_in_from_right = 2130968577;

		public static final int activity_out_to_left = 2130968578;

		public static final int activity_out_to_right = 2130968579;

		public static final int alpha_in = 2130968580;

		public static final int alpha_out = 2130968581;

		public static final int anim_layout = 2130968582;

		public static final int option_entry_from_top = 2130968583;

		public static final int option_leave_from_top = 2130968584;

		public static final int public_input_box_dialog_in = 2130968585;

		public static final int public_input_box_dialog_out = 2130968586;

		public static final int push_top_in = 2130968587;

		public static final int scale_shrink = 2130968588;

		public static final int slide_in = 2130968589;

		public static final int slide_in_from_bottom = 2130968590;

		public static final int slide_in_from_top = 2130968591;

		public static final int slide_out = 2130968592;

		public static final int slide_out_to_bottom = 2130968593;

		public static final int slide_out_to_top = 2130968594;
	}

	public static final class array {

		public static final int home_activity = 2131165184;

		public static final int home_icon = 2131165185;

		public static final int home_name = 2131165186;
	}

	public static final class attr {

		public static final int animationDuration = 2130771998;

		public static final int auto_play = 2130771984;

		public static final int barHeight = 2130772031;

		public static final int borderWidth = 2130772025;

		public static final int closedHandle = 2130772005;

		public static final int content = 2130772001;

		public static final int cur_day_color = 2130771985;

		public static final int delay_time = 2130771968;

		public static final int ellipsize = 2130772033;

		public static final int handle = 2130772000;

		public static final int image_scale_type = 2130771980;

		public static final int indetermiate = 2130771983;

		public static final int indetermiateDrawable = 2130771982;

		public static final int indicator_drawable_selected = 2130771978;

		public static final int indicator_drawable_unselected = 2130771979;

		public static final int indicator_height = 2130771976;

		public static final int indicator_margin = 2130771977;

		public static final int indicator_width = 2130771975;

		public static final int is_auto_play = 2130771970;

		public static final int linearFlying = 2130772002;

		public static final int offBorderColor = 2130772026;

		public static final int offColor = 2130772027;

		public static final int onColor = 2130772028;

		public static final int openedHandle = 2130772004;

		public static final int position = 2130771999;

		public static final int progressDrawable = 2130771981;

		public static final int progressStyle = 2130772030;

		public static final int pstsDividerColor = 2130771989;

		public static final int pstsDividerPadding = 2130771992;

		public static final int pstsIndicatorColor = 2130771986;

		public static final int pstsIndicatorHeight = 2130771990;

		public static final int pstsScrollOffset = 2130771994;

		public static final int pstsShouldExpand = 2130771996;

		public static final int pstsTabBackground = 2130771995;

		public static final int pstsTabPaddingLeftRight = 2130771993;

		public static final int pstsTabTextColor = 2130771987;

		public static final int pstsTextAllCaps = 2130771997;

		public static final int pstsUnderlineColor = 2130771988;

		public static final int pstsUnderlineHeight = 2130771991;

		public static final int ptrAdapterViewBackground = 2130772022;

		public static final int ptrAnimationStyle = 2130772018;

		public static final int ptrDrawable = 2130772012;

		public static final int ptrDrawableBottom = 2130772024;

		public static final int ptrDrawableEnd = 2130772014;

		public static final int ptrDrawableStart = 2130772013;

		public static final int ptrDrawableTop = 2130772023;

		public static final int ptrHeaderBackground = 2130772007;

		public static final int ptrHeaderSubTextColor = 2130772009;

		public static final int ptrHeaderTextAppearance = 2130772016;

		public static final int ptrHeaderTextColor = 2130772008;

		public static final int ptrListViewExtrasEnabled = 2130772020;

		public static final int ptrMode = 2130772010;

		public static final int ptrOverScroll = 2130772015;

		public static final int ptrRefreshableViewBackground = 2130772006;

		public static final int ptrRotateDrawableWhilePulling = 2130772021;

		public static final int ptrScrollingWhileRefreshingEnabled = 2130772019;

		public static final int ptrShowIndicator = 2130772011;

		public static final int ptrSubHeaderTextAppearance = 2130772017;

		public static final int scroll_time = 2130771969;

		public static final int spotColor = 2130772029;

		public static final int textSingeline = 2130772032;

		public static final int title_background = 2130771971;

		public static final int title_height = 2130771974;

		public static final int title_textcolor = 2130771972;

		public static final int title_textsize = 2130771973;

		public static final int weight = 2130772003;
	}

	public static final class color {

		public static final int alert_dialog_bg_color = 2131230720;

		public static final int alert_dialog_positive_button_n = 2131230721;

		public static final int alert_dialog_positive_button_p = 2131230722;

		public static final int apk_download_progressbar_color_n = 2131230723;

		public static final int apk_download_progressbar_color_p = 2131230724;

		public static final int black = 2131230725;

		public static final int black_trans = 2131230726;

		public static final int colorContent = 2131230727;

		public static final int colorHeader = 2131230728;

		public static final int colorHint = 2131230729;

		public static final int colorPrimary = 2131230730;

		public static final int colorPrimary_trans = 2131230731;

		public static final int color_bg = 2131230732;

		public static final int color_border = 2131230733;

		public static final int contents_text = 2131230734;

		public static final int crop_bg_color = 2131230735;

		public static final int crop_text_color_p = 2131230736;

		public static final int dark_red = 2131230737;

		public static final int encode_view = 2131230738;

		public static final int green = 2131230739;

		public static final int half_gray_trans = 2131230740;

		public static final int input_text_hint_color = 2131230741;

		public static final int item_bg = 2131230742;

		public static final int little_black = 2131230743;

		public static final int little_blue = 2131230744;

		public static final int little_gray = 2131230745;

		public static final int little_orange = 2131230746;

		public static final int little_transparent = 2131230747;

		public static final int possible_result_points = 2131230748;

		public static final int red = 2131230749;

		public static final int result_minor_text = 2131230750;

		public static final int result_points = 2131230751;

		public static final int result_text = 2131230752;

		public static final int result_view = 2131230753;

		public static final int select_bg = 2131230754;

		public static final int specialty_item_text_color = 2131230769;

		public static final int status_text = 2131230755;

		public static final int tabTextCheck = 2131230756;

		public static final int text_black_to_white = 2131230770;

		public static final int text_gray_pressed_to_red = 2131230771;

		public static final int text_gray_to_primary = 2131230772;

		public static final int text_primary2gray = 2131230773;

		public static final int text_primary_to_white = 2131230774;

		public static final int text_red_to_gray = 2131230775;

		public static final int text_white_to_gray = 2131230776;

		public static final int transparent = 2131230757;

		public static final int view_gray_bg = 2131230758;

		public static final int viewfinder_laser = 2131230759;

		public static final int viewfinder_mask = 2131230760;

		public static final int webview_with_progress_color_n = 2131230761;

		public static final int webview_with_progress_color_p = 2131230762;

		public static final int white = 2131230763;

		public static final int white_trans = 2131230764;

		public static final int windowBackground = 2131230765;

		public static final int xy_gray = 2131230766;

		public static final int xy_little_gray = 2131230767;

		public static final int xy_theme_little_red = 2131230768;
	}

	public static final class dimen {

		public static final int activity_horizontal_margin = 2131099648;

		public static final int activity_vertical_margin = 2131099650;

		public static final int alert_listview_dialog_item_height = 2131099651;

		public static final int grid_image_size = 2131099652;

		public static final int header_footer_left_right_padding = 2131099653;

		public static final int header_footer_top_bottom_padding = 2131099654;

		public static final int home_grid_spacing_size = 2131099649;

		public static final int indicator_corner_radius = 2131099655;

		public static final int indicator_internal_padding = 2131099656;

		public static final int indicator_right_padding = 2131099657;

		public static final int item_min_height = 2131099658;

		public static final int margin_120 = 2131099659;

		public static final int margin_15 = 2131099660;

		public static final int margin_150 = 2131099661;

		public static final int margin_20 = 2131099662;

		public static final int margin_25 = 2131099663;

		public static final int margin_30 = 2131099664;

		public static final int margin_50 = 2131099665;

		public static final int padding_10 = 2131099666;

		public static final int padding_3 = 2131099667;

		public static final int padding_5 = 2131099668;

		public static final int padding_50 = 2131099669;

		public static final int padding_8 = 2131099670;

		public static final int select_photo_item_size = 2131099671;

		public static final int text_size_10 = 2131099672;

		public static final int text_size_11 = 2131099673;

		public static final int text_size_11_5 = 2131099674;

		public static final int text_size_12 = 2131099675;

		public static final int text_size_13 = 2131099676;

		public static final int text_size_14 = 2131099677;

		public static final int text_size_15 = 2131099678;

		public static final int text_size_16 = 2131099679;

		public static final int text_size_18 = 2131099680;

		public static final int text_size_19 = 2131099681;

		public static final int text_size_20 = 2131099682;

		public static final int text_size_21 = 2131099683;

		public static final int text_size_22 = 2131099684;

		public static final int text_size_23 = 2131099685;

		public static final int text_size_25 = 2131099686;

		public static final int text_size_26 = 2131099687;

		public static final int text_size_28 = 2131099688;

		public static final int text_size_30 = 2131099689;

		public static final int text_size_45 = 2131099690;

		public static final int text_size_5 = 2131099691;

		public static final int toolbar_height = 2131099692;
	}

	public static final class drawable {

		public static final int about_us = 2130837504;

		public static final int add_icon = 2130837505;

		public static final int add_img = 2130837506;

		public static final int alert_button_cancel_text_color = 2130837507;

		public static final int alert_button_text_color = 2130837508;

		public static final int alert_dialog_bg = 2130837509;

		public static final int alert_dialog_positive_button = 2130837510;

		public static final int alert_hint_dialog_bg = 2130837511;

		public static final int alert_list_cancel_button = 2130837512;

		public static final int alert_list_cancel_button_n = 2130837513;

		public static final int alert_listview_button = 2130837514;

		public static final int alert_listview_button_n = 2130837515;

		public static final int alert_listview_button_p = 2130837516;

		public static final int alert_progress_bg = 2130837517;

		public static final int apk_download_progressbar = 2130837518;

		public static final int apply_record = 2130837519;

		public static final int arrow_left = 2130837520;

		public static final int arrow_right = 2130837521;

		public static final int back_icon = 2130837522;

		public static final int bg_input_frame = 2130837523;

		public static final int black_background = 2130837524;

		public static final int border_select = 2130837525;

		public static final int border_view_trans = 2130837526;

		public static final int border_white2gray = 2130837527;

		public static final int border_white_bg = 2130837528;

		public static final int business_license_icon = 2130837529;

		public static final int button_item_select = 2130837530;

		public static final int calendar_note01 = 2130837531;

		public static final int calendar_note02 = 2130837532;

		public static final int check_update = 2130837533;

		public static final int circle_blue_bg = 2130837534;

		public static final int circle_gray_bg = 2130837535;

		public static final int comment_icon = 2130837536;

		public static final int corner_little_gray_bg = 2130837537;

		public static final int corner_primary_bg = 2130837538;

		public static final int crop_ic_cancel = 2130837539;

		public static final int crop_ic_cancel_n = 2130837540;

		public static final int crop_ic_cancel_p = 2130837541;

		public static final int crop_ic_complete = 2130837542;

		public static final int crop_ic_done_n = 2130837543;

		public static final int crop_ic_done_p = 2130837544;

		public static final int crop_ic_rotate = 2130837545;

		public static final int crop_ic_rotate_n = 2130837546;

		public static final int crop_ic_rotate_p = 2130837547;

		public static final int crop_ic_text_color = 2130837548;

		public static final int crop_texture = 2130837549;

		public static final int crop_tile = 2130837550;

		public static final int default_port = 2130837551;

		public static final int default_ptr_flip = 2130837552;

		public static final int default_ptr_rotate = 2130837553;

		public static final int delete_icon = 2130837554;

		public static final int dialog_corners_bg = 2130837555;

		public static final int dialog_trans = 2130837556;

		public static final int distribution_area = 2130837557;

		public static final int divider_line = 2130837558;

		public static final int dot_focused = 2130837559;

		public static final int dot_normal = 2130837560;

		public static final int down_more_icon = 2130837561;

		public static final int draw_border_view_n = 2130837562;

		public static final int draw_corner_hollow_primary = 2130837563;

		public static final int draw_corner_red_bg = 2130837564;

		public static final int drow_alert_dialog_bg = 2130837565;

		public static final int edit_clear = 2130837566;

		public static final int edit_clear_n = 2130837567;

		public static final int edit_clear_p = 2130837568;

		public static final int exchange = 2130837569;

		public static final int frampay = 2130837570;

		public static final int goods_pay = 2130837571;

		public static final int gradient_bottom_bg = 2130837572;

		public static final int gray_radius = 2130837573;

		public static final int green_dot = 2130837574;

		public static final int head_img_def = 2130837575;

		public static final int header_bg = 2130837576;

		public static final int heart1 = 2130837577;

		public static final int heart2 = 2130837578;

		public static final int heart3 = 2130837579;

		public static final int heart4 = 2130837580;

		public static final int heart5 = 2130837581;

		public static final int home_c = 2130837582;

		public static final int home_icon1 = 2130837583;

		public static final int home_icon10 = 2130837584;

		public static final int home_icon11 = 2130837585;

		public static final int home_icon12 = 2130837586;

		public static final int home_icon2 = 2130837587;

		public static final int home_icon3 = 2130837588;

		public static final int home_icon4 = 2130837589;

		public static final int home_icon5 = 2130837590;

		public static final int home_icon6 = 2130837591;

		public static final int home_icon7 = 2130837592;

		public static final int home_icon8 = 2130837593;

		public static final int home_icon9 = 2130837594;

		public static final int home_n = 2130837595;

		public static final int ic_launcher = 2130837596;

		public static final int icon_add_img = 2130837597;

		public static final int icon_bankcard = 2130837598;

		public static final int icon_en = 2130837599;

		public static final int icon_hand_click = 2130837600;

		public static final int icon_st = 2130837601;

		public static final int icon_step_online = 2130837602;

		public static final int icon_step_over = 2130837603;

		public static final int icon_tel = 2130837604;

		public static final int id_card_icon = 2130837605;

		public static final int img_def = 2130837606;

		public static final int img_top = 2130837607;

		public static final int indicator_arrow = 2130837608;

		public static final int indicator_bg_bottom = 2130837609;

		public static final int indicator_bg_top = 2130837610;

		public static final int line_primary = 2130837611;

		public static final int list_selector = 2130837612;

		public static final int load_image = 2130837613;

		public static final int load_image_isavailable = 2130837614;

		public static final int loading_ios = 2130837615;

		public static final int loading_video_waiting_progress = 2130837616;

		public static final int loading_waiting_progress = 2130837617;

		public static final int loading_waiting_progress_img = 2130837618;

		public static final int manager_c = 2130837619;

		public static final int manager_n = 2130837620;

		public static final int map_bar_bg = 2130837621;

		public static final int me_bg = 2130837622;

		public static final int merch_icon = 2130837623;

		public static final int money_manage = 2130837624;

		public static final int more_icon = 2130837625;

		public static final int more_icon1 = 2130837626;

		public static final int more_icon_white = 2130837627;

		public static final int msg_icon = 2130837628;

		public static final int navigation = 2130837629;

		public static final int no_data = 2130837630;

		public static final int passwd_icon = 2130837631;

		public static final int personal_c = 2130837632;

		public static final int personal_n = 2130837633;

		public static final int phone_icon = 2130837634;

		public static final int popup = 2130837635;

		public static final int pro_checked = 2130837636;

		public static final int pro_normal = 2130837637;

		public static final int progress = 2130837638;

		public static final int progress_bar_circle = 2130837639;

		public static final int progress_bar_horizontal = 2130837640;

		public static final int public_checkbox = 2130837641;

		public static final int public_input_box_bg = 2130837642;

		public static final int pulltorefresh_head_indicate = 2130837643;

		public static final int pulltorefresh_head_loading_n = 2130837644;

		public static final int pulltorefresh_load_progressbg = 2130837645;

		public static final int push_icon = 2130837646;

		public static final int read_icon = 2130837647;

		public static final int rect_blue_corner = 2130837648;

		public static final int rect_gray_corner = 2130837649;

		public static final int rect_primary_corner = 2130837650;

		public static final int rect_primary_corner_white_bg = 2130837651;

		public static final int red_dot = 2130837652;

		public static final int scan_light = 2130837653;

		public static final int search_icon = 2130837654;

		public static final int search_top_bg = 2130837655;

		public static final int select_photo_list_selected = 2130837656;

		public static final int selected = 2130837657;

		public static final int selected_1 = 2130837658;

		public static final int selected_2 = 2130837659;

		public static final int selected_3 = 2130837660;

		public static final int selected_4 = 2130837661;

		public static final int selected_5 = 2130837662;

		public static final int service_c = 2130837663;

		public static final int service_n = 2130837664;

		public static final int setting_icon = 2130837665;

		public static final int specialty_item_select = 2130837666;

		public static final int specialty_item_selected_bg = 2130837667;

		public static final int specialty_item_unselected_bg = 2130837668;

		public static final int spinner_black_48 = 2130837669;

		public static final int splash = 2130837670;

		public static final int split_1 = 2130837671;

		public static final int split_off = 2130837672;

		public static final int split_on = 2130837673;

		public static final int supplier_certification = 2130837674;

		public static final int supplier_detail_icon = 2130837675;

		public static final int tab_home_page_select = 2130837676;

		public static final int tab_manager_select = 2130837677;

		public static final int tab_personal_select = 2130837678;

		public static final int tab_service_select = 2130837679;

		public static final int to_be_cash = 2130837680;

		public static final int trans_icon = 2130837681;

		public static final int unread_icon = 2130837682;

		public static final int update_passwd = 2130837683;

		public static final int user_icon = 2130837684;

		public static final int video_loading = 2130837685;

		public static final int wal_record = 2130837686;

		public static final int wheel_bg = 2130837687;

		public static final int wheel_val = 2130837688;

		public static final int white_radius = 2130837689;

		public static final int xlistview_arrow = 2130837690;

		public static final int xlistview_head_loading = 2130837691;

		public static final int xlistview_load_progressbg = 2130837692;
	}

	public static final class id {

		public static final int about_version_code = 2131296256;

		public static final int alpha = 2131296615;

		public static final int auto_focus = 2131296257;

		public static final int bannerFrame = 2131296586;

		public static final int bannerTitle = 2131296590;

		public static final int both = 2131296285;

		public static final int bottom = 2131296281;

		public static final int btnAlertCancel = 2131296584;

		public static final int btnExtra = 2131296582;

		public static final int btnNegative = 2131296577;

		public static final int btnPositive = 2131296578;

		public static final int btn_apply_auth = 2131296566;

		public static final int btn_cance = 2131296436;

		public static final int btn_complete = 2131296438;

		public static final int btn_left = 2131296725;

		public static final int btn_next_step = 2131296559;

		public static final int btn_operate_1 = 2131296310;

		public static final int btn_operate_2 = 2131296722;

		public static final int btn_operate_3 = 2131296723;

		public static final int btn_right = 2131296727;

		public static final int btn_rotate = 2131296437;

		public static final int btn_save = 2131296324;

		public static final int btn_submit = 2131296356;

		public static final int btn_upload = 2131296475;

		public static final int btn_user_login = 2131296478;

		public static final int btn_user_logout = 2131296542;

		public static final int btn_user_register = 2131296522;

		public static final int btn_user_save = 2131296487;

		public static final int cb_agreenment = 2131296520;

		public static final int cb_all = 2131296439;

		public static final int cb_isAuth = 2131296795;

		public static final int cb_isCheck = 2131296732;

		public static final int center = 2131296273;

		public static final int center_crop = 2131296274;

		public static final int center_inside = 2131296275;

		public static final int circle = 2131296294;

		public static final int city = 2131296775;

		public static final int city_layout = 2131296430;

		public static final int civ_fragment_my_user_head = 2131296643;

		public static final int civ_personal_info_head = 2131296509;

		public static final int civ_user_head = 2131296602;

		public static final int county = 2131296776;

		public static final int cpb_list_Loading = 2131296731;

		public static final int cropImg = 2131296434;

		public static final int datePickerEnd = 2131296620;

		public static final int datePickerStart = 2131296619;

		public static final int datepicker = 2131296612;

		public static final int day = 2131296779;

		public static final int decode = 2131296258;

		public static final int decode_failed = 2131296259;

		public static final int decode_succeeded = 2131296260;

		public static final int dialog_view = 2131296573;

		public static final int dis = 2131296570;

		public static final int disabled = 2131296286;

		public static final int dots = 2131296450;

		public static final int draggable_gridview = 2131296357;

		public static final int elv_buy_list = 2131296448;

		public static final int encode_failed = 2131296261;

		public static final int encode_succeeded = 2131296262;

		public static final int end_hour = 2131296786;

		public static final int end_min = 2131296787;

		public static final int end_point = 2131296524;

		public static final int et_actual_price = 2131296506;

		public static final int et_balNum = 2131296500;

		public static final int et_balUnit = 2131296501;

		public static final int et_brand = 2131296384;

		public static final int et_cust_name = 2131296397;

		public static final int et_customer = 2131296750;

		public static final int et_deposit = 2131296344;

		public static final int et_description = 2131296355;

		public static final int et_detail_addr = 2131296417;

		public static final int et_end_time = 2131296752;

		public static final int et_event_name = 2131296330;

		public static final int et_from_time = 2131296751;

		public static final int et_grade = 2131296382;

		public static final int et_item_price = 2131296369;

		public static final int et_market_price = 2131296371;

		public static final int et_max_buy_number = 2131296352;

		public static final int et_max_number = 2131296346;

		public static final int et_merchan_name = 2131296363;

		public static final int et_min_buy_number = 2131296350;

		public static final int et_min_num = 2131296380;

		public static final int et_min_number = 2131296348;

		public static final int et_name = 2131296640;

		public static final int et_order_no = 2131296398;

		public static final int et_order_number = 2131296497;

		public static final int et_packing_size = 2131296374;

		public static final int et_pay_money = 2131296402;

		public static final int et_phonoe = 2131296755;

		public static final int et_place = 2131296390;

		public static final int et_public_input_box_content = 2131296764;

		public static final int et_receipter_name = 2131296411;

		public static final int et_receipter_phone = 2131296413;

		public static final int et_receivable_price = 2131296503;

		public static final int et_retail_unit_price = 2131296376;

		public static final int et_text = 2131296624;

		public static final int et_total_money = 2131296401;

		public static final int et_unit_price = 2131296332;

		public static final int et_user_pass = 2131296407;

		public static final int et_user_phone = 2131296405;

		public static final int et_value = 2131296625;

		public static final int et_verder = 2131296392;

		public static final int etlist = 2131296757;

		public static final int etv_account_bank = 2131296555;

		public static final int etv_account_name = 2131296557;

		public static final int etv_address = 2131296323;

		public static final int etv_balUnit = 2131296338;

		public static final int etv_bank_account = 2131296558;

		public static final int etv_cash_amount = 2131296572;

		public static final int etv_cellPhone = 2131296321;

		public static final int etv_comp_addr = 2131296547;

		public static final int etv_comp_area = 2131296545;

		public static final int etv_comp_license = 2131296549;

		public static final int etv_comp_name = 2131296305;

		public static final int etv_contact_name = 2131296319;

		public static final int etv_end_time = 2131296342;

		public static final int etv_id_card = 2131296551;

		public static final int etv_ispay = 2131296309;

		public static final int etv_merchan_sort = 2131296366;

		public static final int etv_order_no = 2131296306;

		public static final int etv_paid_money = 2131296308;

		public static final int etv_register_date = 2131296553;

		public static final int etv_retail_unit = 2131296378;

		public static final int etv_start_time = 2131296340;

		public static final int etv_total_money = 2131296307;

		public static final int etv_unit = 2131296335;

		public static final int extend_layout = 2131296394;

		public static final int filecount_textview = 2131296719;

		public static final int filename_textview = 2131296718;

		public static final int filephoto_imgview = 2131296717;

		public static final int fit_center = 2131296276;

		public static final int fit_end = 2131296277;

		public static final int fit_start = 2131296278;

		public static final int fit_xy = 2131296279;

		public static final int flListView = 2131296627;

		public static final int fl_bank_info = 2131296492;

		public static final int fl_cash_record = 2131296491;

		public static final int fl_content = 2131296481;

		public static final int fl_edit_image = 2131296466;

		public static final int fl_edit_image_text = 2131296467;

		public static final int fl_inner = 2131296769;

		public static final int fl_preview_image = 2131296468;

		public static final int fl_to_be_cash = 2131296490;

		public static final int fl_transaction = 2131296489;

		public static final int flip = 2131296292;

		public static final int getui_big_bigtext_defaultView = 2131296689;

		public static final int getui_big_bigview_defaultView = 2131296688;

		public static final int getui_big_defaultView = 2131296680;

		public static final int getui_big_default_Content = 2131296679;

		public static final int getui_big_imageView_headsup = 2131296677;

		public static final int getui_big_imageView_headsup2 = 2131296672;

		public static final int getui_big_notification = 2131296684;

		public static final int getui_big_notification_content = 2131296687;

		public static final int getui_big_notification_date = 2131296682;

		public static final int getui_big_notification_icon = 2131296681;

		public static final int getui_big_notification_icon2 = 2131296683;

		public static final int getui_big_notification_title = 2131296685;

		public static final int getui_big_notification_title_center = 2131296686;

		public static final int getui_big_text_headsup = 2131296678;

		public static final int getui_bigview_banner = 2131296669;

		public static final int getui_bigview_expanded = 2131296668;

		public static final int getui_headsup_banner = 2131296671;

		public static final int getui_icon_headsup = 2131296673;

		public static final int getui_message_headsup = 2131296676;

		public static final int getui_notification_L = 2131296698;

		public static final int getui_notification_L_context = 2131296703;

		public static final int getui_notification_L_icon = 2131296691;

		public static final int getui_notification_L_line1 = 2131296695;

		public static final int getui_notification_L_line2 = 2131296699;

		public static final int getui_notification_L_line3 = 2131296702;

		public static final int getui_notification_L_right_icon = 2131296704;

		public static final int getui_notification_L_time = 2131296701;

		public static final int getui_notification__style2_title = 2131296662;

		public static final int getui_notification_bg = 2131296654;

		public static final int getui_notification_date = 2131296656;

		public static final int getui_notification_download_L = 2131296692;

		public static final int getui_notification_download_content = 2131296666;

		public static final int getui_notification_download_content_L = 2131296696;

		public static final int getui_notification_download_info_L = 2131296697;

		public static final int getui_notification_download_progressBar_L = 2131296694;

		public static final int getui_notification_download_progressbar = 2131296667;

		public static final int getui_notification_download_title_L = 2131296693;

		public static final int getui_notification_headsup = 2131296670;

		public static final int getui_notification_icon = 2131296655;

		public static final int getui_notification_icon2 = 2131296657;

		public static final int getui_notification_l_layout = 2131296690;

		public static final int getui_notification_style1 = 2131296658;

		public static final int getui_notification_style1_content = 2131296660;

		public static final int getui_notification_style1_title = 2131296659;

		public static final int getui_notification_style2 = 2131296661;

		public static final int getui_notification_style3 = 2131296663;

		public static final int getui_notification_style3_content = 2131296664;

		public static final int getui_notification_style4 = 2131296665;

		public static final int getui_notification_title_L = 2131296700;

		public static final int getui_root_view = 2131296653;

		public static final int getui_time_headsup = 2131296675;

		public static final int getui_title_headsup = 2131296674;

		public static final int grid_sub_specialty = 2131296791;

		public static final int gridview = 2131296263;

		public static final int gv_days = 2131296728;

		public static final int gv_image_list = 2131296471;

		public static final int h_view = 2131296534;

		public static final int horizontal = 2131296295;

		public static final int hour = 2131296780;

		public static final int i_list_Loading = 2131296409;

		public static final int image = 2131296708;

		public static final int image_view = 2131296616;

		public static final int include1 = 2131296429;

		public static final int indicator = 2131296587;

		public static final int indicatorInside = 2131296592;

		public static final int itemText = 2131296788;

		public static final int item_icon = 2131296539;

		public static final int ivExtra = 2131296581;

		public static final int ivLogo = 2131296797;

		public static final int ivPhotoListSelected = 2131296749;

		public static final int ivPhotoListThumbnail = 2131296747;

		public static final int ivVideoDur = 2131296748;

		public static final int iv_additional = 2131296396;

		public static final int iv_bank_card = 2131296425;

		public static final int iv_delete = 2131296641;

		public static final int iv_event = 2131296326;

		public static final int iv_exchange = 2131296525;

		public static final int iv_icon = 2131296593;

		public static final int iv_id_card = 2131296564;

		public static final int iv_id_card1 = 2131296419;

		public static final int iv_id_card2 = 2131296422;

		public static final int iv_image = 2131296621;

		public static final int iv_img = 2131296442;

		public static final int iv_ingredient_img = 2131296744;

		public static final int iv_item_icon = 2131296536;

		public static final int iv_item_icon_push = 2131296532;

		public static final int iv_license = 2131296561;

		public static final int iv_logistics = 2131296599;

		public static final int iv_mark_level = 2131296610;

		public static final int iv_merch_img = 2131296720;

		public static final int iv_merchan = 2131296359;

		public static final int iv_service = 2131296601;

		public static final int iv_step = 2131296633;

		public static final int iv_user_level_icon = 2131296604;

		public static final int iv_welcome = 2131296544;

		public static final int launch_product_query = 2131296264;

		public static final int layout_image = 2131296441;

		public static final int left = 2131296282;

		public static final int letter_listview = 2131296432;

		public static final int lightNum = 2131296568;

		public static final int listview = 2131296408;

		public static final int llButtons = 2131296576;

		public static final int ll_account = 2131296646;

		public static final int ll_account_balance = 2131296647;

		public static final int ll_account_bank = 2131296554;

		public static final int ll_account_name = 2131296556;

		public static final int ll_account_receivable = 2131296313;

		public static final int ll_account_total = 2131296311;

		public static final int ll_actual_price = 2131296505;

		public static final int ll_add_user = 2131296517;

		public static final int ll_address = 2131296322;

		public static final int ll_balNum = 2131296498;

		public static final int ll_balUnit = 2131296336;

		public static final int ll_brand = 2131296383;

		public static final int ll_cellPhone = 2131296320;

		public static final int ll_comp_addr = 2131296546;

		public static final int ll_comp_license = 2131296548;

		public static final int ll_comp_name = 2131296304;

		public static final int ll_contact_name = 2131296318;

		public static final int ll_crop_bottom = 2131296435;

		public static final int ll_deposit = 2131296343;

		public static final int ll_description = 2131296353;

		public static final int ll_detail_addr = 2131296416;

		public static final int ll_distribution_time = 2131296385;

		public static final int ll_end_time = 2131296341;

		public static final int ll_event_name = 2131296328;

		public static final int ll_extend_item = 2131296639;

		public static final int ll_fragment_me_layout = 2131296649;

		public static final int ll_grade = 2131296381;

		public static final int ll_id_card = 2131296550;

		public static final int ll_image_bottom = 2131296713;

		public static final int ll_input_layout = 2131296623;

		public static final int ll_is_pay = 2131296403;

		public static final int ll_item_price = 2131296367;

		public static final int ll_layout_additional = 2131296393;

		public static final int ll_list_Loading = 2131296730;

		public static final int ll_logistics_icon = 2131296598;

		public static final int ll_mark_level = 2131296609;

		public static final int ll_market_price = 2131296370;

		public static final int ll_max_buy_number = 2131296351;

		public static final int ll_max_number = 2131296345;

		public static final int ll_merchan_name = 2131296361;

		public static final int ll_merchan_sort = 2131296364;

		public static final int ll_min_buy_number = 2131296349;

		public static final int ll_min_num = 2131296379;

		public static final int ll_min_number = 2131296347;

		public static final int ll_modify_password = 2131296516;

		public static final int ll_order_info = 2131296443;

		public static final int ll_order_number = 2131296496;

		public static final int ll_packing_size = 2131296372;

		public static final int ll_password = 2131296406;

		public static final int ll_personal_info_head = 2131296508;

		public static final int ll_personal_info_name = 2131296510;

		public static final int ll_personal_layout = 2131296642;

		public static final int ll_place = 2131296389;

		public static final int ll_price_msg = 2131296634;

		public static final int ll_public_input_box = 2131296760;

		public static final int ll_realAmount = 2131296706;

		public static final int ll_receipt_addr = 2131296512;

		public static final int ll_receipter_addr = 2131296414;

		public static final int ll_receipter_name = 2131296410;

		public static final int ll_receipter_phone = 2131296412;

		public static final int ll_receivable_price = 2131296502;

		public static final int ll_register_date = 2131296552;

		public static final int ll_retail_unit = 2131296377;

		public static final int ll_retail_unit_price = 2131296375;

		public static final int ll_select_image_list_bottom = 2131296472;

		public static final int ll_service_icon = 2131296600;

		public static final int ll_start_time = 2131296339;

		public static final int ll_time = 2131296399;

		public static final int ll_title_bar = 2131296767;

		public static final int ll_unit = 2131296333;

		public static final int ll_unit_price = 2131296331;

		public static final int ll_user_info = 2131296644;

		public static final int ll_user_level_icon = 2131296603;

		public static final int ll_user_login = 2131296645;

		public static final int ll_verder = 2131296391;

		public static final int loading = 2131296709;

		public static final int login_passwd = 2131296477;

		public static final int login_phone_number = 2131296476;

		public static final int lvContent = 2131296583;

		public static final int lvDialogItems = 2131296628;

		public static final int lv_extend = 2131296395;

		public static final int lv_image_file_list = 2131296470;

		public static final int lv_refresh_list = 2131296433;

		public static final int lv_specialty = 2131296440;

		public static final int main_dialog_layout = 2131296756;

		public static final int main_home_btn = 2131296734;

		public static final int main_manager_btn = 2131296735;

		public static final int main_me_btn = 2131296737;

		public static final int main_service_btn = 2131296736;

		public static final int manualOnly = 2131296287;

		public static final int map = 2131296526;

		public static final int matrix = 2131296280;

		public static final int merch_listview = 2131296742;

		public static final int min = 2131296781;

		public static final int month = 2131296778;

		public static final int my_profile_tracker = 2131296759;

		public static final int name = 2131296617;

		public static final int numIndicator = 2131296588;

		public static final int numIndicatorInside = 2131296591;

		public static final int number = 2131296618;

		public static final int pager = 2131296710;

		public static final int panelContent = 2131296528;

		public static final int panel_title_img = 2131296529;

		public static final int pbDownload = 2131296800;

		public static final int pbProgress = 2131296758;

		public static final int preview_view = 2131296427;

		public static final int province = 2131296774;

		public static final int pullDownFromTop = 2131296288;

		public static final int pullFromEnd = 2131296289;

		public static final int pullFromStart = 2131296290;

		public static final int pullUpFromBottom = 2131296291;

		public static final int pull_to_refresh_image = 2131296770;

		public static final int pull_to_refresh_progress = 2131296771;

		public static final int pull_to_refresh_sub_text = 2131296773;

		public static final int pull_to_refresh_text = 2131296772;

		public static final int quit = 2131296265;

		public static final int rb_1 = 2131296463;

		public static final int rb_2 = 2131296464;

		public static final int rb_3 = 2131296465;

		public static final int register_new_passwd = 2131296485;

		public static final int register_old_passwd = 2131296484;

		public static final int register_passwd = 2131296519;

		public static final int register_phone_number = 2131296518;

		public static final int register_re_passwd = 2131296486;

		public static final int restart_preview = 2131296266;

		public static final int return_scan_result = 2131296267;

		public static final int rg_main_tab = 2131296733;

		public static final int rg_tab = 2131296462;

		public static final int right = 2131296283;

		public static final int rightPanel2 = 2131296527;

		public static final int right_info = 2131296798;

		public static final int rl_about_us = 2131296535;

		public static final int rl_bank_card = 2131296424;

		public static final int rl_check_update = 2131296538;

		public static final int rl_event = 2131296325;

		public static final int rl_id_card = 2131296563;

		public static final int rl_id_card1 = 2131296418;

		public static final int rl_id_card2 = 2131296421;

		public static final int rl_license = 2131296560;

		public static final int rl_merchan = 2131296358;

		public static final int rl_push_setting = 2131296531;

		public static final int rl_sub_layout = 2131296790;

		public static final int rl_welcome = 2131296543;

		public static final int rotate = 2131296293;

		public static final int sbtn_push = 2131296533;

		public static final int sbtn_toggle = 2131296651;

		public static final int scrollView = 2131296715;

		public static final int scrollview = 2131296268;

		public static final int search_book_contents_failed = 2131296269;

		public static final int search_book_contents_succeeded = 2131296270;

		public static final int split = 2131296271;

		public static final int start_hour = 2131296783;

		public static final int start_min = 2131296784;

		public static final int start_point = 2131296523;

		public static final int sticky_listview = 2131296431;

		public static final int tab_classify_list = 2131296482;

		public static final int text1 = 2131296614;

		public static final int time = 2131296569;

		public static final int timepicker = 2131296613;

		public static final int titleView = 2131296589;

		public static final int title_bar_left = 2131296711;

		public static final int title_bar_right = 2131296712;

		public static final int title_text = 2131296768;

		public static final int tiv_public_input_box_close = 2131296761;

		public static final int tiv_public_input_box_complete = 2131296763;

		public static final int top = 2131296284;

		public static final int top_title_bar = 2131296571;

		public static final int transitName = 2131296567;

		public static final int transit_detail_lv = 2131296530;

		public static final int transit_detail_lvitem_tv = 2131296792;

		public static final int tvAppname = 2131296799;

		public static final int tvDialogItem = 2131296585;

		public static final int tvMessage = 2131296580;

		public static final int tvProcess = 2131296801;

		public static final int tvTitle = 2131296574;

		public static final int tv_account_name = 2131296299;

		public static final int tv_add = 2131296626;

		public static final int tv_addr = 2131296495;

		public static final int tv_address = 2131296740;

		public static final int tv_agreenment = 2131296521;

		public static final int tv_auth_name = 2131296794;

		public static final int tv_balNum = 2131296499;

		public static final int tv_balUnit = 2131296337;

		public static final int tv_balance = 2131296648;

		public static final int tv_bank_card = 2131296426;

		public static final int tv_bank_name = 2131296296;

		public static final int tv_bank_no = 2131296298;

		public static final int tv_brand = 2131296457;

		public static final int tv_comment_content = 2131296606;

		public static final int tv_complete = 2131296754;

		public static final int tv_content = 2131296738;

		public static final int tv_countdown = 2131296446;

		public static final int tv_date = 2131296297;

		public static final int tv_deposit = 2131296705;

		public static final int tv_desc = 2131296608;

		public static final int tv_description = 2131296354;

		public static final int tv_distribution_time = 2131296461;

		public static final int tv_end = 2131296785;

		public static final int tv_event = 2131296327;

		public static final int tv_event_name = 2131296329;

		public static final int tv_foresee_browse_img = 2131296473;

		public static final int tv_forget_passwd = 2131296479;

		public static final int tv_fragment_my_item = 2131296650;

		public static final int tv_grade = 2131296458;

		public static final int tv_hint = 2131296541;

		public static final int tv_id_card = 2131296565;

		public static final int tv_id_card1 = 2131296420;

		public static final int tv_id_card2 = 2131296423;

		public static final int tv_image_desc = 2131296716;

		public static final int tv_image_title = 2131296714;

		public static final int tv_ingredient_grade = 2131296745;

		public static final int tv_ingredient_name = 2131296721;

		public static final int tv_input_box_complete = 2131296766;

		public static final int tv_is_news = 2131296652;

		public static final int tv_is_pay = 2131296404;

		public static final int tv_item_price = 2131296368;

		public static final int tv_license = 2131296562;

		public static final int tv_list_hint = 2131296629;

		public static final int tv_list_info_hint = 2131296729;

		public static final int tv_login_to_register = 2131296480;

		public static final int tv_logistic = 2131296515;

		public static final int tv_merchan = 2131296360;

		public static final int tv_merchan_name = 2131296362;

		public static final int tv_merchan_sort = 2131296365;

		public static final int tv_message = 2131296622;

		public static final int tv_min_num = 2131296459;

		public static final int tv_month = 2131296726;

		public static final int tv_more_icon = 2131296540;

		public static final int tv_more_icon1 = 2131296537;

		public static final int tv_multiple_choice = 2131296575;

		public static final int tv_name = 2131296453;

		public static final int tv_num = 2131296746;

		public static final int tv_num_hint = 2131296594;

		public static final int tv_number = 2131296631;

		public static final int tv_order_msg = 2131296741;

		public static final int tv_order_no = 2131296596;

		public static final int tv_order_num_and_price = 2131296743;

		public static final int tv_order_number = 2131296445;

		public static final int tv_order_progress = 2131296638;

		public static final int tv_order_time = 2131296597;

		public static final int tv_original_price = 2131296455;

		public static final int tv_pack_size = 2131296456;

		public static final int tv_packing_size = 2131296373;

		public static final int tv_pay_no = 2131296315;

		public static final int tv_person_number = 2131296444;

		public static final int tv_personal_name = 2131296511;

		public static final int tv_place = 2131296460;

		public static final int tv_price = 2131296454;

		public static final int tv_price_1 = 2131296635;

		public static final int tv_price_2 = 2131296636;

		public static final int tv_price_3 = 2131296637;

		public static final int tv_public_input_box_text_num = 2131296765;

		public static final int tv_public_input_box_title = 2131296762;

		public static final int tv_realAmount = 2131296707;

		public static final int tv_reason = 2131296301;

		public static final int tv_receipt = 2131296739;

		public static final int tv_receipter_addr = 2131296415;

		public static final int tv_receivable = 2131296314;

		public static final int tv_receivable_amount = 2131296317;

		public static final int tv_recipient = 2131296493;

		public static final int tv_register_to_login = 2131296488;

		public static final int tv_reply = 2131296611;

		public static final int tv_reply_content = 2131296607;

		public static final int tv_reset = 2131296753;

		public static final int tv_rest_name = 2131296630;

		public static final int tv_sales_amount = 2131296451;

		public static final int tv_sales_this_month = 2131296452;

		public static final int tv_selected_image_num = 2131296474;

		public static final int tv_service = 2131296514;

		public static final int tv_specialty_name = 2131296789;

		public static final int tv_specialty_select_item = 2131296579;

		public static final int tv_start = 2131296782;

		public static final int tv_status = 2131296300;

		public static final int tv_telphone = 2131296494;

		public static final int tv_text = 2131296595;

		public static final int tv_time = 2131296400;

		public static final int tv_time_after = 2131296388;

		public static final int tv_time_before = 2131296387;

		public static final int tv_time_choose = 2131296386;

		public static final int tv_tip1 = 2131296504;

		public static final int tv_tip2 = 2131296507;

		public static final int tv_title = 2131296632;

		public static final int tv_total = 2131296303;

		public static final int tv_total_cash = 2131296312;

		public static final int tv_trans_amount = 2131296316;

		public static final int tv_trans_num = 2131296302;

		public static final int tv_unit = 2131296334;

		public static final int tv_user_level = 2131296513;

		public static final int tv_user_name = 2131296605;

		public static final int tv_user_type = 2131296793;

		public static final int tv_year = 2131296724;

		public static final int update_notification = 2131296796;

		public static final int vfContainer = 2131296469;

		public static final int viewfinder_view = 2131296428;

		public static final int viewpager = 2131296449;

		public static final int vp_classify_order = 2131296483;

		public static final int webview = 2131296272;

		public static final int wvWebsiteInterface = 2131296447;

		public static final int xlistview_footer_content = 2131296802;

		public static final int xlistview_footer_hint_textview = 2131296804;

		public static final int xlistview_footer_progressbar = 2131296803;

		public static final int xlistview_header_arrow = 2131296809;

		public static final int xlistview_header_content = 2131296805;

		public static final int xlistview_header_hint_textview = 2131296807;

		public static final int xlistview_header_progressbar = 2131296810;

		public static final int xlistview_header_text = 2131296806;

		public static final int xlistview_header_time = 2131296808;

		public static final int year = 2131296777;
	}

	public static final class layout {

		public static final int account_cash_item = 2130903040;

		public static final int account_header = 2130903041;

		public static final int account_statement_item = 2130903042;

		public static final int account_trans_amount_header = 2130903043;

		public static final int account_trans_item = 2130903044;

		public static final int activity_add_contact = 2130903045;

		public static final int activity_add_group_shopping = 2130903046;

		public static final int activity_add_merchan = 2130903047;

		public static final int activity_add_or_edit_day_account = 2130903048;

		public static final int activity_add_or_edit_rbac = 2130903049;

		public static final int activity_address = 2130903050;

		public static final int activity_bank_info = 2130903051;

		public static final int activity_capture = 2130903052;

		public static final int activity_contact_list = 2130903053;

		public static final int activity_container = 2130903054;

		public static final int activity_crop_image = 2130903055;

		public static final int activity_distribution_area = 2130903056;

		public static final int activity_event_detail = 2130903057;

		public static final int activity_expand_container = 2130903058;

		public static final int activity_goods_detail = 2130903059;

		public static final int activity_group_shopping_list = 2130903060;

		public static final int activity_image_manage = 2130903061;

		public static final int activity_img_file_list = 2130903062;

		public static final int activity_img_upload = 2130903063;

		public static final int activity_login = 2130903064;

		public static final int activity_main = 2130903065;

		public static final int activity_merchant_list = 2130903066;

		public static final int activity_modify_passwd = 2130903067;

		public static final int activity_money_manage = 2130903068;

		public static final int activity_order_event_detail = 2130903069;

		public static final int activity_personal_center_info = 2130903070;

		public static final int activity_rbac = 2130903071;

		public static final int activity_register = 2130903072;

		public static final int activity_route_nav = 2130903073;

		public static final int activity_routeplan_map = 2130903074;

		public static final int activity_setting = 2130903075;

		public static final int activity_shelves = 2130903076;

		public static final int activity_sliding_tab_container = 2130903077;

		public static final int activity_splash = 2130903078;

		public static final int activity_supplier_auth_step1 = 2130903079;

		public static final int activity_supplier_auth_step2 = 2130903080;

		public static final int activity_transit_item = 2130903081;

		public static final int activity_website = 2130903082;

		public static final int activity_withdraw_cash = 2130903083;

		public static final int address_select_dialog = 2130903084;

		public static final int address_select_dialog_item = 2130903085;

		public static final int alert_dialog = 2130903086;

		public static final int alert_listview_dialog = 2130903087;

		public static final int alert_listview_dialog_item = 2130903088;

		public static final int auto_hide_dialog = 2130903089;

		public static final int auto_score_hide_dialog = 2130903090;

		public static final int banner = 2130903091;

		public static final int cat_level1_item = 2130903092;

		public static final int comment_group_item = 2130903093;

		public static final int comment_item = 2130903094;

		public static final int common_datetime = 2130903095;

		public static final int contact_header = 2130903096;

		public static final int contact_list_item = 2130903097;

		public static final int date_picker_dialog = 2130903098;

		public static final int edit_grid_image_item = 2130903099;

		public static final int editview_and_listview_dialog = 2130903100;

		public static final int event_detail_order_item = 2130903101;

		public static final int event_list_item = 2130903102;

		public static final int extend_list_item = 2130903103;

		public static final int fragment_account_statement = 2130903104;

		public static final int fragment_container = 2130903105;

		public static final int fragment_home = 2130903106;

		public static final int fragment_manager = 2130903107;

		public static final int fragment_me = 2130903108;

		public static final int fragment_my_info_item = 2130903109;

		public static final int getui_notification = 2130903110;

		public static final int group_order_item = 2130903111;

		public static final int image_detail_fragment = 2130903112;

		public static final int image_detail_pager = 2130903113;

		public static final int image_file_item = 2130903114;

		public static final int ingredient_item = 2130903115;

		public static final int layout_calendar = 2130903116;

		public static final int load_list_hint = 2130903117;

		public static final int local_contact_list_item = 2130903118;

		public static final int main_tab_bottom = 2130903119;

		public static final int msg_item = 2130903120;

		public static final int my_order_group_item = 2130903121;

		public static final int order_merch_item = 2130903122;

		public static final int overlay = 2130903123;

		public static final int photo_image_item = 2130903124;

		public static final int popup_input_account_filter = 2130903125;

		public static final int popup_input_filter = 2130903126;

		public static final int popup_select_filter = 2130903127;

		public static final int progress_circle = 2130903128;

		public static final int progress_dialog = 2130903129;

		public static final int progress_horizontal = 2130903130;

		public static final int public_input_box_dialog = 2130903131;

		public static final int public_title_bar = 2130903132;

		public static final int pull_to_refresh_header_horizontal = 2130903133;

		public static final int pull_to_refresh_header_vertical = 2130903134;

		public static final int select_address_dialog = 2130903135;

		public static final int select_date_time_dialog = 2130903136;

		public static final int select_start_and_end_time_dialog = 2130903137;

		public static final int sort_item = 2130903138;

		public static final int specialty_dialog_list_item = 2130903139;

		public static final int specialty_select_dialog_item = 2130903140;

		public static final int transit_detail_listview_item = 2130903141;

		public static final int user_list_item = 2130903142;

		public static final int user_right_item = 2130903143;

		public static final int version_update_notification = 2130903144;

		public static final int xlistview_footer = 2130903145;

		public static final int xlistview_header = 2130903146;
	}

	public static final class menu {

		public static final int main = 2131492864;
	}

	public static final class raw {

		public static final int beep = 2131034112;

		public static final int sound = 2131034113;
	}

	public static final class string {

		public static final int account_amount_receivable = 2131361792;

		public static final int account_balance = 2131361793;

		public static final int account_bank = 2131361794;

		public static final int account_name = 2131361795;

		public static final int account_receivable = 2131361796;

		public static final int account_total_cash = 2131361797;

		public static final int action_settings = 2131361798;

		public static final int add = 2131361799;

		public static final int add_contact = 2131361800;

		public static final int add_user = 2131361801;

		public static final int after_order = 2131361802;

		public static final int all_checked = 2131361803;

		public static final int all_unchecked = 2131361804;

		public static final int app_name = 2131361805;

		public static final int apply_auth = 2131361806;

		public static final int area = 2131361807;

		public static final int back = 2131361808;

		public static final int be_delivered = 2131361809;

		public static final int brand = 2131361810;

		public static final int brand_hint = 2131361811;

		public static final int button_ok = 2131361812;

		public static final int cancel = 2131361813;

		public static final int cash_record = 2131361814;

		public static final int choose_please = 2131361815;

		public static final int city = 2131361816;

		public static final int collect = 2131361817;

		public static final int comfirm_received = 2131361818;

		public static final int comment = 2131361819;

		public static final int comment_content = 2131361820;

		public static final int comp_addr = 2131361821;

		public static final int comp_area = 2131361822;

		public static final int comp_license = 2131361823;

		public static final int comp_name = 2131361824;

		public static final int complete = 2131361825;

		public static final int confirm = 2131361826;

		public static final int customer = 2131361827;

		public static final int customer_hint = 2131361828;

		public static final int delete = 2131361829;

		public static final int description = 2131361830;

		public static final int description_hint = 2131361831;

		public static final int detail_addr = 2131361832;

		public static final int distribution_time = 2131361833;

		public static final int distribution_times = 2131361834;

		public static final int edit = 2131361835;

		public static final int edit_image = 2131361836;

		public static final int edit_image_text = 2131361837;

		public static final int edit_image_title = 2131361838;

		public static final int end = 2131361839;

		public static final int end_time = 2131361840;

		public static final int end_time_hint = 2131361841;

		public static final int exit = 2131361842;

		public static final int foresee_browse = 2131361843;

		public static final int forget_passwd = 2131361844;

		public static final int from_time = 2131361845;

		public static final int from_time_hint = 2131361846;

		public static final int goods_detail = 2131361847;

		public static final int grade = 2131361848;

		public static final int grade_hint = 2131361849;

		public static final int head_photo = 2131361850;

		public static final int hello_world = 2131361851;

		public static final int hint_email = 2131361852;

		public static final int hint_identifying_code = 2131361853;

		public static final int hint_input_passwd = 2131361854;

		public static final int hint_new_passwd = 2131361855;

		public static final int hint_old_passwd = 2131361856;

		public static final int hint_passwd = 2131361857;

		public static final int hint_phone = 2131361858;

		public static final int hint_re_passwd = 2131361859;

		public static final int hint_username = 2131361860;

		public static final int home_text1 = 2131361861;

		public static final int home_text10 = 2131361862;

		public static final int home_text11 = 2131361863;

		public static final int home_text12 = 2131361864;

		public static final int home_text2 = 2131361865;

		public static final int home_text3 = 2131361866;

		public static final int home_text4 = 2131361867;

		public static final int home_text5 = 2131361868;

		public static final int home_text6 = 2131361869;

		public static final int home_text7 = 2131361870;

		public static final int home_text8 = 2131361871;

		public static final int home_text9 = 2131361872;

		public static final int id_card = 2131361873;

		public static final int ignore = 2131361874;

		public static final int import_content = 2131361875;

		public static final int ingredient_name = 2131361876;

		public static final int ingredient_price = 2131361877;

		public static final int invite_import = 2131361878;

		public static final int item_price = 2131361879;

		public static final int item_price_hint = 2131361880;

		public static final int loading = 2131361881;

		public static final int loading_please_wait = 2131361882;

		public static final int login = 2131361883;

		public static final int login_btn = 2131361884;

		public static final int login_to_register = 2131361885;

		public static final int logout_btn = 2131361886;

		public static final int market_price = 2131361887;

		public static final int market_price_hint = 2131361888;

		public static final int max_font_nume = 2131361889;

		public static final int merchan_name = 2131361890;

		public static final int merchan_name_hint = 2131361891;

		public static final int merchan_sort = 2131361892;

		public static final int merchan_sort_hint = 2131361893;

		public static final int min_num = 2131361894;

		public static final int min_num_hint = 2131361895;

		public static final int modify_passwd = 2131361896;

		public static final int msg_camera_framework_bug = 2131361897;

		public static final int multiple_choice = 2131361898;

		public static final int my_msg = 2131361899;

		public static final int my_order = 2131361900;

		public static final int next = 2131361901;

		public static final int not_content = 2131361902;

		public static final int not_network_onclick_hint = 2131361903;

		public static final int not_network_pull_down_hint = 2131361904;

		public static final int notice = 2131361905;

		public static final int order_msg = 2131361906;

		public static final int order_no = 2131361907;

		public static final int order_no_end5_hint = 2131361908;

		public static final int order_num = 2131361909;

		public static final int order_time = 2131361910;

		public static final int pack_size = 2131361911;

		public static final int packing_size = 2131361912;

		public static final int packing_size_hint = 2131361913;

		public static final int personal_center = 2131361914;

		public static final int phone = 2131361915;

		public static final int phone_hint = 2131361916;

		public static final int place = 2131361917;

		public static final int place_hint = 2131361918;

		public static final int pre_order = 2131361919;

		public static final int preview_image = 2131361920;

		public static final int price = 2131361921;

		public static final int pull_to_refresh_pull_label = 2131361922;

		public static final int pull_to_refresh_pull_up = 2131361923;

		public static final int pull_to_refresh_refreshing_label = 2131361924;

		public static final int pull_to_refresh_release_label = 2131361925;

		public static final int pwd = 2131361926;

		public static final int qr_code = 2131361927;

		public static final int receipt_addr = 2131361928;

		public static final int receipter_name = 2131361929;

		public static final int receipter_phone = 2131361930;

		public static final int received_goods = 2131361931;

		public static final int register = 2131361932;

		public static final int register_date = 2131361933;

		public static final int register_license = 2131361934;

		public static final int register_license_title = 2131361935;

		public static final int register_new = 2131361936;

		public static final int register_to_login = 2131361937;

		public static final int remark = 2131361938;

		public static final int reply = 2131361939;

		public static final int reset = 2131361940;

		public static final int retail_unit = 2131361941;

		public static final int retail_unit_hint = 2131361942;

		public static final int retail_unit_price = 2131361943;

		public static final int retail_unit_price_hint = 2131361944;

		public static final int retry = 2131361945;

		public static final int rotate = 2131361946;

		public static final int route = 2131361947;

		public static final int route_plan = 2131361948;

		public static final int sales_amount = 2131361949;

		public static final int sales_this_month = 2131361950;

		public static final int save = 2131361951;

		public static final int search_hint = 2131361952;

		public static final int seller_replay = 2131361953;

		public static final int setting = 2131361954;

		public static final int some_praise = 2131361955;

		public static final int start = 2131361956;

		public static final int supplier_cetification_step_one = 2131361957;

		public static final int supplier_cetification_step_two = 2131361958;

		public static final int sync_contact = 2131361959;

		public static final int tab_four = 2131361960;

		public static final int tab_one = 2131361961;

		public static final int tab_three = 2131361962;

		public static final int tab_two = 2131361963;

		public static final int tip_card_upload = 2131361964;

		public static final int tip_with_carsh = 2131361965;

		public static final int to_be_acceptance = 2131361966;

		public static final int to_be_deliver = 2131361967;

		public static final int to_be_receipt = 2131361968;

		public static final int total_num_and_price_txt = 2131361969;

		public static final int total_order_and_price_txt = 2131361970;

		public static final int total_price_txt = 2131361971;

		public static final int transaction_list = 2131361972;

		public static final int transpond = 2131361973;

		public static final int unit = 2131361974;

		public static final int unit_hint = 2131361975;

		public static final int upload_bank_card = 2131361976;

		public static final int upload_business_license = 2131361977;

		public static final int upload_event_pic = 2131361978;

		public static final int upload_id_card = 2131361979;

		public static final int upload_merchan_pic = 2131361980;

		public static final int user = 2131361981;

		public static final int user_account = 2131361982;

		public static final int user_brackets_count = 2131361983;

		public static final int user_choose = 2131361984;

		public static final int user_name = 2131361985;

		public static final int user_phone = 2131361986;

		public static final int username_txt = 2131361987;

		public static final int verder = 2131361988;

		public static final int verder_hint = 2131361989;

		public static final int version = 2131361990;

		public static final int viewfinderview_status_text1 = 2131361991;

		public static final int viewfinderview_status_text2 = 2131361992;

		public static final int viewpager_indicator = 2131361993;

		public static final int voice = 2131361994;

		public static final int withdraw_cash = 2131361995;

		public static final int xlistview_footer_hint_normal = 2131361996;

		public static final int xlistview_footer_hint_ready = 2131361997;

		public static final int xlistview_header_hint_normal = 2131361998;

		public static final int xlistview_header_hint_ready = 2131361999;

		public static final int xlistview_header_last_time = 2131362000;
	}

	public static final class style {

		public static final int AnimBottom = 2131427328;

		public static final int AppTheme = 2131427329;

		public static final int Dialog_Fullscreen = 2131427330;

		public static final int InputEdit = 2131427331;

		public static final int InputFrame = 2131427332;

		public static final int InputTitle = 2131427333;

		public static final int PublicInputBoxDialogStyleBottom = 2131427334;

		public static final int TwoWayView_type_time = 2131427335;

		public static final int WheelViewItemsPaint = 2131427336;

		public static final int WheelViewValuePaint = 2131427337;

		public static final int alert_dialog_bg_style = 2131427338;

		public static final int alert_dialog_negtive_btn_text_style = 2131427339;

		public static final int alert_listview_cancel_text_style = 2131427340;

		public static final int alert_listview_text_style = 2131427341;

		public static final int btn_style = 2131427342;

		public static final int button_style = 2131427343;

		public static final int dialog = 2131427344;

		public static final int dialogAnimation = 2131427345;

		public static final int h_view_style = 2131427346;

		public static final int info_title_style = 2131427347;

		public static final int item_content_style = 2131427348;

		public static final int item_layout_style = 2131427349;

		public static final int item_style_base = 2131427350;

		public static final int item_title_style = 2131427351;

		public static final int listviewDialog = 2131427352;

		public static final int listviewDialogAnimation = 2131427353;

		public static final int little_button_style = 2131427354;

		public static final int logindialog = 2131427355;

		public static final int padding_margin = 2131427356;

		public static final int personal_info_layout_style = 2131427357;

		public static final int recipient_text_style = 2131427358;

		public static final int selectDialog = 2131427359;

		public static final int tab_style = 2131427360;

		public static final int text_my_item_style = 2131427361;

		public static final int vertical_shot_line = 2131427362;

		public static final int viewpager_tab_style = 2131427363;
	}

	public static final class styleable {

		public static final int Banner_delay_time = 0;

		public static final int Banner_image_scale_type = 12;

		public static final int Banner_indicator_drawable_selected = 10;

		public static final int Banner_indicator_drawable_unselected = 11;

		public static final int Banner_indicator_height = 8;

		public static final int Banner_indicator_margin = 9;

		public static final int Banner_indicator_width = 7;

		public static final int Banner_is_auto_play = 2;

		public static final int Banner_scroll_time = 1;

		public static final int Banner_title_background = 3;

		public static final int Banner_title_height = 6;

		public static final int Banner_title_textcolor = 4;

		public static final int Banner_title_textsize = 5;

		public static final int[] Banner = { 2130771968, 2130771969,
				2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
				2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
				2130771980 };

		public static final int CircleProgressBar_indetermiate = 2;

		public static final int CircleProgressBar_indetermiateDrawable = 1;

		public static final int CircleProgressBar_progressDrawable = 0;

		public static final int[] CircleProgressBar = { 2130771981,
				2130771982, 2130771983 };

		public static final int GifImageView_auto_play = 0;

		public static final int[] GifImageView = { 2130771984 };

		public static final int NoteCalendar_cur_day_color = 0;

		public static final int[] NoteCalendar = { 2130771985 };

		public static final int PagerSlidingTabStrip_pstsDividerColor = 3;

		public static final int PagerSlidingTabStrip_pstsDividerPadding = 6;

		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;

		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 4;

		public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;

		public static final int PagerSlidingTabStrip_pstsShouldExpand = 10;

		public static final int PagerSlidingTabStrip_pstsTabBackground = 9;

		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;

		public static final int PagerSlidingTabStrip_pstsTabTextColor = 1;

		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 11;

		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 2;

		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 5;

		public static final int[] PagerSlidingTabStrip = { 2130771986,
				2130771987, 2130771988, 2130771989, 2130771990, 2130771991,
				2130771992, 2130771993, 2130771994, 2130771995, 2130771996,
				2130771997 };

		public static final int Panel_animationDuration = 0;

		public static final int Panel_closedHandle = 7;

		public static final int Panel_content = 3;

		public static final int Panel_handle = 2;

		public static final int Panel_linearFlying = 4;

		public static final int Panel_openedHandle = 6;

		public static final int Panel_position = 1;

		public static final int Panel_weight = 5;

		public static final int[] Panel = { 2130771998, 2130771999, 2130772000,
				2130772001, 2130772002, 2130772003, 2130772004, 2130772005 };

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;

		public static final int PullToRefresh_ptrAnimationStyle = 12;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableTop = 17;

		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrOverScroll = 9;

		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		public static final int PullToRefresh_ptrShowIndicator = 5;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int[] PullToRefresh = { 2130772006, 2130772007,
				2130772008, 2130772009, 2130772010, 2130772011, 2130772012,
				2130772013, 2130772014, 2130772015, 2130772016, 2130772017,
				2130772018, 2130772019, 2130772020, 2130772021, 2130772022,
				2130772023, 2130772024 };

		public static final int[] TwoWayView = { 16842851, 16842852,
				16842853, 16842854, 16842855, 16842856, 16842857, 16842879,
				16842948, 16842960, 16842961, 16842962, 16842963, 16842964,
				16842965, 16842966, 16842967, 16842968, 16842969, 16842970,
				16842971, 16842972, 16842973, 16842974, 16842975, 16842976,
				16842977, 16842978, 16842979, 16842980, 16842981, 16842982,
				16842983, 16842984, 16842985, 16843003, 16843004, 16843051,
				16843071, 16843072, 16843285, 16843286, 16843342, 16843358,
				16843375, 16843379, 16843432, 16843433, 16843434, 16843457,
				16843460, 16843551, 16843552, 16843553, 16843554, 16843555,
				16843556, 16843557, 16843558, 16843559, 16843560, 16843572,
				16843580, 16843604, 16843685, 16843696, 16843697, 16843698,
				16843699, 16843700 };

		public static final int TwoWayView_android_alpha = 51;

		public static final int TwoWayView_android_background = 13;

		public static final int TwoWayView_android_choiceMode = 37;

		public static final int TwoWayView_android_clickable = 30;

		public static final int TwoWayView_android_contentDescription = 45;

		public static final int TwoWayView_android_drawSelectorOnTop = 36;

		public static final int TwoWayView_android_drawingCacheQuality = 33;

		public static final int TwoWayView_android_duplicateParentState = 34;

		public static final int TwoWayView_android_fadeScrollbars = 48;

		public static final int TwoWayView_android_fadingEdge = 24;

		public static final int TwoWayView_android_fadingEdgeLength = 25;

		public static final int TwoWayView_android_filterTouchesWhenObscured = 50;

		public static final int TwoWayView_android_fitsSystemWindows = 22;

		public static final int TwoWayView_android_focusable = 19;

		public static final int TwoWayView_android_focusableInTouchMode = 20;

		public static final int TwoWayView_android_hapticFeedbackEnabled = 43;

		public static final int TwoWayView_android_id = 9;

		public static final int TwoWayView_android_isScrollContainer = 42;

		public static final int TwoWayView_android_keepScreenOn = 41;

		public static final int TwoWayView_android_layerType = 63;

		public static final int TwoWayView_android_layoutDirection = 67;

		public static final int TwoWayView_android_listSelector = 35;

		public static final int TwoWayView_android_longClickable = 31;

		public static final int TwoWayView_android_minHeight = 39;

		public static final int TwoWayView_android_minWidth = 38;

		public static final int TwoWayView_android_nextFocusDown = 29;

		public static final int TwoWayView_android_nextFocusForward = 62;

		public static final int TwoWayView_android_nextFocusLeft = 26;

		public static final int TwoWayView_android_nextFocusRight = 27;

		public static final int TwoWayView_android_nextFocusUp = 28;

		public static final int TwoWayView_android_onClick = 44;

		public static final int TwoWayView_android_orientation = 8;

		public static final int TwoWayView_android_overScrollMode = 49;

		public static final int TwoWayView_android_padding = 14;

		public static final int TwoWayView_android_paddingBottom = 18;

		public static final int TwoWayView_android_paddingEnd = 69;

		public static final int TwoWayView_android_paddingLeft = 15;

		public static final int TwoWayView_android_paddingRight = 17;

		public static final int TwoWayView_android_paddingStart = 68;

		public static final int TwoWayView_android_paddingTop = 16;

		public static final int TwoWayView_android_requiresFadingEdge = 64;

		public static final int TwoWayView_android_rotation = 58;

		public static final int TwoWayView_android_rotationX = 59;

		public static final int TwoWayView_android_rotationY = 60;

		public static final int TwoWayView_android_saveEnabled = 32;

		public static final int TwoWayView_android_scaleX = 56;

		public static final int TwoWayView_android_scaleY = 57;

		public static final int TwoWayView_android_scrollX = 11;

		public static final int TwoWayView_android_scrollY = 12;

		public static final int TwoWayView_android_scrollbarAlwaysDrawHorizontalTrack = 5;

		public static final int TwoWayView_android_scrollbarAlwaysDrawVerticalTrack = 6;

		public static final int TwoWayView_android_scrollbarDefaultDelayBeforeFade = 47;

		public static final int TwoWayView_android_scrollbarFadeDuration = 46;

		public static final int TwoWayView_android_scrollbarSize = 0;

		public static final int TwoWayView_android_scrollbarStyle = 7;

		public static final int TwoWayView_android_scrollbarThumbHorizontal = 1;

		public static final int TwoWayView_android_scrollbarThumbVertical = 2;

		public static final int TwoWayView_android_scrollbarTrackHorizontal = 3;

		public static final int TwoWayView_android_scrollbarTrackVertical = 4;

		public static final int TwoWayView_android_scrollbars = 23;

		public static final int TwoWayView_android_soundEffectsEnabled = 40;

		public static final int TwoWayView_android_tag = 10;

		public static final int TwoWayView_android_textAlignment = 66;

		public static final int TwoWayView_android_textDirection = 65;

		public static final int TwoWayView_android_transformPivotX = 52;

		public static final int TwoWayView_android_transformPivotY = 53;

		public static final int TwoWayView_android_translationX = 54;

		public static final int TwoWayView_android_translationY = 55;

		public static final int TwoWayView_android_verticalScrollbarPosition = 61;

		public static final int TwoWayView_android_visibility = 21;

		public static final int[] ToggleButton = { 2130772025, 2130772026,
				2130772027, 2130772028, 2130772029 };

		public static final int ToggleButton_borderWidth = 0;

		public static final int ToggleButton_offBorderColor = 1;

		public static final int ToggleButton_offColor = 2;

		public static final int ToggleButton_onColor = 3;

		public static final int ToggleButton_spotColor = 4;

		public static final int WebViewWithProgress_barHeight = 1;

		public static final int WebViewWithProgress_progressStyle = 0;

		public static final int[] WebViewWithProgress = { 2130772030,
				2130772031 };

		public static final int WheelView_ellipsize = 1;

		public static final int WheelView_textSingeline = 0;

		public static final int[] WheelView = { 2130772032, 2130772033 };
	}
}
