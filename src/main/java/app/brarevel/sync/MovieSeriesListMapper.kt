/*
 * Turns each emitted list into a MathUtils.select result for a fixed key, using a field selector
 * chosen by kind, then emits that result downstream. Kinds 1 to 3 expect movie browse entities and
 * kinds 4 and above expect series browse entities, each converted through EntityMappers first.
 * Kind 0 passes the list unconverted with the channel-label selector.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity
import tokens.EntityMappers
import app.brarevel.sync2.MathUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind must match the element type of the incoming list, because the generic casts in emit are
 * unchecked. A mismatch only shows up as a ClassCastException once map touches an element.
 */
class MovieSeriesListMapper(
    private val upstream: FlowCollector<Any?>,
    private val key: String,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<*>
                upstream.emit(MathUtils.select(list, key, FieldSelector.CHANNEL_LABEL))
            }
            1 -> {
                val list = (value as List<MovieBrowseEntity>).map { EntityMappers.toMovieFromBrowse(it) }
                upstream.emit(MathUtils.select(list, key, FieldSelector.MOVIE_DISPLAY_NAME))
            }
            2 -> {
                val list = (value as List<MovieBrowseEntity>).map { EntityMappers.toMovieFromBrowse(it) }
                upstream.emit(MathUtils.select(list, key, FieldSelector.MOVIE_NAME))
            }
            3 -> {
                val list = (value as List<MovieBrowseEntity>).map { EntityMappers.toMovieFromBrowse(it) }
                upstream.emit(MathUtils.select(list, key, FieldSelector.MOVIE_SEARCH_NAME))
            }
            4 -> {
                val list = (value as List<SeriesBrowseEntity>).map { EntityMappers.toSeriesFromBrowse(it) }
                upstream.emit(MathUtils.select(list, key, FieldSelector.SERIES_NAME))
            }
            else -> {
                // Any kind outside 0 to 4, negatives included, lands here and is treated as a
                // series display-name selection.
                val list = (value as List<SeriesBrowseEntity>).map { EntityMappers.toSeriesFromBrowse(it) }
                upstream.emit(MathUtils.select(list, key, FieldSelector.SERIES_DISPLAY_NAME))
            }
        }
    }
}
