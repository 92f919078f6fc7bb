/*
 * Builds the content of a text-entry surface inside a container built from r0.m_2.b. It may first
 * draw the subtitle as a hint, then passes the value held in pressed, a text style, a cursor brush
 * from AppColors.accent and an extended modifier chain to K.g_2.a. The modifier chain is wrapped
 * in turn with FocusChangeHandler, KeyEventHandler and FocusStateHandler, and value changes go to
 * ValueChangeHandler. Each handler is rebuilt only when a change check on one of its inputs is
 * true or the earlier stored value is the object named empty.
 */
package app.brarevel.ui4

import actions.FocusStateHandler
import handlers.FocusChangeHandler
import handlers.KeyEventHandler
import handlers.ValueChangeHandler
import theme.AppColors

class ClickableSurfaceContent(
    @JvmField val title: String,
    @JvmField val hideWhenEmpty: Boolean,
    @JvmField val subtitle: String,
    @JvmField val modifier: w0.y_2,
    @JvmField val selected: Boolean,
    @JvmField val focused: d0.X,
    @JvmField val scope: m8.x_2,
    @JvmField val refreshAction: H.c_2,
    @JvmField val colors: S0.O0_2,
    @JvmField val onClick: b8.c_2,
    @JvmField val pressed: d0.X,
    @JvmField val hovered: d0.X
) : b8.f_2 {

    override fun e(surfaceScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as d0.q_2
        val changed = changedArg as Int
        // For changed = 16 the second argument is false, since 16 and 0x11 is 16, while for
        // changed = 17 it is true, since 17 and 0x11 is 17. The body runs only when composer.S
        // returns true; otherwise the else branch calls composer.V().
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val base = r0.m_2.b
            val padded = C.c_2.w(base, 12, 10)
            val measurePolicy = C.q_2.d(r0.c_2.m, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = r0.a_2.c(composer, padded)
            val constructor = R0.g_2.b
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
            val currentTitle = title
            // The hint text is only shown while the title is empty and may be shown
            if (currentTitle.length == 0 && !hideWhenEmpty) {
                composer.b0(-664953634)
                val hintStyle = (composer.j(d4.g0_2.a) as d4.f0_2).k
                val hintColor = AppColors.hintText
                // The drawn text is subtitle, not title, in AppColors.hintText: title "" with
                // hideWhenEmpty false draws it, while title "ab" or hideWhenEmpty true skips it.
                d4.e0_2.b(subtitle, null, hintColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 384, 0, 65530)
            } else {
                composer.b0(-675549806)
            }
            composer.p(false)
            val valueState = pressed
            // The value of pressed is used as the field's text, and the same pressed state goes to
            // KeyEventHandler and ValueChangeHandler, so all three work on one state object.
            val textValue = valueState.value as h1.w_2
            val textStyle = c1.P_2.a((composer.j(d4.g0_2.a) as d4.f0_2).k, y0.q_2.c, 0L, null, null, 0L, 0L, null, null, 16777214)
            val cursorBrush = y0.O_2(AppColors.accent)
            val withRequester = w0.d_2.k(C.v0_2.e(base, 1.0f), modifier)
            val isSelected = selected
            val selectedChanged = composer.g(isSelected)
            val focusedState = focused
            val focusChanged = selectedChanged or composer.f(focusedState)
            var focusHandler = composer.P()
            val empty = d0.l.a
            // A new FocusChangeHandler is built and passed to composer.m0 only when a change check
            // on selected or focused returned true, or when the read value is the same object as
            // empty; otherwise the object from composer.P() is used as is.
            if (focusChanged || focusHandler === empty) {
                focusHandler = FocusChangeHandler(isSelected, focusedState, 3)
                composer.m0(focusHandler)
            }
            val withFocusChange = w0.d_2.i(withRequester, focusHandler as b8.c_2)
            val keyChanged = composer.g(isSelected) or composer.f(focusedState)
            var keyHandler = composer.P()
            if (keyChanged || keyHandler === empty) {
                keyHandler = KeyEventHandler(isSelected, focusedState, valueState, 2)
                composer.m0(keyHandler)
            }
            val withKeys = J0.c_2.e(withFocusChange, keyHandler as b8.c_2)
            val coroutineScope = scope
            val scopeChanged = composer.h(coroutineScope)
            val requester = refreshAction
            // FocusStateHandler depends on scope, refreshAction, selected and focused, plus colors
            // at the next step, so a true check on any of them rebuilds it.
            val stateChanged = scopeChanged or composer.h(requester) or composer.g(isSelected) or composer.f(focusedState)
            val controller = colors
            val anyChanged = stateChanged or composer.f(controller)
            var focusStateHandler = composer.P()
            if (anyChanged || focusStateHandler === empty) {
                focusStateHandler = FocusStateHandler(isSelected, controller, hovered, coroutineScope, requester, focusedState, 1)
                composer.m0(focusStateHandler)
            }
            val withFocusState = w0.d_2.u(withKeys, focusStateHandler as b8.c_2)
            // This is true only when selected is true and focused holds false, so selected true
            // with focused true gives false.
            val readOnly = isSelected && !(focusedState.value as Boolean)
            val titleChanged = composer.f(currentTitle)
            val valueCallback = onClick
            val callbackChanged = titleChanged or composer.f(valueCallback)
            var valueHandler = composer.P()
            // ValueChangeHandler is keyed on the title and onClick, so a new title produces a
            // handler that captures it.
            if (callbackChanged || valueHandler === empty) {
                valueHandler = ValueChangeHandler(currentTitle, valueCallback, valueState, 3)
                composer.m0(valueHandler)
            }
            K.g_2.a(textValue, valueHandler as b8.c_2, withFocusState, false, readOnly, textStyle, null, null, true, 0, 0, null, null, cursorBrush, null, composer,
                100663296, 24576, 48840)
            composer.p(true)
        } else {
            composer.V()
        }
        return M7.A_2.a
    }
}
