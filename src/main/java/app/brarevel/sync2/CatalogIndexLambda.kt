/*
 * Turns one batch of parsed movie or series entities into content-index rows for a single
 * provider. run() picks the path from kind. Each path assigns ids, reloads the stored rows for the
 * batch's remote ids, and writes index rows that link to the stored local id when there is one.
 * Every row written by one call shares syncedAt as indexedAt and starts with staleState ACTIVE.
 */
package app.brarevel.sync2

import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.data.local.entity.SeriesEntity
import app.brarevel.data.local.entity.XtreamContentIndexEntity
import app.brarevel.domain.model.ContentType
import util.lookupInChunks

/**
 * items must hold only MovieEntity when kind is 0 and only SeriesEntity otherwise. The casts below
 * are unchecked, so a mismatch shows up as a ClassCastException when an element is first read.
 */
class CatalogIndexLambda(
    private val repository: SyncManager,
    private val providerId: Long,
    private val items: List<Any>,
    private val syncedAt: Long,
    private val kind: Int
) {
    private suspend fun indexMovies() {
        @Suppress("UNCHECKED_CAST")
        val movies = items as List<MovieEntity>
        // Runs before the stored-row lookup, so the fallback to the item itself below reads
        // item.id as it stands after this call.
        repository.movieDao.assignIds(movies)
        // These remote ids are queried 900 at a time, and the merged results are keyed by
        // streamId.
        val streamIds = movies.map { it.streamId }

        // Batch lookup for used IDs
        val storedById = lookupInChunks(
            streamIds,
            900,
            { chunk -> repository.getMoviesByStreamIds(providerId, chunk) }
        ) { it.streamId }

        repository.catalogStore.insertAll(movies.map { item ->
            val stable = storedById[item.streamId] ?: item
            XtreamContentIndexEntity(
                providerId = providerId,
                contentType = ContentType.MOVIE,
                localContentId = stable.id.takeIf { it > 0L },
                remoteId = item.streamId.toString(),
                name = item.name,
                categoryId = item.categoryId,
                categoryName = item.categoryName,
                imageUrl = item.posterUrl,
                containerExtension = item.containerExtension,
                rating = item.rating.toDouble(),
                addedAt = item.addedAt,
                isAdult = item.isAdult,
                indexedAt = syncedAt,
                detailHydratedAt = item.detailHydratedAt,
                staleState = "ACTIVE",
                syncFingerprint = item.syncFingerprint
            )
        })
    }

    /**
     * Follows the same flow as indexMovies but is keyed by seriesId. Series rows take
     * remoteUpdatedAt from lastModified and set no container extension.
     */
    private suspend fun indexSeries() {
        @Suppress("UNCHECKED_CAST")
        val series = items as List<SeriesEntity>
        repository.seriesIdAssigner.assignIds(series)
        val seriesIds = series.map { it.seriesId }

        // Batch lookup for used IDs
        val storedById = lookupInChunks(
            seriesIds,
            900,
            { chunk -> repository.getSeriesBySeriesIds(providerId, chunk) }
        ) { it.seriesId }

        repository.catalogStore.insertAll(series.map { item ->
            val stable = storedById[item.seriesId] ?: item
            // remoteId uses providerSeriesId unless it is null or blank, so a blank value with
            // seriesId 42 gives "42".
            XtreamContentIndexEntity(
                providerId = providerId,
                contentType = ContentType.SERIES,
                localContentId = stable.id.takeIf { it > 0L },
                remoteId = item.providerSeriesId?.takeIf { it.isNotBlank() } ?: item.seriesId.toString(),
                name = item.name,
                categoryId = item.categoryId,
                categoryName = item.categoryName,
                imageUrl = item.posterUrl,
                rating = item.rating.toDouble(),
                remoteUpdatedAt = item.lastModified,
                isAdult = item.isAdult,
                indexedAt = syncedAt,
                detailHydratedAt = item.detailHydratedAt,
                staleState = "ACTIVE",
                syncFingerprint = item.syncFingerprint
            )
        })
    }

    suspend fun run() {
        // Any kind other than 0 takes the series path, including unexpected values.
        when (kind) {
            0 -> indexMovies()
            else -> indexSeries()
        }
    }
}
