/*
 * Produces menu content on demand. Kinds 0 and 1 give the observer's d a key, a state callback and
 * a holder of type w_2, then return whatever the holder's m field holds afterwards. Kind 2 reads
 * the anchor coordinates directly, and kind 1 uses a kind 2 provider for its own work.
 */
package app.brarevel.ui

import A8.M_2

import P0.v_2

import R.e_2

import kotlin.jvm.internal.w_2

/**
 * Supplies, depending on [kind], the context menu data (0), the menu position (1)
 * or the bounds of the attached anchor (2).
 */
class MenuDataProvider(
    val state: ContextMenuState,
    val provider: e_2,
    val kind: Int
) : b8.a_2 {
    override fun b(): Any? = when (kind) {
        0 -> {
            val resultRef = w_2(0)
            state.observer.d("dataBuilder", state.onDataChanged, A5.n_2(9, resultRef, M_2(22, provider)))
            val result = resultRef.m
            if (result == null) {
                // If d left m null, l.k is called with "result" and an exception is thrown, so
                // kinds 0 and 1 never return null.
                kotlin.jvm.internal.l.k("result")
                throw NullPointerException()
            }
            result as N.c_2
        }
        1 -> {
            val resultRef = w_2(0)
            // The inner provider shares this state and provider, so the position is worked out
            // from the anchor bounds.
            state.observer.d("positioner", state.onPositionChanged, A5.n_2(9, resultRef, MenuDataProvider(state, provider, 2)))
            val result = resultRef.m
            if (result == null) {
                kotlin.jvm.internal.l.k("result")
                throw NullPointerException()
            }
            result as x0.c_2
        }
        else -> {
            // Detached coordinates give the empty bounds.
            val attached = (state.coordinates.b() as v_2).takeIf { it.F() }
            if (attached == null) x0.c_2.e else provider.x(attached).i(attached.S(0L))
        }
    }
}
