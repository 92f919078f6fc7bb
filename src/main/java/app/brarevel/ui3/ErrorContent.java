/*
 * Replays a showLabelValue call: invoke casts its first argument to a Compose Composer, passes
 * label, value, labelColor and colorIndex, and first runs flags, with bit 1 ORed in, through
 * updateChangedFlags.
 */
package app.brarevel.ui3;

public final class ErrorContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String label;
    public final String value;
    public final int labelColor;
    public final int flags;
    public final int colorIndex;

    /**
     * Constructor order differs from call order: the three ints come first and the two strings
     * last, while invoke passes the strings first and puts colorIndex after the flags.
     */
    public ErrorContent(int i, int i2, int i3, String str, String str2) {
        this.label = str;
        this.value = str2;
        this.labelColor = i;
        this.flags = i2;
        this.colorIndex = i3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int iNextChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String str = this.label;
        String str2 = this.value;
        int i = this.labelColor;
        int i2 = this.colorIndex;
        PlayerOverlays.showLabelValue(str, str2, i, composer, iNextChangedFlags, i2);
        return kotlin.Unit.INSTANCE;
    }
}
