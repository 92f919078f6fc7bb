/*
 * Immutable record of four flags about how an Xtream sync strategy ran. It has value equality over
 * all four flags and a readable text form.
 */
package app.brarevel.sync2;

public final class XtreamStrategyFeedback {

    public final boolean preferredSegmentedFirst;

    public final boolean attemptedFullCatalog;

    public final boolean fullCatalogUnsafe;

    public final boolean segmentedStressDetected;

    // Bit 2 of i clear means the full catalog was attempted.
    public XtreamStrategyFeedback(int i) {
        // Only attemptedFullCatalog depends on i; the other three flags are false. Examples: i=0
        // or i=1 gives true, while i=2 or i=3 gives false.
        this(false, (i & 2) == 0, false, false);
    }

    /**
     * Only segmentedStressDetected has a getter; the other flags are read through their public
     * fields.
     */
    public final boolean getSegmentedStressDetected() {
        return this.segmentedStressDetected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XtreamStrategyFeedback)) {
            return false;
        }
        XtreamStrategyFeedback other = (XtreamStrategyFeedback) obj;
        if (this.preferredSegmentedFirst != other.preferredSegmentedFirst) {
            return false;
        }
        if (this.attemptedFullCatalog != other.attemptedFullCatalog) {
            return false;
        }
        if (this.fullCatalogUnsafe != other.fullCatalogUnsafe) {
            return false;
        }
        return this.segmentedStressDetected == other.segmentedStressDetected;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in field order. Boolean.hashCode gives 1231 for true and
        // 1237 for false, so all four false yields ((1237*31+1237)*31+1237)*31+1237 = 38,079,808.
        int hash = ((Boolean.hashCode(this.preferredSegmentedFirst) * 31 + Boolean.hashCode(this.attemptedFullCatalog)) * 31 + Boolean.hashCode(this.fullCatalogUnsafe)) * 31;
        return Boolean.hashCode(this.segmentedStressDetected) + hash;
    }

    @Override
    public final String toString() {
        return "XtreamStrategyFeedback(preferredSegmentedFirst=" + this.preferredSegmentedFirst + ", attemptedFullCatalog=" + this.attemptedFullCatalog + ", fullCatalogUnsafe=" + this.fullCatalogUnsafe + ", segmentedStressDetected=" + this.segmentedStressDetected + ")";
    }

    /**
     * Stores each flag as given, with no checks between flags.
     */
    public XtreamStrategyFeedback(boolean preferredSegmentedFirst, boolean attemptedFullCatalog, boolean fullCatalogUnsafe, boolean segmentedStressDetected) {
        this.preferredSegmentedFirst = preferredSegmentedFirst;
        this.attemptedFullCatalog = attemptedFullCatalog;
        this.fullCatalogUnsafe = fullCatalogUnsafe;
        this.segmentedStressDetected = segmentedStressDetected;
    }
}
