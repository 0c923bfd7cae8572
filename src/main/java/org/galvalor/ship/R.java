package org.galvalor.ship;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771970;
        public static final int adSizes = 2130771971;
        public static final int adUnitId = 2130771972;
        public static final int angleChoice = 2130772091;
        public static final int borderRadius = 2130772090;
        public static final int cardBackgroundColor = 2130771998;
        public static final int cardCornerRadius = 2130771999;
        public static final int cardElevation = 2130772000;
        public static final int cardMaxElevation = 2130772001;
        public static final int cardPreventCornerOverlap = 2130772003;
        public static final int cardUseCompatPadding = 2130772002;
        public static final int circleCrop = 2130772051;
        public static final int contentPadding = 2130772004;
        public static final int contentPaddingBottom = 2130772008;
        public static final int contentPaddingLeft = 2130772005;
        public static final int contentPaddingRight = 2130772006;
        public static final int contentPaddingTop = 2130772007;
        public static final int imageAspectRatio = 2130772050;
        public static final int imageAspectRatioAdjust = 2130772049;
    }
    
    public static final class anim {
        public static final int enter = 2130968602;
        public static final int exit = 2130968603;
    }
    
    public static final class color {
        public static final int ad_btn_normal = 2131296308;
        public static final int back_bg_pressed = 2131296256;
        public static final int call_show_AddressList_background = 2131296384;
        public static final int call_show_Cancel_background = 2131296385;
        public static final int call_show_black = 2131296386;
        public static final int call_show_black_phonenum = 2131296387;
        public static final int call_show_btn_selector = 2131296388;
        public static final int call_show_call_bg = 2131296389;
        public static final int call_show_dark = 2131296390;
        public static final int call_show_image_tine = 2131296391;
        public static final int call_show_line_color = 2131296392;
        public static final int call_show_phone_background = 2131296393;
        public static final int call_show_text_dark_color = 2131296395;
        public static final int call_show_text_light_color = 2131296396;
        public static final int call_show_white = 2131296397;
        public static final int cardview_dark_background = 2131296286;
        public static final int cardview_light_background = 2131296287;
        public static final int cardview_shadow_end_color = 2131296288;
        public static final int cardview_shadow_start_color = 2131296289;
        public static final int clean_Ad_card_button = 2131296430;
        public static final int clean_func_card_button = 2131296435;
        public static final int clean_func_card_button_bg_blue = 2131296436;
        public static final int clean_func_card_button_bg_green = 2131296437;
        public static final int clean_func_card_button_bg_orange = 2131296438;
        public static final int clean_func_card_button_bg_purple = 2131296439;
        public static final int clean_func_card_summary = 2131296444;
        public static final int clean_func_card_title = 2131296445;
        public static final int clean_recommend_card_button = 2131296446;
        public static final int clean_result_card_text = 2131296447;
        public static final int clean_result_card_title = 2131296448;
        public static final int clean_title_bar_bg = 2131296449;
        public static final int clean_title_bar_title_text = 2131296450;
        public static final int colorAccent = 2131296451;
        public static final int colorPrimary = 2131296452;
        public static final int colorPrimaryDark = 2131296453;
        public static final int dark_black = 2131296283;
        public static final int purple = 2131296271;
        public static final int translucent = 2131296276;
        public static final int white = 2131296266;
    }
    
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230766;
        public static final int activity_vertical_margin = 2131230767;
        public static final int cardview_compat_inset_shadow = 2131230788;
        public static final int cardview_default_elevation = 2131230789;
        public static final int cardview_default_radius = 2131230790;
        public static final int fab_margin = 2131230830;
    }
    
    public static final class drawable {
        public static final int ad_mark_ad_grey = 2130837540;
        public static final int app_exit_guide_tips_icon = 2130837630;
        public static final int call_show_add_contacts = 2130837764;
        public static final int call_show_btn_style = 2130837765;
        public static final int call_show_cancel = 2130837767;
        public static final int call_show_contacts = 2130837768;
        public static final int call_show_def = 2130837769;
        public static final int call_show_history = 2130837770;
        public static final int call_show_phone = 2130837771;
        public static final int call_show_phone_btn_style = 2130837772;
        public static final int call_show_setting = 2130837773;
        public static final int call_show_shape_new = 2130837774;
        public static final int clean_back = 2130837845;
        public static final int clean_icon_back_clean = 2130837846;
        public static final int clean_icon_call = 2130837847;
        public static final int clean_icon_lockscreen = 2130837848;
        public static final int clean_notify_result_bg = 2130837854;
        public static final int clean_notify_result_ok = 2130837855;
        public static final int clean_view_falsh = 2130837518;
        public static final int close_temp_popup = 2130837860;
        public static final int common_full_open_on_phone = 2130837861;
        public static final int countdown_shap_background = 2130837882;
        public static final int custom_selector_purple_round_btn = 2130837885;
        public static final int custom_shap_button_capsule = 2130837886;
        public static final int custom_shap_button_shadow = 2130837887;
        public static final int custom_shape_button_round = 2130837888;
        public static final int default_banner = 2130837681;
        public static final int launcher_clean_view_gadget = 2130837539;
        public static final int launcher_clean_view_windmill = 2130838000;
        public static final int notify_ads_ic_launcher_notify = 2130838006;
        public static final int notify_ads_lucky_dialog_ad_corner_bg = 2130838007;
        public static final int notify_ads_lucky_dialog_corner_bg = 2130838008;
        public static final int notify_ads_lucky_icon_ad_mark = 2130838009;
        public static final int notify_ads_selector_btn_lucky_call_to_action = 2130838010;
        public static final int notify_clean_card_view_bg = 2130838011;
        public static final int notify_clean_icon = 2130838013;
        public static final int notify_clean_notification_icon = 2130838015;
        public static final int notify_clean_notification_small_icon = 2130838016;
        public static final int notify_clean_selector_back_bg = 2130838018;
        public static final int selector_btn_blue = 2130837589;
    }
    
    public static final class id {
        public static final int ad_choice = 2131558861;
        public static final int ad_choices = 2131559088;
        public static final int ad_layout = 2131559154;
        public static final int adchoice = 2131558849;
        public static final int adjust_height = 2131558437;
        public static final int adjust_width = 2131558438;
        public static final int boosting_count = 2131558902;
        public static final int button_action = 2131559178;
        public static final int button_close = 2131559157;
        public static final int button_install = 2131558855;
        public static final int button_summary = 2131558853;
        public static final int button_summary_banner = 2131558851;
        public static final int call_show_ad_banner = 2131558928;
        public static final int call_show_ad_bottom = 2131558930;
        public static final int call_show_ad_choice = 2131558929;
        public static final int call_show_ad_content = 2131558925;
        public static final int call_show_ad_title = 2131558931;
        public static final int call_show_ad_top = 2131558927;
        public static final int call_show_callback = 2131558943;
        public static final int call_show_cancel = 2131558941;
        public static final int call_show_icon = 2131558936;
        public static final int call_show_left_action = 2131558940;
        public static final int call_show_left_text = 2131558942;
        public static final int call_show_phone = 2131558944;
        public static final int call_show_phonenum = 2131558937;
        public static final int call_show_popup = 2131558949;
        public static final int call_show_right_action = 2131558945;
        public static final int call_show_right_img = 2131558946;
        public static final int call_show_right_text = 2131558947;
        public static final int call_show_setting = 2131558934;
        public static final int call_show_summary = 2131558938;
        public static final int call_show_top_layout = 2131558933;
        public static final int clean_ad_banner = 2131559092;
        public static final int clean_ad_button = 2131559086;
        public static final int clean_ad_icon = 2131559084;
        public static final int clean_ad_root_view = 2131559083;
        public static final int clean_ad_title = 2131559085;
        public static final int clean_app_name = 2131559095;
        public static final int clean_back = 2131559094;
        public static final int clean_flow_recyclerView = 2131558597;
        public static final int clean_func_button = 2131559081;
        public static final int clean_func_icon = 2131559078;
        public static final int clean_func_summary = 2131559080;
        public static final int clean_func_title = 2131559079;
        public static final int clean_icon_toast_top_icon = 2131559035;
        public static final int clean_icon_toast_top_summary = 2131559037;
        public static final int clean_icon_toast_top_title = 2131559036;
        public static final int clean_notify_func_root = 2131559077;
        public static final int clean_view = 2131558900;
        public static final int clean_view_gadget = 2131558994;
        public static final int clean_view_point_view_star = 2131558995;
        public static final int clean_view_result = 2131559155;
        public static final int clean_view_windmill = 2131558993;
        public static final int clean_view_windmill_container = 2131559089;
        public static final int clean_view_windmill_pare = 2131558992;
        public static final int content_layout = 2131559153;
        public static final int countdown = 2131558608;
        public static final int guide_text = 2131559620;
        public static final int imageView_ad = 2131558963;
        public static final int imageView_banner = 2131559156;
        public static final int imageView_banner_reflection = 2131559177;
        public static final int imageView_close = 2131558850;
        public static final int imageView_icon = 2131558847;
        public static final int mediaView_banner = 2131558852;
        public static final int middle_and_bottom_view = 2131559227;
        public static final int middle_root_view = 2131559176;
        public static final int middle_view = 2131559228;
        public static final int native_root_view = 2131559225;
        public static final int none = 2131558439;
        public static final int normal = 2131558452;
        public static final int notification_app_name = 2131559487;
        public static final int open_app_icon = 2131559179;
        public static final int open_app_name = 2131559180;
        public static final int result_root_view = 2131558846;
        public static final int root_view = 2131558609;
        public static final int textview_summary = 2131558854;
        public static final int textview_title = 2131558848;
        public static final int top_root_view = 2131559175;
        public static final int total_root_view = 2131558607;
        public static final int view_zan = 2131558948;
        public static final int viewstub_clean = 2131559090;
        public static final int viewstub_clean_result = 2131559091;
    }
    
    public static final class integer {
        public static final int google_play_services_version = 2131623937;
    }
    
    public static final class layout {
        public static final int activity_notify_clean_flow = 2130903138;
        public static final int activity_open_fullscreen = 2130903141;
        public static final int boost_notification_result_ad = 2130903175;
        public static final int call_show_ad_layout = 2130903180;
        public static final int call_show_full_change_window = 2130903181;
        public static final int call_show_popupwindow = 2130903182;
        public static final int clean_icon_animation_layout = 2130903047;
        public static final int clean_notifiy_result_anim = 2130903212;
        public static final int clean_notify_func_item = 2130903215;
        public static final int clean_notify_result_ad = 2130903217;
        public static final int clean_notify_result_card = 2130903218;
        public static final int clean_notify_result_content = 2130903219;
        public static final int clean_notify_result_recommend = 2130903220;
        public static final int clean_notify_title_bar = 2130903222;
        public static final int flash_screen_ad_layout = 2130903236;
        public static final int flash_screen_bottom_layout = 2130903237;
        public static final int interstitial_custom_native_ad_activity = 2130903240;
        public static final int notification_boost_view = 2130903275;
        public static final int notification_clean = 2130903276;
        public static final int notification_clean_result = 2130903277;
        public static final int notification_clean_view = 2130903278;
        public static final int notify_ads_layout = 2130903280;
        public static final int usage_guide_dialog = 2130903310;
    }
    
    public static final class mipmap {
        public static final int interstitial_btn_close = 2131034120;
        public static final int lucky_icon_ad_mark = 2131034121;
    }
    
    public static final class string {
        public static final int accept = 2131099670;
        public static final int app_name = 2131100296;
        public static final int app_plus__download = 2131100276;
        public static final int boost_now = 2131099768;
        public static final int boost_remind_alert_title2 = 2131099708;
        public static final int call_show_action_left = 2131099995;
        public static final int call_show_action_left_contactd = 2131099996;
        public static final int call_show_action_right = 2131099997;
        public static final int call_show_action_right_contactd = 2131099998;
        public static final int call_show_action_right_contactd_history = 2131099999;
        public static final int call_show_action_right_miss = 2131100000;
        public static final int call_show_harass = 2131100001;
        public static final int call_show_popup_text_close = 2131100290;
        public static final int call_show_summary = 2131100003;
        public static final int call_show_summary_contactd = 2131100004;
        public static final int call_show_summary_miss = 2131100005;
        public static final int call_show_title = 2131100006;
        public static final int call_show_title_miss = 2131100007;
        public static final int clean_func_card_back_clean_button = 2131100064;
        public static final int clean_func_card_back_clean_summary = 2131100065;
        public static final int clean_func_card_back_clean_title = 2131100066;
        public static final int clean_func_card_call_title = 2131100067;
        public static final int clean_func_card_calll_summary = 2131100068;
        public static final int clean_func_card_lock_button = 2131100069;
        public static final int clean_func_card_lock_summary = 2131100070;
        public static final int clean_func_card_lock_title = 2131100071;
        public static final int clean_func_card_success = 2131100072;
        public static final int clean_icon_toast_layout_clean_finish_summary = 2131099740;
        public static final int clean_icon_toast_layout_clean_finish_title = 2131099739;
        public static final int clean_icon_toast_layout_clean_no_ram2clean_summary = 2131099742;
        public static final int clean_icon_toast_layout_clean_no_ram2clean_title = 2131099741;
        public static final int common_google_play_services_enable_button = 2131099706;
        public static final int common_google_play_services_enable_text = 2131099711;
        public static final int common_google_play_services_enable_title = 2131099713;
        public static final int common_google_play_services_install_button = 2131099721;
        public static final int common_google_play_services_install_title = 2131099730;
        public static final int common_google_play_services_notification_ticker = 2131099778;
        public static final int common_google_play_services_unknown_issue = 2131099779;
        public static final int common_google_play_services_unsupported_text = 2131099780;
        public static final int common_google_play_services_update_button = 2131099781;
        public static final int common_google_play_services_update_text = 2131099782;
        public static final int common_google_play_services_update_title = 2131099783;
        public static final int common_google_play_services_updating_text = 2131099784;
        public static final int common_open_on_phone = 2131099786;
        public static final int common_signin_button_text = 2131099787;
        public static final int common_signin_button_text_long = 2131099788;
        public static final int create_calendar_message = 2131099789;
        public static final int create_calendar_title = 2131099790;
        public static final int decline = 2131099795;
        public static final int is_boosting = 2131100336;
        public static final int notification_check_now = 2131100345;
        public static final int notify_ad_btn_install = 2131100346;
        public static final int notify_scene_booster_summary = 2131100347;
        public static final int notify_scene_booster_title = 2131100348;
        public static final int notify_scene_clean_summary = 2131100349;
        public static final int notify_scene_clean_title = 2131100350;
        public static final int recommend_for_you = 2131100352;
        public static final int skip = 2131100361;
        public static final int store_picture_message = 2131099796;
        public static final int store_picture_title = 2131099797;
        public static final int usage_access_guide = 2131100394;
        public static final int usage_access_notify_summary = 2131100395;
        public static final int usage_access_notify_title = 2131100396;
        public static final int apm_ad_btn_install = 2131100416;
        public static final int clean_just_finish_toast_summary = 2131100417;
        public static final int clean_never_summary = 2131100418;
        public static final int clean_never_titles = 2131100419;
        public static final int cool_down_decrease_frozen_app_summary = 2131100420;
        public static final int cool_down_no_frozen_title_text = 2131100421;
        public static final int cool_down_report_title_text = 2131100422;
    }
    
    public static final class style {
        public static final int AppPlusAppDetailTheme = 2131492869;
        public static final int Base_CardView = 2131492872;
        public static final int CardView = 2131492864;
        public static final int CardView_Dark = 2131492876;
        public static final int CardView_Light = 2131492877;
        public static final int Theme_IAPTheme = 2131492900;
        /**  Theme Template For Dialog 
         */
        public static final int custom_dialog_Theme = 2131492918;
        public static final int dialog = 2131492919;
        public static final int dialog_Theme = 2131492921;
        public static final int dialog_transparent = 2131492923;
    }
    
    public static final class styleable {
        public static final int[] AdsAttrs = { 2130771970, 2130771971, 2130771972 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] CardView = { 16843071, 16843072, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008 };
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 12;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int[] LoadingImageView = { 2130772049, 2130772050, 2130772051 };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] RoundRectImageView = { 2130772090, 2130772091 };
        public static final int RoundRectImageView_angleChoice = 1;
        public static final int RoundRectImageView_borderRadius = 0;
    }
}
