package com.sellanor.nwayoorevo5;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int color1 = 0x7f050032;
        public static final int flagcolor = 0x7f05006a;
        public static final int flb_back = 0x7f05006b;
        public static final int green = 0x7f05006e;
        public static final int grey = 0x7f05006f;
        public static final int logo_background = 0x7f050072;
        public static final int main_color = 0x7f05020f;
        public static final int main_color2 = 0x7f050210;
        public static final int purple_200 = 0x7f0502ee;
        public static final int purple_500 = 0x7f0502ef;
        public static final int purple_700 = 0x7f0502f0;
        public static final int red = 0x7f0502f1;
        public static final int teal_200 = 0x7f0502fe;
        public static final int teal_700 = 0x7f0502ff;
        public static final int toolbar_color = 0x7f050300;
        public static final int white = 0x7f050303;
        private color() {}
    }

    public static final class drawable {
        public static final int audio_book = 0x7f07007a;
        public static final int audio_booklarge = 0x7f07007b;
        public static final int baseline_menu_book_24 = 0x7f07007e;
        public static final int baseline_music_note_24 = 0x7f07007f;
        public static final int bottom_toolbar_background = 0x7f070080;
        public static final int btn_background = 0x7f070081;
        public static final int certificate_icon = 0x7f07008a;
        public static final int certificate_iconlarge = 0x7f07008b;
        public static final int cloud_color = 0x7f07008c;
        public static final int cover_background = 0x7f0700a0;
        public static final int flag = 0x7f0700a6;
        public static final int flag_color = 0x7f0700a7;
        public static final int greenbackground = 0x7f0700aa;
        public static final int ic_baseline_audiotrack_24 = 0x7f0700ac;
        public static final int ic_baseline_home_24 = 0x7f0700ad;
        public static final int ic_baseline_image_24 = 0x7f0700ae;
        public static final int ic_baseline_keyboard_backspace_24 = 0x7f0700af;
        public static final int ic_baseline_music_note_24 = 0x7f0700b0;
        public static final int ic_baseline_navigate_next_24 = 0x7f0700b1;
        public static final int ic_baseline_newspaper_24 = 0x7f0700b2;
        public static final int ic_baseline_pause_circle_outline_24 = 0x7f0700b3;
        public static final int ic_baseline_play_circle_outline_24 = 0x7f0700b4;
        public static final int ic_baseline_settings_24 = 0x7f0700b5;
        public static final int ic_baseline_skip_next_24 = 0x7f0700b6;
        public static final int ic_baseline_skip_previous_24 = 0x7f0700b7;
        public static final int ic_baseline_wb_cloudy_24 = 0x7f0700b8;
        public static final int ic_launcher_background = 0x7f0700bc;
        public static final int ic_launcher_foreground = 0x7f0700bd;
        public static final int item_background = 0x7f0700c6;
        public static final int logo = 0x7f0700c7;
        public static final int music2 = 0x7f070102;
        public static final int music_btn_background = 0x7f070103;
        public static final int music_icon = 0x7f070104;
        public static final int music_icon_big = 0x7f070105;
        public static final int music_svgrepo_com = 0x7f070106;
        public static final int musiclist_background = 0x7f070107;
        public static final int play = 0x7f070115;
        public static final int profile = 0x7f070116;
        public static final int redbackground = 0x7f070117;
        public static final int sign_in_conor_background = 0x7f070118;
        private drawable() {}
    }

    public static final class id {
        public static final int aboutlayout = 0x7f08000e;
        public static final int activityAdview = 0x7f080046;
        public static final int adView = 0x7f080048;
        public static final int adsIcon = 0x7f08004c;
        public static final int adsText = 0x7f08004d;
        public static final int appversion = 0x7f080057;
        public static final int appversion_tv = 0x7f080058;
        public static final int bottom_toolbar = 0x7f080067;
        public static final int buy = 0x7f080072;
        public static final int certificate_image = 0x7f08007c;
        public static final int certificate_text = 0x7f08007d;
        public static final int cloudpoint = 0x7f08008a;
        public static final int container = 0x7f08008f;
        public static final int controls = 0x7f080094;
        public static final int current_time = 0x7f08009a;
        public static final int da_tv = 0x7f08009e;
        public static final int darkmode = 0x7f0800a0;
        public static final int darkmodestatus = 0x7f0800a1;
        public static final int darkmodeswitch = 0x7f0800a2;
        public static final int data_recycler = 0x7f0800a3;
        public static final int datatoolbar = 0x7f0800a4;
        public static final int eng = 0x7f0800cc;
        public static final int home_tv = 0x7f0800ef;
        public static final int icon_view = 0x7f0800f5;
        public static final int imageview = 0x7f0800fa;
        public static final int ipaddress = 0x7f080101;
        public static final int item_clicksource = 0x7f080103;
        public static final int item_timestamp = 0x7f080104;
        public static final int item_today_point = 0x7f080105;
        public static final int item_today_timestamp = 0x7f080106;
        public static final int item_todayclick = 0x7f080107;
        public static final int item_totalclick = 0x7f080108;
        public static final int item_totalpoint = 0x7f080109;
        public static final int languagelayout = 0x7f08010e;
        public static final int linearlayout = 0x7f080117;
        public static final int localpoint = 0x7f08011a;
        public static final int logolayout = 0x7f08011b;
        public static final int menu_audiobook = 0x7f080136;
        public static final int menu_certificate = 0x7f080137;
        public static final int menu_home = 0x7f080138;
        public static final int menu_music = 0x7f080139;
        public static final int menu_profile = 0x7f08013a;
        public static final int music_ads = 0x7f08015d;
        public static final int music_icon_big = 0x7f08015e;
        public static final int music_title_text = 0x7f08015f;
        public static final int my = 0x7f080160;
        public static final int myid = 0x7f080161;
        public static final int news_img = 0x7f08016c;
        public static final int news_post = 0x7f08016d;
        public static final int news_timestamp = 0x7f08016e;
        public static final int news_title = 0x7f08016f;
        public static final int next = 0x7f080170;
        public static final int no_songs_text = 0x7f080173;
        public static final int pause_play = 0x7f080189;
        public static final int player_play_icon = 0x7f08018d;
        public static final int point_recycler = 0x7f08018e;
        public static final int pointtrackerviewpager = 0x7f08018f;
        public static final int post_language = 0x7f080192;
        public static final int post_languagechange = 0x7f080193;
        public static final int post_news_post = 0x7f080194;
        public static final int post_timestamp = 0x7f080195;
        public static final int post_title = 0x7f080196;
        public static final int previous = 0x7f080198;
        public static final int recycler_view = 0x7f08019e;
        public static final int seek_bar = 0x7f0801c8;
        public static final int setting_backgroundmusic_play = 0x7f0801cc;
        public static final int setting_darkmode = 0x7f0801cd;
        public static final int setting_darkmodestatus = 0x7f0801ce;
        public static final int setting_darkmodeswitch = 0x7f0801cf;
        public static final int setting_languagelayout = 0x7f0801d0;
        public static final int song_title = 0x7f0801df;
        public static final int startappverion = 0x7f0801f1;
        public static final int startimg = 0x7f0801f2;
        public static final int startprogress = 0x7f0801f3;
        public static final int tab_layout = 0x7f0801fc;
        public static final int titlelayout = 0x7f08021e;
        public static final int todayclick = 0x7f08021f;
        public static final int todaypoint = 0x7f080220;
        public static final int toolbar = 0x7f080222;
        public static final int total_time = 0x7f080225;
        public static final int totalclickview = 0x7f080226;
        public static final int watchads = 0x7f08023e;
        private id() {}
    }

    public static final class layout {
        public static final int activity_data = 0x7f0b001c;
        public static final int activity_main = 0x7f0b001d;
        public static final int activity_music_player = 0x7f0b001e;
        public static final int activity_start = 0x7f0b001f;
        public static final int datatoolbar = 0x7f0b0024;
        public static final int fragment_main = 0x7f0b0034;
        public static final int fragment_music = 0x7f0b0035;
        public static final int fragment_point = 0x7f0b0036;
        public static final int fragment_profile = 0x7f0b0037;
        public static final int fragment_today_point = 0x7f0b0038;
        public static final int header_layout = 0x7f0b0039;
        public static final int item_certificate = 0x7f0b003a;
        public static final int item_data = 0x7f0b003b;
        public static final int item_point = 0x7f0b003c;
        public static final int item_today_point = 0x7f0b003d;
        public static final int music_item = 0x7f0b0071;
        public static final int toolbar = 0x7f0b007c;
        public static final int watchadsdialog = 0x7f0b007d;
        private layout() {}
    }

    public static final class menu {
        public static final int menu_bottom = 0x7f0d0000;
        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;
        public static final int logo = 0x7f0e0002;
        public static final int logo_foreground = 0x7f0e0003;
        public static final int logo_round = 0x7f0e0004;
        private mipmap() {}
    }

    public static final class string {
        public static final int BannerAdsUnitID = 0x7f110000;
        public static final int DBError = 0x7f110001;
        public static final int RewardAds = 0x7f110002;
        public static final int about = 0x7f11001e;
        public static final int addedtodatabase = 0x7f11001f;
        public static final int adserror = 0x7f110020;
        public static final int adsshow = 0x7f110021;
        public static final int app_name = 0x7f110023;
        public static final int appversion = 0x7f110025;
        public static final int audiobook = 0x7f110026;
        public static final int back = 0x7f110027;
        public static final int backgroundplay = 0x7f110028;
        public static final int buypoint = 0x7f11002f;
        public static final int certificate = 0x7f110030;
        public static final int click = 0x7f110035;
        public static final int clickSource = 0x7f110036;
        public static final int close = 0x7f110037;
        public static final int cloudpoint = 0x7f110038;
        public static final int connectionstatus = 0x7f11004b;
        public static final int connectionstatusnotprivate = 0x7f11004c;
        public static final int connectionstatusprivate = 0x7f11004d;
        public static final int copyright = 0x7f11004f;
        public static final int darkmode = 0x7f110050;
        public static final int date = 0x7f110051;
        public static final int datetime = 0x7f110052;
        public static final int default_web_client_id = 0x7f110053;
        public static final int demobackup = 0x7f110054;
        public static final int eng = 0x7f110055;
        public static final int fetchingdata = 0x7f11005f;
        public static final int firebase_database_url = 0x7f110060;
        public static final int forward = 0x7f110061;
        public static final int gcm_defaultSenderId = 0x7f110062;
        public static final int google_api_key = 0x7f110063;
        public static final int google_app_id = 0x7f110064;
        public static final int google_crash_reporting_api_key = 0x7f110065;
        public static final int google_storage_bucket = 0x7f110066;
        public static final int hidemyid = 0x7f110068;
        public static final int home = 0x7f110069;
        public static final int ip = 0x7f11006b;
        public static final int isadded = 0x7f11006c;
        public static final int later = 0x7f11006e;
        public static final int loadingads = 0x7f11006f;
        public static final int localpoint = 0x7f110070;
        public static final int msg_token_fmt = 0x7f110096;
        public static final int music = 0x7f1100d5;
        public static final int myanmar = 0x7f1100d6;
        public static final int myid = 0x7f1100d7;
        public static final int news = 0x7f1100db;
        public static final int nomoremusic = 0x7f1100dc;
        public static final int nos = 0x7f1100dd;
        public static final int nosong = 0x7f1100de;
        public static final int nwayooaudiobook = 0x7f1100df;
        public static final int nwayoomusic = 0x7f1100e0;
        public static final int off = 0x7f1100e1;
        public static final int on = 0x7f1100e9;
        public static final int open = 0x7f1100ea;
        public static final int playMusic = 0x7f1100f0;
        public static final int point = 0x7f1100f1;
        public static final int pointoncloud = 0x7f1100f2;
        public static final int pointonlocal = 0x7f1100f3;
        public static final int points = 0x7f1100f4;
        public static final int pointtv = 0x7f1100f5;
        public static final int post = 0x7f1100f6;
        public static final int posttv = 0x7f1100f7;
        public static final int profile = 0x7f1100f8;
        public static final int project_id = 0x7f1100f9;
        public static final int ready = 0x7f1100fa;
        public static final int setting = 0x7f110106;
        public static final int showmyid = 0x7f110107;
        public static final int title = 0x7f11010b;
        public static final int todayclick = 0x7f11010c;
        public static final int todaypoint = 0x7f11010d;
        public static final int todo = 0x7f11010e;
        public static final int totalPoint = 0x7f11010f;
        public static final int totalclick = 0x7f110110;
        public static final int update = 0x7f110111;
        public static final int watchads = 0x7f110112;
        public static final int watchadsforaudiobook = 0x7f110113;
        public static final int watchadsforcertificate = 0x7f110114;
        public static final int watchadsformusic = 0x7f110115;
        public static final int watchadsforpost = 0x7f110116;
        private string() {}
    }

    public static final class style {
        public static final int Theme_NOR5NewVersion = 0x7f120269;
        public static final int animation = 0x7f12044f;
        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
        private xml() {}
    }
}
