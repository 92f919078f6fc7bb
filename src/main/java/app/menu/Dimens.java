/*
 * Holds fixed sizes and text settings for the menu: float sizes read by ContextMenuComponents, a
 * vertical center alignment for the item row, and the label's font size, weight, line height and
 * letter spacing built from Compose text units.
 */
package app.menu;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

    public  abstract class Dimens {
        public static final float itemWidth;
        public static final float panelWidth;
        public static final float itemHeight;
        public static final float borderWidth;
        public static final float dividerWidth;
        public static final androidx.compose.ui.Alignment.Vertical textStyleColor;
        public static final int maxLines;
        public static final float largeTextSize;
        public static final float smallTextSize;
        public static final float iconSize;
        public static final float minWeight;
        public static final float iconPadding;
        public static final long labelFontSize;
        public static final FontWeight labelStyle;
        public static final long labelLineHeight;
        public static final long labelLetterSpacing;

        static {
            itemWidth = 112;
            panelWidth = 280;
            itemHeight = 48;
            borderWidth = 3;
            dividerWidth = 4;
            // textStyleColor holds a vertical alignment, not a color. MenuItem passes it with the
            // row arrangement to p0_2.a.
            textStyleColor = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            // maxLines (5) goes into the P_2 label style that MenuItem builds.
            maxLines = 5;
            largeTextSize = 12;
            smallTextSize = 8;
            iconSize = 24;
            minWeight = 1;
            // iconPadding gets 8, because static fields are assigned top to bottom and
            // smallTextSize is already set.
            iconPadding = smallTextSize;
            // Font size and line height are whole sp; letter spacing is packed from its unit
            // type (sp) and value.
            labelFontSize = TextUnitKt.getSp(14);
            labelStyle = FontWeight.Companion.getMedium();
            labelLineHeight = TextUnitKt.getSp(20);
            labelLetterSpacing = TextUnitKt.pack(4294967296L, 0.1F);
        }

    }
