package app.menu;

import F5.l;

import g1.t_2;

    /**
     * Shared menu sizes, read by Menu and MenuItem.
     */
    public  abstract class Dimens {
        public static final float itemWidth;
        public static final float panelWidth;
        public static final float itemHeight;
        public static final float borderWidth;
        public static final float dividerWidth;
        public static final r0.g_2 textStyleColor;
        public static final int maxLines;
        public static final float largeTextSize;
        public static final float smallTextSize;
        public static final float iconSize;
        public static final float minWeight;
        public static final float iconPadding;
        public static final long labelFontSize;
        public static final t_2 labelStyle;
        public static final long labelLineHeight;
        public static final long labelLetterSpacing;

        static {
            itemWidth = 112;
            panelWidth = 280;
            itemHeight = 48;
            borderWidth = 3;
            dividerWidth = 4;
            textStyleColor = r0.c_2.w;
            // Passed as the label text style's line limit.
            maxLines = 5;
            largeTextSize = 12;
            smallTextSize = 8;
            iconSize = 24;
            minWeight = 1;
            // iconPadding follows smallTextSize, so changing one moves both (8).
            iconPadding = smallTextSize;
            // Font size and line height both go through l.t. Letter spacing goes through l.A
            // instead.
            labelFontSize = l.t(14);
            labelStyle = t_2.r;
            labelLineHeight = l.t(20);
            labelLetterSpacing = l.A(0.1F, 4294967296L);
        }

    }
