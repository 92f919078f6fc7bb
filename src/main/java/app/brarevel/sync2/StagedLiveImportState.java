/*
 * Immutable summary of a staged live import: a session id, channel, movie and series counts, and
 * the list of categories. Two summaries are equal only when all five fields match, with the
 * category lists compared element by element and in order.
 */
package app.brarevel.sync2;

import util.StringUtils;
import java.util.ArrayList;

public final class StagedLiveImportState {
    public final ArrayList categories;

    public final long sessionId;
    public final int channelCount;
    public final int movieCount;
    public final int seriesCount;

    /**
     * The list is stored as passed, not copied. Later changes the caller makes to it show up here
     * and alter equals and hashCode.
     */
    public StagedLiveImportState(long j, int i, int i2, int i3, ArrayList arrayList) {
        this.sessionId = j;
        this.channelCount = i;
        this.movieCount = i2;
        this.seriesCount = i3;
        this.categories = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StagedLiveImportState)) {
            return false;
        }
        StagedLiveImportState stagedLiveImportState = (StagedLiveImportState) obj;
        return this.sessionId == stagedLiveImportState.sessionId && this.channelCount == stagedLiveImportState.channelCount && this.movieCount == stagedLiveImportState.movieCount && this.seriesCount == stagedLiveImportState.seriesCount && this.categories.equals(stagedLiveImportState.categories);
    }

    public final int hashCode() {
        // Combines the four numbers with factor 31 through StringUtils.hashInt, then adds the
        // list's own hash.
        return this.categories.hashCode() + StringUtils.hashInt(this.seriesCount, StringUtils.hashInt(this.movieCount, StringUtils.hashInt(this.channelCount, Long.hashCode(this.sessionId) * 31, 31), 31), 31);
    }

    public final String toString() {
        return "StagedLiveImportState(sessionId=" + this.sessionId + ", channelCount=" + this.channelCount + ", movieCount=" + this.movieCount + ", seriesCount=" + this.seriesCount + ", categories=" + this.categories + ")";
    }
}
