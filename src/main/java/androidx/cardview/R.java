package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int cardBackgroundColor = 0x7f03006c;
        public static final int cardCornerRadius = 0x7f03006d;
        public static final int cardElevation = 0x7f03006e;
        public static final int cardMaxElevation = 0x7f030070;
        public static final int cardPreventCornerOverlap = 0x7f030071;
        public static final int cardUseCompatPadding = 0x7f030072;
        public static final int cardViewStyle = 0x7f030073;
        public static final int contentPadding = 0x7f0300be;
        public static final int contentPaddingBottom = 0x7f0300bf;
        public static final int contentPaddingLeft = 0x7f0300c0;
        public static final int contentPaddingRight = 0x7f0300c1;
        public static final int contentPaddingTop = 0x7f0300c2;

        private attr() {}
    }

    public static final class color {
        public static final int cardview_dark_background = 0x7f050027;
        public static final int cardview_light_background = 0x7f050028;
        public static final int cardview_shadow_end_color = 0x7f050029;
        public static final int cardview_shadow_start_color = 0x7f05002a;

        private color() {}
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f060051;
        public static final int cardview_default_elevation = 0x7f060052;
        public static final int cardview_default_radius = 0x7f060053;

        private dimen() {}
    }

    public static final class style {
        public static final int Base_CardView = 0x7f100010;
        public static final int CardView = 0x7f1000dc;
        public static final int CardView_Dark = 0x7f1000dd;
        public static final int CardView_Light = 0x7f1000de;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CardView;
        public static final int CardView_android_minHeight;
        public static final int CardView_android_minWidth;
        public static final int CardView_cardBackgroundColor;
        public static final int CardView_cardCornerRadius;
        public static final int CardView_cardElevation;
        public static final int CardView_cardMaxElevation;
        public static final int CardView_cardPreventCornerOverlap;
        public static final int CardView_cardUseCompatPadding;
        public static final int CardView_contentPadding;
        public static final int CardView_contentPaddingBottom;
        public static final int CardView_contentPaddingLeft;
        public static final int CardView_contentPaddingRight;
        public static final int CardView_contentPaddingTop;

        static {
            CardView = new int[]{16843071, 16843072, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};
            CardView_cardBackgroundColor = 2;
            CardView_cardCornerRadius = 3;
            CardView_cardElevation = 4;
            CardView_cardMaxElevation = 5;
            CardView_cardPreventCornerOverlap = 6;
            CardView_cardUseCompatPadding = 7;
            CardView_contentPadding = 8;
            CardView_contentPaddingBottom = 9;
            CardView_contentPaddingLeft = 10;
            CardView_contentPaddingRight = 11;
            CardView_contentPaddingTop = 12;
            CardView_android_minWidth = 0;
            CardView_android_minHeight = 1;
        }

        private styleable() {}
    }
}
