/*
 * Pairs the continue-watching and recent-live lists that HomeViewModel's history flow carries. Two
 * snapshots are equal when both lists are equal.
 */
package saved

class SavedHistorySnapshot(
    val continueWatching: List<SavedHistoryUiModel>,
    val recentLive: List<SavedHistoryUiModel>,
) {
    /**
     * List equality is element by element, so a re-emitted snapshot with equal rows equals the
     * previous one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedHistorySnapshot) return false
        if (continueWatching != other.continueWatching) return false
        return recentLive == other.recentLive
    }

    override fun hashCode(): Int {
        var result = continueWatching.hashCode()
        result = (result * 31) + recentLive.hashCode()
        return result
    }

    override fun toString(): String =
        "SavedHistorySnapshot(continueWatching=$continueWatching, recentLive=$recentLive)"
}
