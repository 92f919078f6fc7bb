/*
 * Turns one raw Xtream row into a domain object through XtreamApi, picking the conversion by the
 * integer kind fixed at construction. Every call passes the same adult category ids. The two live
 * branches catch any mapping failure, log a sanitized message and return null so the row is
 * skipped. The series and movie branches let failures propagate to the caller.
 */
package app.brarevel.data.remote.xtream

import android.util.Log
import app.serialization.XtreamLiveStreamRow
import serialization.XtreamMovieStream
import serialization.XtreamSeriesItem

internal class ChannelMapper(
    private val repository: XtreamApi,
    private val resolvedAdultCategoryIds: Set<Long?>,
    private val kind: Int
) : (Any) -> Any? {
    override fun invoke(item: Any): Any? {
        return when (kind) {
            0 -> { // SERIES
                // The cast throws ClassCastException if kind and the item's real type disagree.
                item as XtreamSeriesItem
                repository.toSeries(
                    item = item,
                    resolvedAdultCategoryIds = resolvedAdultCategoryIds,
                )
            }
            1 -> { // MOVIE
                item as XtreamMovieStream
                repository.toMovie(
                    stream = item,
                    resolvedAdultCategoryIds = resolvedAdultCategoryIds,
                )
            }
            2 -> { // LIVE_STREAM row
                item as XtreamLiveStreamRow
                // runCatching catches any Throwable from the conversion, not only IO errors.
                runCatching {
                    repository.toChannelFromLiveRow(
                        row = item,
                        resolvedAdultCategoryIds = resolvedAdultCategoryIds,
                    )
                }.getOrElse { error ->
                    Log.w(
                        "XtreamProvider",
                        "Skipping malformed live row ${item.streamId}: ${XtreamUrlCodec.sanitize(error.message ?: "mapping failed")}",
                    )
                    null
                }
            }
            else -> { // LIVE stream item
                item as XtreamMovieStream
                runCatching {
                    repository.toChannelFromStream(
                        stream = item,
                        resolvedAdultCategoryIds = resolvedAdultCategoryIds,
                    )
                }.getOrElse { error ->
                    Log.w(
                        "XtreamProvider",
                        "Skipping malformed live item ${item.num}: ${XtreamUrlCodec.sanitize(error.message ?: "mapping failed")}",
                    )
                    null
                }
            }
        }
    }
}
