package com.xw.repo;

public final class R {
    private R() {}

    public static final class attr {
        public static final int x_clearDrawable = 0x7f0401a5;
        public static final int x_disableClear = 0x7f0401a6;
        public static final int x_disableEmoji = 0x7f0401a7;
        public static final int x_hidePwdDrawable = 0x7f0401a8;
        public static final int x_separator = 0x7f0401a9;
        public static final int x_showPwdDrawable = 0x7f0401aa;

        private attr() {}
    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 0x7f08009b;
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f08009c;
        public static final int x_et_svg_ic_show_password_24dp = 0x7f08009d;

        private drawable() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0e0029;

        private string() {}
    }

    public static final class styleable {
        public static final int XEditText_x_clearDrawable = 0x00000000;
        public static final int XEditText_x_disableClear = 0x00000001;
        public static final int XEditText_x_disableEmoji = 0x00000002;
        public static final int XEditText_x_hidePwdDrawable = 0x00000003;
        public static final int XEditText_x_separator = 0x00000004;
        public static final int XEditText_x_showPwdDrawable = 0x00000005;
        public static final int[] XEditText = {0x7f0401a5, 0x7f0401a6, 0x7f0401a7, 0x7f0401a8, 0x7f0401a9, 0x7f0401aa };

        private styleable() {}
    }
}
