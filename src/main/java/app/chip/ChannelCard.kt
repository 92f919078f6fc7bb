package app.chip

import C.v0_2
import a0.y0_2
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import d0.e1_2
import d0.m0_2
import d4.e0_2
import d4.f0_2
import d4.g0_2
import app.playback.H1_2
import app.playback.p0_2

/**
 * Card body for one channel tile, invoked as a four-argument lambda: receiver scope, focus flag,
 * composer and change bits. With isPlaceholder set, the logo, program line and badges are skipped
 * and a single centred label is drawn over the card instead.
 */
class ChannelCard(
    val isPlaceholder: Boolean,
    val channel: Channel,
    val logoShape: J.e_2,
    val currentTime: d0.X,
    val isNew: Boolean,
    val isLive: Boolean,
    val hasReminder: Boolean
) : b8.g_2 {
    override fun n(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        val `$this$FocusableCard` = p1 as C.t_2
        val focused = p2 as Boolean
        val `$composer` = p3 as d0.q_2
        val `$changed` = p4 as Int
        var `$dirty` = `$changed`
        // Bits 0..1 of the change mask describe the scope argument; when they are 0 its stability
        // is asked of the composer, adding 4 if it changed and 2 if not.
        if (`$changed` and 6 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.f(`$this$FocusableCard`)) 4 else 2
        }
        // Bits 4..5 do the same for the focus flag, adding 32 (changed) or 16 (unchanged).
        if (`$changed` and 0x30 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.g(focused)) 32 else 16
        }
        // The mask test 147 covers the force bit and the "changed" bits of both arguments; a
        // result of exactly 146 means neither argument changed, so the body may be skipped and the
        // else branch calls V() instead.
        if (`$composer`.S(`$dirty` and 0x01, `$dirty` and 147 != 146)) {
            // Each branch opens a group with its own key and closes it, so the group structure
            // stays balanced whichever way the flag goes between recompositions.
            if (!isPlaceholder) {
                `$composer`.b0(1593360435)
                val logoOrChannelName: String? = channel.name
                val logoUrlImage: String? = channel.logoUrl
                val logoTextStyle: c1.P_2 = (`$composer`.j(g0_2.a) as f0_2).h
                ChannelLogo.render(
                    logoOrChannelName,
                    logoUrlImage,
                    v0_2.c,
                    logoShape,
                    0L,
                    null,
                    logoTextStyle,
                    D5.a_2.j,
                    `$composer`,
                    12583296,
                    48,
                )
                `$composer`.p(false)
            } else {
                `$composer`.b0(1584509098)
                `$composer`.p(false)
            }
            val modifier: r0.m_2 = r0.m_2.b
            // Darkening gradient behind the text column
            val gradientArea: r0.p_2 = v0_2.b(
                v0_2.e(
                    `$this$FocusableCard`.a(
                        modifier,
                        r0.c_2.t,
                    ),
                    1.0f,
                ),
                0.55f,
            )
            // Two stops for the vertical gradient, with the first entry built from y0.q_2.f and
            // the second from D5.a_2.u; the gradient fills the lower 55% of the card at full
            // width.
            val gradientColors = arrayOfNulls<y0.q_2>(2)
            gradientColors[0] = y0.q_2(y0.q_2.f)
            gradientColors[1] = y0.q_2(D5.a_2.u)
            C.q_2.a(
                w.v_2.f(
                    gradientArea,
                    t7.g_2.x(p0_2.L(gradientColors)),
                    null,
                    6,
                ),
                `$composer`,
                0,
            )
            val modifierW: r0.p_2 =
                C.c_2.w(
                    v0_2.e(
                        `$this$FocusableCard`.a(
                            modifier,
                            r0.c_2.s,
                        ),
                        1.0f,
                    ),
                    10f,
                    8f,
                )
            val spacing = 2f
            // The text column stacks its children with 2 units between them; spacing is reused
            // below as the progress bar height and as the last size argument to every badge call.
            val column2: C.y_2 = C.w_2.a(
                C.i.g(spacing),
                r0.c_2.y,
                `$composer`,
                6,
            )
            // Node emission follows a fixed order: start the node, create or reuse it, then set
            // the measure policy, the locals, the key hash and the modifier. Each emitted node
            // later needs a matching p(true).
            val key4: Int = java.lang.Long.hashCode(`$composer`.T)
            val compositionLocal34: m0_2 = `$composer`.l()
            val modifierComposed21: r0.p_2 =
                r0.a_2.c(
                    `$composer`,
                    modifierW,
                )
            val nodeFactory: R0.f_2 = R0.g_2.b
            `$composer`.f0()
            // S is true only while inserting new content, so the node is created on first
            // composition and reused afterwards.
            if (`$composer`.S) {
                `$composer`.k(
                    nodeFactory,
                )
            } else {
                `$composer`.p0()
            }
            val measurePolicySetter: R0.e_2 = R0.g_2.f
            d0.r_2.H(
                measurePolicySetter,
                `$composer`,
                column2,
            )
            val localMapSetter: R0.e_2 = R0.g_2.e
            d0.r_2.H(
                localMapSetter,
                `$composer`,
                compositionLocal34,
            )
            val keyHashSetter: R0.e_2 = R0.g_2.g
            d0.r_2.y(
                `$composer`,
                key4,
                keyHashSetter,
            )
            val nodeUpdater: R0.d_2 = R0.g_2.h
            d0.r_2.D(
                `$composer`,
                nodeUpdater,
            )
            val modifierSetter: R0.e_2 = R0.g_2.d
            d0.r_2.H(
                modifierSetter,
                `$composer`,
                modifierComposed21,
            )
            // The placeholder takes its text from a string resource; the real card shows the
            // channel name, which may be null.
            val name: String?
            if (isPlaceholder) {
                name = A.f_2.h(
                    `$composer`,
                    -771627474,
                    2131755090,
                    `$composer`,
                    false,
                )
            } else {
                `$composer`.b0(-771625658)
                `$composer`.p(false)
                name = channel.name
            }
            val typography: e1_2 = g0_2.a
            val nameStyle: c1.P_2 = (`$composer`.j(typography) as f0_2).i
            // The name is capped at one line, and its colour switches while the card has focus.
            e0_2.b(
                name,
                null,
                if (focused) D5.a_2.i else D5.a_2.j,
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
                nameStyle,
                `$composer`,
                0,
                3120,
                55290,
            )
            if (!isPlaceholder) {
                `$composer`.b0(-771616319)
                val program: Program? = channel.currentProgram
                // A channel with no current program shows neither a title nor a progress bar, but
                // still opens and closes an empty group to keep the group structure stable.
                if (program == null) {
                    `$composer`.b0(1849737816)
                    `$composer`.p(false)
                } else {
                    `$composer`.b0(1849737817)
                    val title: String? = program.title
                    val titleStyle: c1.P_2 = (`$composer`.j(typography) as f0_2).n
                    e0_2.b(
                        title,
                        null,
                        D5.a_2.k,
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
                        titleStyle,
                        `$composer`,
                        384,
                        3120,
                        55290,
                    )
                    // Fraction of the current program that has already aired
                    val duration: Long = program.endTime - program.startTime
                    val elapsed: Long =
                        (currentTime.value as Number).toLong() - program.startTime
                    val progress: Float =
                        if (duration > 0L) elapsed.toFloat() / duration else 0.0f
                    // The lambda handed to the progress bar is cached in the slot table and
                    // rebuilt only when the progress value changes or the slot is still empty.
                    val progressChanged: Boolean = `$composer`.c(progress)
                    var cacheG: Any? = `$composer`.P()
                    if (progressChanged || cacheG === d0.l.a) {
                        cacheG = b8.a_2 { progress }
                        `$composer`.m0(cacheG)
                    }
                    val modifierE: r0.p_2 =
                        v0_2.e(
                            modifier,
                            1.0f,
                        )
                    val modifierA1: r0.p_2 =
                        v0_2.g(
                            modifierE,
                            spacing,
                        )
                    val modifierClipped: r0.p_2 =
                        v0.f_2.a(
                            modifierA1,
                            J.f_2.a(1f),
                        )
                    y0_2.b(
                        cacheG as b8.a_2,
                        modifierClipped,
                        D5.a_2.q,
                        D5.a_2.h,
                        0,
                        0.0f,
                        null,
                        `$composer`,
                        3456,
                        112,
                    )
                    `$composer`.p(false)
                }
            } else {
                `$composer`.b0(1839488256)
            }
            // Closes the program group; the following p(true) closes the text column node.
            `$composer`.p(false)
            `$composer`.p(true)
            // Badges sit in a row 4 units apart, aligned by r0.c_2.o and inset 6 units. Each
            // optional badge opens its own group even when it is absent.
            if (!isPlaceholder) {
                `$composer`.b0(1595824873)
                val badgeArea: r0.p_2 = `$this$FocusableCard`.a(
                    modifier,
                    r0.c_2.o,
                )
                val badgePadding = 6f
                val modifierV: r0.p_2 =
                    C.c_2.v(
                        badgeArea,
                        badgePadding,
                    )
                val badgeSpacing = 4f
                val rowMeasureBlocks: C.r0_2 =
                    C.p0_2.a(
                        C.i.g(badgeSpacing),
                        r0.c_2.w,
                        `$composer`,
                        54,
                    )
                val key: Int = java.lang.Long.hashCode(`$composer`.T)
                val compositionLocal33: m0_2 = `$composer`.l()
                val modifierComposed: r0.p_2 =
                    r0.a_2.c(
                        `$composer`,
                        modifierV,
                    )
                `$composer`.f0()
                if (`$composer`.S) {
                    `$composer`.k(
                        nodeFactory,
                    )
                } else {
                    `$composer`.p0()
                }
                d0.r_2.H(
                    measurePolicySetter,
                    `$composer`,
                    rowMeasureBlocks,
                )
                d0.r_2.H(
                    localMapSetter,
                    `$composer`,
                    compositionLocal33,
                )
                x.g_2.e(
                    key,
                    `$composer`,
                    keyHashSetter,
                    `$composer`,
                    nodeUpdater,
                )
                d0.r_2.H(
                    modifierSetter,
                    `$composer`,
                    modifierComposed,
                )
                if (channel.isFavorite) {
                    `$composer`.b0(-1762097363)
                    val filledMediaIcon: E0.f_2 = p0_2.E()
                    val modifierM: r0.p_2 =
                        v0_2.m(
                            modifier,
                            14f,
                        )
                    a0.X.a(
                        filledMediaIcon,
                        null,
                        modifierM,
                        D5.a_2.p,
                        `$composer`,
                        3504,
                        0,
                    )
                } else {
                    `$composer`.b0(-1773684512)
                }
                `$composer`.p(false)
                if (channel.errorCount > 0) {
                    `$composer`.b0(-1761782403)
                    g5.q_2.j(
                        H1_2.G(
                            2131755073,
                            `$composer`,
                        ),
                        null,
                        D5.a_2.o,
                        0L,
                        badgeSpacing,
                        badgePadding,
                        spacing,
                        `$composer`,
                        1794432,
                        10,
                    )
                } else {
                    `$composer`.b0(-1773684512)
                }
                `$composer`.p(false)
                if (isNew) {
                    `$composer`.b0(-1761550244)
                    g5.q_2.j(
                        H1_2.G(
                            2131755072,
                            `$composer`,
                        ),
                        null,
                        D5.a_2.a,
                        0L,
                        badgeSpacing,
                        badgePadding,
                        spacing,
                        `$composer`,
                        1794432,
                        10,
                    )
                } else {
                    `$composer`.b0(-1773684512)
                }
                `$composer`.p(false)
                // Live and reminder are exclusive: when isLive is true the reminder badge is never
                // shown.
                if (isLive) {
                    `$composer`.b0(-1761321991)
                    g5.q_2.j(
                        H1_2.G(
                            2131755077,
                            `$composer`,
                        ),
                        null,
                        D5.a_2.o,
                        0L,
                        badgeSpacing,
                        badgePadding,
                        spacing,
                        `$composer`,
                        1794432,
                        10,
                    )
                    `$composer`.p(false)
                } else if (hasReminder) {
                    `$composer`.b0(-1761092777)
                    g5.q_2.j(
                        H1_2.G(
                            2131755079,
                            `$composer`,
                        ),
                        null,
                        D5.a_2.p,
                        0L,
                        badgeSpacing,
                        badgePadding,
                        spacing,
                        `$composer`,
                        1794432,
                        10,
                    )
                    `$composer`.p(false)
                } else {
                    `$composer`.b0(-1773684512)
                    `$composer`.p(false)
                }
                // This last badge is drawn on every non-placeholder card, whatever the flags.
                g5.q_2.j(
                    H1_2.G(
                        2131755088,
                        `$composer`,
                    ),
                    null,
                    D5.a_2.o,
                    0L,
                    badgeSpacing,
                    badgePadding,
                    spacing,
                    `$composer`,
                    1794432,
                    10,
                )
                `$composer`.p(true)
                `$composer`.p(false)
            } else {
                `$composer`.b0(1584509098)
                `$composer`.p(false)
            }
            // The placeholder overlay is a full-size box that centres one label.
            if (isPlaceholder) {
                `$composer`.b0(1597642558)
                val fillModifier: C.D_2 = v0_2.c
                val boxMeasurePolicyA: P0.Q_2 =
                    C.q_2.d(
                        r0.c_2.q,
                        false,
                    )
                val key3: Int = java.lang.Long.hashCode(`$composer`.T)
                val compositionLocal32: m0_2 = `$composer`.l()
                val modifierComposed: r0.p_2 =
                    r0.a_2.c(
                        `$composer`,
                        fillModifier,
                    )
                `$composer`.f0()
                if (`$composer`.S) {
                    `$composer`.k(
                        nodeFactory,
                    )
                } else {
                    `$composer`.p0()
                }
                d0.r_2.H(
                    measurePolicySetter,
                    `$composer`,
                    boxMeasurePolicyA,
                )
                d0.r_2.H(
                    localMapSetter,
                    `$composer`,
                    compositionLocal32,
                )
                x.g_2.e(
                    key3,
                    `$composer`,
                    keyHashSetter,
                    `$composer`,
                    nodeUpdater,
                )
                d0.r_2.H(
                    modifierSetter,
                    `$composer`,
                    modifierComposed,
                )
                g5.q_2.j(
                    H1_2.G(
                        2131755587,
                        `$composer`,
                    ),
                    null,
                    D5.a_2.h,
                    0L,
                    4f,
                    6f,
                    spacing,
                    `$composer`,
                    1794432,
                    10,
                )
                `$composer`.p(true)
            } else {
                `$composer`.b0(1584509098)
            }
            `$composer`.p(false)
        } else {
            `$composer`.V()
        }
        return M7.A_2.a
    }
}
