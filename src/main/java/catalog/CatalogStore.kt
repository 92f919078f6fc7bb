package catalog

/**
 * A provider's catalogue committed by sync stamp, as the first commit's `sync2/LiveAndVodSyncAction`
 * (commitLiveAndVod) calls it: the categories kept by id, the rows of an older stamp removed by type, the rows
 * of the stamp committed and the index refreshed. The class is in no file; it is written with only the members
 * that piece calls. The built sync stages its rows by generation instead (sync3/CatalogCategorySync), so
 * nothing implements it.
 */
interface CatalogStore {
    /** The catalogue's index. */
    val dao: IndexDao

    /** Keeps the provider's categories listed in [categoryIds] for the sync [syncStamp]. */
    suspend fun retainCategories(providerId: Long, syncStamp: Long, categoryIds: List<String>)

    /** Removes the provider's rows of [contentType] that the sync [syncStamp] did not write ([flag]: true where the piece calls it). */
    suspend fun removeStaleItems(providerId: Long, syncStamp: Long, contentType: String, flag: Boolean)

    /** Commits the live rows of the sync [syncStamp]. */
    suspend fun commitLive(providerId: Long, syncStamp: Long)

    /** Commits the movie rows of the sync [syncStamp]. */
    suspend fun commitMovies(providerId: Long, syncStamp: Long)

    /** The index of the live and movie catalogues. */
    interface IndexDao {
        suspend fun refreshLiveIndex()

        suspend fun refreshMovieIndex()
    }
}
