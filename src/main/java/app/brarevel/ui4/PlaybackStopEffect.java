package app.brarevel.ui4;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * One-shot coroutine effect that, while enabled, active and pending, releases focus, stops the
 * optional controller, and clears the pending flag.
 */
public final class PlaybackStopEffect extends S7.i implements Function2 {
    public final boolean enabled;
    public final w0.y_2 focusTarget;
    public final S0.O0_2 controller;
    public final MutableState activeState;
    public final MutableState pendingState;

    public PlaybackStopEffect(boolean enabled, w0.y_2 focusTarget, S0.O0_2 controller, MutableState activeState, MutableState pendingState, Q7.c_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.focusTarget = focusTarget;
        this.controller = controller;
        this.activeState = activeState;
        this.pendingState = pendingState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        m8.x_2 scope = (m8.x_2) obj;
        // Makes a new instance bound to the continuation and runs its body at once; the body never
        // suspends.
        PlaybackStopEffect effect = (PlaybackStopEffect) q((Q7.c_2) obj2, scope);
        Unit unit = Unit.INSTANCE;
        effect.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        MutableState activeState = this.activeState;
        MutableState pendingState = this.pendingState;
        return new PlaybackStopEffect(this.enabled, this.focusTarget, this.controller, activeState, pendingState, continuation);
    }

    @Override
    public final Object u(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any state is touched.
        app.brarevel.util2.K_2.A(obj);
        Unit unit = Unit.INSTANCE;
        // All three conditions must hold. If enabled is false, neither state is read.
        if (this.enabled && ((Boolean) this.activeState.getValue()).booleanValue()) {
            MutableState pendingState = this.pendingState;
            if (((Boolean) pendingState.getValue()).booleanValue()) {
                w0.y_2.a(this.focusTarget);
                S0.O0_2 controller = this.controller;
                // The controller may be null; focus is still released and pending is still
                // cleared.
                if (controller != null) {
                    ((S0.q0_2) controller).b();
                }
                // Clearing pending last keeps the effect from running again on the next
                // recomposition.
                pendingState.setValue(Boolean.FALSE);
            }
        }
        return unit;
    }
}
