/*
 * Immutable value that holds a provider id, a selected category, a guide anchor time, the bounds
 * of the guide window and the visible channel ids. equals, hashCode and toString all cover the
 * same six fields, so two contexts built from equal inputs compare equal and hash alike.
 */
package app.guide;

import util.StringUtils;

import java.util.ArrayList;

public final class GuideFallbackContext {
    public final long providerId;
    public final long selectedCategoryId;
    public final long guideAnchorTime;
    public final long guideWindowStart;
    public final long guideWindowEnd;
    public final ArrayList visibleChannelIds;

    public GuideFallbackContext(long providerId, long selectedCategoryId, long guideAnchorTime, long guideWindowStart, long guideWindowEnd, ArrayList visibleChannelIds) {
        this.providerId = providerId;
        this.selectedCategoryId = selectedCategoryId;
        this.guideAnchorTime = guideAnchorTime;
        this.guideWindowStart = guideWindowStart;
        this.guideWindowEnd = guideWindowEnd;
        this.visibleChannelIds = visibleChannelIds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuideFallbackContext)) {
            return false;
        }
        GuideFallbackContext guideFallbackContext = (GuideFallbackContext) other;
        // visibleChannelIds is compared with List.equals, which depends on order, so [3, 7] and
        // [7, 3] differ. A null list in this instance throws NullPointerException instead of
        // returning false.
        return this.providerId == guideFallbackContext.providerId && this.selectedCategoryId == guideFallbackContext.selectedCategoryId && this.guideAnchorTime == guideFallbackContext.guideAnchorTime && this.guideWindowStart == guideFallbackContext.guideWindowStart && this.guideWindowEnd == guideFallbackContext.guideWindowEnd && this.visibleChannelIds.equals(guideFallbackContext.visibleChannelIds);
    }

    @Override
    public final int hashCode() {
        // The hash starts from providerId's hash times 31. Each remaining long is folded in
        // through combineHash with multiplier 31. The list's hash is then added to the result
        // rather than multiplied in.
        int hash = StringUtils.combineHash(StringUtils.combineHash(StringUtils.combineHash(StringUtils.combineHash(Long.hashCode(this.providerId) * 31, 31, this.selectedCategoryId), 31, this.guideAnchorTime), 31, this.guideWindowStart), 31, this.guideWindowEnd);
        return this.visibleChannelIds.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "GuideFallbackContext(providerId=" + this.providerId + ", selectedCategoryId=" + this.selectedCategoryId
                + ", guideAnchorTime=" + this.guideAnchorTime + ", guideWindowStart=" + this.guideWindowStart
                + ", guideWindowEnd=" + this.guideWindowEnd + ", visibleChannelIds=" + this.visibleChannelIds + ")";
    }
}
