/*
 * Renders p's current value with a text style between start style m and stop style n at fraction
 * o. Each span field and each paragraph field is combined from its start and stop values by helper
 * calls that take o, with defaults filled in where one side is null. When r is true, the combined
 * P_2 then passes through P_2.a with s's value, and the result goes to p_2.b together with q.
 */
package b0

import text.H_2
import text.I_2
import c1.P_2
import text.u_2
import text.v_2
import text.w_2
import g1.t_2
import app.brarevel.util2.K_2
import kotlin.jvm.internal.Lambda
import n1.s_2
import app.playback.p0_2
import u.r0_2
import y0.J_2
import y0.O_2
import y0.x_2

class j_2(
    @JvmField val m: P_2,
    @JvmField val n: P_2,
    @JvmField val o: Float,
    @JvmField val p: r0_2,
    @JvmField val q: l0.g_2,
    @JvmField val r: Boolean,
    @JvmField val s: r0_2,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d0.q_2
        // When the low two bits of p2 equal 2 (for example, 6 and 3 gives 2) and composer.E() is
        // true, composer.V() is called instead of building the style.
        if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
            composer.V()
        } else {
            P_2.d
            val start = m
            val stop = n
            I_2.d
            val startSpan = start.a
            val startForeground = startSpan.a
            val stopSpan = stop.a
            val stopForeground = stopSpan.a
            val startIsBrush = startForeground is n1.b_2
            // Stays n1.n_2.a whenever a combined value is 16L or the combined brush is null.
            var foreground: n1.o_2 = n1.n_2.a
            val fraction = o
            // There are three cases: if neither side is an n1.b_2, their b() values are combined
            // through x_2.u; if both are, shaders and alphas are combined separately; if they
            // differ, I_2.b combines the whole objects.
            if (!startIsBrush && stopForeground !is n1.b_2) {
                val color = x_2.u(startForeground.b(), stopForeground.b(), fraction)
                if (color != 16L) {
                    foreground = n1.c_2(color)
                }
            } else if (startIsBrush && stopForeground is n1.b_2) {
                val startBrush = startForeground as n1.b_2
                val startShader: J_2 = startBrush.a
                val brush = I_2.b(startShader, stopForeground.a, fraction) as y0.m_2?
                val alpha = p0_2.H(startBrush.b, stopForeground.b, fraction)
                if (brush != null) {
                    // An O_2 result becomes a single value through K_2.p with the alpha, a J_2
                    // result is kept with the alpha in a new n1.b_2, and any other type throws
                    // M6.b_2(0).
                    if (brush is O_2) {
                        val color = K_2.p(alpha, brush.a)
                        if (color != 16L) {
                            foreground = n1.c_2(color)
                        }
                    } else {
                        if (brush !is J_2) {
                            throw M6.b_2(0)
                        }
                        foreground = n1.b_2(brush, alpha)
                    }
                }
            } else {
                foreground = I_2.b(startForeground, stopForeground, fraction) as n1.o_2
            }
            val fontFamily = I_2.b(startSpan.f, stopSpan.f, fraction) as g1.j_2?
            val fontSize = I_2.c(startSpan.b, stopSpan.b, fraction)
            // A null weight on either side falls back to t_2.q; the combined m values go through
            // H4.m_2.s with 1 and 1000 before t_2 wraps them.
            val startWeight = startSpan.c ?: t_2.q
            val stopWeight = stopSpan.c ?: t_2.q
            val weight = H4.m_2.s(p0_2.I(fraction, startWeight.m, stopWeight.m), 1, 1000)
            val fontWeight = t_2(weight)
            val fontStyle = I_2.b(startSpan.d, stopSpan.d, fraction) as g1.p_2?
            val fontSynthesis = I_2.b(startSpan.e, stopSpan.e, fraction) as g1.q_2?
            val fontFeatureSettings = I_2.b(startSpan.g, stopSpan.g, fraction) as String?
            val letterSpacing = I_2.c(startSpan.h, stopSpan.h, fraction)
            val startShift = startSpan.i
            // A missing baseline shift counts as 0.0f on that side.
            val startShiftValue = startShift?.a ?: 0.0f
            val stopShift = stopSpan.i
            val shift = p0_2.H(startShiftValue, stopShift?.a ?: 0.0f, fraction)
            val noTransform = n1.p_2.c
            // A missing transform on either side is replaced by n1.p_2.c before scale and skew are
            // combined separately.
            val startTransform = startSpan.j ?: noTransform
            val stopTransform = stopSpan.j ?: noTransform
            val scaleX = p0_2.H(startTransform.a, stopTransform.a, fraction)
            val skewX = p0_2.H(startTransform.b, stopTransform.b, fraction)
            val transform = n1.p_2(scaleX, skewX)
            val localeList = I_2.b(startSpan.k, stopSpan.k, fraction) as j1.b_2?
            val background = x_2.u(startSpan.l_2, stopSpan.l_2, fraction)
            val decoration = I_2.b(startSpan.m, stopSpan.m, fraction) as n1.l?
            val startShadow = startSpan.n ?: y0.K_2()
            val stopShadow = stopSpan.n ?: y0.K_2()
            y0.K_2.d
            val shadowColor = x_2.u(startShadow.a, stopShadow.a, fraction)
            val shadowOffset = p0_2.J(startShadow.b, stopShadow.b, fraction)
            val shadowBlur = p0_2.H(startShadow.c, stopShadow.c, fraction)
            val shadow = y0.K_2(shadowColor, shadowOffset, shadowBlur)
            val startPlatform = startSpan.o
            // Null only when both sides are null. Otherwise start's value is used, or c1.x_2.a
            // when start is null, so stop's own value is never taken: start null with stop set
            // gives c1.x_2.a.
            val platformStyle = if (startPlatform == null && stopSpan.o == null) null else startPlatform ?: c1.x_2.a
            val drawStyle = I_2.b(startSpan.p, stopSpan.p, fraction) as A0.f_2?
            val baselineShift = n1.a_2(shift)
            val spanStyle = H_2(
                foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
                letterSpacing, baselineShift, transform, localeList, background, decoration, shadow,
                platformStyle, drawStyle,
            )
            v_2.b
            val startParagraph = start.b
            val stopParagraph = stop.b
            // These ints are wrapped in n1.k_2 and n1.m_2 before I_2.b and unwrapped through a
            // afterwards; line break and hyphens below follow the same pattern.
            val textAlign = (I_2.b(n1.k_2(startParagraph.a), n1.k_2(stopParagraph.a), fraction) as n1.k_2).a
            val textDirection = (I_2.b(n1.m_2(startParagraph.b), n1.m_2(stopParagraph.b), fraction) as n1.m_2).a
            val lineHeight = I_2.c(startParagraph.c, stopParagraph.c, fraction)
            val startIndent = startParagraph.d ?: n1.q_2.c
            val stopIndent = stopParagraph.d ?: n1.q_2.c
            n1.q_2.c
            val firstLine = I_2.c(startIndent.a, stopIndent.a, fraction)
            val restLine = I_2.c(startIndent.b, stopIndent.b, fraction)
            val textIndent = n1.q_2(firstLine, restLine)
            var platformParagraph = startParagraph.e
            var stopPlatformParagraph = stopParagraph.e
            // Stays null when both sides are null. Otherwise a missing side takes w_2.c, and a new
            // w_2 is built from the combined b and a values only when the two a values differ.
            // With equal a values, start's object is kept, which may be w_2.c itself.
            if (platformParagraph == null && stopPlatformParagraph == null) {
                platformParagraph = null
            } else {
                val defaultPlatform = w_2.c
                if (platformParagraph == null) {
                    platformParagraph = defaultPlatform
                }
                if (stopPlatformParagraph == null) {
                    stopPlatformParagraph = defaultPlatform
                }
                val startPadding = platformParagraph.a
                val stopPadding = stopPlatformParagraph.a
                if (startPadding != stopPadding) {
                    val emojiMatch = (I_2.b(
                        c1.j_2(platformParagraph.b),
                        c1.j_2(stopPlatformParagraph.b),
                        fraction,
                    ) as c1.j_2).a
                    val includePadding = I_2.b(startPadding, stopPadding, fraction) as Boolean
                    platformParagraph = w_2(emojiMatch, includePadding)
                }
            }
            val lineHeightStyle = I_2.b(startParagraph.f, stopParagraph.f, fraction) as n1.i?
            val lineBreak = (I_2.b(n1.e_2(startParagraph.g), n1.e_2(stopParagraph.g), fraction) as n1.e_2).a
            val hyphens = (I_2.b(n1.d_2(startParagraph.h), n1.d_2(stopParagraph.h), fraction) as n1.d_2).a
            val textMotion = I_2.b(startParagraph.i, stopParagraph.i, fraction) as s_2?
            val paragraphStyle = u_2(
                textAlign, textDirection, lineHeight, textIndent, platformParagraph, lineHeightStyle,
                lineBreak, hyphens, textMotion,
            )
            val style = P_2(spanStyle, paragraphStyle)
            // With r true, the style goes through P_2.a together with the a of s's current value
            // and fixed remaining arguments; otherwise it is used as built.
            val effectiveStyle = if (r) {
                P_2.a(style, (s.v.value as y0.q_2).a, 0L, null, null, 0L, 0L, null, null, 16777214)
            } else {
                style
            }
            p_2.b((p.v.value as y0.q_2).a, effectiveStyle, q, composer, 0)
        }
        return Unit
    }
}
