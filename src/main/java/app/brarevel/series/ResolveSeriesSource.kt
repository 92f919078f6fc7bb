/*
 * Asks the content provider whether the source holds an entry for the series ID of the successful
 * result, with the content type SERIES.
 */
package app.brarevel.series

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.Series

class ResolveSeriesSource(
    private val repository: SeriesDetailViewModel,
    private val sourceId: Long,
    private val result: Result.Success<Series>,
) {
    suspend fun resolve() =
        repository.contentProvider.hasEntry(
            sourceId,
            (result.data as Series).id,
            ContentType.SERIES,
        )
}
