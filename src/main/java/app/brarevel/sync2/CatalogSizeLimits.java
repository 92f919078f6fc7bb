/*
 * Value type with no fields whose text form reports fixed per-provider caps. Every instance equals
 * every other and shares one hash.
 */
package app.brarevel.sync2;

public final class CatalogSizeLimits {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CatalogSizeLimits)) {
            return false;
        }
        ((CatalogSizeLimits) obj).getClass();
        return true;
    }

    /**
     * Folds the three fixed caps: 100000 + (100000*31 + 200000)*31 = 102,400,000, the same for
     * every instance.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(100_000) + (Integer.hashCode(100_000) * 31 + Integer.hashCode(200_000)) * 31;
    }

    @Override
    public final String toString() {
        return "CatalogSizeLimits(maxChannelsPerProvider=100000, maxMoviesPerProvider=200000, maxSeriesPerProvider=100000)";
    }
}
