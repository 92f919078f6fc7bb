/*
 * Serves as a two-argument composable body that takes a composer and change flags. When it builds,
 * it emits one layout node whose measure policy comes from y_2 applied to state, onClick,
 * focusRequester, interactionSource, density and mask. It then works out a showHandles flag from
 * state and interactive and passes it to m_2.g. Only in the Cursor state, when not hidden and
 * interactive, does it also call m_2.h.
 */
package app.brarevel.playback2

import K.K_2
import K.V_2
import K.m_2
import K.y_2

class CursorOverlayContent(
    @JvmField val cursorState: V.j0_2,
    @JvmField val state: V_2,
    @JvmField val interactive: Boolean,
    @JvmField val hidden: Boolean,
    @JvmField val onClick: (Any?) -> Unit,
    @JvmField val focusRequester: h1.w_2,
    @JvmField val interactionSource: h1.p_2,
    @JvmField val density: o1.c_2,
    @JvmField val mask: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d0.q_2
        val changed = p2 as Int
        var showHandles = true
        // With changed = 2, S receives 0 and false, because (2 and 3) == 2. With changed = 3, it
        // receives 1 and true. When S returns false, the body only calls V.
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val measurePolicy = y_2(state, onClick, focusRequester, interactionSource, density, mask)
            val modifierCompanion = r0.m_2.b
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = r0.a_2.c(composer, modifierCompanion)
            val nodeConstructor = R0.g_2.b
            // Emit a layout node, then apply its measure policy, locals, key hash and modifier.
            composer.f0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, measurePolicy)
            d0.r_2.H(R0.g_2.e, composer, locals)
            d0.r_2.y(composer, keyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            composer.p(true)
            // showHandles stays true only if state.a() is not None, state.c() is non-null, that
            // object's F() is true and interactive is set. For example, interactive = false forces
            // false even when coordinates exist.
            if (state.a() != K_2.None && state.c() != null) {
                val coordinates = state.c()!!
                if (!coordinates.F() || !interactive) {
                    showHandles = false
                }
            } else {
                showHandles = false
            }
            m_2.g(cursorState, showHandles, composer, 0)
            // Each branch passes a different constant to b0 before the shared p(false).
            if (state.a() == K_2.Cursor && !hidden && interactive) {
                composer.b0(-714666198)
                m_2.h(cursorState, composer, 0)
            } else {
                composer.b0(-747377894)
            }
            composer.p(false)
        } else {
            composer.V()
        }
        return Unit
    }
}
