/*
 * Each instance fixes caseId and focused, and invoke builds one of eleven bodies through the
 * composer passed as p2. caseId 0 to 10 each pick a fixed body, and any other value, negatives
 * included, falls to the else body. focused never changes which body runs; it only swaps resource
 * ids, literal text, colors, styles and icon sizes inside it. Every body begins with the same
 * composer.S test on p3 and calls composer.V when that test is false. Bodies that build layout
 * nodes pair each composer.f0 with a later composer.p(true) in nesting order, so adding or
 * removing a node means keeping those calls balanced.
 */
package app.channel.ui

import C.r0_2
import C.v0_2
import a0.J1_2
import a0.O1_2
import d0.e1_2
import app.playback.H1_2

/**
 * Composable content lambdas for TV buttons and clickable surfaces.
 * [caseId] selects the body, [focused] switches its labels, icons and colors.
 */
class TvComposeLambda(
    @JvmField val caseId: Int,
    @JvmField val focused: Boolean,
) : (Any?, d0.q_2, Int) -> Unit {

    /**
     * p1 is never read; only the composer p2 and the int p3 reach the bodies, and p3 is used only
     * in the composer.S test.
     */
    override fun invoke(p1: Any?, p2: d0.q_2, p3: Int) {
        when (caseId) {
            0 -> {
                val composer: d0.q_2 = p2
                // The test receives p3 and 1 plus whether p3 and 17 differs from 16. For p3 = 16
                // that gives 0 and false, for p3 = 17 it gives 1 and true, and for p3 = 0 it gives
                // 0 and true, since 0 is not 16. Every branch below builds the same pair.
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    val icon: E0.f_2 = t5.p0_2.E()
                    // The description and the visible label below choose between the same two
                    // string ids, but each of the four A.f_2.h call sites passes its own group
                    // key, so no key is shared between call sites or between focus states.
                    val description = if (focused) A.f_2.h(composer, 1297597355, 2131755064, composer, false)
                    else A.f_2.h(composer, 1297600456, 2131755053, composer, false)
                    // One color value feeds both the icon and the text, so changing it recolors
                    // both.
                    val color = y0.q_2.b
                    d4.z.a(icon, description, null, color, composer, 3072, 4)
                    C.c_2.g(composer, v0_2.p(r0.m_2.b, 8f))
                    d4.e0_2.b(
                        if (focused) A.f_2.h(composer, 1297610315, 2131755064, composer, false)
                        else A.f_2.h(composer, 1297613288, 2131755053, composer, false),
                        null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066,
                    )
                } else {
                    // Reached only when the composer.S test is false; nothing else is emitted for
                    // this body in that case.
                    composer.V()
                }
            }
            1 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    // The modifier comes from r0.m_2.b with 16f and 10f, and the column policy
                    // uses C.i.g(2f); neither depends on focused.
                    val m0: r0.p_2 = C.c_2.w(r0.m_2.b, 16f, 10f)
                    val columnPolicy: C.y_2 = C.w_2.a(C.i.g(2f), r0.c_2.y, composer, 6)
                    // Emit the layout node: create or reuse it, then set policy, locals, key hash and modifier.
                    val hashCode = composer.T.hashCode()
                    val localMap: d0.m0_2 = composer.l()
                    val modifier: r0.p_2 = r0.a_2.c(composer, m0)
                    val factory: R0.f_2 = R0.g_2.b
                    composer.f0()
                    // This reads composer.S as a property, unlike the two-argument test above, and
                    // picks between composer.k with the factory and composer.p0.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, modifier)
                    // Only this first text switches resource id with focused. The second text uses
                    // one id in both states, with the Muted color and style l_2 instead of m.
                    val s1 = H1_2.G(if (focused) 2131755436 else 2131755435, composer)
                    val typography: e1_2 = d4.g0_2.a
                    d4.e0_2.b(s1, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.j(typography) as d4.f0_2).m, composer, 0, 0, 65534)
                    val s2 = H1_2.G(2131755434, composer)
                    val style: c1.P_2 = (composer.j(typography) as d4.f0_2).l_2
                    d4.e0_2.b(s2, null, D5.AppColorsKt.Muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 65530)
                    // This pairs with the single composer.f0 of this case and must come after both
                    // texts.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            2 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    // Cases 2, 6 and 7 have identical bodies: one text whose resource id is picked
                    // by focused, with every other argument left at the same values.
                    d4.e0_2.b(H1_2.G(if (focused) 2131755118 else 2131755092, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
            }
            3 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    // The modifier chains v0_2.p with 28f and v0_2.g with 96f on r0.m_2.b; both
                    // sizes stay fixed whatever focused is.
                    val m1: r0.p_2 = v0_2.g(v0_2.p(r0.m_2.b, 28f), 96f)
                    val h: r0.f_2 = r0.c_2.z
                    val columnPolicy: C.y_2 = C.w_2.a(C.i.d, h, composer, 54)
                    val hashCode = composer.T.hashCode()
                    val localMap: d0.m0_2 = composer.l()
                    val modifier: r0.p_2 = r0.a_2.c(composer, m1)
                    val factory: R0.f_2 = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, modifier)
                    // Only the glyph follows focused; the color y0.q_2.b(0.85f, y0.q_2.c) and
                    // style o stay the same in both states.
                    val s1 = if (focused) "\u25ba" else "\u25c4"
                    val style: c1.P_2 = (composer.j(d4.g0_2.a) as d4.f0_2).o
                    d4.e0_2.b(s1, null, y0.q_2.b(0.85f, y0.q_2.c), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 65530)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            4 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    val m0: r0.m_2 = r0.m_2.b
                    val m1: C.D_2 = v0_2.c
                    // Cases 4 and 5 build the same box. They differ only in the style field (f
                    // here, e in case 5), the icon size (26f here, 30f there) and their b0 group
                    // keys.
                    val boxPolicy: P0.Q_2 = C.q_2.d(r0.c_2.q, false)
                    val hashCode = composer.T.hashCode()
                    val localMap: d0.m0_2 = composer.l()
                    val modifier: r0.p_2 = r0.a_2.c(composer, m1)
                    val factory: R0.f_2 = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, boxPolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, modifier)
                    // Each branch places its content between composer.b0 with its own key and
                    // composer.p(false), so the focused text and the unfocused icon never share a
                    // group key.
                    if (focused) {
                        composer.b0(-2081902374)
                        val style: c1.P_2 = (composer.j(d4.g0_2.a) as d4.f0_2).f
                        d4.e0_2.b("II", null, y0.q_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 390, 0, 65530)
                        composer.p(false)
                    } else {
                        composer.b0(-2081602821)
                        val icon: E0.f_2 = l2.f_2.p()
                        val s2 = H1_2.G(2131756027, composer)
                        val tint = y0.q_2.c
                        d4.z.a(icon, s2, v0_2.m(m0, 26f), tint, composer, 3456, 0)
                        composer.p(false)
                    }
                    // This pairs with the box's composer.f0 and must follow the b0 and p(false)
                    // pair of whichever branch ran, so the pairs nest.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            5 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    val b3: r0.h_2 = r0.c_2.q
                    val m0: r0.m_2 = r0.m_2.b
                    val m1: C.D_2 = v0_2.c
                    val boxPolicy: P0.Q_2 = C.q_2.d(b3, false)
                    val hashCode = composer.T.hashCode()
                    val localMap: d0.m0_2 = composer.l()
                    val modifier: r0.p_2 = r0.a_2.c(composer, m1)
                    val factory: R0.f_2 = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, boxPolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, modifier)
                    if (focused) {
                        composer.b0(-2007076996)
                        val style: c1.P_2 = (composer.j(d4.g0_2.a) as d4.f0_2).e
                        d4.e0_2.b("II", null, y0.q_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 390, 0, 65530)
                        composer.p(false)
                    } else {
                        composer.b0(-2006913626)
                        val icon: E0.f_2 = l2.f_2.p()
                        val s2 = H1_2.G(2131756027, composer)
                        val tint = y0.q_2.c
                        d4.z.a(icon, s2, v0_2.m(m0, 30f), tint, composer, 3456, 0)
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            6 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    d4.e0_2.b(H1_2.G(if (focused) 2131755118 else 2131755092, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
            }
            7 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    d4.e0_2.b(H1_2.G(if (focused) 2131755118 else 2131755092, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
            }
            8 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    // The resource id follows focused, while the Accent color and style n are the
                    // same in both states. The modifier from 14f and 10f goes straight to the text
                    // rather than to a wrapping node.
                    val s1 = H1_2.G(if (focused) 2131756690 else 2131756689, composer)
                    val style: c1.P_2 = (composer.j(d4.g0_2.a) as d4.f0_2).n
                    val i4 = D5.AppColorsKt.Accent
                    d4.e0_2.b(s1, C.c_2.w(r0.m_2.b, 14f, 10f), i4, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 432, 0, 65528)
                } else {
                    composer.V()
                }
            }
            9 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    val m0: r0.m_2 = r0.m_2.b
                    val m1: r0.p_2 = v0_2.e(m0, 1.0f)
                    // horizontalPadding feeds the outer row's C.c_2.w here and the state label's
                    // C.c_2.z further down, so editing it moves both.
                    val horizontalPadding = 12f
                    val m2: r0.p_2 = C.c_2.w(m1, 8f, horizontalPadding)
                    val arrangement: C.e_2 = C.i.e
                    val centerVertically: r0.g_2 = r0.c_2.w
                    val rowPolicy: r0_2 = C.p0_2.a(arrangement, centerVertically, composer, 54)
                    val hashCode = composer.T.hashCode()
                    val localMap: d0.m0_2 = composer.l()
                    val modifier: r0.p_2 = r0.a_2.c(composer, m2)
                    // factory and the setter handles captured below are read once and reused by
                    // all three nodes of this case.
                    val factory: R0.f_2 = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy: R0.e_2 = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    val setLocals: R0.e_2 = R0.g_2.e
                    d0.r_2.H(setLocals, composer, localMap)
                    val setKeyHash: R0.e_2 = R0.g_2.g
                    d0.r_2.y(composer, hashCode, setKeyHash)
                    val initNode: R0.d_2 = R0.g_2.h
                    d0.r_2.D(composer, initNode)
                    val setModifier: R0.e_2 = R0.g_2.d
                    d0.r_2.H(setModifier, composer, modifier)
                    // This guard checks the same literal 1.0f that C.d0_2 receives below; 1.0 is
                    // above zero, so it passes as written. Any change to the weight must be made
                    // in both places.
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = C.d0_2(1.0f, true)
                    val columnPolicy: C.y_2 = C.w_2.a(C.i.c, r0.c_2.y, composer, 0)
                    // The nested column reads its own hashCode1 and localMap1 after the outer
                    // row's setters have run. The nested nodes call x.g_2.e with setKeyHash and
                    // initNode, where the outer node calls d0.r_2.y and d0.r_2.D separately.
                    val hashCode1 = composer.T.hashCode()
                    val localMap1: d0.m0_2 = composer.l()
                    val modifier1: r0.p_2 = r0.a_2.c(composer, weight)
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    d0.r_2.H(setLocals, composer, localMap1)
                    x.g_2.e(hashCode1, composer, setKeyHash, composer, initNode)
                    d0.r_2.H(setModifier, composer, modifier1)
                    val title = H1_2.G(2131756187, composer)
                    val typography: e1_2 = d4.g0_2.a
                    val titleStyle: c1.P_2 = (composer.j(typography) as d4.f0_2).k
                    d4.e0_2.b(title, null, D5.AppColorsKt.Highlight, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530)
                    val description = H1_2.G(2131756190, composer)
                    val descriptionStyle: c1.P_2 = (composer.j(typography) as d4.f0_2).l_2
                    val secondary = D5.AppColorsKt.Secondary
                    d4.e0_2.b(description, null, y0.q_2.b(0.6f, secondary), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 384, 0, 65530)
                    // This pairs with the column's composer.f0, so the title and description come
                    // before the second row's composer.f0.
                    composer.p(true)
                    // The second row uses arrangement C.i.a with the same centerVertically value
                    // as the outer row, and plain m0 as its modifier.
                    val rowPolicy1: r0_2 = C.p0_2.a(C.i.a, centerVertically, composer, 48)
                    val hashCode2 = composer.T.hashCode()
                    val localMap2: d0.m0_2 = composer.l()
                    val modifier2: r0.p_2 = r0.a_2.c(composer, m0)
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy1)
                    d0.r_2.H(setLocals, composer, localMap2)
                    x.g_2.e(hashCode2, composer, setKeyHash, composer, initNode)
                    d0.r_2.H(setModifier, composer, modifier2)
                    // The label id, the label color and J1_2.a's first argument all follow
                    // focused. Focused gives id 2131756189 in Accent; unfocused gives 2131756188
                    // in the same 0.6f Secondary color as the description.
                    val stateLabel = H1_2.G(if (focused) 2131756189 else 2131756188, composer)
                    val labelStyle: c1.P_2 = (composer.j(typography) as d4.f0_2).m
                    val labelColor = if (focused) D5.AppColorsKt.Accent else y0.q_2.b(0.6f, secondary)
                    // C.c_2.z gets horizontalPadding (12f) as its only non-zero value, with the
                    // other three values 0f and 11 as the last argument.
                    d4.e0_2.b(stateLabel, C.c_2.z(m0, 0f, 0f, horizontalPadding, 0f, 11), labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 65528)
                    J1_2.a(focused, null, null, false, null, composer, 48, 124)
                    // Three composer.f0 calls in this case need three composer.p(true) calls. The
                    // column's came earlier; these two pair first with the inner row and then with
                    // the outer row.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            10 -> {
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    // groupKey and stringId are set together, so each focus state keeps its own
                    // key with its own string. Focused gives -1395287189 with 2131757012;
                    // unfocused gives -1395188268 with 2131757017.
                    val groupKey: Int
                    val stringId: Int
                    if (focused) {
                        groupKey = -1395287189
                        stringId = 2131757012
                    } else {
                        groupKey = -1395188268
                        stringId = 2131757017
                    }
                    // O1_2.a receives the resolved string with the fixed color y0.q_2.c whatever
                    // focused is.
                    O1_2.a(A.f_2.h(composer, groupKey, stringId, composer, false), null, y0.q_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066)
                } else {
                    composer.V()
                }
            }
            else -> {
                // Reached for any caseId outside 0 to 10, for example 11 or -1, so a new case
                // number must get its own branch above.
                val composer: d0.q_2 = p2
                if (composer.S(p3 and 1, (p3 and 17) != 16)) {
                    val m0: r0.m_2 = r0.m_2.b
                    val m1: r0.p_2 = C.c_2.w(m0, 12f, 10f)
                    // spacing (8f) is both the row's C.i.g argument and the badge modifier's first
                    // C.c_2.w value, so changing it affects both.
                    val spacing = 8f
                    val rowPolicy: r0_2 = C.p0_2.a(C.i.g(spacing), r0.c_2.w, composer, 54)
                    val hashCode = composer.T.hashCode()
                    val localMap: d0.m0_2 = composer.l()
                    val modifier: r0.p_2 = r0.a_2.c(composer, m1)
                    val factory: R0.f_2 = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy: R0.e_2 = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    val setLocals: R0.e_2 = R0.g_2.e
                    d0.r_2.H(setLocals, composer, localMap)
                    val setKeyHash: R0.e_2 = R0.g_2.g
                    d0.r_2.y(composer, hashCode, setKeyHash)
                    val initNode: R0.d_2 = R0.g_2.h
                    d0.r_2.D(composer, initNode)
                    val setModifier: R0.e_2 = R0.g_2.d
                    d0.r_2.H(setModifier, composer, modifier)
                    // The badge modifier starts from w.v_2.g with Accent when focused or Muted
                    // otherwise and J.f_2.a(999), then applies C.c_2.w with spacing and 2f.
                    val badge: r0.p_2 = C.c_2.w(w.v_2.g(m0, if (focused) D5.AppColorsKt.Accent else D5.AppColorsKt.Muted, J.f_2.a(999)), spacing, 2f)
                    val boxPolicy: P0.Q_2 = C.q_2.d(r0.c_2.m, false)
                    val hashCode1 = composer.T.hashCode()
                    val localMap1: d0.m0_2 = composer.l()
                    val modifier1: r0.p_2 = r0.a_2.c(composer, badge)
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
                    d0.r_2.H(setLocals, composer, localMap1)
                    x.g_2.e(hashCode1, composer, setKeyHash, composer, initNode)
                    d0.r_2.H(setModifier, composer, modifier1)
                    // As in case 10, the key and the string id are chosen as a pair. Focused gives
                    // -1878894000 with 2131756778; unfocused gives -1878784911 with 2131756773.
                    val groupKey: Int
                    val stringId: Int
                    if (focused) {
                        groupKey = -1878894000
                        stringId = 2131756778
                    } else {
                        groupKey = -1878784911
                        stringId = 2131756773
                    }
                    val s2 = A.f_2.h(composer, groupKey, stringId, composer, false)
                    val style: c1.P_2 = (composer.j(d4.g0_2.a) as d4.f0_2).o
                    // The text color is chosen separately from the badge color: focused text uses
                    // y0.q_2.b on an Accent badge, while unfocused text uses Highlight on a Muted
                    // badge.
                    d4.e0_2.b(s2, null, if (focused) y0.q_2.b else D5.AppColorsKt.Highlight, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                    // Two composer.f0 calls in this case need two composer.p(true) calls; the
                    // first pairs with the badge box and the second with the row.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
