package com.weldavo.pinto_smalto;

public final class R {
    private R() {
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 0x7f030000;
        public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;

        private array() {
        }
    }

    public static final class color {
        public static int ic_launcher_pinto_background = 0x7f060079;
        public static int ic_launcher_pinto_background2 = 0x7f06007a;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_12 = 0x7f0800b4;
        public static int ic_15 = 0x7f0800b5;
        public static int ic_19 = 0x7f0800b6;
        public static int ic_3line_button = 0x7f0800b7;
        public static int ic_adult = 0x7f0800b8;
        public static int ic_all = 0x7f0800b9;
        public static int ic_all_view_page = 0x7f0800ba;
        public static int ic_app_set = 0x7f0800bb;
        public static int ic_auto_fog = 0x7f0800bc;
        public static int ic_background = 0x7f0800bd;
        public static int ic_baseline_cancel_24 = 0x7f0800be;
        public static int ic_basis_img_100x100 = 0x7f0800bf;
        public static int ic_basis_img_105x150 = 0x7f0800c0;
        public static int ic_basis_img_320x450 = 0x7f0800c1;
        public static int ic_basis_img_360x287 = 0x7f0800c2;
        public static int ic_basket_my_page = 0x7f0800c3;
        public static int ic_basket_off = 0x7f0800c4;
        public static int ic_basket_on = 0x7f0800c5;
        public static int ic_book_open = 0x7f0800c6;
        public static int ic_bookmark = 0x7f0800c7;
        public static int ic_bookmark_fill = 0x7f0800c8;
        public static int ic_camera = 0x7f0800cf;
        public static int ic_certification = 0x7f0800d0;
        public static int ic_character = 0x7f0800d1;
        public static int ic_character_editor = 0x7f0800d2;
        public static int ic_character_position_l = 0x7f0800d3;
        public static int ic_character_position_m = 0x7f0800d4;
        public static int ic_character_size_edit = 0x7f0800d5;
        public static int ic_clause = 0x7f0800d6;
        public static int ic_comment = 0x7f0800d8;
        public static int ic_comment_send = 0x7f0800d9;
        public static int ic_completion = 0x7f0800da;
        public static int ic_completion_main = 0x7f0800db;
        public static int ic_contents_all = 0x7f0800dc;
        public static int ic_conversation = 0x7f0800dd;
        public static int ic_cut = 0x7f0800de;
        public static int ic_default_profile = 0x7f0800df;
        public static int ic_dissolve = 0x7f0800e0;
        public static int ic_drop_down = 0x7f0800e1;
        public static int ic_end = 0x7f0800e2;
        public static int ic_epi_free = 0x7f0800e3;
        public static int ic_epi_freewait = 0x7f0800e4;
        public static int ic_epi_prev = 0x7f0800e5;
        public static int ic_event = 0x7f0800e6;
        public static int ic_explanation = 0x7f0800e7;
        public static int ic_fade = 0x7f0800e8;
        public static int ic_file_increase = 0x7f0800e9;
        public static int ic_font_color = 0x7f0800ea;
        public static int ic_font_size = 0x7f0800eb;
        public static int ic_forward = 0x7f0800ec;
        public static int ic_game = 0x7f0800ed;
        public static int ic_game_gallery = 0x7f0800ee;
        public static int ic_gem = 0x7f0800ef;
        public static int ic_gem_donation = 0x7f0800f0;
        public static int ic_goods_stop = 0x7f0800f1;
        public static int ic_google = 0x7f0800f2;
        public static int ic_heart = 0x7f0800f3;
        public static int ic_heart_fill = 0x7f0800f4;
        public static int ic_language = 0x7f0800f6;
        public static int ic_launch = 0x7f0800f7;
        public static int ic_launcher_pinto_foreground = 0x7f0800f8;
        public static int ic_layer_minus = 0x7f0800f9;
        public static int ic_layer_plus = 0x7f0800fa;
        public static int ic_lock_illustration = 0x7f0800fb;
        public static int ic_log_out = 0x7f0800fc;
        public static int ic_main_background = 0x7f080100;
        public static int ic_making = 0x7f080101;
        public static int ic_message_identify = 0x7f080102;
        public static int ic_minus = 0x7f080103;
        public static int ic_modify = 0x7f080104;
        public static int ic_motion = 0x7f080105;
        public static int ic_motion_big = 0x7f080106;
        public static int ic_motion_exit_left_or_right = 0x7f080107;
        public static int ic_motion_jump = 0x7f080108;
        public static int ic_motion_left_or_right = 0x7f080109;
        public static int ic_motion_none = 0x7f08010a;
        public static int ic_motion_original_position = 0x7f08010b;
        public static int ic_motion_reverse = 0x7f08010c;
        public static int ic_motion_shake = 0x7f08010d;
        public static int ic_motion_small = 0x7f08010e;
        public static int ic_move_make = 0x7f08010f;
        public static int ic_music = 0x7f080114;
        public static int ic_mypage_after_sale_list = 0x7f080115;
        public static int ic_mypage_continue = 0x7f080116;
        public static int ic_mypage_deal = 0x7f080117;
        public static int ic_mypage_download = 0x7f080118;
        public static int ic_mypage_game_make = 0x7f080119;
        public static int ic_mypage_like = 0x7f08011a;
        public static int ic_mypage_notice = 0x7f08011b;
        public static int ic_mypage_purchase_list = 0x7f08011c;
        public static int ic_mypage_report = 0x7f08011d;
        public static int ic_mypage_sale_list = 0x7f08011e;
        public static int ic_mypage_sell = 0x7f08011f;
        public static int ic_narration = 0x7f080120;
        public static int ic_narrator = 0x7f080121;
        public static int ic_nav_home = 0x7f080122;
        public static int ic_nav_locker = 0x7f080123;
        public static int ic_nav_make = 0x7f080124;
        public static int ic_nav_mypage = 0x7f080125;
        public static int ic_nav_search = 0x7f080126;
        public static int ic_newest_main = 0x7f080127;
        public static int ic_notice = 0x7f080128;
        public static int ic_novel = 0x7f080129;
        public static int ic_novel_release = 0x7f08012a;
        public static int ic_option = 0x7f08012b;
        public static int ic_page_number = 0x7f08012c;
        public static int ic_pinto_logo = 0x7f08012d;
        public static int ic_play_game_ui_bt = 0x7f08012e;
        public static int ic_play_game_ui_nav = 0x7f08012f;
        public static int ic_play_game_ui_skip = 0x7f080130;
        public static int ic_play_game_ui_x = 0x7f080131;
        public static int ic_plus = 0x7f080132;
        public static int ic_purchase = 0x7f080133;
        public static int ic_purchase_complete_mini = 0x7f080134;
        public static int ic_push_notify = 0x7f080135;
        public static int ic_quarter = 0x7f080136;
        public static int ic_ranking_first = 0x7f080137;
        public static int ic_ranking_main = 0x7f080138;
        public static int ic_rating_copyright = 0x7f080139;
        public static int ic_rating_crime = 0x7f08013a;
        public static int ic_rating_drug = 0x7f08013b;
        public static int ic_rating_language = 0x7f08013c;
        public static int ic_rating_sexuality = 0x7f08013d;
        public static int ic_rating_speculation = 0x7f08013e;
        public static int ic_rating_violation = 0x7f08013f;
        public static int ic_rating_violence = 0x7f080140;
        public static int ic_re_game = 0x7f080141;
        public static int ic_reason = 0x7f080142;
        public static int ic_refresh = 0x7f080143;
        public static int ic_reset = 0x7f080144;
        public static int ic_resource_box = 0x7f080145;
        public static int ic_sale = 0x7f080146;
        public static int ic_sales_list = 0x7f080147;
        public static int ic_save = 0x7f080148;
        public static int ic_scene = 0x7f080149;
        public static int ic_screen_change = 0x7f08014a;
        public static int ic_search = 0x7f08014b;
        public static int ic_select_color = 0x7f08014c;
        public static int ic_set_page = 0x7f08014d;
        public static int ic_setting_2 = 0x7f08014e;
        public static int ic_setting_3 = 0x7f08014f;
        public static int ic_setup = 0x7f080150;
        public static int ic_share = 0x7f080151;
        public static int ic_shop = 0x7f080152;
        public static int ic_size_edit = 0x7f080153;
        public static int ic_skip_fog = 0x7f080154;
        public static int ic_skip_next = 0x7f080155;
        public static int ic_sound_effect = 0x7f080156;
        public static int ic_speech = 0x7f080157;
        public static int ic_speech_balloon = 0x7f080158;
        public static int ic_speech_balloon_2 = 0x7f080159;
        public static int ic_stat = 0x7f08015a;
        public static int ic_story_quarter = 0x7f08015b;
        public static int ic_support_message_list = 0x7f08015c;
        public static int ic_teenager = 0x7f08015d;
        public static int ic_thumbnail_new = 0x7f08015e;
        public static int ic_thumbnail_up = 0x7f08015f;
        public static int ic_ticket = 0x7f080160;
        public static int ic_ticket_rental = 0x7f080161;
        public static int ic_ui_up = 0x7f080162;
        public static int ic_upload = 0x7f080163;
        public static int ic_vacant_character = 0x7f080164;
        public static int ic_vacant_sound_or_background = 0x7f080165;
        public static int ic_vibration_1 = 0x7f080166;
        public static int ic_vibration_2 = 0x7f080167;
        public static int ic_vibration_3 = 0x7f080168;
        public static int ic_views = 0x7f080169;
        public static int ic_warning = 0x7f08016a;
        public static int ic_withdraw = 0x7f08016b;
        public static int ic_x_bt = 0x7f08016c;
        public static int logo_kakao_talk = 0x7f08016e;
        public static int logo_naver_cafe = 0x7f08016f;
        public static int logo_telegram = 0x7f080170;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_pinto = 0x7f0e0001;
        public static int ic_launcher_pinto_foreground2 = 0x7f0e0002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int localhost = 0x7f100028;
        public static int service_account = 0x7f100029;

        private raw() {
        }
    }

    public static final class string {
        public static int admob_banner = 0x7f11001b;
        public static int admob_banner_home = 0x7f11001c;
        public static int admob_foward = 0x7f11001d;
        public static int admob_native = 0x7f11001e;
        public static int admob_native_bbs = 0x7f11001f;
        public static int admob_reward = 0x7f110020;
        public static int app_name = 0x7f110022;
        public static int default_web_client_id = 0x7f11004c;
        public static int firebase_database_url = 0x7f110062;
        public static int gcm_defaultSenderId = 0x7f1100c1;
        public static int google_api_key = 0x7f1100c2;
        public static int google_app_id = 0x7f1100c3;
        public static int google_crash_reporting_api_key = 0x7f1100c4;
        public static int google_storage_bucket = 0x7f1100c5;
        public static int project_id = 0x7f110171;

        private string() {
        }
    }

    public static final class style {
        public static int Pinto_smalto = 0x7f120162;

        private style() {
        }
    }

    public static final class xml {
        public static int data_extraction_rules = 0x7f140001;

        private xml() {
        }
    }
}
