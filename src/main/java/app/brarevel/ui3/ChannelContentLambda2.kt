package app.brarevel.ui3

import android.content.Context
import app.brarevel.domain.model.Channel
import app.playback.H1_2
import app.brarevel.ui4.Q1_2

// type 0: content of a channel row surface; type 1: content of the premium dialog
class ChannelContentLambda2 : b8.f_2<Any?, Any?, Any?, Any?> {
    val type: Int
    val number: Int
    val value: Any?
    val isActive: Boolean
    val state: d0.X<*>

    /**
     * Row form: number is the channel's position shown as a label, value holds the Channel,
     * isActive marks the current channel, and state holds a Boolean for the focus-dependent look.
     */
    constructor(number: Int, value: Channel, isActive: Boolean, state: d0.X<*>) {
        this.type = 0
        this.number = number
        this.value = value
        this.isActive = isActive
        this.state = state
    }

    /**
     * Dialog form: state holds the entered String, value is an optional Int, and number is the
     * fallback used when value is null.
     */
    constructor(state: d0.X<*>, isActive: Boolean, value: Int?, number: Int) {
        this.type = 1
        this.state = state
        this.isActive = isActive
        this.value = value
        this.number = number
    }

    override fun e(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (type) {
            0 -> {
                val scope = p1 as C.t_2
                val composer = p2 as d0.q_2
                val flags = p3 as Int
                // Low bit and the 0x11 mask of flags decide whether the body may be skipped; when
                // skipped, the else branch only calls composer.V().
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val padded = C.v0_2.e(modifier, 1.0f)
                    val spacing = 10f
                    val paddedInner = C.c_2.w(padded, 16f, spacing)
                    val alignment = r0.c_2.w
                    val boxed = C.p0_2.a(C.i.g(spacing), alignment, composer, 54)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val boxModifier = r0.a_2.c(composer, paddedInner)
                    val factory = R0.g_2.b
                    // A node is created on first composition, otherwise the existing one is
                    // reused; the setters below must run after this and before children are
                    // emitted.
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, boxed)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, boxModifier)
                    // The label is padded to two characters, so a channel number of 7 becomes "07"
                    // and all rows keep aligned labels.
                    val label = j8.k_2.b1(2, number.toString())
                    val labelStyle = d4.g0_2.a
                    val textStyle2 = c1.P_2.a(
                        (composer.j(labelStyle) as d4.f0_2).o,
                        0L,
                        F5.l.t(13),
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16777213
                    )
                    val baseColor = y0.q_2.c
                    val fadedColor = y0.q_2.b(0.72f, baseColor)
                    d4.e0_2.b(
                        label,
                        C.v0_2.p(modifier, 32f),
                        fadedColor,
                        0L,
                        null,
                        0L,
                        n1.k_2(5),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle2,
                        composer,
                        432,
                        0,
                        65016
                    )
                    val channel = value as Channel
                    val name = channel.name
                    val textStyle3 = c1.P_2.a(
                        (composer.j(labelStyle) as d4.f0_2).j,
                        0L,
                        F5.l.t(17),
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16777213
                    )
                    val stateValue: d0.d1_2<*> = state
                    // The name's overflow mode depends on state: 1 when the Boolean is true, 2
                    // otherwise, so a row can show its full name differently from an unfocused
                    // one.
                    val overflow = if (stateValue.value as Boolean) 1 else 2
                    // A weight of 1.0 always passes this check; it guards the same rule a weight
                    // modifier enforces for non-positive values.
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val borderPadded = C.d0_2(1.0f, true)
                        .d(if (stateValue.value as Boolean) w.v_2.i(modifier, 900, 600, 20) else modifier)
                    d4.e0_2.b(
                        name,
                        borderPadded,
                        baseColor,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        overflow,
                        false,
                        1,
                        0,
                        null,
                        textStyle3,
                        composer,
                        384,
                        3072,
                        55288
                    )
                    if (isActive) {
                        // Each branch opens a group with its own key and both close at the
                        // p(false) call, so composer groups stay balanced whether or not the icon
                        // is shown.
                        composer.b0(-654832248)
                        g5.q_2.j(
                            H1_2.G(2131755928, composer),
                            null,
                            h5.a_2.h,
                            0L,
                            0.0f,
                            0.0f,
                            0.0f,
                            composer,
                            384,
                            122
                        )
                    } else {
                        composer.b0(-673991643)
                    }
                    composer.p(false)
                    // The second icon depends on a flag derived from the channel itself,
                    // independent of isActive, so a row can show both icons.
                    if (com.google.android.gms.internal.auth.e_2.b(channel).b) {
                        composer.b0(-654414554)
                        g5.q_2.j(
                            H1_2.G(2131755898, composer),
                            null,
                            h5.a_2.q,
                            y0.q_2.b,
                            0.0f,
                            0.0f,
                            0.0f,
                            composer,
                            3456,
                            114
                        )
                    } else {
                        composer.b0(-673991643)
                    }
                    composer.p(false)
                    // Closes the row node opened by f0 above.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }

            else -> {
                val dialog = p1 as C.z
                val composer = p2 as d0.q_2
                val flags = p3 as Int
                // Same skip rule as the row form, applied to the dialog body.
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    val spacing = C.i.g(12f)
                    val modifier = r0.m_2.b
                    val columnLayout =
                        C.w_2.a(spacing, r0.c_2.y, composer, 6)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.l()
                    val boxModifier = r0.a_2.c(composer, modifier)
                    val setter = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(setter)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnLayout)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, boxModifier)
                    val title = H1_2.G(2131756763, composer)
                    val titleStyle = (composer.j(d4.g0_2.a) as d4.f0_2).k
                    d4.e0_2.b(
                        title,
                        null,
                        D5.a_2.m,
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
                    val current = state
                    val text = current.value as String
                    // The text-change callback is remembered and rebuilt only when the state
                    // object changes, so recomposition reuses the same lambda.
                    val changed = composer.f(current)
                    var next = composer.P()
                    if (changed || next == d0.l.a) {
                        next = w5.p_2(current, 20)
                        composer.m0(next)
                    }
                    Q1_2.j(
                        text,
                        next as b8.c_2<*, *>,
                        H1_2.G(2131756764, composer),
                        composer,
                        0
                    )
                    val active = isActive
                    val subtitle: String
                    if (active) {
                        composer.b0(-978153925)
                        val number = value as Int?
                        val resolved = number ?: this.number
                        subtitle = z5.d_2.T(
                            (composer.j(S0.O_2.b) as Context),
                            resolved
                        )
                        composer.p(false)
                    } else {
                        // When inactive the subtitle comes from a fixed string resource and is
                        // tinted with a warning-style color instead of D5.a_2.n.
                        subtitle = A.f_2.h(composer, -978025709, 2131756765, composer, false)
                    }
                    val bodyStyle = (composer.j(d4.g0_2.a) as d4.f0_2).l_2
                    d4.e0_2.b(
                        subtitle,
                        null,
                        if (active) D5.a_2.n else y0.x_2.d(4294937216L),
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
                        bodyStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // Closes the column node opened by f0.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
        }
    }
}
