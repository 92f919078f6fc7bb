/*
 * Collects the repository's series flow for the given ids and drops every emission. It suspends
 * until that flow completes or the calling coroutine is cancelled.
 */
package app.brarevel.series

import kotlinx.coroutines.flow.collect

class ListRefreshCoroutine(private val owner: SeriesLibraryViewModel) {
    suspend operator fun invoke(ids: List<Long>) {
        owner.libraryRepository.observeSeries(ids).collect()
    }
}
