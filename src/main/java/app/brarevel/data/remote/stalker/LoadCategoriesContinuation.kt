/*
 * Builds the domain category list for one content type from a remote listing, and stores the
 * resolved seeds in the client's cache for that type. When invoked, it runs the injected loader
 * with the client's current profile. A successful result is keyed into seeds and then mapped to
 * categories. Loader errors pass through unchanged.
 */
package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Result
import I4.AdultContentCheck

class LoadCategoriesContinuation(
    private val loader: suspend (StalkerRequestContext?, StalkerProfile?) -> Result<List<RemoteCategory>>,
    private val outer: StalkerCategoryClient,
    private val type: ContentType
) : suspend (StalkerRequestContext?, StalkerBootstrapSession?) -> Result<List<Category>> {

    override suspend fun invoke(context: StalkerRequestContext?, session: StalkerBootstrapSession?): Result<List<Category>> {
        // The session argument is ignored; the profile comes from outer.profile() at call time.
        val result = loader(context, outer.profile())
        return when (result) {
            is Result.Success -> {
                val data = result.data
                // An empty listing falls back to a single catch-all category for movies and series
                val rawCategories = if (!data.isEmpty()) data else when (type) {
                    ContentType.MOVIE -> listOf(RemoteCategory("All Movies"))
                    ContentType.SERIES -> listOf(RemoteCategory("All Series"))
                    else -> emptyList()
                }

                val seeds = rawCategories.map { remote ->
                    val raw = remote.key.ifBlank { remote.title }
                    CategorySeed(remote.key, outer.resolveCategoryId(type, raw), remote.title)
                }
                // The seeds are stored before the adult flags are computed, so the cache holds
                // only key, id and name.
                StalkerCategoryClient.cacheOf(outer).put(type, seeds)
                val domain = seeds.map { seed ->
                    Category(
                        id = seed.id,
                        name = seed.name,
                        type = type,
                        isAdult = AdultContentCheck.matches(seed.name)
                    )
                }
                Result.success(domain)
            }

            is Result.Error -> Result.error(result.message, result.exception)

            is Result.Loading -> Result.error("Unexpected loading state")
        }
    }
}
