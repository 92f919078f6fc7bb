/*
 * Uses a successful result's data as the Xtream API client to sync one movie, then pairs the
 * original movie with what the sync returned.
 */
package app.brarevel.sync

import app.brarevel.domain.model.Movie
import app.brarevel.data.remote.xtream.XtreamApi
import app.brarevel.domain.model.Result
import app.brarevel.sync.LibraryBrowseRepository as ResumableSource
import kotlinx.coroutines.CoroutineScope

class SuccessResultMapper(
    val entry: Movie,
    val syncRepository: ResumableSource,
    val providerId: Long,
    val mode: Int,
    val result: Result.Success<*>
) : suspend (CoroutineScope) -> Pair<Movie, Any?> {

    override suspend fun invoke(scope: CoroutineScope): Pair<Movie, Any?> {
        // The cast of result.data to XtreamApi throws ClassCastException if the success carries
        // any other type.
        val synced = syncRepository.syncMovie(
            providerId,
            entry.streamId,
            entry.name,
            mode,
            result.data as XtreamApi
        )
        return Pair(entry, synced)
    }
}
