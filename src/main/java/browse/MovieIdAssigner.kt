package browse

import app.brarevel.data.local.entity.MovieEntity

/**
 * Insere [movies] reutilizando IDs previamente atribuídos por streamId
 * e marca a categoria como "com IDs atribuídos".
 */
suspend fun MovieDao.assignMovieIds(
    categoryId: Long, movies: List<MovieEntity>
) {
    // An empty list returns early, so the stored ids are not read and the category is not marked
    // as assigned.
    if (movies.isEmpty()) return

    // Builds a map from streamId to the id already stored in the category. If the stored rows
    // repeat a streamId, associate keeps the last one.
    val idMap = getStreamIdsByCategory(categoryId).associate { it.streamId to it.id }

    // Defensive dedup: mantém apenas o primeiro filme de cada stream_id.
    val dedupedMovies = movies.distinctBy { it.streamId }

    // A streamId not yet in the category gets id 0. This is meant to let upsertAll assign a new
    // id, while known streamIds keep their earlier id.
    val assigned = dedupedMovies.map { it.copy(id = idMap[it.streamId] ?: 0L) }
    upsertAll(assigned)

    // This runs only after upsertAll returns. If the upsert throws, the category stays unmarked.
    markCategoryAssigned(categoryId)
}
