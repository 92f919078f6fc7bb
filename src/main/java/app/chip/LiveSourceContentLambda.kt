package app.chip

import C.d0_2
import C.p0_2
import C.r0_2
import C.v0_2
import android.content.Context
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.brarevel.domain.model.ActiveLiveSourceOption
import d0.e1_2
import d0.m0_2
import d4.e0_2
import d4.f0_2
import d4.g0_2
import app.playback.H1_2
import app.brarevel.ui4.J2_2

// One composable body per kind; the constructors below fix the kind and the captured values.
class LiveSourceContentLambda(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val compact: Boolean
) : b8.f_2 {

    /**
     * Kind 3 stores the item, state and handler in order, with compact passed through unchanged.
     */
    constructor(item: Z4.q_2?, state: v5.a_2?, compact: Boolean, onEvent: b8.e_2?) :
        this(3, item, state, onEvent, compact)

    /**
     * Kind 7 keeps the selected value in secondary and confirmEnabled in compact, which gates the
     * confirm button in the else branch.
     */
    constructor(onCancel: b8.a_2?, value: Int?, onConfirm: b8.c_2?, confirmEnabled: Boolean) :
        this(7, onCancel, value, onConfirm, confirmEnabled)

    /**
     * Kind 6 stores textState in secondary and onSave in tertiary, so the slots do not follow
     * parameter order. The saving flag lands in compact and disables both buttons while true.
     */
    constructor(onCancel: b8.a_2?, saving: Boolean, onSave: b8.c_2?, textState: d0.X?) :
        this(6, onCancel, textState, onSave, saving)

    /**
     * Kind 5 reads primary as the body text, secondary as the title and tertiary as the optional
     * badge.
     */
    constructor(subtitle: String?, title: String?, badge: String?, compact: Boolean) :
        this(5, subtitle, title, badge, compact)

    /**
     * Used for kinds 0, 1, 2 and 4, where the caller picks the kind. The state always goes to
     * secondary, whatever its position in the argument list.
     */
    constructor(compact: Boolean, primary: Any?, tertiary: Any?, state: d0.X?, kind: Int) :
        this(kind, primary, state, tertiary, compact)

    /**
     * Every branch but 1 is a composable body that returns Unit. Kind 1 is a modifier transform
     * that returns the modifier it built from the receiver.
     */
    override fun e(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val empty = d0.l.a
        val baseModifier = r0.m_2.b
        val unit = M7.A_2.a
        // Any kind outside 0 to 6 falls through to the kind-7 body. It does not fail.
        when (kind) {
            0 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                // Compose change bits: when no parameter changed and skipping is allowed, the body
                // is skipped through V() and the previous output is kept.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val rowModifier = C.c_2.w(baseModifier, if (compact) 10f else 12f, if (compact) 5f else 7f)
                    // The row keeps the ratio 6 dp spacing, so the title, which gets weight 1,
                    // takes the remaining width while the arrow stays at its natural size.
                    val measurePolicy: r0_2 = p0_2.a(C.i.g(6f), r0.c_2.w, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: m0_2 = composer.l()
                    val materialized = r0.a_2.c(composer, rowModifier)
                    val nodeConstructor = R0.g_2.b
                    // Start node, then create it or reuse it, then set policy, locals, key hash
                    // and modifier. This order must match the p(true) that closes the node at the
                    // end of the branch.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val option = primary as ActiveLiveSourceOption?
                    var title: String? = option?.title
                    // A null title, either because there is no option or because its title is
                    // null, falls back to a string resource read inside its own group. The other
                    // branch opens an empty group so both paths keep the same slot shape.
                    if (title == null) {
                        title = A.f_2.h(composer, -570092025, 2131756082, composer, false)
                    } else {
                        composer.b0(-570092769)
                        composer.p(false)
                    }
                    val titleStyle: c1.P_2
                    // Distinct group keys per branch let the composer tell the two style reads
                    // apart. The single p(false) after the if closes whichever group was opened.
                    if (compact) {
                        composer.b0(-570088443)
                        titleStyle = (composer.j(g0_2.a) as f0_2).n
                    } else {
                        composer.b0(-570087100)
                        titleStyle = (composer.j(g0_2.a) as f0_2).k
                    }
                    composer.p(false)
                    // The weight is the constant 1.0, so this check never fires.
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The title width is capped at 180 dp when compact and 280 dp otherwise. It is
                    // weighted with fill so it absorbs the free space in the row.
                    e0_2.b(
                        title, v0_2.r(d0_2(1.0f, true), 0.0f, if (compact) 180f else 280f, 1),
                        if ((secondary as d0.X).value as Boolean) D5.a_2.a else D5.a_2.l, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528
                    )
                    var arrowIcon: E0.f_2?
                    if ((tertiary as d0.X).value as Boolean) {
                        arrowIcon = g4.a_2.a
                        // Each vector is built on first use and stored in a static field. After
                        // that the cached instance is reused for the life of the process, with no
                        // rebuild on recomposition.
                        if (arrowIcon == null) {
                            val builder = E0.e_2(
                                "Filled.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                                false, 96
                            )
                            val fill = y0.O_2(y0.q_2.b)
                            val pathNodes = arrayListOf(
                                E0.n_2(7.41f, 15.41f),
                                E0.m_2(12.0f, 10.83f),
                                E0.u_2(4.59f, 4.58f),
                                E0.m_2(18.0f, 14.0f),
                                E0.u_2(-6.0f, -6.0f),
                                E0.u_2(-6.0f, 6.0f),
                                E0.j_2.c
                            )
                            E0.e_2.a(builder, pathNodes, fill, 1.0f, 2, 1.0f)
                            arrowIcon = builder.b()
                            g4.a_2.a = arrowIcon
                        }
                    } else {
                        arrowIcon = d8.a_2.a
                        if (arrowIcon == null) {
                            val builder = E0.e_2(
                                "Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                                false, 96
                            )
                            val fill = y0.O_2(y0.q_2.b)
                            val pathNodes = arrayListOf(
                                E0.n_2(7.41f, 8.59f),
                                E0.m_2(12.0f, 13.17f),
                                E0.u_2(4.59f, -4.58f),
                                E0.m_2(18.0f, 10.0f),
                                E0.u_2(-6.0f, 6.0f),
                                E0.u_2(-6.0f, -6.0f),
                                E0.u_2(1.41f, -1.41f),
                                E0.j_2.c
                            )
                            E0.e_2.a(builder, pathNodes, fill, 1.0f, 2, 1.0f)
                            arrowIcon = builder.b()
                            d8.a_2.a = arrowIcon
                        }
                    }
                    d4.z.a(arrowIcon, null, null, D5.a_2.n, composer, 3120, 4)
                    // Closes the row node opened by f0() above.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
            1 -> {
                var modifier = receiver as r0.p_2
                val composer = composerArg as d0.q_2
                composer.b0(808224710)
                val context = composer.j(S0.O_2.b) as Context
                val contextChanged = composer.f(context)
                var rememberedFlag = composer.P()
                // Remembered value: P() returns the stored slot, or the empty sentinel on first
                // composition. The flag is recomputed only when the Context instance changes.
                if (contextChanged || rememberedFlag === empty) {
                    rememberedFlag = i4.x_2.s(context)
                    composer.m0(rememberedFlag)
                }
                val contextFlag = rememberedFlag as Boolean
                var rememberedState = composer.P()
                // The interaction state is created once and survives recomposition. It is shared
                // by whichever click handler is built below.
                if (rememberedState === empty) {
                    rememberedState = d0.r_2.A(false)
                    composer.m0(rememberedState)
                }
                val interactionState = rememberedState as d0.X
                val onClick = secondary as b8.a_2?
                val focusTarget = tertiary as w0.y_2?
                if (!contextFlag) {
                    composer.b0(235906333)
                    if (!compact) {
                        composer.b0(235885408)
                        composer.p(false)
                    } else {
                        val onLongClick = primary as b8.a_2?
                        if (onLongClick != null) {
                            composer.b0(235952833)
                            val handlerChanged = composer.f(onLongClick) or composer.f(onClick)
                            var rememberedHandler = composer.P()
                            if (handlerChanged || rememberedHandler === empty) {
                                rememberedHandler = K.G_2(1, onLongClick, onClick)
                                composer.m0(rememberedHandler)
                            }
                            val handler = rememberedHandler as PointerInputEventHandler
                            modifier = modifier.d(L0.K_2(onClick, onLongClick, null, handler, 4))
                            composer.p(false)
                        } else {
                            composer.b0(236294391)
                            // The focus target and click callback are the keys. If either changes,
                            // a fresh event handler is built so it never holds a stale callback.
                            val eventChanged = composer.f(focusTarget) or composer.f(onClick)
                            var rememberedEvent = composer.P()
                            if (eventChanged || rememberedEvent === empty) {
                                rememberedEvent = E3.m_2(focusTarget, onClick, interactionState, 15)
                                composer.m0(rememberedEvent)
                            }
                            val onEvent = rememberedEvent as b8.c_2
                            modifier = r0.a_2.a(modifier, L0.E_2(0, onEvent))
                            composer.p(false)
                        }
                    }
                    composer.p(false)
                } else {
                    composer.b0(237356203)
                    // On this path compact is a key as well, because the handler captures it.
                    val eventChanged = composer.g(compact) or composer.f(focusTarget) or composer.f(onClick)
                    var rememberedEvent = composer.P()
                    if (eventChanged || rememberedEvent === empty) {
                        rememberedEvent = V.a_2(compact, focusTarget, onClick, interactionState)
                        composer.m0(rememberedEvent)
                    }
                    val onEvent = rememberedEvent as b8.c_2
                    modifier = r0.a_2.a(modifier, L0.E_2(0, onEvent))
                    composer.p(false)
                }
                // Closes the 808224710 group opened at the start of this branch. Every inner b0 is
                // closed before it, so the nesting stays balanced.
                composer.p(false)
                return modifier
            }
            2 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val title = H1_2.G(2131755888, composer)
                    val groupKey: Int
                    val messageRes: Int
                    // Each message variant has its own group key so the composer keeps the two
                    // resource reads apart.
                    if (compact) {
                        groupKey = 96701910
                        messageRes = 2131756077
                    } else {
                        groupKey = 96703316
                        messageRes = 2131756015
                    }
                    val message = A.f_2.h(composer, groupKey, messageRes, composer, false)
                    val onConfirm = primary as b8.a_2?
                    val confirmChanged = composer.f(onConfirm)
                    var confirmAction = composer.P()
                    // The confirm action is rebuilt only when onConfirm changes. secondary is
                    // captured when the action is first built.
                    if (confirmChanged || confirmAction === empty) {
                        confirmAction = f5.c_2(onConfirm, secondary as d0.X?, 20)
                        composer.m0(confirmAction)
                    }
                    u5.b_2.O(title, message, null, null, confirmAction as b8.a_2?, tertiary as b8.a_2?, composer, 0, 12)
                } else {
                    composer.V()
                }
                return unit
            }
            3 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    v5.b_2.i(primary as Z4.q_2?, secondary as v5.a_2?, compact, tertiary as b8.e_2?, composer, 0)
                } else {
                    composer.V()
                }
                return unit
            }
            4 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val rowModifier = C.c_2.w(baseModifier, 20f, 10f)
                    val measurePolicy: r0_2 = p0_2.a(C.i.g(8f), r0.c_2.w, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: m0_2 = composer.l()
                    val materialized = r0.a_2.c(composer, rowModifier)
                    val nodeConstructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val labelStyle: c1.P_2 = (composer.j(g0_2.a) as f0_2).l_2
                    // Compact overrides the state-driven color. Otherwise secondary's boolean
                    // chooses between the two colors.
                    val labelColor = if (compact) D5.a_2.a else if ((secondary as d0.X).value as Boolean) D5.a_2.i else D5.a_2.m
                    e0_2.b(
                        primary as String?, null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0,
                        65530
                    )
                    val badge = tertiary as String?
                    if (badge == null) {
                        composer.b0(1458120209)
                    } else {
                        composer.b0(1458120210)
                        val badgeColor = D5.a_2.p
                        val badgeTextColor = y0.q_2.b
                        val badgeDp = 6f
                        g5.q_2.j(badge, null, badgeColor, badgeTextColor, badgeDp, badgeDp, 2, composer, 1797504, 2)
                    }
                    composer.p(false)
                    // Closes the row node.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
            5 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val columnModifier = C.c_2.w(baseModifier, 12f, 10f)
                    val columnPolicy: C.y_2 = C.w_2.a(C.i.g(3f), r0.c_2.y, composer, 6)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: m0_2 = composer.l()
                    val materialized = r0.a_2.c(composer, columnModifier)
                    val nodeConstructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy: R0.e_2 = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap: R0.e_2 = R0.g_2.e
                    d0.r_2.H(setLocalMap, composer, localMap)
                    val setKeyHash: R0.e_2 = R0.g_2.g
                    d0.r_2.y(composer, compositeKeyHash, setKeyHash)
                    val applyModifier: R0.d_2 = R0.g_2.h
                    d0.r_2.D(composer, applyModifier)
                    val setModifier: R0.e_2 = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materialized)
                    // A row nested inside the column holds the title and badge. It gets its own
                    // node start and setters and reuses the column's node constructor.
                    val rowPolicy: r0_2 = p0_2.a(C.i.g(8f), r0.c_2.w, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap: m0_2 = composer.l()
                    val rowMaterialized = r0.a_2.c(composer, baseModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    d0.r_2.H(setLocalMap, composer, rowLocalMap)
                    x.g_2.e(rowKeyHash, composer, setKeyHash, composer, applyModifier)
                    d0.r_2.H(setModifier, composer, rowMaterialized)
                    val typographyLocal: e1_2 = g0_2.a
                    val titleStyle: c1.P_2 = (composer.j(typographyLocal) as f0_2).k
                    val titleColor = if (compact) D5.a_2.a else D5.a_2.i
                    e0_2.b(secondary as String?, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
                    val badge = tertiary as String?
                    if (badge == null) {
                        composer.b0(-225689268)
                    } else {
                        composer.b0(-225689267)
                        val badgeColor = D5.a_2.p
                        val badgeTextColor = y0.q_2.b
                        val badgeDp = 6f
                        g5.q_2.j(badge, null, badgeColor, badgeTextColor, badgeDp, badgeDp, 2, composer, 1797504, 2)
                    }
                    composer.p(false)
                    // Closes the inner row. The body text below is a child of the column, placed
                    // under the row.
                    composer.p(true)
                    val bodyStyle: c1.P_2 = (composer.j(typographyLocal) as f0_2).l_2
                    val bodyColor = D5.a_2.n
                    // The body text is limited to two lines, set by the argument after false.
                    e0_2.b(
                        primary as String?, null, bodyColor, 0L, null, 0L, null, 0L, 0, false, 2, 0, null, bodyStyle, composer, 384, 3072,
                        57338
                    )
                    // Closes the column node.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
            6 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Cancel is disabled while saving is true.
                    f5.e0_2.c(H1_2.G(2131756245, composer), primary as b8.a_2?, !compact, false, false, composer, 0, 24)
                    val onSave = tertiary as b8.c_2?
                    val saveChanged = composer.f(onSave)
                    val textState = secondary as d0.X
                    val actionChanged = saveChanged or composer.f(textState)
                    var saveAction = composer.P()
                    // Save is rebuilt when either the callback or the text state changes. The
                    // action reads the text state when invoked.
                    if (actionChanged || saveAction === empty) {
                        saveAction = app.brarevel.ui4.H_2(onSave, textState, 0)
                        composer.m0(saveAction)
                    }
                    // Save is enabled only when X0 is false for the current text and no save is in
                    // progress.
                    f5.e0_2.c(
                        "Save", saveAction as b8.a_2?, !j8.k_2.X0(textState.value as String) && !compact, false, true, composer,
                        24582, 8
                    )
                } else {
                    composer.V()
                }
                return unit
            }
            else -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The row fills the full width, weight 1.0, with 12 dp gaps arranged through h
                    // rather than g.
                    val rowModifier = v0_2.e(baseModifier, 1.0f)
                    val measurePolicy: r0_2 = p0_2.a(C.i.h(12f), r0.c_2.v, composer, 6)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: m0_2 = composer.l()
                    val materialized = r0.a_2.c(composer, rowModifier)
                    val nodeConstructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    f5.e0_2.c(H1_2.G(2131756245, composer), primary as b8.a_2?, false, false, false, composer, 0, 28)
                    val confirmText = H1_2.G(2131756759, composer)
                    val selected = secondary as Int?
                    val selectedChanged = composer.f(selected)
                    val onConfirm = tertiary as b8.c_2?
                    val actionChanged = selectedChanged or composer.f(onConfirm)
                    var confirmAction = composer.P()
                    // The action captures the current selected value. It is rebuilt when the value
                    // or onConfirm changes, so confirm never passes a stale selection.
                    if (actionChanged || confirmAction === empty) {
                        confirmAction = J2_2(selected, onConfirm)
                        composer.m0(confirmAction)
                    }
                    // compact here is the confirmEnabled flag passed to the kind-7 constructor.
                    f5.e0_2.c(confirmText, confirmAction as b8.a_2?, compact, false, false, composer, 0, 24)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
        }
    }
}
