package saved

import app.brarevel.domain.model.PlaybackHistory

/** The filters of the recent live entries of the saved screen. */
internal object HistoryFilters {
    /** Keeps the live entries. */
    val included: (PlaybackHistory) -> Boolean = { FavoriteKeySelector.historyIsLive(it) as Boolean }

    /** Drops an entry whose provider and content came before it (a new filter for each use). */
    val excluded: (PlaybackHistory) -> Boolean
        get() {
            val seen = HashSet<Any?>()
            return { !seen.add(FavoriteKeySelector.historyKey(it)) }
        }
}
