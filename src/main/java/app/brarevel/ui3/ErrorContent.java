package app.brarevel.ui3;

/**
 * Stores one label/value call; note that the constructor order (ints first) differs from the field
 * order.
 */
public final class ErrorContent implements b8.e_2 {
    public final String label;
    public final String value;
    public final int labelColor;
    public final int flags;
    public final int colorIndex;

    public ErrorContent(int i, int i2, int i3, String str, String str2) {
        this.label = str;
        this.value = str2;
        this.labelColor = i;
        this.flags = i2;
        this.colorIndex = i3;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        // The low bit is forced on before K.
        int iNextChangedFlags = d0.r_2.K(this.flags | 1);
        String str = this.label;
        String str2 = this.value;
        int i = this.labelColor;
        int i2 = this.colorIndex;
        ParsedData.showLabelValue(str, str2, i, composer, iNextChangedFlags, i2);
        return M7.A_2.a;
    }
}
