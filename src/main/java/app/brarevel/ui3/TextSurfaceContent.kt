package app.brarevel.ui3

import app.download.PlayerUiUtils
import app.playback.StringResources
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * Three layouts behind one Function3: kind 0 is a titled column, kind 1 and any other value are
 * single padded texts. In kind 0 the color field is used as a duration, not a color.
 */
class TextSurfaceContent(
    @JvmField val text: String,
    @JvmField val color: Long,
    @JvmField val kind: Int,
) : Function3<C.t_2, d0.q_2, Int, Unit> {
    override fun invoke(surfaceScope: C.t_2, composer: d0.q_2, bits: Int) {
        when (kind) {
            0 -> {
                // Bit 0 of bits and the 0x11 mask decide whether this content must run; when
                // skipped, the else branch calls V instead of emitting anything.
                if (composer.S(bits and 1, (bits and 0x11) != 16)) {
                    val glowing: r0.p_2 = C.c_2.w(r0.m_2.b, 9, 7)
                    val stack = C.w_2.a(C.i.g(2), r0.c_2.y, composer, 6)
                    val mark: Int = composer.T.hashCode()
                    val overlay = composer.l()
                    val resolved: r0.p_2 = r0.a_2.c(composer, glowing)

                    val nodeFactory = R0.g_2.b

                    // Emits the column node: created when inserting, reused otherwise
                    composer.f0()
                    // Inserting creates the node from nodeFactory, otherwise the existing node is
                    // reused; the H, y and D calls below must follow in this order before the
                    // children are emitted.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, stack)
                    d0.r_2.H(R0.g_2.e, composer, overlay)
                    // The hash taken from composer.T before the node is started is stored against
                    // the node here.
                    d0.r_2.y(composer, mark, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, resolved)
                    val title = StringResources.stringResource(2131756007, composer)
                    val typographyLocal = d4.g0_2.a
                    // Each style copies a typography entry and overrides only the size packed by
                    // packInt; 16777213 is the default mask for the arguments left at their
                    // defaults.
                    val titleStyle = c1.P_2.a(
                        (composer.j(typographyLocal) as d4.f0_2).o,
                        0L,
                        PlayerUiUtils.packInt(10),
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16777213
                    )
                    d4.e0_2.b(
                        title,
                        null,
                        ColorTokens.TextPrimary,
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
                        titleStyle,
                        composer,
                        384,
                        0,
                        65530
                    )
                    val nameStyle = c1.P_2.a(
                        (composer.j(typographyLocal) as d4.f0_2).i,
                        0L,
                        PlayerUiUtils.packInt(20),
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16777213
                    )
                    // The name reuses this color, and the duration line draws it at 0.7 alpha, so
                    // both lines share one base color.
                    val white = y0.q_2.c

                    val bold = g1.t_2.t
                    val text = this.text
                    d4.e0_2.b(
                        text,
                        null,
                        white,
                        0L,
                        bold,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        nameStyle,
                        composer,
                        196992,
                        0,
                        65498
                    )
                    // Although named color, this value goes to formatDuration; for kind 0 callers
                    // must store a duration in it.
                    val duration = this.color
                    val durationText = StringResources.stringResource(
                        2131755999,
                        arrayOf<Any>(PlayerOverlays.formatDuration(duration)),
                        composer
                    )
                    val labelStyle = (composer.j(typographyLocal) as d4.f0_2).n
                    d4.e0_2.b(
                        durationText,
                        null,
                        y0.q_2.b(0.7f, white),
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
                        labelStyle,
                        composer,
                        384,
                        0,
                        65530
                    )
                    // Closes the column that f0 opened; leaving it out would leave the group open
                    // for everything emitted later.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }

            // Kind 1 takes its size from the modifier passed to C.v0_2.r before the 16 by 10
            // padding is applied, and uses the label style; other kinds use the body style with 9
            // by 5 padding.
            1 -> if (composer.S(bits and 1, (bits and 0x11) != 16)) {
                val labelStyle = (composer.j(d4.g0_2.a) as d4.f0_2).n
                val glowing2 = C.v0_2.r(r0.m_2.b, 0, 0.0f, 2)
                val paddedBy = C.c_2.w(glowing2, 16, 10)
                val txt = this.text
                val color = this.color
                d4.e0_2.b(
                    txt, paddedBy, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composer, 48, 0, 65528
                )
            } else {
                composer.V()
            }

            else -> if (composer.S(bits and 1, (bits and 0x11) != 16)) {
                val bodyStyle = (composer.j(d4.g0_2.a) as d4.f0_2).o
                val paddedBy = C.c_2.w(r0.m_2.b, 9, 5)
                d4.e0_2.b(
                    this.text, paddedBy, this.color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle,
                    composer, 48, 0, 65528
                )
            } else {
                composer.V()
            }
        }
    }
}
