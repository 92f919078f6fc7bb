package app.shapes;

/**
 * An immutable set of spacing values. The only constructor sets fixed numbers, so every instance
 * holds the same values and compares equal.
 */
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

    /**
     * Values are fixed here, so changing one changes every instance. Any added field must also be
     * added to equals, hashCode and toString.
     */
    public AppSpacing() {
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
        // All fourteen fields are compared. A field hashed in hashCode but skipped here would let
        // equal objects hash differently.
        if (!o1.f_2.c(this.xs, t0.xs) || !o1.f_2.c(this.sm, t0.sm) || !o1.f_2.c(this.md, t0.md) || !o1.f_2.c(this.lg, t0.lg) || !o1.f_2.c(this.xl, t0.xl) || !o1.f_2.c(this.xxl, t0.xxl) || !o1.f_2.c(this.screenGutter, t0.screenGutter) || !o1.f_2.c(this.railWidth, t0.railWidth) || !o1.f_2.c(this.sectionGap, t0.sectionGap) || !o1.f_2.c(this.cardGap, t0.cardGap) || !o1.f_2.c(this.chipGap, t0.chipGap) || !o1.f_2.c(this.safeTop, t0.safeTop) || !o1.f_2.c(this.safeBottom, t0.safeBottom) || !o1.f_2.c(this.safeHoriz, t0.safeHoriz)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This folds each field's hash with 31 in declaration order. Float.hashCode works on the
        // float's bit pattern, so 0.0 and -0.0 hash differently.
        return ((((((((((((Float.hashCode(this.xs) * 31 + Float.hashCode(this.sm)) * 31 + Float.hashCode(this.md)) * 31 + Float.hashCode(this.lg)) * 31 + Float.hashCode(this.xl)) * 31 + Float.hashCode(this.xxl)) * 31 + Float.hashCode(this.screenGutter)) * 31 + Float.hashCode(this.railWidth)) * 31 + Float.hashCode(this.sectionGap)) * 31 + Float.hashCode(this.cardGap)) * 31 + Float.hashCode(this.chipGap)) * 31 + Float.hashCode(this.safeTop)) * 31 + Float.hashCode(this.safeBottom)) * 31 + Float.hashCode(this.safeHoriz);
    }

    @Override
    public final String toString() {
        // Fields are printed in declaration order, giving output like AppSpacing(xs=..., sm=...,
        // ..., safeHoriz=...).
        StringBuilder builder = new StringBuilder("AppSpacing(xs=");
        builder.append(o1.f_2.d(this.xs)).append(", sm=").append(o1.f_2.d(this.sm))
                .append(", md=").append(o1.f_2.d(this.md)).append(", lg=").append(o1.f_2.d(this.lg))
                .append(", xl=").append(o1.f_2.d(this.xl)).append(", xxl=").append(o1.f_2.d(this.xxl))
                .append(", screenGutter=").append(o1.f_2.d(this.screenGutter))
                .append(", railWidth=").append(o1.f_2.d(this.railWidth))
                .append(", sectionGap=").append(o1.f_2.d(this.sectionGap))
                .append(", cardGap=").append(o1.f_2.d(this.cardGap))
                .append(", chipGap=").append(o1.f_2.d(this.chipGap))
                .append(", safeTop=").append(o1.f_2.d(this.safeTop))
                .append(", safeBottom=").append(o1.f_2.d(this.safeBottom))
                .append(", safeHoriz=").append(o1.f_2.d(this.safeHoriz)).append(")");
        return builder.toString();
    }
}
