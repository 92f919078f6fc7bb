/*
 * Describes one history row for display: the playback record with its title, subtitle, provider,
 * optional category and optional EPG channel id, compared by value over those six fields.
 */
package saved

import app.brarevel.domain.model.PlaybackHistory

class SavedHistoryUiModel(
    val history: PlaybackHistory,
    val title: String,
    val subtitle: String,
    val providerId: Long,
    val categoryId: Long?,
    val epgChannelId: String?,
) {
    /**
     * Compares the six fields in order and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedHistoryUiModel) return false
        if (history != other.history) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (providerId != other.providerId) return false
        if (categoryId != other.categoryId) return false
        return epgChannelId == other.epgChannelId
    }

    /**
     * A null categoryId or epgChannelId contributes 0. The last term folds in the hash of a
     * constant false, which is the same for every instance, so equal rows still hash alike.
     */
    override fun hashCode(): Int {
        var result = history.hashCode()
        result = (result * 31) + title.hashCode()
        result = (result * 31) + subtitle.hashCode()
        result = (result * 31) + providerId.hashCode()
        result = (result * 31) + (categoryId?.hashCode() ?: 0)
        result = (result * 31) + (epgChannelId?.hashCode() ?: 0)
        result = (result * 31) + false.hashCode()
        return result
    }

    override fun toString(): String =
        "SavedHistoryUiModel(history=$history, title=$title, subtitle=$subtitle, providerId=$providerId, categoryId=$categoryId, epgChannelId=$epgChannelId, launchIsVirtual=false)"
}
