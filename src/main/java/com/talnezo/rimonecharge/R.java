package com.talnezo.rimonecharge;

public final class R {

    public static final class drawable {
        public static int launch_background = 2131230968;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int launcher_icon = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int com_crashlytics_android_build_id = 2131820633;
        public static int gcm_defaultSenderId = 2131820664;
        public static int google_api_key = 2131820665;
        public static int google_app_id = 2131820666;
        public static int google_crash_reporting_api_key = 2131820667;
        public static int google_storage_bucket = 2131820668;
        public static int project_id = 2131820794;

        private string() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131886387;
        public static int NormalTheme = 2131886414;

        private style() {
        }
    }

    private R() {
    }
}
