/*
 * Maps movie streams and gathers accepted ones in a caller-owned buffer. It sends a copy through
 * onBatch each time batchSize is reached.
 */
package app.brarevel.data.remote.xtream

import serialization.XtreamMovieStream
import app.brarevel.domain.model.Movie
import kotlin.jvm.internal.Ref

internal class MovieBatchingLambda(
    private val repository: XtreamApi,
    private val resolvedAdultCategoryIds: Set<Long?>,
    private val buffer: MutableList<Movie>,
    private val acceptedCount: Ref.IntRef,
    private val batchSize: Int,
    private val onBatch: suspend (List<Movie>) -> Unit
) : suspend (XtreamMovieStream) -> Unit {
    override suspend fun invoke(stream: XtreamMovieStream) {
        repository.toMovie(
            stream = stream,
            resolvedAdultCategoryIds = resolvedAdultCategoryIds,
        )?.let {
            // A null mapping is dropped and not counted; acceptedCount is shared with the caller.
            buffer += it
            acceptedCount.element += 1
            if (buffer.size >= batchSize) {
                // Sending a copy keeps the later clear from emptying the delivered list. With
                // batchSize 3, the third accepted movie flushes, and any remainder stays buffered.
                onBatch(buffer.toList())
                buffer.clear()
            }
        }
    }
}
