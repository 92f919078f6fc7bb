/*
 * Immutable value of two longs and two flags, with field-by-field equality, hashing and printing.
 */
package app.guide;

import util.StringUtils;

public final class GuideSelectionSeed {
    public final long anchorTime;
    public final boolean favoritesOnly;
    public final boolean isStartupSelection;
    public final long requestedCategoryId;

    /**
     * Parameters come in the order category id, anchor time, then the two flags. Each pair shares
     * a type, so swapped arguments still compile and only show up as wrong values.
     */
    public GuideSelectionSeed(long requestedCategoryId, long anchorTime, boolean favoritesOnly, boolean isStartupSelection) {
        this.requestedCategoryId = requestedCategoryId;
        this.anchorTime = anchorTime;
        this.favoritesOnly = favoritesOnly;
        this.isStartupSelection = isStartupSelection;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideSelectionSeed)) {
            return false;
        }
        GuideSelectionSeed guideSelectionSeed = (GuideSelectionSeed) obj;
        return this.requestedCategoryId == guideSelectionSeed.requestedCategoryId && this.anchorTime == guideSelectionSeed.anchorTime && this.favoritesOnly == guideSelectionSeed.favoritesOnly && this.isStartupSelection == guideSelectionSeed.isStartupSelection;
    }

    @Override
    public final int hashCode() {
        // Starts from the category id hash times 31 and folds in anchorTime, then favoritesOnly,
        // through the StringUtils helpers with factor 31. The isStartupSelection hash is added
        // last, so reordering these steps changes every hash.
        return Boolean.hashCode(this.isStartupSelection) + StringUtils.combineBoolean(StringUtils.combineLong(Long.hashCode(this.requestedCategoryId) * 31, 31, this.anchorTime), 31, this.favoritesOnly);
    }

    @Override
    public final String toString() {
        // Output looks like GuideSelectionSeed(requestedCategoryId=5, anchorTime=100,
        // favoritesOnly=false, isStartupSelection=true).
        StringBuilder sb = new StringBuilder("GuideSelectionSeed(requestedCategoryId=");
        sb.append(this.requestedCategoryId);
        sb.append(", anchorTime=");
        sb.append(this.anchorTime);
        sb.append(", favoritesOnly=");
        sb.append(this.favoritesOnly);
        sb.append(", isStartupSelection=");
        sb.append(this.isStartupSelection);
        sb.append(")");
        return sb.toString();
    }
}
