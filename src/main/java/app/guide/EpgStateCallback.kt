package app.guide

// Branch 2 tracks the text field's layout coordinates; branches 0 and 1, focus changes, moved unchanged to
// EpgFocusCallback.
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
     * Branch 2 constructor: the same seven slots are reused, so session lands in state, windowInfo
     * in loadingState, manager in scheduledState, value in scope and offsetMapping in
     * timeoutHandle.
     */
    constructor(
        session: K.V_2,
        reminderMode: Boolean,
        windowInfo: S0.W0_2,
        manager: V.j0_2,
        value: h1.w_2,
        offsetMapping: h1.p_2,
    ) : this(2, session, reminderMode, windowInfo, manager, value, offsetMapping)

    /**
     * Dispatch is by branch only; the argument is v_2, the focus branches being EpgFocusCallback's.
     */
    override fun invoke(p1: Any?): kotlin.Unit {
        when (branch) {
            else -> return invoke2(p1 as P0.v_2)
        }
    }

    private fun invoke2(itp: P0.v_2) {
        val session = state as K.V_2
        // The new coordinates are stored on the session and on its d() holder before any
        // reminder-mode work, so both update even when reminderMode is false.
        session.h = itp
        session.d()?.b = itp
        if (reminderMode) {
            val txtSelHandle = loadingState as S0.W0_2
            val density = scope as h1.w_2
            val gestures = scheduledState as V.j0_2
            val mCachedOffset = session.o
            // In Selection mode both handle positions are refreshed and the cached offset reset;
            // in Cursor mode only the cached offset follows the start handle.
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
            // Each early return skips the final update: it needs a context, a batch reference, b()
            // true, a layout wrapper that passes F() and a value in ctx.c.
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
            // The update is only sent while this batch reference is still the current one held in
            // a.b.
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
