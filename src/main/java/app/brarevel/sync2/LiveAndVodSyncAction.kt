/*
 * Finishes a provider's sync pass for live and movie content, each switched on by its own flag:
 * for each enabled kind it retains the given categories, removes stale items of that kind under
 * the sync stamp, commits it and refreshes its index.
 */
package app.brarevel.sync2

import catalog.CatalogStore

/**
 * Commits the live catalog and then, if requested, the movie catalog of a provider.
 */
internal suspend fun commitLiveAndVod(
    includeLive: Boolean,
    store: CatalogStore,
    providerId: Long,
    syncStamp: Long,
    liveCategoryIds: ArrayList<String>?,
    includeMovies: Boolean,
    movieCategoryIds: ArrayList<String>?
) {
    if (includeLive) {
        // A null id list is passed on as an empty list.
        store.retainCategories(providerId, syncStamp, liveCategoryIds ?: emptyList())
        store.removeStaleItems(providerId, syncStamp, "LIVE", true)
        store.commitLive(providerId, syncStamp)
        store.dao.refreshLiveIndex()
    }
    if (!includeMovies) return

    store.retainCategories(providerId, syncStamp, movieCategoryIds ?: emptyList())
    store.removeStaleItems(providerId, syncStamp, "MOVIE", true)
    store.commitMovies(providerId, syncStamp)
    store.dao.refreshMovieIndex()
}
