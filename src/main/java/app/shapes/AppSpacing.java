/*
 * Fixed set of fourteen spacing sizes in dp, all set by the no-argument constructor. Equality,
 * hashing and the text form each walk every field in declaration order, comparing and printing
 * them as dp floats through two private helpers.
 */
package app.shapes;

public final class AppSpacing {
    public final float xs;
    public final float sm;
    public final float md;
    public final float lg;
    public final float xl;
    public final float xxl;
    public final float screenGutter;
    public final float railWidth;
    public final float sectionGap;
    public final float cardGap;
    public final float chipGap;
    public final float safeTop;
    public final float safeBottom;
    public final float safeHoriz;

    public AppSpacing() {
        // The general scale climbs 8, 12, 16, 24, 32, 40; the layout-specific sizes below reuse
        // values from that range except railWidth (124) and chipGap (10).
        this.xs = 8;
        this.sm = 12;
        this.md = 16;
        this.lg = 24;
        this.xl = 32;
        this.xxl = 40;
        this.screenGutter = 56;
        this.railWidth = 124;
        this.sectionGap = 32;
        this.cardGap = 16;
        this.chipGap = 10;
        this.safeTop = 32;
        this.safeBottom = 32;
        this.safeHoriz = 56;
    }

    // Dp values compare as floats and print as "<value>.dp".
    private static boolean dpEquals(float a, float b) {
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which keeps equals consistent with Float.hashCode.
        return Float.compare(a, b) == 0;
    }

    private static String dpToString(float value) {
        // For example, 16f prints as "16.0.dp", and NaN prints as "Dp.Unspecified".
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }

    @Override
    public final boolean equals(Object obj) {
        Object other = obj;
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppSpacing)) {
            return false;
        }
        AppSpacing t0 = (AppSpacing) other;
        // A single differing field among the fourteen is enough to return false.
        if (!dpEquals(this.xs, t0.xs) || !dpEquals(this.sm, t0.sm) || !dpEquals(this.md, t0.md) || !dpEquals(this.lg, t0.lg) || !dpEquals(this.xl, t0.xl) || !dpEquals(this.xxl, t0.xxl) || !dpEquals(this.screenGutter, t0.screenGutter) || !dpEquals(this.railWidth, t0.railWidth) || !dpEquals(this.sectionGap, t0.sectionGap) || !dpEquals(this.cardGap, t0.cardGap) || !dpEquals(this.chipGap, t0.chipGap) || !dpEquals(this.safeTop, t0.safeTop) || !dpEquals(this.safeBottom, t0.safeBottom) || !dpEquals(this.safeHoriz, t0.safeHoriz)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier polynomial over each field's Float.hashCode in declaration order, so any
        // field whose value changes also changes the hash, and moving fields would change every
        // hash.
        return ((((((((((((Float.hashCode(this.xs) * 31 + Float.hashCode(this.sm)) * 31 + Float.hashCode(this.md)) * 31 + Float.hashCode(this.lg)) * 31 + Float.hashCode(this.xl)) * 31 + Float.hashCode(this.xxl)) * 31 + Float.hashCode(this.screenGutter)) * 31 + Float.hashCode(this.railWidth)) * 31 + Float.hashCode(this.sectionGap)) * 31 + Float.hashCode(this.cardGap)) * 31 + Float.hashCode(this.chipGap)) * 31 + Float.hashCode(this.safeTop)) * 31 + Float.hashCode(this.safeBottom)) * 31 + Float.hashCode(this.safeHoriz);
    }

    @Override
    public final String toString() {
        // The output starts "AppSpacing(xs=8.0.dp, sm=12.0.dp, md=16.0.dp" and lists every field
        // in declaration order.
        StringBuilder builder = new StringBuilder("AppSpacing(xs=");
        builder.append(dpToString(this.xs)).append(", sm=").append(dpToString(this.sm))
                .append(", md=").append(dpToString(this.md)).append(", lg=").append(dpToString(this.lg))
                .append(", xl=").append(dpToString(this.xl)).append(", xxl=").append(dpToString(this.xxl))
                .append(", screenGutter=").append(dpToString(this.screenGutter))
                .append(", railWidth=").append(dpToString(this.railWidth))
                .append(", sectionGap=").append(dpToString(this.sectionGap))
                .append(", cardGap=").append(dpToString(this.cardGap))
                .append(", chipGap=").append(dpToString(this.chipGap))
                .append(", safeTop=").append(dpToString(this.safeTop))
                .append(", safeBottom=").append(dpToString(this.safeBottom))
                .append(", safeHoriz=").append(dpToString(this.safeHoriz)).append(")");
        return builder.toString();
    }
}
