/*
 * Emits one of thirty fixed pieces of UI content on each call to e, choosing the piece by the
 * variant number given at construction. Each call receives a receiver scope, a composer and a
 * changed-flags integer. Most variants read one string resource through H1_2.G and pass it to
 * either d4.e0_2.b or O1_2.a. Variants 0, 26 and 27 instead build a Box node around a0.y0_2.a,
 * variant 28 calls EmptyState.render, variant 21 emits nothing, and the fallback shows a literal
 * text. Every branch checks composer.S first and returns M7.A_2.a.
 */
package app.brarevel.dashboard

import a0.O1_2
import apptheme.AppColors
import emptystate.EmptyState
import app.playback.H1_2
import tvtheme.TvColors

/**
 * Composable content lambdas; [variant] selects which content is emitted.
 * Every variant skips its content when the composer reports no changes.
 */
class TvContentRenderer(@JvmField val variant: Int) : b8.f_2 {

    /**
     * All three parameters arrive untyped, and each branch casts them itself: o to the receiver
     * type that branch expects, o1 to d0.q_2 and o2 to Int. A mismatched argument throws
     * ClassCastException at the cast, before anything is emitted.
     */
    override fun e(o: Any?, o1: Any?, o2: Any?): Any? {
        // Variant is a val set in the constructor, so one instance always takes the same branch.
        // Any value outside 0 to 28, including negative numbers, falls to the else branch, which
        // expects a C.t_2 receiver.
        when (variant) {
            // Variant 0 builds a Box from r0.m_2.b, first scaled by C.v0_2.e with 1.0f and then
            // passed through C.c_2.z. It places one a0.y0_2.a call inside, tinted with
            // TvColors.loadingIndicator.
            0 -> {
                // The cast result is discarded, so the receiver is never read in this branch; the
                // cast only fails when a receiver of another type is passed.
                o as E.c_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                // The second argument is true unless bits 0 and 4 of changed are exactly 0 and 1.
                // For changed = 16, 16 and 0x11 gives 16, so false is passed. For changed = 17 the
                // result is 17 and for changed = 0 it is 0, so both pass true. The first argument
                // is the low bit alone. The same test opens every branch, so a change to the flag
                // layout must be made in all thirty copies.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = C.c_2.z(C.v0_2.e(r0.m_2.b, 1.0f), 0.0f, 28, 0.0f, 12, 5)
                    // C.q_2.d with r0.c_2.q and false gives the measure policy; variants 0, 26 and
                    // 27 all build it the same way.
                    val measurePolicy = C.q_2.d(r0.c_2.q, false)
                    // The hash of composer.T is taken before composer.f0() runs and is later
                    // passed to d0.r_2.y together with R0.g_2.g.
                    val compositeKeyHash = composer.T.hashCode()
                    // composer.l() is read before the node is opened, and its result is later
                    // stored under R0.g_2.e.
                    val localMap = composer.l()
                    // The modifier from above goes through r0.a_2.c with the composer, and the
                    // result is the last property written, under R0.g_2.d.
                    val materialized = r0.a_2.c(composer, modifier)
                    val constructor = R0.g_2.b
                    // Box node: create or reuse, then apply its properties
                    composer.f0()
                    // Here composer.S is read as a property, unlike the two-argument S call at the
                    // top of the branch. Only the true path passes constructor, through
                    // composer.k; the false path calls composer.p0 with no arguments.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    // Each R0.g_2 key is paired with one value: f takes the measure policy, e the
                    // local map, g the hash through d0.r_2.y, h goes alone through d0.r_2.D, and d
                    // takes the materialized modifier. Variants 26 and 27 repeat this exact
                    // sequence after the same branch, so keep the three copies in step.
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    // This is the only child of the Box, and it must stay before composer.p(true)
                    // so that it is emitted between composer.f0() and that closing call. Its
                    // arguments match those in variant 27 except for the color.
                    a0.y0_2.a(0.0f, 0, 48, 29, TvColors.loadingIndicator, 0L, composer, null)
                    composer.p(true)
                } else {
                    // This is the only work done when the check returns false; no text or node is
                    // emitted on that path.
                    composer.V()
                }
                // Every branch returns this same value, including the skipped path, so the result
                // does not show whether anything was emitted.
                return M7.A_2.a
            }
            // Variants 1, 2, 4, 5, 11 to 18, 22, 23 and 25 share this shape. Each casts to C.s0_2,
            // reads one string resource through H1_2.G and passes it as the first argument of
            // d4.e0_2.b, with every other optional argument left at null, 0, 0L or false.
            1 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // H1_2.G is called inside the check, so the string is read only when the
                    // branch is not skipped. The trailing integers 0, 0 and 131070 are the same in
                    // every plain-text variant of this shape.
                    d4.e0_2.b(H1_2.G(2131756186, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Variant 2 differs from variant 1 only in its resource id.
            2 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755870, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Variant 3 expects a C.t_2 receiver, the same type that the else branch casts to.
            3 -> {
                o as C.t_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val text = H1_2.G(2131755167, composer)
                    // The style is field o of the d4.f0_2 value that the composer returns for
                    // d4.g0_2.a. Variant 24 reads field h and the else branch reads field n from
                    // the same lookup.
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).o
                    // Unlike the plain variants, this call passes a modifier, C.c_2.w(r0.m_2.b,
                    // 12, 6), and a style. With them the trailing integers change to 48 instead of
                    // 0 and 65532 instead of 131070.
                    d4.e0_2.b(text, C.c_2.w(r0.m_2.b, 12, 6), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 65532)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Variants 4 and 5 differ only in their resource ids.
            4 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131756776, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            5 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131756775, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Variants 6 to 10 pass their string to O1_2.a instead of d4.e0_2.b. That call takes
            // one argument fewer, with the composer fourteenth rather than fifteenth, so the
            // argument lists cannot simply be swapped between the two calls.
            6 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(2131755268, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            7 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(2131755275, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            8 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(2131755265, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            9 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(2131755278, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Resource id 2131756245 is used here through O1_2.a and again in variants 16 and 18
            // through d4.e0_2.b.
            10 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(2131756245, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            11 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755438, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            12 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755437, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            13 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755410, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            14 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755409, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            15 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755413, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Variants 16 and 18 are identical in receiver type, resource id and call, so either
            // number gives the same output.
            16 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131756245, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            17 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755360, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            18 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131756245, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Variants 19 and 20 pass a color as the third argument: AppColors.primaryAction here
            // and AppColors.secondaryAction in variant 20. With the color set, the trailing
            // integers become 384 and 131066 instead of 0 and 131070.
            19 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(2131755404, composer), null, AppColors.primaryAction, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 384, 0, 131066)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            20 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    O1_2.a(H1_2.G(2131755403, composer), null, AppColors.secondaryAction, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 384, 0, 131066)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            21 -> {
                o as C.z
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                // Empty content: only the skip bookkeeping
                if (!composer.S(changed and 1, (changed and 0x11) != 16)) {
                    composer.V()
                }
                return M7.A_2.a
            }
            22 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755592, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            23 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755748, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Variant 24 takes an E.c_2 receiver like variant 0 and colors its text with
            // TvColors.sectionTitle. Together with the style from field h, that color comes with
            // the trailing integers 384 and 65530.
            24 -> {
                o as E.c_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val text = H1_2.G(2131755754, composer)
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).h
                    d4.e0_2.b(text, null, TvColors.sectionTitle, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                        composer, 384, 0, 65530)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            25 -> {
                o as C.s0_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    d4.e0_2.b(H1_2.G(2131755757, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Variant 26 repeats the Box sequence of variant 0 with a different modifier: r0.m_2.b
            // scaled by C.v0_2.e with 1.0f, then passed through C.c_2.x with 0.0f, 24 and 1.
            26 -> {
                o as E.c_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // baseModifier is kept in a local because it is used twice: once for the Box
                    // modifier and once, through C.v0_2.m with 32, as the last argument of the
                    // inner a0.y0_2.a call.
                    val baseModifier = r0.m_2.b
                    val modifier = C.c_2.x(C.v0_2.e(baseModifier, 1.0f), 0.0f, 24, 1)
                    val measurePolicy = C.q_2.d(r0.c_2.q, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, modifier)
                    val constructor = R0.g_2.b
                    // Box node: create or reuse, then apply its properties
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    // Compared with variants 0 and 27, this child passes 54 and 28 instead of 48
                    // and 29, and a non-null modifier instead of null.
                    a0.y0_2.a(0.0f, 0, 54, 28, y0.q_2.c, 0L, composer, C.v0_2.m(baseModifier, 32))
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            // Variant 27 takes an F.i receiver and builds its Box from r0.m_2.b, scaled by
            // C.v0_2.e with 1.0f and then passed through C.v0_2.g with 320.
            27 -> {
                o as F.i
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = C.v0_2.g(C.v0_2.e(r0.m_2.b, 1.0f), 320)
                    val measurePolicy = C.q_2.d(r0.c_2.q, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, modifier)
                    val constructor = R0.g_2.b
                    // Box node: create or reuse, then apply its properties
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    a0.y0_2.a(0.0f, 0, 48, 29, y0.q_2.c, 0L, composer, null)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            28 -> {
                o as F.i
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Both strings are read through H1_2.G inside the check. Every remaining
                    // optional argument is null or zero, and 8188 is the final integer.
                    EmptyState.render(H1_2.G(2131755775, composer), H1_2.G(2131756996, composer), null, null, null, null,
                        null, 0L, 0L, 0, 0, composer, 0, 0, 8188)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            else -> {
                // This branch catches every unmatched variant number, so a wrong number shows this
                // text instead of failing, as long as the receiver is a C.t_2.
                o as C.t_2
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The color is built from a literal constant through y0.x_2.d on each call
                    // that passes the check, instead of coming from TvColors or AppColors like the
                    // other colored variants.
                    val color = y0.x_2.d(4294955366L)
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).n
                    // This is the one branch whose text is a literal string rather than a resource
                    // read through H1_2.G. With color, modifier and style all set, the trailing
                    // integers are 438 and 65528.
                    d4.e0_2.b("Standby active", C.c_2.w(r0.m_2.b, 12, 8), color, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, style, composer, 438, 0, 65528)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
        }
    }
}
