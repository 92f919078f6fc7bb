package app.brarevel.home

import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.sync.CategoryRepository
import kotlinx.coroutines.flow.map

/** A provider's watch state as MovieLoadFlow reads it: its favourites (content ids) and its watch progress (history entries) of one type. */
class MovieWatchState(private val favorites: CategoryRepository, private val history: PlaybackHistoryRepository) {
    fun observeFavorites(providerId: Long, type: ContentType) = favorites.observeFavorites(providerId, type)

    fun observeProgress(providerId: Long, type: ContentType) =
        history.recentHistoryForProvider(Int.MAX_VALUE, providerId).map { entries -> entries.filter { it.contentType == type } }
}
