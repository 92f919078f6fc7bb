/*
 * Renders one lazy-list entry for a movie: a rating header followed by the full MovieItem, stacked
 * in a column when isExpanded and placed in a row otherwise. Each branch keeps a
 * MovieContextAction in the composer's stored slot. That action is rebuilt when the movie or
 * context checks return true, or when the slot equals d0.l.a. The branch also picks the action's
 * last argument, 0 for the column and 1 for the row, and whether MovieItem receives a width
 * modifier.
 */
package app.brarevel.home

import android.content.Context
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Movie

class MovieItemContent(
    val isExpanded: Boolean,
    val movie: Movie,
    val rating: Float,
    val isWatched: Boolean,
    val durationMs: Long,
    val isAdult: Boolean,
    val externalRatings: ExternalRatings?,
    val hasTrailer: Boolean,
    val onPlay: () -> Unit,
    val onAddToGroup: () -> Unit,
    val onRemove: (() -> Unit)?,
    val onSelect: (Movie) -> Unit,
    val theme: w0.y_2,
    val context: Context
) : (E.c_2, d0.q_2, Int) -> Unit {
    override fun invoke(LazyItemScope: E.c_2, composer: d0.q_2, index: Int) {
        // Only bits 1 and 17 of index are read. When index and 17 equals 16 the second argument is
        // false, and a false result from composer.S ends the call after composer.V().
        if (!composer.S(index and 1, index and 17 != 16)) {
            composer.V()
            return
        }

        val empty = d0.l.a
        val base = r0.m_2.b
        // The two branches mirror each other, so keep their call sequences in step. They differ
        // only in the key passed to composer.b0, the measure policy, the MovieContextAction flag,
        // and MovieItem's modifier and trailing ints.
        if (isExpanded) {
            composer.b0(-491650549)
            // Column layout: vertical spacing of 18
            val measurePolicy = C.w_2.a(C.i.g(18f), r0.c_2.y, composer, 6)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = r0.a_2.c(composer, base)
            val factory = R0.g_2.b
            composer.f0()
            // Here composer.S is read as a property, unlike the composer.S(...) call above, and it
            // chooses between composer.k(factory) and composer.p0().
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, measurePolicy)
            d0.r_2.H(R0.g_2.e, composer, localMap)
            d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            // rating feeds only the header; MovieItem never receives it.
            MovieRatingHeader(movie, rating, composer, 0)
            val changed = composer.h(movie) or composer.h(context)
            var action = composer.P()
            if (changed || action == empty) {
                action = MovieContextAction(movie, context, 0)
                composer.m0(action)
            }
            // MovieItem gets a null modifier here, whereas the row branch passes a full-width one.
            MovieItem(
                movie,
                isWatched,
                durationMs,
                isAdult,
                externalRatings,
                hasTrailer,
                onPlay,
                onAddToGroup,
                onRemove,
                onSelect,
                theme,
                action as () -> Unit,
                null,
                composer,
                0,
                6,
                4096
            )
            // Both branches finish with p(true) and then p(false), after the content calls.
            composer.p(true)
            composer.p(false)
        } else {
            composer.b0(-490322912)
            // Row layout: horizontal spacing of 28
            val measurePolicy = C.p0_2.a(C.i.g(28f), r0.c_2.x, composer, 54)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = r0.a_2.c(composer, base)
            val factory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, measurePolicy)
            d0.r_2.H(R0.g_2.e, composer, localMap)
            d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            MovieRatingHeader(movie, rating, composer, 0)
            val changed = composer.h(movie) or composer.h(context)
            var action = composer.P()
            if (changed || action == empty) {
                action = MovieContextAction(movie, context, 1)
                composer.m0(action)
            }
            MovieItem(
                movie,
                isWatched,
                durationMs,
                isAdult,
                externalRatings,
                hasTrailer,
                onPlay,
                onAddToGroup,
                onRemove,
                onSelect,
                theme,
                action as () -> Unit,
                C.v0_2.e(base, 1.0f),
                composer,
                0,
                390,
                0
            )
            composer.p(true)
            composer.p(false)
        }
    }
}
