package app.brarevel.sync

import app.brarevel.domain.model.Movie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class RecommendationLoader(
    private val repository: LibraryBrowseRepository,
    private val providerId: Long,
    private val profileId: Long,
) {

    /**
     * Movies related to the seed movie: others from its category merged with general
     * suggestions. Emits an empty list when the seed movie is not cached.
     */
    fun label(): Flow<List<Movie>> = flow {
        // Returns an empty list when the seed movie is missing, so a missing cache never fails the
        // flow.
        val seedMovie = repository.loadCachedMovie(providerId)
        if (seedMovie == null) {
            emit(emptyList())
            return@flow
        }

        // A movie without a category contributes an empty flow, so combine still emits once
        // suggestions arrive.
        val categoryMovies = seedMovie.categoryId?.let { catId ->
            val pageSize = 60.coerceAtLeast(48)
            repository.loadMoviesByCategory(catId, pageSize, profileId = profileId)
        } ?: flowOf(emptyList())

        val suggested = repository.movieSuggestions(
            limit = 40.coerceAtLeast(32),
            profileId = profileId,
        )

        emitAll(
            combine(categoryMovies, suggested) { moreInCategory, globalSuggestions ->
                val seen = mutableSetOf(providerId)
                // The seed's own id is pre-seeded in the set, so the seed is never
                // recommended and each movie appears at most once across both lists.
                val fromCategory = moreInCategory.filter { seen.add(it.id) }
                val fromGlobal = globalSuggestions
                    .filter { seen.add(it.id) }
                    .take(RECOMMENDATIONS_LIMIT)
                // Category movies take priority; global suggestions only fill what remains up to
                // RECOMMENDATIONS_LIMIT.
                val combined = (fromCategory + fromGlobal).take(RECOMMENDATIONS_LIMIT)
                MdsLog.d(TAG) {
                    "recs seed=${seedMovie.name} cat=${seedMovie.categoryId} fromCat=${fromCategory.size} " +
                        "suggestions=${globalSuggestions.size} total=${combined.size}"
                }
                combined
            },
        )
    }

    companion object {
        /** At most this many movies are recommended (as many as the suggestions keep). */
        const val RECOMMENDATIONS_LIMIT = 12
        private const val TAG = "RecommendationLoader"
    }
}
