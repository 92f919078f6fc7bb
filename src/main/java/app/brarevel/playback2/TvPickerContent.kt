/*
 * Holds one Function3 whose kind field picks one of seven composable bodies, with target, extra
 * and enabled read differently for each kind. Kind 0 builds and returns a scroll-related state.
 * Kinds 1 to 5 and the rest emit UI: a source-option row, a clickable element whose colors follow
 * focus, a label-over-value column, a control whose click callback is built from target and extra,
 * a provider row with a control bound to onToggle, and a remote shortcut label. Every branch casts
 * p2 to the composer, every branch except kind 0 reads p3 as change flags, and no branch reads p1.
 */
package app.brarevel.playback2

import K.s0_2
import K.t0_2
import android.content.Context
import app.brarevel.domain.model.ActiveLiveSourceOption
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.domain.model.RemoteShortcutSelection
import app.playback.H1_2
import y.H0_2
import y.T0

/**
 * The unchecked casts are the casts of target, extra and remembered slots to function types.
 */
@Suppress("UNCHECKED_CAST")
class TvPickerContent(
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * This constructor and the next differ from the primary constructor only in argument order, so
     * callers may pass enabled second or first. All three store the same four fields.
     */
    constructor(target: Any?, enabled: Boolean, extra: Any?, kind: Int) : this(target, extra, enabled, kind)

    constructor(enabled: Boolean, target: Any?, extra: Any?, kind: Int) : this(target, extra, enabled, kind)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Remembered slots are compared against this value with ===. A match means a new value is
        // built and stored through m0.
        val empty = d0.l.a
        val modifierCompanion = r0.m_2.b
        // Each kind is a separate composable body sharing this class.
        when (kind) {
            0 -> {
                val composer = p2 as d0.q_2
                composer.b0(-2137546592)
                // reverseDirection is true for Vertical orientation or for a non-RTL layout.
                // Horizontal with RTL gives false, and Horizontal with LTR gives true.
                val isRtl = composer.j(S0.p0_2.n) == o1.m_2.Rtl
                val scrollerPosition = target as t0_2
                val orientationState = scrollerPosition.f
                val reverseDirection = orientationState.value as y.t0_2 == y.t0_2.Vertical || !isRtl
                val positionChanged = composer.f(scrollerPosition)
                var rememberedValue = composer.P()
                // The delta callback is rebuilt whenever scrollerPosition changes, and it passes
                // through d0.r_2.F before the state below reads it.
                if (positionChanged || rememberedValue === empty) {
                    rememberedValue = A5.T_2(15, scrollerPosition)
                    composer.m0(rememberedValue)
                }
                val latestDelta = d0.r_2.F(rememberedValue as (Any?) -> Unit, composer)
                var rememberedState = composer.P()
                // Unlike the other two slots, this state is created only when its slot is empty
                // and is never recreated, so it reaches the current callback only through
                // latestDelta.
                if (rememberedState === empty) {
                    val onDelta = w5.p_2(latestDelta, 11)
                    val defaultState = y.o_2(onDelta)
                    composer.m0(defaultState)
                    rememberedState = defaultState
                }
                val scrollableState = rememberedState as T0
                val stateChanged = composer.f(scrollableState) or composer.f(scrollerPosition)
                var wrappedState = composer.P()
                // The wrapper is rebuilt when either the scrollable state or scrollerPosition
                // changes.
                if (stateChanged || wrappedState === empty) {
                    wrappedState = s0_2(scrollableState, scrollerPosition)
                    composer.m0(wrappedState)
                }
                // This is the only branch that returns something other than Unit. The enabled
                // argument becomes false whenever scrollerPosition.b.h() is exactly 0, even if
                // enabled is true.
                val result = H0_2.b(
                    wrappedState as s0_2,
                    orientationState.value as y.t0_2,
                    enabled && scrollerPosition.b.h() != 0.0f,
                    reverseDirection,
                    extra as A.l
                )
                composer.p(false)
                return result
            }
            1 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                // Worked flags: changed = 16 gives (16 and 0x11) == 16, so S receives 0 and false.
                // changed = 17 gives 1 and true. When S returns false, the branch only calls V.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // A row padded 12 by 8 holds a weighted column with the title and optional
                    // subtitle, followed by the status text.
                    val rowModifier = C.c_2.w(modifierCompanion, 12f, 8f)
                    val rowPolicy = C.p0_2.a(C.i.e, r0.c_2.w, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = r0.a_2.c(composer, rowModifier)
                    val nodeConstructor = R0.g_2.b
                    // Emit a layout node, then apply its measure policy, locals, key hash and modifier.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, rowLocals)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = R0.g_2.h
                    d0.r_2.D(composer, applyKeyHash)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, rowMaterialized)
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = C.d0_2(1.0f, true)
                    val columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = r0.a_2.c(composer, weight)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    d0.r_2.H(setLocals, composer, columnLocals)
                    x.g_2.e(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d0.r_2.H(setModifier, composer, columnMaterialized)
                    val option = target as ActiveLiveSourceOption
                    val title = option.title
                    val typography = d4.g0_2.a
                    val titleStyle = (composer.j(typography) as d4.f0_2).k
                    // The title color falls back to D5.a_2.l only when the boolean in extra is
                    // false and enabled is false. Every other combination uses D5.a_2.a.
                    d4.e0_2.b(
                        title, null,
                        if (!((extra as d0.X<*>).value as Boolean) && !enabled) D5.a_2.l else D5.a_2.a, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530
                    )
                    // A blank subtitle is turned into null, so whitespace-only text is never
                    // drawn. The two branches pass b0 keys that differ by one.
                    var subtitle = option.subtitle
                    if (subtitle == null || subtitle.isBlank()) {
                        subtitle = null
                    }
                    if (subtitle == null) {
                        composer.b0(535698586)
                        composer.p(false)
                    } else {
                        composer.b0(535698587)
                        val subtitleStyle = (composer.j(typography) as d4.f0_2).o
                        d4.e0_2.b(
                            subtitle, null, D5.a_2.n, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle,
                            composer, 384, 0, 65530
                        )
                        composer.p(false)
                    }
                    composer.p(true)
                    // The status text is one string resource when enabled, an empty string when
                    // not enabled but option.isEnabled, and a second resource otherwise. Its color
                    // depends only on enabled.
                    val status = if (enabled) {
                        A.f_2.h(composer, 592595894, 2131755624, composer, false)
                    } else if (option.isEnabled) {
                        composer.b0(1190765071)
                        composer.p(false)
                        ""
                    } else {
                        A.f_2.h(composer, 592598501, 2131755683, composer, false)
                    }
                    val statusStyle = (composer.j(typography) as d4.f0_2).o
                    d4.e0_2.b(
                        status, null, if (enabled) D5.a_2.a else D5.a_2.n, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, statusStyle, composer, 0, 0, 65530
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The focus flag is remembered once, starting false. The focus callback built
                    // from it is also created only once.
                    var rememberedValue = composer.P()
                    if (rememberedValue === empty) {
                        rememberedValue = d0.r_2.A(false)
                        composer.m0(rememberedValue)
                    }
                    val focusedState = rememberedValue as d0.X<*>
                    val clipped = w0.d_2.k(C.v0_2.e(modifierCompanion, 1.0f), extra as w0.y_2)
                    var onFocusChanged = composer.P()
                    if (onFocusChanged === empty) {
                        onFocusChanged = A5.h_2(focusedState, 19)
                        composer.m0(onFocusChanged)
                    }
                    val focusModifier = w0.d_2.u(clipped, onFocusChanged as (Any?) -> Unit)
                    // When focused, the element uses h5.a_2.j for the background and a border of
                    // width 3. When not focused, it uses y0.q_2.f with a border of width 0.
                    val backgroundColor = if (focusedState.value as Boolean) h5.a_2.j else y0.q_2.f
                    val shape = J.f_2.a
                    val bordered = w.v_2.j(
                        w.v_2.g(focusModifier, backgroundColor, shape),
                        if (focusedState.value as Boolean) 3f else 0f,
                        if (focusedState.value as Boolean) h5.a_2.j else y0.q_2.f, shape
                    )
                    val onClick = target as () -> Unit
                    val clickable = M3.F_2.v(bordered, false, null, null, onClick, 7)
                    // target serves both as the clickable modifier's callback and as the first
                    // argument here. The color passed is h5.a_2.j when focused, otherwise h5.a_2.q
                    // when enabled, otherwise h5.a_2.g.
                    d4.M_2.a(
                        onClick, clickable, false, null, null, null,
                        d4.f_2.b(
                            if (focusedState.value as Boolean) h5.a_2.j else if (enabled) h5.a_2.q else h5.a_2.g,
                            y0.q_2.b, 0L, 0L, 0L, 0L, composer, 252
                        ), null, null,
                        l0.h_2.d(671740568, f5.k_2(0, enabled), composer), composer, 0, 384, 3964
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
            3 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // A column padded 8 by 6, with spacing 1 and centered horizontally, shows
                    // target as a size-10 label above extra as a size-16 value.
                    val padded = C.c_2.w(modifierCompanion, 8f, 6f)
                    val centerHorizontally = r0.c_2.z
                    val columnPolicy = C.w_2.a(C.i.g(1f), centerHorizontally, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val nodeConstructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val typography = d4.g0_2.a
                    val labelStyle = c1.P_2.a(
                        (composer.j(typography) as d4.f0_2).o, 0L, F5.l.t(10), null, null, 0L, 0L, null, null,
                        16777213
                    )
                    val white = y0.q_2.c
                    // The label alpha is 0.72 when enabled and 0.32 when not. The value is full
                    // white when enabled and also 0.32 when disabled, so both texts dim to the
                    // same alpha.
                    val labelColor = y0.q_2.b(if (enabled) 0.72f else 0.32f, white)
                    d4.e0_2.b(
                        target as String, null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composer, 0, 0, 65530
                    )
                    val valueStyle = c1.P_2.a(
                        (composer.j(typography) as d4.f0_2).i, 0L, F5.l.t(16), null, null, 0L, 0L, null, null,
                        16777213
                    )
                    val valueColor = if (!enabled) y0.q_2.b(0.32f, white) else white
                    val fontWeight = g1.t_2.t
                    d4.e0_2.b(
                        extra as String, null, valueColor, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null,
                        valueStyle, composer, 196608, 0, 65498
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            4 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val label = H1_2.G(2131756070, composer)
                    val firstAction = target as () -> Unit
                    // The click lambda is rebuilt when either target or extra changes. Otherwise
                    // the stored one is reused.
                    val firstChanged = composer.f(firstAction)
                    val secondAction = extra as () -> Unit
                    val anyChanged = firstChanged or composer.f(secondAction)
                    var onClick = composer.P()
                    if (anyChanged || onClick === empty) {
                        onClick = app.guide.T_2(firstAction, secondAction, 9)
                        composer.m0(onClick)
                    }
                    u5.b_2.P(0, 24, onClick as () -> Unit, composer, label, null, enabled, false)
                } else {
                    composer.V()
                }
                return Unit
            }
            5 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // A full-width row padded 14 by 12 gives the provider name weight 1, so the
                    // name takes the space left over by the control after it.
                    val padded = C.c_2.w(C.v0_2.e(modifierCompanion, 1.0f), 14f, 12f)
                    val rowPolicy = C.p0_2.a(C.i.e, r0.c_2.w, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val nodeConstructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, rowPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val provider = target as Provider
                    val name = provider.name
                    val nameStyle = (composer.j(d4.g0_2.a) as d4.f0_2).k
                    val nameColor = D5.a_2.m
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    d4.e0_2.b(
                        name, C.d0_2(1.0f, true), nameColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, nameStyle,
                        composer, 384, 0, 65528
                    )
                    val selectedState = extra as d0.X<*>
                    // onToggle is rebuilt when selectedState or the provider changes, so it never
                    // holds an outdated provider.
                    val anyChanged = composer.f(selectedState) or composer.h(provider)
                    var onToggle = composer.P()
                    if (anyChanged || onToggle === empty) {
                        onToggle = app.brarevel.ui4.G_2(provider, selectedState, 1)
                        composer.m0(onToggle)
                    }
                    a0.A0_2.a(enabled, onToggle as () -> Unit, null, false, null, composer, 0)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // A column padded 16 by 14 with spacing 4 holds one label derived from the
                    // shortcut selection.
                    val padded = C.c_2.w(modifierCompanion, 16f, 14f)
                    val columnPolicy = C.w_2.a(C.i.g(4f), r0.c_2.y, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val nodeConstructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val shortcutDraft = extra as z5.v_2
                    val profile = shortcutDraft.a
                    val context = composer.j(S0.O_2.b) as Context
                    val selection = target as RemoteShortcutSelection
                    val colorButton = shortcutDraft.b
                    // action comes from resolving the selection against the draft's profile and
                    // colorButton. The final label depends on both action and selection.mode.
                    val action = selection.resolve(profile, colorButton)
                    // Map the resolved action to its label resource.
                    val labelRes = when (z5.b0_2.`$SwitchMap$app$brarevel$domain$model$RemoteShortcutAction`[action.ordinal]) {
                        // Case numbers come from the lookup table, not from action.ordinal itself.
                        // Any table value outside 1 to 15 throws M6.b_2.
                        1 -> 2131756620
                        2 -> 2131756624
                        3 -> 2131756625
                        4 -> 2131756622
                        5 -> 2131756618
                        6 -> 2131756619
                        7 -> 2131756628
                        8 -> 2131756623
                        9 -> 2131756621
                        10 -> 2131756616
                        11 -> 2131756630
                        12 -> 2131756627
                        13 -> 2131756626
                        14 -> 2131756629
                        15 -> 2131756617
                        else -> throw M6.b_2(0)
                    }
                    var label = context.getString(labelRes)
                    // Mode case 1 wraps the label in a format string unless the profile is GLOBAL,
                    // case 2 always wraps it in a different one, and case 3 keeps it unchanged.
                    // For example, case 1 with GLOBAL leaves the plain action label.
                    when (z5.b0_2.`$SwitchMap$app$brarevel$domain$model$RemoteShortcutSelectionMode`[selection.mode.ordinal]) {
                        1 -> {
                            if (profile != RemoteShortcutProfile.GLOBAL) {
                                label = context.getString(2131756641, label)
                            }
                        }
                        2 -> {
                            label = context.getString(2131756640, label)
                        }
                        3 -> {
                        }
                        else -> throw M6.b_2(0)
                    }
                    val labelStyle = (composer.j(d4.g0_2.a) as d4.f0_2).i
                    // The label color is D5.a_2.a when enabled and D5.a_2.l otherwise.
                    d4.e0_2.b(
                        label, null, if (enabled) D5.a_2.a else D5.a_2.l, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        labelStyle, composer, 0, 0, 65530
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
