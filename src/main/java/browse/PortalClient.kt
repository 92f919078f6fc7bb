package browse

import app.brarevel.data.local.entity.MovieCategoryHydrationEntity

/** The movie hydration state of each provider category (movie_category_hydration). */
interface PortalClient {
    /** The state of one provider category, or null. */
    suspend fun getHydration(providerId: Long, categoryId: Long): Any?

    suspend fun saveCategoryHydration(entity: MovieCategoryHydrationEntity): Any?
}
