/*
 * Maps a model object to one text value, choosing the field by the selector index fixed at
 * construction. The companion holds one shared instance per index, and invoke casts its argument
 * to the model type that index expects.
 */
package app.brarevel.sync

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedCategory
import app.brarevel.domain.model.LiveChannelVariant
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Series

/**
 * Selector functions returning the text of a channel, category, program, movie or series.
 * The channel selector joins the name, the canonical name and the current variant's original name.
 */
class FieldSelector(private val selectorIndex: Int) :
    kotlin.jvm.functions.Function1<Any?, Any?> {

    companion object {
        val CHANNEL_LABEL: FieldSelector = FieldSelector(0)
        val CATEGORY_NAME_LOWER: FieldSelector = FieldSelector(1)
        val PROGRAM_TITLE: FieldSelector = FieldSelector(2)
        val MOVIE_NAME: FieldSelector = FieldSelector(3)
        val MOVIE_DISPLAY_NAME: FieldSelector = FieldSelector(4)
        val MOVIE_SEARCH_NAME: FieldSelector = FieldSelector(5)
        val SERIES_NAME: FieldSelector = FieldSelector(6)
        val SERIES_DISPLAY_NAME: FieldSelector = FieldSelector(7)
    }

    /**
     * Indexes 3 to 5 each return the movie's name, index 6 and every index other than 0 to 6
     * return the series name, and an argument of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        if (selectorIndex == 0) {
            val channel = p1 as Channel
            val builder = StringBuilder()
            builder.append(channel.name)
            builder.append(' ')
            builder.append(channel.canonicalName)
            // Without a current variant, or with one whose original name is null, the label ends
            // after the canonical name: name News and canonical name news hd give News news hd.
            val currentVariant: LiveChannelVariant? = channel.currentVariant
            if (currentVariant != null) {
                val originalName = currentVariant.originalName
                if (originalName != null) {
                    builder.append(' ')
                    builder.append(originalName)
                }
            }
            return builder.toString()
        }
        if (selectorIndex == 1) {
            val category = (p1 as CombinedCategory).category
            // String.lowercase uses the invariant locale, so the result does not depend on the
            // device language.
            return category.name.lowercase()
        }
        if (selectorIndex == 2) return (p1 as Program).title
        if (selectorIndex == 3) {
            val movie = p1 as Movie
            return movie.name
        }
        if (selectorIndex == 4) {
            val movie = p1 as Movie
            return movie.name
        }
        if (selectorIndex == 5) {
            val movie = p1 as Movie
            return movie.name
        }
        if (selectorIndex == 6) {
            val series = p1 as Series
            return series.name
        }
        val series = p1 as Series
        return series.name
    }
}
