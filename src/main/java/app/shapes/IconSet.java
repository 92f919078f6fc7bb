package app.shapes;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;

import kotlin.collections.ArraysKt;

/** The app's font family (res/font: regular, medium, semi-bold, bold), which the app's typography uses. */
public abstract class IconSet {
    public static final SystemFontFamily fallbackIcons;
    public static final FontListFontFamily icons;

    static {
        // These four fixed pairs are built once at class load. They are passed to the family in this
        // order.
        Font[] entries = {AppFonts.font(2131296258, FontWeight.Companion.getNormal()), AppFonts.font(2131296257, FontWeight.Companion.getMedium()), AppFonts.font(2131296259, FontWeight.Companion.getSemiBold()),
                AppFonts.font(2131296256, FontWeight.Companion.getBold())};
        icons = new FontListFontFamily(ArraysKt.asList(entries));
        fallbackIcons = FontFamily.Companion.getDefault();
    }
}
