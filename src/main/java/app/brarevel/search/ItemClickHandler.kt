/*
 * Routes a clicked item plus a Boolean flag from a list. The kind fixed at construction decides
 * whether the item is cast to Movie, Series or Channel. The flag then decides between storing the
 * item for a detail view and forwarding it to onItemClick.
 */
package app.brarevel.search

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import androidx.compose.runtime.MutableState as X
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Click handler for movies (kind 0), series (kind 1) and channels (any other kind). When the flag is
 * set the item is stored in [selectedItem] and [detailState] is switched on; otherwise [onItemClick] is called.
 */
class ItemClickHandler(
    val onItemClick: Function1<Any?, Unit>,
    val selectedItem: X<Any?>,
    val detailState: X<Any?>,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(o: Any?, o1: Any?) {
        // kind never changes after construction, so one handler serves one content type. If the
        // item does not match that type, the cast throws ClassCastException.
        when (kind) {
                                                0 -> {
                                                    val movie = o as Movie
                                                    // o1 is cast to a non-null Boolean, so a null flag
                                                    // or any non-Boolean flag throws.
                                                    val booleanValue = o1 as Boolean
                                                    if (booleanValue) {
                                                        // Example: with kind 0, (movie, true) stores the
                                                        // movie and sets detailState to true without calling
                                                        // onItemClick. (movie, false) only calls
                                                        // onItemClick(movie) and leaves both states
                                                        // untouched.
                                                        selectedItem.value = movie
                                                        detailState.value = true
                                                    } else {
                                                        onItemClick.invoke(movie)
                                                    }
                                                    Unit
                                                }
                                                1 -> {
                                                    val series = o as Series
                                                    val booleanValue = o1 as Boolean
                                                    if (booleanValue) {
                                                        selectedItem.value = series
                                                        detailState.value = true
                                                    } else {
                                                        onItemClick.invoke(series)
                                                    }
                                                    Unit
                                                }
                                                else -> {
                                                    // Every kind other than 0 or 1, such as 2 or -1,
                                                    // lands here and treats the item as a Channel.
                                                    val channel = o as Channel
                                                    val booleanValue = o1 as Boolean
                                                    if (booleanValue) {
                                                        selectedItem.value = channel
                                                        detailState.value = true
                                                    } else {
                                                        onItemClick.invoke(channel)
                                                    }
                                                    Unit
                                                }
                                            }
    }
}
