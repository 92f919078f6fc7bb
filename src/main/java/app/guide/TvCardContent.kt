package app.guide

import app.brarevel.R
import app.brarevel.domain.model.EpgOverrideCandidate
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Season
import app.brarevel.ui3.PlayerOverlays
import app.brarevel.ui.theme.AppColors as SeriesColors
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * One class for three cards, chosen by kind: 0 casts item to EpgOverrideCandidate, 1 to Season,
 * any other value to Episode. A mismatched item throws ClassCastException while composing.
 */
class TvCardContent(
    val item: Any?,
    val showSecondary: Boolean,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val `$composer` = p1 as d0.q_2
                val `$changed` = (p2 as Number).toInt()

                // Skips all emission when the changed bits show no relevant input changed; the
                // else branch then calls V instead.
                if (`$composer`.S(
                        `$changed` and 1,
                        `$changed` and 0x11 != 16
                    )
                ) {
                    val modifier = r0.m_2.b
                    val columnModifier = C.c_2.w(C.v0_2.e(modifier, 1.0f), 14f, 12f)
                    val columnPolicy = C.w_2.a(C.i.g(4f), r0.c_2.y, `$composer`, 6)
                    val columnKeyHash = `$composer`.T.hashCode()
                    val columnLocals = `$composer`.l()
                    val columnMaterialized = r0.a_2.c(`$composer`, columnModifier)
                    val constructor = R0.g_2.b

                    // The node is created with k when S is true and reused with p0 otherwise; the
                    // setters below apply in either case.
                    `$composer`.f0()
                    if (`$composer`.S) {
                        `$composer`.k(constructor)
                    } else {
                        `$composer`.p0()
                    }

                    val setMeasurePolicy = R0.g_2.f
                    // Measure policy, locals, key hash and modifier are applied in this order for
                    // each layout node.
                    d0.r_2.H(setMeasurePolicy, `$composer`, columnPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, `$composer`, columnLocals)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(`$composer`, columnKeyHash, setKeyHash)
                    val keyHashHook = R0.g_2.h
                    d0.r_2.D(`$composer`, keyHashHook)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, `$composer`, columnMaterialized)

                    // The row sits inside the column, so its setup starts before the column node
                    // is closed.
                    val rowModifier = C.v0_2.e(modifier, 1.0f)
                    val rowPolicy = C.p0_2.a(C.i.e, r0.c_2.w, `$composer`, 54)
                    val rowKeyHash = `$composer`.T.hashCode()
                    val rowLocals = `$composer`.l()
                    val rowMaterialized = r0.a_2.c(`$composer`, rowModifier)

                    `$composer`.f0()
                    if (`$composer`.S) {
                        `$composer`.k(constructor)
                    } else {
                        `$composer`.p0()
                    }

                    d0.r_2.H(setMeasurePolicy, `$composer`, rowPolicy)
                    d0.r_2.H(setLocals, `$composer`, rowLocals)
                    d0.r_2.y(`$composer`, rowKeyHash, setKeyHash)
                    d0.r_2.D(`$composer`, keyHashHook)
                    d0.r_2.H(setModifier, `$composer`, rowMaterialized)

                    val candidate = item as EpgOverrideCandidate
                    val eventSourceName = candidate.displayName
                    // Every text in this card draws its style from this one typography value.
                    val typography = d4.g0_2.a

                    d4.e0_2.b(
                        eventSourceName,
                        null,
                        ColorTokens.TextPrimary,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        (`$composer`.j(typography) as d4.f0_2).j,
                        `$composer`,
                        384,
                        3120,
                        55290
                    )

                    // The two b0 keys keep the present and absent label in separate groups, so
                    // toggling showSecondary does not shift later content.
                    if (showSecondary) {
                        `$composer`.b0(1_224_566_879)

                        val recommendedLabel = app.playback.H1_2.G(R.string.recommended_label, `$composer`)

                        d4.e0_2.b(
                            recommendedLabel,
                            null,
                            ColorTokens.Accent,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (`$composer`.j(typography) as d4.f0_2).o,
                            `$composer`,
                            384,
                            0,
                            65530
                        )
                    } else {
                        `$composer`.b0(1_196_281_332)
                    }

                    // This closes the optional-label group; the p(true) below closes the row, so
                    // the two calls cannot swap.
                    `$composer`.p(false)

                    `$composer`.p(true)

                    // Gives a label like "Source  •  ch1", with two spaces each side of the
                    // bullet.
                    val secondaryLabel = "${candidate.epgSourceName}  •  ${candidate.xmltvChannelId}"

                    d4.e0_2.b(
                        secondaryLabel,
                        null,
                        ColorTokens.TextSecondary,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        null,
                        (`$composer`.j(typography) as d4.f0_2).l_2,
                        `$composer`,
                        384,
                        3120,
                        55290
                    )

                    // Closes the outer column opened before the row.
                    `$composer`.p(true)
                } else {
                    `$composer`.V()
                }

                return Unit
            }

            1 -> {
                val `$composer` = p1 as d0.q_2
                val `$changed` = (p2 as Number).toInt()

                if (`$composer`.S(
                        `$changed` and 1,
                        `$changed` and 0x11 != 16
                    )
                ) {
                    // This column has smaller padding and spacing than kind 0's, and no full-width
                    // modifier.
                    val columnModifier = C.c_2.w(r0.m_2.b, 12f, 10f)
                    val columnPolicy = C.w_2.a(C.i.g(2f), r0.c_2.y, `$composer`, 6)
                    val columnKeyHash = `$composer`.T.hashCode()
                    val columnLocals = `$composer`.l()
                    val columnMaterialized = r0.a_2.c(`$composer`, columnModifier)
                    val constructor = R0.g_2.b

                    `$composer`.f0()
                    if (`$composer`.S) {
                        `$composer`.k(constructor)
                    } else {
                        `$composer`.p0()
                    }

                    d0.r_2.H(R0.g_2.f, `$composer`, columnPolicy)
                    d0.r_2.H(R0.g_2.e, `$composer`, columnLocals)
                    d0.r_2.y(`$composer`, columnKeyHash, R0.g_2.g)
                    d0.r_2.D(`$composer`, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, `$composer`, columnMaterialized)

                    val season = item as Season
                    val seasonName = season.name
                    val typography = d4.g0_2.a

                    d4.e0_2.b(
                        seasonName,
                        null,
                        0L,
                        0L,
                        g1.t_2.t,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        (`$composer`.j(typography) as d4.f0_2).n,
                        `$composer`,
                        196608,
                        3120,
                        55262
                    )

                    // An empty season shows "0 episodes"; the text is not pluralized.
                    val episodeCount = season.episodes.size

                    d4.e0_2.b(
                        "$episodeCount episodes",
                        null,
                        if (showSecondary) SeriesColors.Highlight else SeriesColors.TextTertiary,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (`$composer`.j(typography) as d4.f0_2).l_2,
                        `$composer`,
                        0,
                        0,
                        65530
                    )

                    // One p(true) closes the single column; this kind has no row or conditional
                    // group.
                    `$composer`.p(true)
                } else {
                    `$composer`.V()
                }

                return Unit
            }

            else -> {
                val `$composer` = p1 as d0.q_2
                val `$changed` = (p2 as Number).toInt()

                if (`$composer`.S(
                        `$changed` and 1,
                        `$changed` and 0x11 != 16
                    )
                ) {
                    val modifier = r0.m_2.b
                    val columnModifier = C.v0_2.e(modifier, 1.0f)
                    // Unlike the other kinds, this column has no fixed spacing and passes 0 as the
                    // final argument.
                    val columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, `$composer`, 0)
                    val columnKeyHash = `$composer`.T.hashCode()
                    val columnLocals = `$composer`.l()
                    val columnMaterialized = r0.a_2.c(`$composer`, columnModifier)
                    val constructor = R0.g_2.b

                    `$composer`.f0()
                    if (`$composer`.S) {
                        `$composer`.k(constructor)
                    } else {
                        `$composer`.p0()
                    }

                    d0.r_2.H(R0.g_2.f, `$composer`, columnPolicy)
                    d0.r_2.H(R0.g_2.e, `$composer`, columnLocals)
                    d0.r_2.y(`$composer`, columnKeyHash, R0.g_2.g)
                    d0.r_2.D(`$composer`, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, `$composer`, columnMaterialized)

                    val candidate = item as Episode

                    // The header gets showSecondary too, so it can reflect the same state as the
                    // pick label below.
                    PlayerOverlays.episodeHeader(candidate, showSecondary, C.v0_2.e(modifier, 1.0f), `$composer`, 384)

                    if (showSecondary) {
                        `$composer`.b0(-2_009_126_740)

                        val pickLabel = app.playback.H1_2.G(R.string.pick, `$composer`)
                        // The same value pads left and right so the label stays centred.
                        val horizontalPadding = 14f

                        d4.e0_2.b(
                            pickLabel,
                            C.c_2.z(modifier, horizontalPadding, 0.0f, horizontalPadding, 8f, 2),
                            SeriesColors.Accent,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (`$composer`.j(d4.g0_2.a) as d4.f0_2).o,
                            `$composer`,
                            432,
                            0,
                            65528
                        )
                    } else {
                        `$composer`.b0(-2_062_420_173)
                    }

                    // Closes the conditional group, then the column; every branch must emit
                    // exactly one b0 before this.
                    `$composer`.p(false)

                    `$composer`.p(true)
                } else {
                    `$composer`.V()
                }

                return Unit
            }
        }
    }
}
