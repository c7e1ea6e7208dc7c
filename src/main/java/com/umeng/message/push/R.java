package com.umeng.message.push;

public final class R {
    private R() { }


    public static final class string {
        private string() {
        }
        public static final int app_name = 0x7f0c002c;

    }

    public static final class layout {
        public static final int umeng_floataction_layout = 0x7f0b006b;
        public static final int upush_bar_image_notification = 0x7f0b006c;
        public static final int upush_notification_banner = 0x7f0b006d;
        private layout() { }

    }


    public static final class id {
        public static final int notification_bar_image = 0x7f0800ba;
        public static final int u_push_notification_banner_image = 0x7f080149;
        public static final int u_push_notification_content = 0x7f08014a;
        public static final int u_push_notification_icon = 0x7f08014b;
        public static final int u_push_notification_title = 0x7f08014c;
        public static final int u_push_notification_top = 0x7f08014d;
        public static final int umeng_ad_close = 0x7f08014e;
        public static final int umeng_ad_floataction_layout = 0x7f08014f;
        public static final int umeng_ad_img = 0x7f080150;
        public static final int umeng_ad_mark = 0x7f080151;




        private id() { }
    }


    public static final class drawable {
        public static final int umeng_union_close = 0x7f0700c9;
        public static final int umeng_union_close2 = 0x7f0700ca;
        public static final int umeng_union_floating_admark = 0x7f0700cb;
        public static final int umeng_union_floating_close = 0x7f0700cc;
        public static final int umeng_union_mark = 0x7f0700cd;
        public static final int umeng_union_mark2 = 0x7f0700ce;
        private drawable() { }
    }





}
