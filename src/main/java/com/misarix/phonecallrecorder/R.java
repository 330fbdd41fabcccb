package com.misarix.phonecallrecorder;

public final class R {

    public static final class array {
        public static final int cleaning_t = 2131296256;
        public static final int cleaning_v = 2131296257;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adUnitId = 2130771969;
        public static final int cameraBearing = 2130771971;
        public static final int cameraTargetLat = 2130771972;
        public static final int cameraTargetLng = 2130771973;
        public static final int cameraTilt = 2130771974;
        public static final int cameraZoom = 2130771975;
        public static final int mapType = 2130771970;
        public static final int uiCompass = 2130771976;
        public static final int uiRotateGestures = 2130771977;
        public static final int uiScrollGestures = 2130771978;
        public static final int uiTiltGestures = 2130771979;
        public static final int uiZoomControls = 2130771980;
        public static final int uiZoomGestures = 2130771981;
        public static final int useViewLifecycle = 2130771982;
        public static final int zOrderOnTop = 2130771983;
    }

    public static final class color {
        public static final int black_overlay = 2131034128;
        public static final int common_action_bar_splitter = 2131034121;
        public static final int common_signin_btn_dark_text_default = 2131034112;
        public static final int common_signin_btn_dark_text_disabled = 2131034114;
        public static final int common_signin_btn_dark_text_focused = 2131034115;
        public static final int common_signin_btn_dark_text_pressed = 2131034113;
        public static final int common_signin_btn_default_background = 2131034120;
        public static final int common_signin_btn_light_text_default = 2131034116;
        public static final int common_signin_btn_light_text_disabled = 2131034118;
        public static final int common_signin_btn_light_text_focused = 2131034119;
        public static final int common_signin_btn_light_text_pressed = 2131034117;
        public static final int common_signin_btn_text_dark = 2131034129;
        public static final int common_signin_btn_text_light = 2131034130;
        public static final int gray = 2131034126;
        public static final int green1 = 2131034124;
        public static final int holo_blue = 2131034122;
        public static final int holo_blue_div = 2131034123;
        public static final int lightGray = 2131034127;
        public static final int white = 2131034125;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class drawable {
        public static final int bar_loud = 2130837504;
        public static final int bar_quiet = 2130837505;
        public static final int bar_search = 2130837506;
        public static final int common_signin_btn_icon_dark = 2130837507;
        public static final int common_signin_btn_icon_disabled_dark = 2130837508;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837509;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837510;
        public static final int common_signin_btn_icon_disabled_light = 2130837511;
        public static final int common_signin_btn_icon_focus_dark = 2130837512;
        public static final int common_signin_btn_icon_focus_light = 2130837513;
        public static final int common_signin_btn_icon_light = 2130837514;
        public static final int common_signin_btn_icon_normal_dark = 2130837515;
        public static final int common_signin_btn_icon_normal_light = 2130837516;
        public static final int common_signin_btn_icon_pressed_dark = 2130837517;
        public static final int common_signin_btn_icon_pressed_light = 2130837518;
        public static final int common_signin_btn_text_dark = 2130837519;
        public static final int common_signin_btn_text_disabled_dark = 2130837520;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837521;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837522;
        public static final int common_signin_btn_text_disabled_light = 2130837523;
        public static final int common_signin_btn_text_focus_dark = 2130837524;
        public static final int common_signin_btn_text_focus_light = 2130837525;
        public static final int common_signin_btn_text_light = 2130837526;
        public static final int common_signin_btn_text_normal_dark = 2130837527;
        public static final int common_signin_btn_text_normal_light = 2130837528;
        public static final int common_signin_btn_text_pressed_dark = 2130837529;
        public static final int common_signin_btn_text_pressed_light = 2130837530;
        public static final int ic_arrow_blue = 2130837531;
        public static final int ic_arrow_green = 2130837532;
        public static final int ic_backword = 2130837533;
        public static final int ic_dialog_alert = 2130837534;
        public static final int ic_forward = 2130837535;
        public static final int ic_launcher = 2130837536;
        public static final int ic_launcher2 = 2130837537;
        public static final int ic_pause = 2130837538;
        public static final int ic_play = 2130837539;
        public static final int ic_plusone_medium_off_client = 2130837540;
        public static final int ic_plusone_small_off_client = 2130837541;
        public static final int ic_plusone_standard_off_client = 2130837542;
        public static final int ic_plusone_tall_off_client = 2130837543;
        public static final int seekbar_progress = 2130837544;
        public static final int seekbar_progress_bg = 2130837545;
    }

