package com.cyvolio.aichat;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int main_ic_bottom_chat_nor = 0x7f0704d2;
        public static int main_ic_bottom_chat_selected = 0x7f0704d3;
        public static int main_ic_bottom_cinema_nor = 0x7f0704d4;
        public static int main_ic_bottom_cinema_selected = 0x7f0704d5;
        public static int main_ic_bottom_file_nor = 0x7f0704d7;
        public static int main_ic_bottom_file_selected = 0x7f0704d8;
        public static int main_ic_bottom_mine_nor = 0x7f0704db;
        public static int main_ic_bottom_mine_selected = 0x7f0704dc;
        public static int main_selector_bottom_file = 0x7f0704e2;
        public static int main_selector_bottom_first = 0x7f0704e3;
        public static int main_selector_bottom_mine = 0x7f0704e4;
        public static int main_selector_bottom_role = 0x7f0704e5;
        public static int main_selector_bottom_scene = 0x7f0704e6;

        private drawable() {
        }
    }

    public static final class id {
        public static int clBlur = 0x7f0900dd;
        public static int clContent = 0x7f0900eb;
        public static int icon = 0x7f090201;
        public static int imgClose = 0x7f090249;
        public static int imgCreateNpc = 0x7f090253;
        public static int realtimeBlurView = 0x7f090488;
        public static int tab_layout = 0x7f09052e;
        public static int text = 0x7f090548;
        public static int view_pager = 0x7f0906d6;

        private id() {
        }
    }

    public static final class layout {
        public static int main_activity_home = 0x7f0c0185;
        public static int main_view_home_bottom_itm = 0x7f0c0187;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int main_ic_launcher_2 = 0x7f0f003f;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f12001e;
        public static int function_is_developing = 0x7f120088;
        public static int gcm_defaultSenderId = 0x7f120089;
        public static int google_api_key = 0x7f12008a;
        public static int google_app_id = 0x7f12008b;
        public static int google_crash_reporting_api_key = 0x7f12008c;
        public static int google_storage_bucket = 0x7f12008d;
        public static int main_menu_bottom_file = 0x7f1200ea;
        public static int main_menu_bottom_first = 0x7f1200eb;
        public static int main_menu_bottom_mine = 0x7f1200ec;
        public static int main_menu_bottom_role = 0x7f1200ed;
        public static int main_menu_bottom_scene = 0x7f1200ee;
        public static int main_on_exit_app_tip = 0x7f1200ef;
        public static int project_id = 0x7f120168;

        private string() {
        }
    }

    public static final class xml {
        public static int network_security_config = 0x7f150008;
        public static int public_network_security_config = 0x7f15000b;

        private xml() {
        }
    }
}
