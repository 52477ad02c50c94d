package com.evretor.curvedbottomnaviagtion;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cbn_background = 0x7f0300b6;
        public static int cbn_badgeBackgroundColor = 0x7f0300b7;
        public static int cbn_badgeFont = 0x7f0300b8;
        public static int cbn_badgeTextColor = 0x7f0300b9;
        public static int cbn_curve_radius = 0x7f0300ba;
        public static int cbn_fabColor = 0x7f0300bb;
        public static int cbn_hasAnimation = 0x7f0300bc;
        public static int cbn_height = 0x7f0300bd;
        public static int cbn_iconColor = 0x7f0300be;
        public static int cbn_icon_size = 0x7f0300bf;
        public static int cbn_rippleColor = 0x7f0300c0;
        public static int cbn_selectedIconColor = 0x7f0300c1;
        public static int cbn_selected_icon_size = 0x7f0300c2;
        public static int cbn_shadowColor = 0x7f0300c3;
        public static int cbn_titleColor = 0x7f0300c4;
        public static int cbn_titleFont = 0x7f0300c5;
        public static int cbn_titleTextSize = 0x7f0300c6;

        private attr() {}
    }

    public static final class id {
        public static int badge_txt = 0x7f08006b;
        public static int fab_view = 0x7f0800fc;
        public static int fl = 0x7f08010b;
        public static int icon_iv = 0x7f08012f;
        public static int title_txt = 0x7f080270;

        private id() {}
    }

    public static final class layout {
        public static int bottom_navigation_item = 0x7f0b0026;

        private layout() {}
    }

    public static final class styleable {
        public static int CurvedBottomNavigationView_cbn_background = 0;
        public static int CurvedBottomNavigationView_cbn_badgeBackgroundColor = 1;
        public static int CurvedBottomNavigationView_cbn_badgeFont = 2;
        public static int CurvedBottomNavigationView_cbn_badgeTextColor = 3;
        public static int CurvedBottomNavigationView_cbn_curve_radius = 4;
        public static int CurvedBottomNavigationView_cbn_fabColor = 5;
        public static int CurvedBottomNavigationView_cbn_hasAnimation = 6;
        public static int CurvedBottomNavigationView_cbn_height = 7;
        public static int CurvedBottomNavigationView_cbn_iconColor = 8;
        public static int CurvedBottomNavigationView_cbn_icon_size = 9;
        public static int CurvedBottomNavigationView_cbn_rippleColor = 10;
        public static int CurvedBottomNavigationView_cbn_selectedIconColor = 11;
        public static int CurvedBottomNavigationView_cbn_selected_icon_size = 12;
        public static int CurvedBottomNavigationView_cbn_shadowColor = 13;
        public static int CurvedBottomNavigationView_cbn_titleColor = 14;
        public static int CurvedBottomNavigationView_cbn_titleFont = 15;
        public static int CurvedBottomNavigationView_cbn_titleTextSize = 16;
        public static int[] CurvedBottomNavigationView = {
            0x7f0300b6, 0x7f0300b7, 0x7f0300b8, 0x7f0300b9, 0x7f0300ba,
            0x7f0300bb, 0x7f0300bc, 0x7f0300bd, 0x7f0300be, 0x7f0300bf,
            0x7f0300c0, 0x7f0300c1, 0x7f0300c2, 0x7f0300c3, 0x7f0300c4,
            0x7f0300c5, 0x7f0300c6
        };

        private styleable() {}
    }
}
