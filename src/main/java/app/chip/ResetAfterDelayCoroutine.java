package app.chip;

import S0.O0_2;
import S0.q0_2;

/**
 * One coroutine step: it may clear the pending flag after hiding input and resetting the delay.
 */
public final class ResetAfterDelayCoroutine extends S7.i implements b8.e_2 {
    public final boolean enabled;
    public final w0.y_2 controller;
    public final O0_2 job;
    public final d0.X stateA;
    public final d0.X stateB;
    public final m8.x_2 scope;
    public final H.c_2 ui;

    public ResetAfterDelayCoroutine(H.c_2 ui, Q7.c_2 continuation, O0_2 job, d0.X stateA, d0.X stateB, m8.x_2 scope, w0.y_2 controller, boolean enabled) {
        super(2, continuation);
        this.enabled = enabled;
        this.controller = controller;
        this.job = job;
        this.stateA = stateA;
        this.stateB = stateB;
        this.scope = scope;
        this.ui = ui;
    }

    @Override
    public final Object g(Object $this$CoroutineScope, Object $completion) {
        m8.x_2 coroutineScope = (m8.x_2) $this$CoroutineScope;
        // Creates a fresh instance through q and runs it once with Unit as the result.
        ResetAfterDelayCoroutine coroutine = (ResetAfterDelayCoroutine) q((Q7.c_2) $completion, coroutineScope);
        M7.A_2 unit = M7.A_2.a;
        coroutine.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 $completion, Object value) {
        return new ResetAfterDelayCoroutine(this.ui, $completion, this.job, this.stateA, this.stateB, this.scope, this.controller, this.enabled);
    }

    /**
     * Nothing happens unless enabled, stateA and stateB are all true; only then is stateB set to
     * false.
     */
    @Override
    public final Object u(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        M7.A_2 unit = M7.A_2.a;
        if (this.enabled && (Boolean) this.stateA.getValue()) {
            d0.X pending = this.stateB;
            if ((Boolean) pending.getValue()) {
                w0.y_2.a(this.controller);
                O0_2 dismissHandle = this.job;
                // job may be null, in which case the dismissal call is skipped while the rest of
                // the reset still runs.
                if (dismissHandle != null) {
                    ((q0_2) dismissHandle).b();
                }
                // Passes 120 as the delay, and clears the pending flag only after this call
                // returns.
                ContentSection.renderDelay(this.scope, this.ui, 120L);
                pending.setValue(Boolean.FALSE);
            }
        }
        return unit;
    }
}
