/*
 * Draws a movie's detail screen inside a box: a full-width backdrop image, then a gradient overlay
 * of the same height, then a padded list whose content is a MovieBoxContentAction built from the
 * constructor fields. Sizes depend on isTablet and on BoxScope.b() passed with 700f and 900f to
 * o1.f_2.b. The action is rebuilt when any composer check on its inputs returns true, or when the
 * stored value equals d0.l.a. Otherwise the value from composer.P() is passed on.
 */
package app.brarevel.home

import android.content.Context
import app.brarevel.components.rememberImageRequest
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Movie
import app.brarevel.theme.ColorTokens

class MovieBoxContent(
    val isTablet: Boolean,
    val movie: Movie,
    val onPlay: () -> Unit,
    val isWatched: Boolean,
    val durationMs: Long,
    val isAdult: Boolean,
    val externalRatings: ExternalRatings?,
    val hasTrailer: Boolean,
    val onAddToGroup: () -> Unit,
    val onRemove: (() -> Unit)?,
    val onShare: (() -> Unit)?,
    val onSelect: (Movie) -> Unit,
    val context: Context,
    val relatedMovies: List<Movie>,
    val onFavorite: (Movie) -> Unit,
    val theme: w0.y_2
) : (C.v_2, d0.q_2, Int) -> Unit {
    override fun invoke(BoxScope: C.v_2, composer: d0.q_2, index: Int) {
        var changed = index
        // With index 0 the low flags are empty, so changed becomes 4 or 2, depending on
        // composer.f(BoxScope).
        if (changed and 6 == 0) {
            changed = changed or if (composer.f(BoxScope)) 4 else 2
        }
        // The second argument is false only when changed and 19 is exactly 18; a false result ends
        // the call after composer.V().
        if (!composer.S(changed and 1, changed and 19 != 18)) {
            composer.V()
            return
        }

        val isCompactHeight = !isTablet && o1.f_2.b(BoxScope.b(), 900f) < 0
        // Take a tablet whose 700f result is negative: it gets 240f, yet isCompactHeight stays
        // false, so it keeps the 56/36 padding and the 240f media height.
        val backdropHeight = if (o1.f_2.b(BoxScope.b(), 700f) < 0) {
            240f
        } else if (!isTablet && o1.f_2.b(BoxScope.b(), 900f) < 0) {
            300f
        } else {
            440f
        }
        val contentPadding = if (isCompactHeight) C.l0_2(16f, 20f, 16f, 20f) else C.l0_2(56f, 36f, 56f, 36f)
        val mediaHeight = if (isCompactHeight) 148f else 240f

        // posterUrl is used when backdropUrl is null.
        val backdropUrl = movie.backdropUrl
        val base = r0.m_2.b
        P5.l.a(
            rememberImageRequest(backdropUrl ?: movie.posterUrl, composer),
            movie.name,
            C.u_2.a.a(C.v0_2.g(C.v0_2.e(base, 1.0f), backdropHeight), r0.c_2.n),
            composer,
            1572864
        )

        // Gradient overlay over the backdrop image
        val gradientColors = arrayOf(
            y0.q_2(y0.q_2.f),
            y0.q_2(ColorTokens.scrimMiddle),
            y0.q_2(ColorTokens.scrimEnd)
        )
        // This shares the image's width-and-backdropHeight chain; change both together to keep the
        // two aligned.
        C.q_2.a(
            w.v_2.f(C.v0_2.g(C.v0_2.e(base, 1.0f), backdropHeight), t7.g_2.x(t5.p0_2.L(gradientColors)), null, 6),
            composer,
            0
        )

        val fillMax = C.v0_2.c
        val spacing = C.i.g(24f)
        val contentChanged = composer.f(onPlay) or composer.g(isCompactHeight) or composer.h(movie) or
            composer.c(mediaHeight) or composer.g(isWatched) or composer.e(durationMs) or composer.g(isAdult) or
            composer.h(externalRatings) or composer.g(hasTrailer) or composer.f(onAddToGroup) or
            composer.f(onRemove) or composer.f(onShare) or composer.f(onSelect) or composer.h(context) or
            composer.h(relatedMovies) or composer.f(onFavorite) or composer.h(theme)
        var content = composer.P()
        if (contentChanged || content == d0.l.a) {
            // The argument order differs from this class's constructor: relatedMovies comes first,
            // and theme comes before context.
            val action = MovieBoxContentAction(
                relatedMovies,
                onPlay,
                isCompactHeight,
                movie,
                mediaHeight,
                isWatched,
                durationMs,
                isAdult,
                externalRatings,
                hasTrailer,
                onAddToGroup,
                onRemove,
                onShare,
                onSelect,
                theme,
                context,
                onFavorite
            )
            composer.m0(action)
            content = action
        }

        // content is either the fresh action or whatever composer.P() returned, so the cast is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        C6.e_2.b(
            fillMax,
            null,
            contentPadding,
            spacing,
            null,
            null,
            false,
            null,
            content as (Any?) -> Unit,
            composer,
            24582,
            490
        )
    }
}
