package com.lornelio.ads;

public final class R {
    public R() {
    }

    public static final class drawable{
        public static final int default_bg_icon = 2131230861;
        public static final int default_bg_image = 2131230862;
    }

    public static final class string {
        public static final int app_name = 2131755073;

        public string() {
        }
    }
}
