/*
 * Loads external ratings for a series and writes them into the detail view model's state. It first
 * sets isLoadingExternalRatings with a compare-and-set loop. It then looks up ratings by SERIES
 * content type, name, release date and TMDB id. A second loop applies the outcome.
 */
package app.brarevel.series

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.ExternalRatingsLookup
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.Series
import app.brarevel.sync.ExternalRatingsRepository

class LoadExternalRatingsTask(private val owner: SeriesDetailViewModel, private val series: Series) {
    suspend operator fun invoke() {
        val cat = owner.state
        do {
            val a2 = cat.value
            val b = a2.copy(isLoadingExternalRatings = true)
        } while (!cat.compareAndSet(a2, b))
        val result = (owner.ratingsRepository as ExternalRatingsRepository).getExternalRatings(
            ExternalRatingsLookup(
                contentType = ContentType.SERIES,
                name = series.name,
                releaseDate = series.releaseDate,
                tmdbId = series.tmdbId,
            )
        )
        val b1 = owner.state
        // The repository result is fetched only once. Only the state copy is redone if another
        // writer changed the state in the meantime.
        do {
            val c = b1.value
            // Success stores the returned ratings, and Error stores ExternalRatings.unavailable().
            // Both of these clear the loading flag. Loading returns the state unchanged, so the
            // flag stays set.
            val k = when (result) {
                is Result.Success<*> -> c.copy(
                    externalRatings = result.data as ExternalRatings,
                    isLoadingExternalRatings = false,
                )
                is Result.Error -> c.copy(
                    externalRatings = ExternalRatings.unavailable(),
                    isLoadingExternalRatings = false,
                )
                is Result.Loading -> c
            }
        } while (!b1.compareAndSet(c, k))
    }
}
