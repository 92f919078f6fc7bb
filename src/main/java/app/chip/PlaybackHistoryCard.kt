package app.chip

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.ui.theme.AppColors as AppColorsKt

/**
 * Card de histórico de reprodução.
 *
 * @param progress Progresso da reprodução; a barra de progresso só aparece quando é maior que zero.
 * @param playbackHistory Item do histórico com dados de reprodução.
 */
class PlaybackHistoryCard(
    val progress: Float,
    val playbackHistory: PlaybackHistory,
) : Function4<C.t_2, Boolean, d0.q_2, Int, Unit> {
    /**
     * changed carries the caller's stability bits. Bits 1 and 2 for scope are filled in below only
     * when the caller left them unset (and 6 == 0).
     */
    override fun invoke(scope: C.t_2, focused: Boolean, composer: d0.q_2, changed: Int) {
        var maskedChanged = changed
        if ((maskedChanged and 6) == 0) {
            maskedChanged =
                maskedChanged or if (composer.f(scope)) 4 else 2
        }

        // The whole body is skipped (V) when nothing relevant changed and skipping is allowed.
        if (composer.S(
                maskedChanged and 1,
                (maskedChanged and 0x83) != 130,
            )
        ) {
            val zero = r0.m_2.b
            val fillSize = C.v0_2.c
            val background = w.v_2.g(fillSize, AppColorsKt.Card, y0.x_2.b)

            val boxMeasurePolicy = C.q_2.d(r0.c_2.q, false)

            val hashCodeVal = composer.T.hashCode()

            val rememberCompositionLocalMap = composer.l()
            val modifierKt = r0.a_2.c(composer, background)

            // Outer Box node: content type label and poster
            composer.f0()
            // When inserting, a new node is created. Otherwise the existing node is reused, and
            // the property setters below are applied to it.
            if (composer.S) {
                R0.g_2.b.also { composer.k(it) }
            } else {
                composer.p0()
            }

            R0.g_2.f.let { d0.r_2.H(it, composer, boxMeasurePolicy) }
            R0.g_2.e.let { d0.r_2.H(it, composer, rememberCompositionLocalMap) }
            R0.g_2.g.let { d0.r_2.y(composer, hashCodeVal, it) }
            R0.g_2.h.let { d0.r_2.D(composer, it) }
            R0.g_2.d.let { d0.r_2.H(it, composer, modifierKt) }

            // Content type label
            run {
                // Any content type other than LIVE, MOVIE, SERIES or SERIES_EPISODE throws while
                // composing.
                val contentTypeLabel = when (playbackHistory.contentType) {
                    ContentType.LIVE -> A.f_2.h(composer, 2137055129, 2131755088, composer, false)
                    ContentType.MOVIE -> A.f_2.h(composer, 2137057748, 2131755867, composer, false)
                    ContentType.SERIES, ContentType.SERIES_EPISODE -> {
                        A.f_2.h(composer, 2137061140, 2131755869, composer, false)
                    }
                    else -> throw c5.s_2.c(composer, 2137053191, false)
                }
                val typography = composer.j(d4.g0_2.a) as d4.f0_2
                val labelStyle = typography.g
                d4.e0_2.b(
                    contentTypeLabel, null,
                    AppColorsKt.TextPrimary, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, null, labelStyle,
                    composer, 384, 0, 65530,
                )
            }

            // Poster image
            val imageUrl = playbackHistory.posterUrl
            // A null or blank poster URL skips the image, but a group is still started so the
            // begin and end calls stay balanced.
            if (imageUrl != null && !imageUrl.isBlank()) {
                composer.b0(1824614930)
                val imageModel = ImageModels.forUrl(playbackHistory.posterUrl, composer)
                val borderShape = J.f_2.a(10f)
                val imageModifier = v0.f_2.a(fillSize, borderShape)
                P5.l.a(imageModel, playbackHistory.title, imageModifier, composer, 1572864)
            } else {
                composer.b0(1820243217)
            }
            // The false call closes the poster group, and the true call closes the outer Box node.
            composer.p(false)
            composer.p(true)

            // Gradient overlay at the bottom of the card
            val bottomAlignment = r0.c_2.t
            val transparent = y0.q_2.f
            run {
                // The overlay covers the full width and the bottom 55% of the card.
                val gradientModifier = C.v0_2.b(C.v0_2.e(scope.a(zero, bottomAlignment), 1f), 0.55f)
                val gradientBrush = t7.g_2.x(
                    t5.p0_2.L(
                        y0.q_2(transparent),
                        y0.q_2(AppColorsKt.Scrim),
                    ),
                )
                C.q_2.a(w.v_2.f(gradientModifier, gradientBrush, null, 6), composer, 0)
            }

            // Text column with title + episode info
            run {
                // The bottom padding grows from 6 to 10 when a progress bar is shown, so the text
                // clears the 3-unit bar.
                val columnModifier = C.c_2.w(
                    C.v0_2.e(scope.a(zero, r0.c_2.s), 1f),
                    10f,
                    if (progress > 0f) 10f else 6f,
                )
                val columnLayout = C.w_2.a(C.i.g(2f), r0.c_2.y, composer, 6)

                val hashCodeVal3 = composer.T.hashCode()
                val rememberCompositionLocalMap3 = composer.l()

                val wrappedModifier = r0.a_2.c(composer, columnModifier)

                // Column node
                composer.f0()
                if (composer.S) {
                    R0.g_2.b.also { composer.k(it) }
                } else {
                    composer.p0()
                }

                R0.g_2.f.let { d0.r_2.H(it, composer, columnLayout) }
                R0.g_2.e.let { d0.r_2.H(it, composer, rememberCompositionLocalMap3) }
                x.g_2.e(hashCodeVal3, composer, R0.g_2.g, composer, R0.g_2.h)
                R0.g_2.d.let { d0.r_2.H(it, composer, wrappedModifier) }

                // Title text
                run {
                    val title = playbackHistory.title
                    val typography = composer.j(d4.g0_2.a) as d4.f0_2
                    val titleStyle = typography.i
                    d4.e0_2.b(
                        title, null,
                        AppColorsKt.Heading, 0L, null, 0L, null, 0L, 2,
                        false, 1, 0, null, titleStyle,
                        composer, 384, 3120, 55290,
                    )
                }

                // Episode info
                if (playbackHistory.contentType == ContentType.SERIES_EPISODE &&
                    playbackHistory.seasonNumber != null &&
                    playbackHistory.episodeNumber != null
                ) {
                    composer.b0(-1362283688)
                    val episodeLabel = app.playback.H1_2.H(
                        2131755192,
                        arrayOf<Any>(playbackHistory.seasonNumber!!, playbackHistory.episodeNumber!!),
                        composer,
                    )
                    val episodeStyle = (composer.j(d4.g0_2.a) as d4.f0_2).n
                    d4.e0_2.b(
                        episodeLabel, null,
                        AppColorsKt.TextSecondary, 0L, null, 0L, null, 0L, 0,
                        false, 1, 0, null, episodeStyle,
                        composer, 384, 3072, 57338,
                    )
                } else {
                    composer.b0(-1368048479)
                }
                composer.p(false)
                composer.p(true)
            }

            // Linear progress indicator
            if (progress > 0f) {
                composer.b0(1140665011)
                val progressFraction = progress
                // The provider lambda is remembered and rebuilt only when progress changes, so
                // recompositions with the same value reuse it.
                val progressChanged = composer.c(progressFraction)
                var progressLambda = composer.P()
                if (progressChanged || progressLambda == d0.l.a) {
                    progressLambda = SyncSuccess(1, progressFraction)
                    composer.m0(progressLambda)
                }

                @Suppress("UNCHECKED_CAST")
                val progressProvider = progressLambda as () -> Float
                // The bar spans the full width and is 3 high, anchored at the bottom, over a
                // transparent track.
                a0.y0_2.b(
                    progressProvider,
                    C.v0_2.g(
                        C.v0_2.e(
                            scope.a(
                                zero,
                                bottomAlignment,
                            ),
                            1f,
                        ),
                        3f,
                    ),
                    AppColorsKt.Accent,
                    transparent,
                    0,
                    0f,
                    null,
                    composer,
                    3456,
                    112,
                )
            } else {
                composer.b0(1134442443)
            }
            // This closes whichever progress group was started above.
            composer.p(false)
        } else {
            composer.V()
        }
    }
}
