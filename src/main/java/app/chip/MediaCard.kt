package app.chip

import C.v0_2
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import d0.m0_2
import d4.f0_2
import d4.g0_2
import app.playback.e0_2
import app.playback.p0_2

/**
 * Poster tile for a Series (kind 0) or a Movie (any other kind). media is cast to match, so a
 * mismatched pair throws ClassCastException during composition.
 */
class MediaCard(
    val isPlaceholder: Boolean,
    val media: Any?,
    val kind: Int
) : b8.g_2 {
    override fun n(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any {
        when (kind) {
            0 -> {
                val cardScope = obj as C.t_2
                val composer = obj3 as d0.q_2
                var dirty = obj4 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.f(cardScope)) 4 else 2
                }
                // The mask 0x83 checks the force bit together with the scope's change bits; 130
                // means the scope did not change and nothing forced a recomposition, so the body
                // is skipped.
                if (composer.S(dirty and 1, (dirty and 0x83) != 130)) {
                    val series = media as Series
                    // The real poster is drawn by e0_2. A placeholder gets a filled, centred box
                    // with a label instead.
                    if (!isPlaceholder) {
                        composer.b0(-1215793201)
                        e0_2.g(series, v0_2.c, composer, 48)
                        composer.p(false)
                    } else {
                        composer.b0(-1215636310)
                        val modifierG: r0.p_2 = w.v_2.g(v0_2.c, D5.a_2.g, y0.x_2.b)
                        val boxFitIntoBounds: P0.Q_2 = C.q_2.d(r0.c_2.q, false)
                        val hashCodeP: Int = java.lang.Long.hashCode(composer.T)
                        val compositionLocalMap: m0_2 = composer.l()
                        val modifierC: r0.p_2 = r0.a_2.c(composer, modifierG)
                        val nodeFactory: R0.f_2 = R0.g_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        d0.r_2.H(R0.g_2.f, composer, boxFitIntoBounds)
                        d0.r_2.H(R0.g_2.e, composer, compositionLocalMap)
                        d0.r_2.y(composer, hashCodeP, R0.g_2.g)
                        d0.r_2.D(composer, R0.g_2.h)
                        d0.r_2.H(R0.g_2.d, composer, modifierC)
                        val groupKey: Int
                        val labelRes: Int
                        // Inside this branch isPlaceholder is always true, so only the first pair
                        // of key and label is ever used.
                        if (isPlaceholder) {
                            groupKey = -1482559171
                            labelRes = 2131755587
                        } else {
                            groupKey = -1482557640
                            labelRes = 2131755080
                        }
                        g5.q_2.j(A.f_2.h(composer, groupKey, labelRes, composer, false), null, D5.a_2.h, 0L, 4f, 6f, 2f, composer, 1794432, 10)
                        composer.p(true)
                        composer.p(false)
                    }
                    // An empty group whose key is reused in the empty else branches below, so
                    // every path leaves the same number of groups.
                    composer.b0(-1233899495)
                    composer.p(false)
                    if (!isPlaceholder) {
                        composer.b0(-1214597376)
                        val rating: Float = series.rating
                        val alignment: r0.h_2 = r0.c_2.m
                        val modifier: r0.m_2 = r0.m_2.b
                        // The rating chip appears only for a positive rating, so an unrated title
                        // (0) shows none. It sits 8 units in from r0.c_2.m on a 60% translucent
                        // rounded backing with a 4-unit corner.
                        if (rating > 0.0f) {
                            composer.b0(-1214580667)
                            val modifierW: r0.p_2 = C.c_2.w(
                                w.v_2.g(C.c_2.v(cardScope.a(modifier, alignment), 8f), y0.q_2.b(0.6f, y0.q_2.b), J.f_2.a(4f)),
                                6f,
                                2f
                            )
                            val boxFitIntoBounds2: P0.Q_2 = C.q_2.d(alignment, false)
                            val hashCodeP2: Int = java.lang.Long.hashCode(composer.T)
                            val compositionLocalMap2: m0_2 = composer.l()
                            val modifierC2: r0.p_2 = r0.a_2.c(composer, modifierW)
                            val nodeFactory2: R0.f_2 = R0.g_2.b
                            composer.f0()
                            if (composer.S) {
                                composer.k(nodeFactory2)
                            } else {
                                composer.p0()
                            }
                            d0.r_2.H(R0.g_2.f, composer, boxFitIntoBounds2)
                            d0.r_2.H(R0.g_2.e, composer, compositionLocalMap2)
                            d0.r_2.y(composer, hashCodeP2, R0.g_2.g)
                            d0.r_2.D(composer, R0.g_2.h)
                            d0.r_2.H(R0.g_2.d, composer, modifierC2)
                            val ratingText: String = app.brarevel.util2.K_2.j(series.rating)
                            val ratingStyle: c1.P_2 = (composer.j(g0_2.a) as f0_2).o
                            d4.e0_2.b(ratingText, null, D5.a_2.p, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ratingStyle, composer, 384, 0, 65530)
                            composer.p(true)
                            composer.p(false)
                        } else {
                            composer.b0(-1233899495)
                            composer.p(false)
                        }
                        // The favourite marker is a 12-unit star in the opposite corner, on a 55%
                        // translucent rounded square with 4 units of padding.
                        if (series.isFavorite) {
                            composer.b0(-1213952855)
                            val modifierV: r0.p_2 = C.c_2.v(cardScope.a(modifier, r0.c_2.o), 6f)
                            val scrimColor: Long = y0.q_2.b(0.55f, y0.q_2.b)
                            val corner = 4f
                            val modifierV2: r0.p_2 = C.c_2.v(w.v_2.g(modifierV, scrimColor, J.f_2.a(corner)), corner)
                            val boxFitIntoBounds3: P0.Q_2 = C.q_2.d(alignment, false)
                            val hashCodeP3: Int = java.lang.Long.hashCode(composer.T)
                            val compositionLocalMap3: m0_2 = composer.l()
                            val modifierC3: r0.p_2 = r0.a_2.c(composer, modifierV2)
                            val nodeFactory3: R0.f_2 = R0.g_2.b
                            composer.f0()
                            if (composer.S) {
                                composer.k(nodeFactory3)
                            } else {
                                composer.p0()
                            }
                            d0.r_2.H(R0.g_2.f, composer, boxFitIntoBounds3)
                            d0.r_2.H(R0.g_2.e, composer, compositionLocalMap3)
                            d0.r_2.y(composer, hashCodeP3, R0.g_2.g)
                            d0.r_2.D(composer, R0.g_2.h)
                            d0.r_2.H(R0.g_2.d, composer, modifierC3)
                            val filledStar: E0.f_2 = p0_2.E()
                            a0.X.a(filledStar, null, v0_2.m(modifier, 12f), D5.a_2.p, composer, 3504, 0)
                            composer.p(true)
                        } else {
                            composer.b0(-1233899495)
                        }
                        composer.p(false)
                    } else {
                        composer.b0(-1233899495)
                    }
                    composer.p(false)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }

            else -> {
                val cardScope2 = obj as C.t_2
                val composer2 = obj3 as d0.q_2
                var dirty2 = obj4 as Int
                if ((dirty2 and 6) == 0) {
                    dirty2 = dirty2 or if (composer2.f(cardScope2)) 4 else 2
                }
                if (composer2.S(dirty2 and 1, (dirty2 and 0x83) != 130)) {
                    val movie = media as Movie
                    if (!isPlaceholder) {
                        composer2.b0(744240737)
                        e0_2.e(movie, v0_2.c, composer2, 48)
                        composer2.p(false)
                    } else {
                        composer2.b0(744394714)
                        val modifierG2: r0.p_2 = w.v_2.g(v0_2.c, D5.a_2.g, y0.x_2.b)
                        val boxFitIntoBounds4: P0.Q_2 = C.q_2.d(r0.c_2.q, false)
                        val hashCodeP4: Int = java.lang.Long.hashCode(composer2.T)
                        val compositionLocalMap4: m0_2 = composer2.l()
                        val modifierC4: r0.p_2 = r0.a_2.c(composer2, modifierG2)
                        val nodeFactory4: R0.f_2 = R0.g_2.b
                        composer2.f0()
                        if (composer2.S) {
                            composer2.k(nodeFactory4)
                        } else {
                            composer2.p0()
                        }
                        d0.r_2.H(R0.g_2.f, composer2, boxFitIntoBounds4)
                        d0.r_2.H(R0.g_2.e, composer2, compositionLocalMap4)
                        d0.r_2.y(composer2, hashCodeP4, R0.g_2.g)
                        d0.r_2.D(composer2, R0.g_2.h)
                        d0.r_2.H(R0.g_2.d, composer2, modifierC4)
                        val groupKey2: Int
                        val labelRes2: Int
                        // Inside this branch isPlaceholder is always true, so the second pair of
                        // key and label is never selected.
                        if (isPlaceholder) {
                            groupKey2 = -85516582
                            labelRes2 = 2131755587
                        } else {
                            groupKey2 = -85515052
                            labelRes2 = 2131755075
                        }
                        g5.q_2.j(A.f_2.h(composer2, groupKey2, labelRes2, composer2, false), null, D5.a_2.h, 0L, 4f, 6f, 2f, composer2, 1794432, 10)
                        composer2.p(true)
                        composer2.p(false)
                    }
                    composer2.b0(729754344)
                    composer2.p(false)
                    if (!isPlaceholder) {
                        composer2.b0(745432594)
                        val rating2: Float = movie.rating
                        val alignment2: r0.h_2 = r0.c_2.m
                        val modifier2: r0.m_2 = r0.m_2.b
                        // An unrated movie (rating 0 or below) shows no rating chip.
                        if (rating2 > 0.0f) {
                            composer2.b0(745448373)
                            val modifierW2: r0.p_2 = C.c_2.w(
                                w.v_2.g(C.c_2.v(cardScope2.a(modifier2, alignment2), 8f), y0.q_2.b(0.6f, y0.q_2.b), J.f_2.a(4f)),
                                6f,
                                2f
                            )
                            val boxFitIntoBounds5: P0.Q_2 = C.q_2.d(alignment2, false)
                            val hashCodeP5: Int = java.lang.Long.hashCode(composer2.T)
                            val compositionLocalMap5: m0_2 = composer2.l()
                            val modifierC5: r0.p_2 = r0.a_2.c(composer2, modifierW2)
                            val nodeFactory5: R0.f_2 = R0.g_2.b
                            composer2.f0()
                            if (composer2.S) {
                                composer2.k(nodeFactory5)
                            } else {
                                composer2.p0()
                            }
                            d0.r_2.H(R0.g_2.f, composer2, boxFitIntoBounds5)
                            d0.r_2.H(R0.g_2.e, composer2, compositionLocalMap5)
                            d0.r_2.y(composer2, hashCodeP5, R0.g_2.g)
                            d0.r_2.D(composer2, R0.g_2.h)
                            d0.r_2.H(R0.g_2.d, composer2, modifierC5)
                            val ratingText2: String = app.brarevel.util2.K_2.j(movie.rating)
                            val ratingStyle2: c1.P_2 = (composer2.j(g0_2.a) as f0_2).o
                            d4.e0_2.b(ratingText2, null, D5.a_2.p, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ratingStyle2, composer2, 384, 0, 65530)
                            composer2.p(true)
                            composer2.p(false)
                        } else {
                            composer2.b0(729754344)
                            composer2.p(false)
                        }
                        if (movie.isFavorite) {
                            composer2.b0(746074232)
                            val modifierV3: r0.p_2 = C.c_2.v(cardScope2.a(modifier2, r0.c_2.o), 6f)
                            val scrimColor2: Long = y0.q_2.b(0.55f, y0.q_2.b)
                            val corner2 = 4f
                            val modifierV4: r0.p_2 = C.c_2.v(w.v_2.g(modifierV3, scrimColor2, J.f_2.a(corner2)), corner2)
                            val boxFitIntoBounds6: P0.Q_2 = C.q_2.d(alignment2, false)
                            val hashCodeP6: Int = java.lang.Long.hashCode(composer2.T)
                            val compositionLocalMap6: m0_2 = composer2.l()
                            val modifierC6: r0.p_2 = r0.a_2.c(composer2, modifierV4)
                            val nodeFactory6: R0.f_2 = R0.g_2.b
                            composer2.f0()
                            if (composer2.S) {
                                composer2.k(nodeFactory6)
                            } else {
                                composer2.p0()
                            }
                            d0.r_2.H(R0.g_2.f, composer2, boxFitIntoBounds6)
                            d0.r_2.H(R0.g_2.e, composer2, compositionLocalMap6)
                            d0.r_2.y(composer2, hashCodeP6, R0.g_2.g)
                            d0.r_2.D(composer2, R0.g_2.h)
                            d0.r_2.H(R0.g_2.d, composer2, modifierC6)
                            val filledStar2: E0.f_2 = p0_2.E()
                            a0.X.a(filledStar2, null, v0_2.m(modifier2, 12f), D5.a_2.p, composer2, 3504, 0)
                            composer2.p(true)
                        } else {
                            composer2.b0(729754344)
                        }
                        composer2.p(false)
                    } else {
                        composer2.b0(729754344)
                    }
                    composer2.p(false)
                } else {
                    composer2.V()
                }
                return M7.A_2.a
            }
        }
    }
}
