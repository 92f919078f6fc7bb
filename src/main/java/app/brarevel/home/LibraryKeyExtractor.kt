/*
 * Turns one argument into one result, and the mode given at construction picks how. It can build
 * full-width grid spans, return movie, favourite, history, channel or category ids, test
 * favourites and history entries, map a query to a number, take a view out of focus and
 * accessibility, or empty a multiview slot. Each mode casts its argument to one fixed type, so an
 * argument of another type throws ClassCastException.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import android.view.View
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.brarevel.multiview.MultiViewSlot

class LibraryKeyExtractor(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (mode) {
            0, 2, 3, 4, 5, 10, 11 -> {
                // Full-width span for header rows of the grid.
                GridItemSpan((param as LazyGridItemSpanScope).maxLineSpan)
            }

            1, 7, 8, 9, 12 -> (param as Movie).id
            6 -> (param as Map.Entry<*, *>).key
            13 -> {
                val query = param as String
                // Example: "ab" gives 300, while "a" or a blank two-character string gives 0.
                if (!query.isBlank() && query.length >= 2) 300L else 0L
            }

            14, 16, 18 -> (param as Favorite).contentId
            // True only for favourites with no groupId; modes 19 and 21 make the same test.
            15, 17 -> (param as Favorite).groupId == null
            19, 21 -> (param as Favorite).groupId == null
            20, 22 -> (param as Favorite).contentId
            23 -> (param as PlaybackHistory).contentType == ContentType.MOVIE
            24 -> (param as PlaybackHistory).contentId
            25 -> (param as PlaybackHistory).contentId
            26 -> (param as Channel).id
            27 -> (param as Category).id
            28 -> {
                val view = param as View
                view.setFocusable(false)
                view.setFocusableInTouchMode(false)
                // The value 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services
                // skip the view as well as focus.
                view.setImportantForAccessibility(2)
                Unit
            }

            // A multiview slot emptied: no channel, nothing loading in it.
            else -> (param as MultiViewSlot).copy(
                channel = null,
                isLoading = false,
            )
        }
    }
}
