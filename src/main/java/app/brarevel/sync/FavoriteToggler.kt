package app.brarevel.sync

import browse.SearchHistoryWriter
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.mapper.toEntity

class FavoriteToggler(
    private val repository: CategoryRepository,
    private val providerId: Long,
    private val categoryId: Long,
    private val contentType: ContentType,
    private val streamId: Long?,
) {
    /**
     * The search is recorded under this toggler's provider and category, not under values from the
     * caller.
     */
    suspend fun recordSearch(
        searchHistoryWriter: SearchHistoryWriter,
        query: String,
        contentType: String,
    ) {
        searchHistoryWriter.recordSearch(
            query,
            contentType,
            providerId,
            categoryId
        )
    }

    /** Adds the item at the end of the favorites unless it is already one. */
    suspend fun toggle() {
        // This runs before the existence check, so it happens even when the favorite already
        // exists.
        repository.prepareFavorites(providerId, contentType, streamId)
        if (repository.favoriteDao.findExisting(providerId, categoryId, contentType.name, streamId) != null) return
        // First favorite starts at 0, later ones are spaced 1024 after the current maximum.
        val maxPosition = repository.favoriteDao.maxPosition(providerId, streamId) ?: -1
        // Example: with a current maximum of 2048, the new position is 3072; with no favorites,
        // the maximum defaults to -1 and the position is 0.
        val nextPos = if (maxPosition >= 0) maxPosition + 1024 else 0
        repository.favoriteDao.upsert(Favorite(providerId = providerId, contentId = categoryId, contentType = contentType, groupId = streamId, position = nextPos).toEntity())
    }
}
