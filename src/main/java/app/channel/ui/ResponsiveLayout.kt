package app.channel.ui

import C.v0_2
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * Dialog surface whose size follows the available width; the variant selects how widthFraction and
 * contentFraction are used.
 */
class ResponsiveLayout(
        val widthFraction: Float,
        val contentFraction: Float,
        val heightFraction: Float?,
        val onKeyEvent: (Any?) -> Boolean,
        val actions: Function3<*, *, *, *>,
        val title: String,
        val subtitle: String,
        val content: l0.g_2,
        val variant: Int
) : (C.v_2, d0.q_2, Int) -> Unit {
    override fun invoke(scope: C.v_2, composer: d0.q_2, changed: Int) {
        val onKeyEvent = this.onKeyEvent
        val heightFraction = this.heightFraction
        val modifierCompanion: r0.p_2 = r0.m_2.b
        val contentFraction = this.contentFraction
        var widthFraction = this.widthFraction
        when (variant) {
            0 -> {
                var flags = changed
                // When the scope's changed bits are not given, it asks the composer whether the
                // scope changed, storing 4 for changed and 2 for unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or (if (!composer.f(scope)) 2 else 4)
                }
                if (composer.S(flags and 1, (flags and 0x13) != 18)) {
                    val constraints = scope.b
                    val maxWidth: Float
                    // With no bounded max width, maxWidth becomes infinity, so contentWidth is
                    // also infinite for any fraction above zero.
                    if (o1.a_2.c(constraints)) {
                        val maxWidthPx = o1.a_2.g(constraints)
                        maxWidth = scope.a.w0(maxWidthPx)
                    } else {
                        maxWidth = Float.POSITIVE_INFINITY
                    }
                    // In variant 0, widthFraction sizes the inner content and contentFraction
                    // sizes the outer surface; variant 1 swaps these roles.
                    val contentWidth = maxWidth * widthFraction
                    val modifier = J0.c_2.e(
                            v0_2.e(modifierCompanion, contentFraction).d(
                                    if (heightFraction != null) v0_2.b(modifierCompanion, heightFraction) else modifierCompanion
                            ),
                            onKeyEvent
                    )
                    val shape = J.f_2.a(28f)
                    val colors = d4.K_2.a(6, 2, ColorTokens.Surface, composer)
                    d4.M_2.f(modifier, shape, colors, null,
                            l0.h_2.d(1309383820, ResponsiveLayoutContent(contentWidth, actions, title, subtitle, content, 0), composer),
                            composer, 50)
                } else {
                    composer.V()
                }
            }
            else -> {
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if (!composer.f(scope)) 2 else 4)
                }
                if (composer.S(flags and 1, (flags and 0x13) != 18)) {
                    // Narrow screens take almost the full width, medium ones at least 62%
                    if (o1.f_2.b(scope.b(), 700f) < 0) {
                        widthFraction = 0.9f
                    } else if (o1.f_2.b(scope.b(), 1000f) < 0) {
                        widthFraction = Math.max(widthFraction, 0.62f)
                    }
                    val constraints = scope.b
                    val maxWidth: Float
                    if (o1.a_2.c(constraints)) {
                        val maxWidthPx = o1.a_2.g(constraints)
                        maxWidth = scope.a.w0(maxWidthPx)
                    } else {
                        maxWidth = Float.POSITIVE_INFINITY
                    }
                    // contentWidth is taken from the full max width, not from the adjusted
                    // widthFraction.
                    val contentWidth = maxWidth * contentFraction
                    val modifier = J0.c_2.e(
                            v0_2.e(modifierCompanion, widthFraction).d(
                                    if (heightFraction != null) v0_2.b(modifierCompanion, heightFraction) else modifierCompanion
                            ),
                            onKeyEvent
                    )
                    val shape = J.f_2.a(28f)
                    val colors = d4.K_2.a(6, 2, ColorTokens.Surface, composer)
                    d4.M_2.f(modifier, shape, colors, null,
                            l0.h_2.d(757274069, ResponsiveLayoutContent(contentWidth, actions, title, subtitle, content, 1), composer),
                            composer, 50)
                } else {
                    composer.V()
                }
            }
        }
    }
}
