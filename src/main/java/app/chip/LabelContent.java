/*
 * Stores the arguments of one ProviderType3.Label call and replays that call on the Composer given
 * to invoke. The int argument of invoke is ignored. flags0 gets bit 0 set before
 * updateChangedFlags, and flags1 is passed on unchanged.
 */
package app.chip;

import app.compose.graphics.ColorSpec;
import app.compose.layout.FontFamily;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerKt;
import app.compose.text.TextStyle;
import app.compose.ui.Modifier2;
import app.functions.Function2;
import app.util.Unit;

public final class LabelContent implements Function2 {
    public final String text;
    public final String contentDescription;
    public final Modifier2 modifier;
    /**
     * Despite its name, this field holds a ColorSpec. It is passed as Label's fourth argument.
     */
    public final ColorSpec textStyle;
    public final long color;
    public final FontFamily fontFamily;
    /**
     * Despite its name, this field holds a TextStyle. It is passed just before lineHeight.
     */
    public final TextStyle letterSpacing;
    public final long lineHeight;
    public final int flags0;
    public final int flags1;

    /**
     * The two longs are stored as color and lineHeight, in constructor order. Swapping them would
     * compile without error but change the rendering.
     */
    public LabelContent(String str, String str2, Modifier2 modifier, ColorSpec colorSpec, long j, FontFamily fontFamily, TextStyle textStyle, long j2, int i, int i2) {
        this.text = str;
        this.contentDescription = str2;
        this.modifier = modifier;
        this.textStyle = colorSpec;
        this.color = j;
        this.fontFamily = fontFamily;
        this.letterSpacing = textStyle;
        this.lineHeight = j2;
        this.flags0 = i;
        this.flags1 = i2;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerA = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = ComposerKt.updateChangedFlags(this.flags0 | 1);
        long j = this.lineHeight;
        int i = this.flags1;
        ProviderType3.Label(this.text, this.contentDescription, this.modifier, this.textStyle, this.color, this.fontFamily, this.letterSpacing, j, composerA, changed, i);
        return Unit.INSTANCE;
    }
}
