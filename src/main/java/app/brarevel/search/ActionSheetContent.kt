/*
 * Emits the sheet body through the composer passed to invoke: an outer group built with
 * C.c_2.v(modifier, 20f) holds a header group (the title text and an icon button tied to onClick),
 * then an action group with exactly three actionItem calls. Each group is opened with
 * composer.f0(), filled through the same series of R0.g_2 writes, and closed with
 * composer.p(true). Click actions are DialogAction objects wrapping a callback and dialogState.
 * Each is reused from composer.P() unless composer.f(callback) returns true or the stored value
 * equals d0.l.a.
 */
package app.brarevel.search

import C.d0_2
import C.p0_2
import C.t_2
import C.v0_2
import V.U_2
import app.brarevel.dialog.DialogAction
import d0.X
import d0.q_2
import d4.e0_2
import d4.f0_2
import d4.g0_2
import kotlin.jvm.functions.Function3
import app.playback.H1_2

/**
 * Sheet content: a header row with the title and an icon button, followed by a column of action items.
 * The second and third items fall back to a fixed label when their callback is null.
 */
class ActionSheetContent(
    val title: String,
    val onClick: () -> Unit,
    val isSelected: Boolean,
    val onPrimaryClick: () -> Unit,
    val listState: w0.y_2,
    val onRetry: (() -> Unit)?,
    val onCancel: (() -> Unit)?,
    val isChecked: Boolean,
    val dialogState: X,
) : Function3<t_2, q_2, Int, Unit> {
    override fun invoke(surface: t_2, composer: q_2, flags: Int) {
        // The body runs only when composer.S returns true for the low bit of flags and the test
        // (flags and 17) != 16; otherwise composer.V() is called and nothing is emitted. For
        // example, flags 16 gives 16 and 17 = 16, so the second argument is false, while flags 17
        // gives 17 and the argument is true.
        if (composer.S(flags and 1, (flags and 17) != 16)) {
                                    val modifier = r0.m_2.b
                                    val columnModifier = C.c_2.v(modifier, 20f)
                                    val columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, composer, 0)
                                    // Long.hashCode folds the 64-bit composer.T into an Int by
                                    // XOR-ing its high and low halves. The same value is
                                    // recomputed before each group opens, because composer.T is
                                    // read again after the previous group has started.
                                    val hashCode = java.lang.Long.hashCode(composer.T)
                                    val densityProvider = composer.l()
                                    val columnWithModifier = r0.a_2.c(composer, columnModifier)
                                    // The same applier is passed to composer.k in all three
                                    // groups.
                                    val applier = R0.g_2.b
                                    composer.f0()
                                    // Each group opens with this same two-way step:
                                    // composer.k(applier) when composer.S is true, composer.p0()
                                    // when it is false. The action group and header group repeat
                                    // it unchanged.
                                    if (composer.S) {
                                        composer.k(applier)
                                    } else {
                                        composer.p0()
                                    }
                                    // The writes go in this order: policy (f), density provider
                                    // (e), hash (g), the h key, then the modified result (d). The
                                    // header and action groups keep the same order.
                                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                                    d0.r_2.H(R0.g_2.e, composer, densityProvider)
                                    d0.r_2.y(composer, hashCode, R0.g_2.g)
                                    d0.r_2.D(composer, R0.g_2.h)
                                    d0.r_2.H(R0.g_2.d, composer, columnWithModifier)
                                    val innerModifier = C.c_2.z(v0_2.e(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 16f, 7)
                                    val boxPolicy = p0_2.a(C.i.e, r0.c_2.w, composer, 54)
                                    val hashCode1 = java.lang.Long.hashCode(composer.T)
                                    val densityProvider1 = composer.l()
                                    val boxWithModifier = r0.a_2.c(composer, innerModifier)
                                    composer.f0()
                                    if (composer.S) {
                                        composer.k(applier)
                                    } else {
                                        composer.p0()
                                    }
                                    d0.r_2.H(R0.g_2.f, composer, boxPolicy)
                                    d0.r_2.H(R0.g_2.e, composer, densityProvider1)
                                    // Unlike the outer group, which uses separate d0.r_2.y and
                                    // d0.r_2.D calls, the header and action groups pass the hash
                                    // and both g and h keys to x.g_2.e in one call.
                                    x.g_2.e(hashCode1, composer, R0.g_2.g, composer, R0.g_2.h)
                                    d0.r_2.H(R0.g_2.d, composer, boxWithModifier)
                                    // The title style is read from composer.j(g0_2.a) and cast to
                                    // f0_2, so a different type there fails at the cast.
                                    val textStyle = (composer.j(g0_2.a) as f0_2).h
                                    val weightKey = h5.a_2.k
                                    if (!(1.0f > 0.0)) {
                                        D.a_2.a("invalid weight; must be greater than zero")
                                    }
                                    val weight = d0_2(1.0f, true)
                                    // The title gets the weight built from d0_2(1.0f, true), so it
                                    // takes the row space not used by the icon button.
                                    e0_2.b(title, weight, weightKey, 0L, null, 0L, null, 0L, 2, false, 2, 0, null, textStyle, composer, 384, 3120, 55288)
                                    // onClick is passed twice: directly to d4.M_2.c and inside the
                                    // modifier built by M3.F_2.v.
                                    d4.M_2.c(onClick, M3.F_2.v(modifier, false, null, null, onClick, 7), false, null, null, null, null, null, iconButtonContent, composer, 0, 1020)
                                    // This closes only the header group. The action group opened
                                    // below and the outer group are closed by the final two
                                    // composer.p(true) calls, so every f0() keeps a matching
                                    // p(true).
                                    composer.p(true)
                                    // The action group uses the same C.w_2.a policy as the outer
                                    // group, but with C.i.g(8f) in place of C.i.c and the plain
                                    // modifier instead of the padded one.
                                    val rowPolicy = C.w_2.a(C.i.g(8f), r0.c_2.y, composer, 6)
                                    val hashCode2 = java.lang.Long.hashCode(composer.T)
                                    val densityProvider2 = composer.l()
                                    val rowWithModifier = r0.a_2.c(composer, modifier)
                                    composer.f0()
                                    if (composer.S) {
                                        composer.k(applier)
                                    } else {
                                        composer.p0()
                                    }
                                    d0.r_2.H(R0.g_2.f, composer, rowPolicy)
                                    d0.r_2.H(R0.g_2.e, composer, densityProvider2)
                                    x.g_2.e(hashCode2, composer, R0.g_2.g, composer, R0.g_2.h)
                                    d0.r_2.H(R0.g_2.d, composer, rowWithModifier)
                                    val icon = t5.p0_2.E()
                                    // isSelected picks both numbers together. When it is true the
                                    // pair is (-1241057506, 2131756121), and when it is false the
                                    // pair is (-1241054533, 2131756114).
                                    val selectedKey = if (isSelected) -1241057506 else -1241054533
                                    val selectedText = if (isSelected) 2131756121 else 2131756114
                                    val selectedLabel = A.f_2.h(composer, selectedKey, selectedText, composer, false)
                                    val primaryChanged = composer.f(onPrimaryClick)
                                    var primaryAction = composer.P()
                                    val emptyValue = d0.l.a
                                    // A new DialogAction is built and stored through composer.m0
                                    // only when onPrimaryClick is reported changed or nothing is
                                    // stored yet. Otherwise the earlier instance is passed on.
                                    if (primaryChanged || primaryAction == emptyValue) {
                                        primaryAction = DialogAction(onPrimaryClick, dialogState, 4)
                                        composer.m0(primaryAction)
                                    }
                                    // Only this first item receives listState and the live
                                    // isSelected value; the other two get null and false.
                                    actionItem(icon, selectedLabel, isSelected, primaryAction as () -> Unit, null, listState, false, composer, 196608, 80)
                                    val retry = onRetry
                                    // Each branch opens with its own b0 constant and closes with
                                    // composer.p(false), so the retry and fallback items are kept
                                    // apart when onRetry switches between null and non-null.
                                    if (retry != null) {
                                        composer.b0(182394521)
                                        val retryIcon = T6.d_2.X()
                                        val retryLabel = H1_2.G(2131756116, composer)
                                        val retryChanged = composer.f(retry)
                                        var retryAction = composer.P()
                                        if (retryChanged || retryAction == emptyValue) {
                                            retryAction = DialogAction(retry, dialogState, 5)
                                            composer.m0(retryAction)
                                        }
                                        actionItem(retryIcon, retryLabel, false, retryAction as () -> Unit, null, null, false, composer, 384, 112)
                                        composer.p(false)
                                    } else {
                                        composer.b0(182752292)
                                        val cancelIcon = T6.d_2.X()
                                        val cancelLabel = H1_2.G(2131756117, composer)
                                        var cancelAction = composer.P()
                                        // The fallback action U_2(18) has no callback to compare
                                        // against, so it is rebuilt only when the stored value
                                        // equals emptyValue.
                                        if (cancelAction == emptyValue) {
                                            cancelAction = U_2(18)
                                            composer.m0(cancelAction)
                                        }
                                        actionItem(cancelIcon, cancelLabel, false, cancelAction as () -> Unit, null, null, false, composer, 1576320, 48)
                                        composer.p(false)
                                    }
                                    // The third item is driven by onCancel. Its icon is the same
                                    // in both branches, and only the label and action differ.
                                    val checkAction = onCancel
                                    if (checkAction != null) {
                                        composer.b0(183246990)
                                        val checkIcon = app.brarevel.util2.K_2.m()
                                        // Example: isChecked true selects (-1241010283,
                                        // 2131756123), and false selects (-1241007469,
                                        // 2131756118). The same flag is also passed as the item's
                                        // selected state.
                                        val checkedKey = if (isChecked) -1241010283 else -1241007469
                                        val checkedText = if (isChecked) 2131756123 else 2131756118
                                        val checkedLabel = A.f_2.h(composer, checkedKey, checkedText, composer, false)
                                        val checkChanged = composer.f(checkAction)
                                        var checkOnClick = composer.P()
                                        if (checkChanged || checkOnClick == emptyValue) {
                                            checkOnClick = DialogAction(checkAction, dialogState, 2)
                                            composer.m0(checkOnClick)
                                        }
                                        actionItem(checkIcon, checkedLabel, isChecked, checkOnClick as () -> Unit, null, null, false, composer, 0, 112)
                                        composer.p(false)
                                    } else {
                                        composer.b0(183707557)
                                        val offIcon = app.brarevel.util2.K_2.m()
                                        val offLabel = H1_2.G(2131756119, composer)
                                        var offAction = composer.P()
                                        if (offAction == emptyValue) {
                                            offAction = U_2(18)
                                            composer.m0(offAction)
                                        }
                                        actionItem(offIcon, offLabel, false, offAction as () -> Unit, null, null, false, composer, 1576320, 48)
                                        composer.p(false)
                                    }
                                    // These two calls close the action group and then the outer
                                    // group, in that order.
                                    composer.p(true)
                                    composer.p(true)
        } else composer.V()
    }
}
