/*
 * Serves as one callback for three kinds of events, choosing its behaviour by the branch fixed at
 * construction. Its private slots are untyped and cast back on each call, so what a slot holds
 * depends on the constructor that filled it. The text-field constructor always sets branch 2,
 * while the other lets the caller choose 0 or 1. A mismatched cast fails at call time.
 */
package app.guide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ui.launchAfterDelay

// Branches 0 and 1 react to focus changes; branch 2 tracks the text field's layout coordinates.
internal class EpgStateCallback private constructor(
    private val branch: Int,
    private val state: Any?,
    private val reminderMode: Boolean,
    private val loadingState: Any?,
    private val scheduledState: Any?,
    private val scope: Any?,
    private val timeoutHandle: Any?,
) : Function1<Any?, kotlin.Unit> {

    /**
     * Slots here: session in state, windowInfo in loadingState, manager in scheduledState, value
     * in scope, offsetMapping in timeoutHandle.
     */
    constructor(
        session: K.V_2,
        reminderMode: Boolean,
        windowInfo: S0.W0_2,
        manager: V.j0_2,
        value: h1.w_2,
        offsetMapping: h1.p_2,
    ) : this(2, session, reminderMode, windowInfo, manager, value, offsetMapping)

    constructor(
        reminderMode: Boolean,
        dismissHandle: S0.O0_2?,
        loadingState: MutableState<Boolean>,
        scope: CoroutineScope,
        timeoutHandle: H.c_2,
        scheduledState: MutableState<Boolean>,
        branch: Int,
    ) : this(branch, dismissHandle, reminderMode, loadingState, scheduledState, scope, timeoutHandle)

    override fun invoke(p1: Any?): kotlin.Unit {
        when (branch) {
            0 -> return invoke0(p1 as w0.G_2)
            1 -> return invoke1(p1 as w0.G_2)
            else -> return invoke2(p1 as P0.v_2)
        }
    }

    /**
     * When b() is false, the loading flag is cleared, the scheduled flag is also cleared in
     * reminderMode, and a() runs on the dismiss handle if there is one. When b() is true, the flag
     * is set and scope, timeoutHandle and 120 go to CoroutineLauncher.launch.
     */
    private fun invoke0(it: w0.G_2) {
        val localIsInPipMode = (it as w0.H_2).b()
        val state1 = loadingState as MutableState<Boolean>
        if (!localIsInPipMode) {
            state1.value = false
            if (reminderMode) {
                val state2 = scheduledState as MutableState<Boolean>
                state2.value = false
            }
            val dismissHandle = state as S0.O0_2?
            if (dismissHandle != null) {
                (dismissHandle as S0.q0_2).a()
            }
        } else {
            state1.value = true
            CoroutineLauncher.launch(
                scope as CoroutineScope,
                timeoutHandle as H.c_2,
                120L,
            )
        }
    }

    /**
     * Same outcome as invoke0, except the loading flag is written from b() directly and the true
     * case goes through launchAfterDelay instead of CoroutineLauncher.launch.
     */
    private fun invoke1(itp: w0.G_2) {
        val localIsInPipMode2 = (itp as w0.H_2).b()
        val state4 = loadingState as MutableState<Boolean>
        state4.value = localIsInPipMode2
        if (itp.b()) {
            launchAfterDelay(
                scope as CoroutineScope,
                timeoutHandle as H.c_2,
                120L,
            )
        } else {
            if (reminderMode) {
                val state5 = scheduledState as MutableState<Boolean>
                state5.value = false
            }
            val dismissHandle = state as S0.O0_2?
            if (dismissHandle != null) {
                (dismissHandle as S0.q0_2).a()
            }
        }
    }

    /**
     * The new value is stored on the session on every call; everything after that runs only in
     * reminderMode.
     */
    private fun invoke2(itp: P0.v_2) {
        val session = state as K.V_2
        session.h = itp
        session.d()?.b = itp
        if (reminderMode) {
            val txtSelHandle = loadingState as S0.W0_2
            val density = scope as h1.w_2
            val gestures = scheduledState as V.j0_2
            val mCachedOffset = session.o
            // Selection mode writes m, n and the cached offset; Cursor mode writes only the cached
            // offset; any other mode writes none of them.
            if (session.a() == K.K_2.Selection) {
                if (session.l.value as Boolean && (txtSelHandle as S0.B0_2).a.value as Boolean) {
                    gestures.r()
                } else {
                    gestures.o()
                }
                session.m.value = i4.x_2.r(gestures, true)
                session.n.value = i4.x_2.r(gestures, false)
                mCachedOffset.value = c1.O_2.c(density.b)
            } else if (session.a() == K.K_2.Cursor) {
                mCachedOffset.value = i4.x_2.r(gestures, true)
            }
            val replacementLayout = timeoutHandle as h1.p_2
            K.m_2.r(session, density, replacementLayout)
            // Each missing value or failing check below ends the call quietly, so the final update
            // needs every one of them to pass.
            val ctx = session.d() ?: return
            val batchRef = session.e
            if (batchRef == null) return
            if (!session.b()) return
            val updWrapper = ctx.b ?: return
            if (!updWrapper.F()) return
            val boxed = ctx.c ?: return
            val pkt = K.i0_2(0, updWrapper)
            val isWarning = d8.a_2.L(updWrapper)
            val compIndex = updWrapper.O(boxed, false)
            // The update is sent only while batchRef is still the one held in its own a.b
            // reference.
            if (batchRef.a.b.get() == batchRef) {
                batchRef.b.f(
                    density,
                    replacementLayout,
                    ctx.a,
                    pkt,
                    isWarning,
                    compIndex,
                )
            }
        }
    }
}
