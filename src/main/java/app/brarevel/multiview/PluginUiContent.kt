/*
 * Renders one of twenty-nine small composable content slots, chosen by the immutable kind given to
 * the constructor, with a fallback for every other value. A caller invokes it with a receiver
 * scope, a composer and a changed bit set. Each branch first casts the scope to the receiver type
 * it expects, so the caller must pair each kind with the matching scope. Every branch except kinds
 * 6, 7, 9 and 10 passes bits of changed to composer.S and either emits its content or calls
 * composer.V. Most branches emit a single d4.e0_2.b call, with text from either H1_2.G with a
 * numeric id or a string literal.
 */
package app.brarevel.multiview

import C.s0_2
import C.v0_2
import a0.C0_2
import app.tv.theme.AppColors
import app.brarevel.ui3.PlayerOverlays
import app.playback.H1_2
import app.playback.p0_2

// One class backs many composable content lambdas; kind picks which one is rendered.
class PluginUiContent(val kind: Int) : Function3<Any, d0.q_2, Int, Unit> {
    /**
     * The same instance can be invoked repeatedly; nothing is stored between calls, so output
     * depends only on kind, scope, composer and changed.
     */
    override fun invoke(scope: Any, composer: d0.q_2, changed: Int) {
        // Kinds 0 to 28 each have their own branch; negative or larger values all fall to the else
        // branch, which emits nothing.
        when (kind) {
            // The cast throws ClassCastException if the caller supplies a receiver of another
            // type, so the scope type is part of each kind's contract.
            0 -> with(scope as s0_2) {
                        // Kotlin's infix and binds tighter than !=, so the second argument is
                        // (changed and 17) != 16: changed 0 gives (0, true), changed 16 gives (0,
                        // false), and changed 17 gives (1, true).
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            // Only the first argument varies among kinds 0 to 3, 13 and 14; the
                            // trailing numbers match across all of them.
                            d4.e0_2.b(H1_2.G(2131755851, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 0, 0, 131070)
                        } else {
                            // This branch runs only when composer.S returns false, so no d4.e0_2.b
                            // call is made on that pass.
                            composer.V()
                        }
                    }
            // Identical to kind 0 apart from the numeric id passed to H1_2.G.
            1 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b(H1_2.G(2131755849, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 0, 0, 131070)
                        } else {
                            composer.V()
                        }
                    }
            2 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b(H1_2.G(2131755824, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 0, 0, 131070)
                        } else {
                            composer.V()
                        }
                    }
            3 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b(H1_2.G(2131755830, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 0, 0, 131070)
                        } else {
                            composer.V()
                        }
                    }
            // Kinds 4 and 5 share color and style source and differ in id and in the padding call,
            // C.c_2.x with (8f, 0f, 2) against C.c_2.w with (8f, 4f).
            4 -> with(scope as E.c_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            val text = H1_2.G(2131755997, composer)
                            // The value read through composer.j is cast to d4.f0_2, which throws
                            // if it has any other type; kinds 4 to 8, 11 and 19 pick different
                            // fields of it.
                            val style = (composer.j(d4.g0_2.a) as d4.f0_2).l_2
                            val color = AppColors.onSurfaceVariant
                            // Passing a modifier, a color and a style here comes with 432 and
                            // 65528 where the bare-text kinds pass 0 and 131070; change them
                            // together with the arguments.
                            d4.e0_2.b(text, C.c_2.x(r0.m_2.b, 8f, 0.0f, 2), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    style, composer, 432, 0, 65528)
                        } else {
                            composer.V()
                        }
                    }
            5 -> with(scope as E.c_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            val text = H1_2.G(2131755925, composer)
                            val style = (composer.j(d4.g0_2.a) as d4.f0_2).l_2
                            val color = AppColors.onSurfaceVariant
                            d4.e0_2.b(text, C.c_2.w(r0.m_2.b, 8f, 4f), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                                    composer, 432, 0, 65528)
                        } else {
                            composer.V()
                        }
                    }
            // Kinds 6 and 7 never consult changed or call composer.V, so they emit their box and
            // glyph on every invocation.
            6 -> with(scope as t.v_2) {
                        val modifier = r0.m_2.b
                        // The 1.0f and 48f are applied through nested v0_2.e and v0_2.g calls on
                        // the plain r0.m_2.b modifier.
                        val sized = v0_2.g(v0_2.e(modifier, 1.0f), 48f)
                        // Kind 6 starts the gradient pair with a color derived via y0.q_2.b from
                        // 0.9f and AppColors.background and ends with y0.q_2.f; kind 7 lists the
                        // same two in reverse order.
                        val startColor = y0.q_2.b(0.9f, AppColors.background)
                        val endColor = y0.q_2.f
                        // The two colors are wrapped into y0.q_2 values, put into an array in
                        // start-to-end order and handed to p0_2.L before t7.g_2.x builds the
                        // brush.
                        val brush = t7.g_2.x(p0_2.L(arrayOf(y0.q_2(startColor), y0.q_2(endColor))))
                        val radius = 26f
                        // Kind 6 gives radius to the first two of the four corner values and 0 to
                        // the last two; kind 7 mirrors this, and the trailing 12 and 3 differ with
                        // it.
                        val background = w.v_2.f(sized, brush, J.f_2.b(radius, radius, 0.0f, 0.0f, 12), 4)
                        // Kind 6 uses r0.c_2.n and kind 7 uses r0.c_2.t; the false flag is the
                        // same in both.
                        val measurePolicy = C.q_2.d(r0.c_2.n, false)
                        // All of keyHash, localMap and materialized are computed before
                        // composer.f0, so the values applied through d0.r_2 are fixed before the
                        // node is opened.
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = r0.a_2.c(composer, background)
                        val factory = R0.g_2.b
                        // Inlined layout node: create or reuse it, then apply policy, locals and modifier
                        composer.f0()
                        // composer.S is read here as a property, unlike the two-argument call the
                        // other branches make.
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.p0()
                        }
                        // Each d0.r_2.H call pairs a R0.g_2 member with the value computed above;
                        // d0.r_2.y and d0.r_2.D take other members and the hash instead.
                        d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                        d0.r_2.H(R0.g_2.e, composer, localMap)
                        d0.r_2.y(composer, keyHash, R0.g_2.g)
                        d0.r_2.D(composer, R0.g_2.h)
                        d0.r_2.H(R0.g_2.d, composer, materialized)
                        // The glyph color comes from y0.q_2.b with 0.55f and y0.q_2.c, the same in
                        // both arrow kinds.
                        val arrowColor = y0.q_2.b(0.55f, y0.q_2.c)
                        val style = (composer.j(d4.g0_2.a) as d4.f0_2).n
                        // The glyph is emitted between the setup calls and composer.p(true), so
                        // moving it after that call takes it out of this sequence; the only
                        // padding value 8f sits in the second slot here and the fourth in kind 7.
                        d4.e0_2.b("\u25b2", C.c_2.z(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), arrowColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, style, composer, 438, 0, 65528)
                        // Every path through kind 6 reaches this call, matching the composer.f0
                        // call above.
                        composer.p(true)
                    }
            // Mirrors kind 6 with reversed gradient, bottom-side corner values, r0.c_2.t and a
            // different glyph escape.
            7 -> with(scope as t.v_2) {
                        val modifier = r0.m_2.b
                        val sized = v0_2.g(v0_2.e(modifier, 1.0f), 48f)
                        val startColor = y0.q_2.f
                        val endColor = y0.q_2.b(0.9f, AppColors.background)
                        val brush = t7.g_2.x(p0_2.L(arrayOf(y0.q_2(startColor), y0.q_2(endColor))))
                        val radius = 26f
                        val background = w.v_2.f(sized, brush, J.f_2.b(0.0f, 0.0f, radius, radius, 3), 4)
                        val measurePolicy = C.q_2.d(r0.c_2.t, false)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = r0.a_2.c(composer, background)
                        val factory = R0.g_2.b
                        // Inlined layout node: create or reuse it, then apply policy, locals and modifier
                        composer.f0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.p0()
                        }
                        d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                        d0.r_2.H(R0.g_2.e, composer, localMap)
                        d0.r_2.y(composer, keyHash, R0.g_2.g)
                        d0.r_2.D(composer, R0.g_2.h)
                        d0.r_2.H(R0.g_2.d, composer, materialized)
                        val arrowColor = y0.q_2.b(0.55f, y0.q_2.c)
                        val style = (composer.j(d4.g0_2.a) as d4.f0_2).n
                        // Padding 8f goes in the fourth slot here with trailing 7, against the
                        // second slot and 13 in kind 6.
                        d4.e0_2.b("\u25bc", C.c_2.z(modifier, 0.0f, 0.0f, 0.0f, 8f, 7), arrowColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, style, composer, 438, 0, 65528)
                        composer.p(true)
                    }
            // When composer.S passes, this emits in order a spacer, a C0_2.d call with
            // AppColors.divider, a second spacer of the same 8f gap, then the text.
            8 -> with(scope as E.c_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            val modifier = r0.m_2.b
                            val gap = 8f
                            // Both spacers use the same gap value, so changing gap keeps the
                            // divider centered between them.
                            C.c_2.g(composer, v0_2.g(modifier, gap))
                            C0_2.d(null, 0.0f, AppColors.divider, composer, 384, 3)
                            C.c_2.g(composer, v0_2.g(modifier, gap))
                            val text = H1_2.G(2131755430, composer)
                            val style = (composer.j(d4.g0_2.a) as d4.f0_2).n
                            // Passing g1.t_2.t and AppColors.onSurface here comes with 196992 and
                            // 65498, not the 432/65528 of kind 4.
                            d4.e0_2.b(text, null, AppColors.onSurface, 0L, g1.t_2.t, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                                    196992, 0, 65498)
                        } else {
                            composer.V()
                        }
                    }
            // Kinds 9 and 10 delegate to PlayerOverlays.ScrollArrow with an ASCII marker and never
            // read changed; the 0b110 flag is the same in both.
            9 -> with(scope as t.v_2) {
                        PlayerOverlays.ScrollArrow("^", composer, 0b110)
                    }
            10 -> with(scope as t.v_2) {
                        PlayerOverlays.ScrollArrow("v", composer, 0b110)
                    }
            // Uses style field h and padding C.c_2.w(8f, 12f), unlike the onSurfaceVariant kinds 4
            // and 5.
            11 -> with(scope as E.c_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            val text = H1_2.G(2131755615, composer)
                            val style = (composer.j(d4.g0_2.a) as d4.f0_2).h
                            val color = AppColors.onSurface
                            d4.e0_2.b(text, C.c_2.w(r0.m_2.b, 8f, 12f), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                                    composer, 432, 0, 65528)
                        } else {
                            composer.V()
                        }
                    }
            // Kinds 12 and 15 to 18 expect a C.t_2 receiver and all use y0.q_2.c as color with no
            // style.
            12 -> with(scope as C.t_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            val text = H1_2.G(2131755930, composer)
                            val color = y0.q_2.c
                            // The 131064 here differs from the 65528 in the style-carrying kinds,
                            // matching the null passed as style.
                            d4.e0_2.b(text, C.c_2.w(r0.m_2.b, 18f, 10f), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 432, 0, 131064)
                        } else {
                            composer.V()
                        }
                    }
            // Same shape as kinds 0 to 3, differing only in the H1_2.G id.
            13 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b(H1_2.G(2131756065, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 0, 0, 131070)
                        } else {
                            composer.V()
                        }
                    }
            14 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b(H1_2.G(2131756064, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                    composer, 0, 0, 131070)
                        } else {
                            composer.V()
                        }
                    }
            // Kinds 15 to 18 share the padding C.c_2.x(0f, value, 1) wrapped by v0_2.e(…, 1.0f)
            // and n1.k_2(3); 15 and 16 use 12f, 17 and 18 use 10f.
            15 -> with(scope as C.t_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b(H1_2.G(2131756046, composer), v0_2.e(C.c_2.x(r0.m_2.b, 0.0f, 12f, 1), 1.0f), y0.q_2.c, 0L,
                                    null, 0L, n1.k_2(3), 0L, 0, false, 0, 0, null, null, composer, 432, 0, 130552)
                        } else {
                            composer.V()
                        }
                    }
            // Kinds 16 and 17 add g1.t_2.t in the fifth slot and switch 432 and 130552 to 197040
            // and 130520; kinds 15 and 18 leave it null.
            16 -> with(scope as C.t_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b(H1_2.G(2131756044, composer), v0_2.e(C.c_2.x(r0.m_2.b, 0.0f, 12f, 1), 1.0f), y0.q_2.c, 0L,
                                    g1.t_2.t, 0L, n1.k_2(3), 0L, 0, false, 0, 0, null, null, composer, 197040, 0, 130520)
                        } else {
                            composer.V()
                        }
                    }
            17 -> with(scope as C.t_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            val text = H1_2.G(2131755904, composer)
                            val color = y0.q_2.c
                            val weight = g1.t_2.t
                            d4.e0_2.b(text, v0_2.e(C.c_2.x(r0.m_2.b, 0.0f, 10f, 1), 1.0f), color, 0L, weight, 0L, n1.k_2(3), 0L, 0,
                                    false, 0, 0, null, null, composer, 197040, 0, 130520)
                        } else {
                            composer.V()
                        }
                    }
            18 -> with(scope as C.t_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            val text = H1_2.G(2131755902, composer)
                            val color = y0.q_2.c
                            d4.e0_2.b(text, v0_2.e(C.c_2.x(r0.m_2.b, 0.0f, 10f, 1), 1.0f), color, 0L, null, 0L, n1.k_2(3), 0L,
                                    0, false, 0, 0, null, null, composer, 432, 0, 130552)
                        } else {
                            composer.V()
                        }
                    }
            // This message is a literal, not an H1_2.G lookup, so it is not looked up by id as the
            // other texts with ids are.
            19 -> with(scope as E.c_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            val style = (composer.j(d4.g0_2.a) as d4.f0_2).k
                            // The 390 and 65530 differ from 432/65528 because no modifier is
                            // passed here.
                            d4.e0_2.b("No compatible StreamVault plugins are installed.", null, AppColors.onSurfaceMuted, 0L, null, 0L,
                                    null, 0L, 0, false, 0, 0, null, style, composer, 390, 0, 65530)
                        } else {
                            composer.V()
                        }
                    }
            // Kinds 20, 21, 23 to 26 and 28 pass literal labels with 6, 0, 131070; kinds 20 and 25
            // are identical, so editing one leaves the other unchanged.
            20 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b("Refresh", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                                    131070)
                        } else {
                            composer.V()
                        }
                    }
            21 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b("Save", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                                    131070)
                        } else {
                            composer.V()
                        }
                    }
            // Kinds 22 and 27 emit only a 20f spacer through C.c_2.g and are identical.
            22 -> with(scope as E.c_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            C.c_2.g(composer, v0_2.g(r0.m_2.b, 20f))
                        } else {
                            composer.V()
                        }
                    }
            23 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b("Install URL", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                                    131070)
                        } else {
                            composer.V()
                        }
                    }
            24 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b("Install file", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                                    0, 131070)
                        } else {
                            composer.V()
                        }
                    }
            25 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b("Refresh", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                                    131070)
                        } else {
                            composer.V()
                        }
                    }
            26 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b("Configure", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                                    131070)
                        } else {
                            composer.V()
                        }
                    }
            27 -> with(scope as E.c_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            C.c_2.g(composer, v0_2.g(r0.m_2.b, 20f))
                        } else {
                            composer.V()
                        }
                    }
            // Kind 28 is the last numbered branch; any kind added must also avoid reaching the
            // else branch.
            28 -> with(scope as s0_2) {
                        if (composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            d4.e0_2.b("Back", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                                    131070)
                        } else {
                            composer.V()
                        }
                    }
            else -> with(scope as C.z) {
                        // Unmatched kinds still cast scope to C.z, so a wrong receiver throws even
                        // though nothing is emitted; composer.V is called only when composer.S
                        // returns false.
                        if (!composer.S(changed and 0b1, changed and 0b10001 != 0b10000)) {
                            composer.V()
                        }
                    }
        }
    }
}
