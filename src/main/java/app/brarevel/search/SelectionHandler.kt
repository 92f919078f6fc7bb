/*
 * Records a single selected item for a popup. Every branch writes all three selection holders and
 * then the favorite and visibility states, so the popup always sees exactly one of channel, movie
 * or series set. kind is fixed per instance, and an item of another type fails at the cast.
 */
package app.brarevel.search

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import androidx.compose.runtime.MutableState as X
import kotlin.jvm.functions.Function1

/** Selects a movie (kind 0), series (kind 1) or channel, clears the other two, copies its favorite flag and shows it. */
class SelectionHandler(
    val selectedChannel: X<Any?>,
    val selectedMovie: X<Any?>,
    val selectedSeries: X<Any?>,
    val isFavorite: X<Any?>,
    val isVisible: X<Any?>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (kind) {
                                                0 -> {
                                                    val movie = o as Movie
                                                    // Clearing the other two holders in the same step
                                                    // keeps at most one selection non-null after each
                                                    // call.
                                                    selectedChannel.value = null
                                                    selectedMovie.value = movie
                                                    selectedSeries.value = null
                                                    // The favorite flag is copied at call time, so a
                                                    // later change to the movie's isFavorite is not
                                                    // reflected in isFavorite.
                                                    isFavorite.value = movie.isFavorite
                                                    // isVisible is set last, after the selection and
                                                    // favorite values are in place.
                                                    isVisible.value = true
                                                    Unit
                                                }
                                                1 -> {
                                                    val series = o as Series
                                                    selectedChannel.value = null
                                                    selectedMovie.value = null
                                                    selectedSeries.value = series
                                                    isFavorite.value = series.isFavorite
                                                    isVisible.value = true
                                                    Unit
                                                }
                                                else -> {
                                                    // Any kind other than 0 or 1 treats the item as a
                                                    // Channel.
                                                    val channel = o as Channel
                                                    selectedChannel.value = channel
                                                    selectedMovie.value = null
                                                    selectedSeries.value = null
                                                    isFavorite.value = channel.isFavorite
                                                    isVisible.value = true
                                                    Unit
                                                }
                                            }
    }
}