    public static final class id {
        public static final int action_settings = 2131492896;
        public static final int adView = 2131492870;
        public static final int btnNext = 2131492880;
        public static final int btnPlay = 2131492879;
        public static final int btnPlaylist = 2131492872;
        public static final int btnPrevious = 2131492878;
        public static final int callName = 2131492885;
        public static final int callPhone = 2131492887;
        public static final int callTime = 2131492888;
        public static final int callType = 2131492886;
        public static final int help = 2131492895;
        public static final int hybrid = 2131492864;
        public static final int listView = 2131492869;
        public static final int myswitch = 2131492892;
        public static final int none = 2131492865;
        public static final int normal = 2131492866;
        public static final int player_footer_bg = 2131492877;
        public static final int player_header_bg = 2131492871;
        public static final int satellite = 2131492867;
        public static final int search = 2131492893;
        public static final int settings = 2131492894;
        public static final int songCurrentDurationLabel = 2131492883;
        public static final int songProgressBar = 2131492881;
        public static final int songSubSubtitle = 2131492875;
        public static final int songSubtitle = 2131492876;
        public static final int songThumbnail = 2131492873;
        public static final int songTitle = 2131492874;
        public static final int songTotalDurationLabel = 2131492884;
        public static final int speaker = 2131492891;
        public static final int switchButton = 2131492890;
        public static final int switchForActionBar = 2131492889;
        public static final int terrain = 2131492868;
        public static final int timerDisplay = 2131492882;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int activity_settings = 2130903041;
        public static final int audio_player = 2130903042;
        public static final int call_row = 2130903043;
        public static final int custom_actionbar = 2130903044;
        public static final int onoff_button = 2130903045;
    }

    public static final class menu {
        public static final int audio_player = 2131427328;
        public static final int main = 2131427329;
        public static final int settings = 2131427330;
    }

    public static final class string {
        public static final int about = 2131099682;
        public static final int action_settings = 2131099676;
        public static final int agree = 2131099684;
        public static final int agreetxt0 = 2131099687;
        public static final int agreetxt1 = 2131099688;
        public static final int agreetxt2 = 2131099689;
        public static final int agreetxt3 = 2131099690;
        public static final int app_name = 2131099674;
        public static final int auth_client_needs_enabling_title = 2131099669;
        public static final int auth_client_needs_installation_title = 2131099670;
        public static final int auth_client_needs_update_title = 2131099671;
        public static final int auth_client_play_services_err_notification_msg = 2131099672;
        public static final int auth_client_requested_by_msg = 2131099673;
        public static final int auth_client_using_bad_version_title = 2131099668;
        public static final int callOut = 2131099677;
        public static final int close = 2131099685;
        public static final int cmCall = 2131099701;
        public static final int cmContact = 2131099702;
        public static final int cmContactNon = 2131099705;
        public static final int cmDelete = 2131099704;
        public static final int cmPlay = 2131099699;
        public static final int cmPlay0 = 2131099700;
        public static final int cmShare = 2131099703;
        public static final int cmTitle = 2131099698;
        public static final int common_google_play_services_enable_button = 2131099654;
        public static final int common_google_play_services_enable_text = 2131099653;
        public static final int common_google_play_services_enable_title = 2131099652;
        public static final int common_google_play_services_install_button = 2131099651;
        public static final int common_google_play_services_install_text_phone = 2131099649;
        public static final int common_google_play_services_install_text_tablet = 2131099650;
        public static final int common_google_play_services_install_title = 2131099648;
        public static final int common_google_play_services_invalid_account_text = 2131099660;
        public static final int common_google_play_services_invalid_account_title = 2131099659;
        public static final int common_google_play_services_network_error_text = 2131099658;
        public static final int common_google_play_services_network_error_title = 2131099657;
        public static final int common_google_play_services_unknown_issue = 2131099661;
        public static final int common_google_play_services_unsupported_date_text = 2131099664;
        public static final int common_google_play_services_unsupported_text = 2131099663;
        public static final int common_google_play_services_unsupported_title = 2131099662;
        public static final int common_google_play_services_update_button = 2131099665;
        public static final int common_google_play_services_update_text = 2131099656;
        public static final int common_google_play_services_update_title = 2131099655;
        public static final int common_signin_button_text = 2131099666;
        public static final int common_signin_button_text_long = 2131099667;
        public static final int currupted = 2131099726;
        public static final int handlefail = 2131099727;
        public static final int help = 2131099681;
        public static final int legalnotice = 2131099686;
        public static final int noth = 2131099695;
        public static final int nott = 2131099696;
        public static final int nott2 = 2131099697;
        public static final int playback = 2131099675;
        public static final int remove = 2131099722;
        public static final int removeRec = 2131099723;
        public static final int search = 2131099679;
        public static final int set1 = 2131099709;
        public static final int set10 = 2131099718;
        public static final int set11 = 2131099719;
        public static final int set12 = 2131099720;
        public static final int set2 = 2131099710;
        public static final int set3 = 2131099711;
        public static final int set4 = 2131099712;
        public static final int set5 = 2131099713;
        public static final int set6 = 2131099714;
        public static final int set7 = 2131099715;
        public static final int set8 = 2131099716;
        public static final int set9 = 2131099717;
        public static final int seth1 = 2131099706;
        public static final int seth2 = 2131099707;
        public static final int seth3 = 2131099708;
        public static final int settings = 2131099680;
        public static final int share = 2131099678;
        public static final int speaker = 2131099683;
        public static final int tip0 = 2131099691;
        public static final int tip1 = 2131099692;
        public static final int tip2 = 2131099693;
        public static final int tip3 = 2131099694;
        public static final int uninstall = 2131099725;
        public static final int unsupported = 2131099724;
        public static final int warning = 2131099721;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adUnitId = 1;
        public static final int[] MapAttrs = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }

    public static final class xml {
        public static final int preferences = 2130968576;
    }
}
