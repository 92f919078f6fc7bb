package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Effect that releases focus from the target once when it is launched.
 */
public final class PlayerReleaseEffect extends S7.i implements Function2 {
    public final w0.y_2 focusTarget;

    public PlayerReleaseEffect(w0.y_2 focusTarget, Q7.c_2 continuation) {
        super(2, continuation);
        this.focusTarget = focusTarget;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        m8.x_2 scope = (m8.x_2) obj;
        PlayerReleaseEffect effect = (PlayerReleaseEffect) q((Q7.c_2) obj2, scope);
        Unit unit = Unit.INSTANCE;
        effect.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new PlayerReleaseEffect(this.focusTarget, continuation);
    }

    @Override
    public final Object u(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before focus is released.
        app.brarevel.util2.K_2.A(obj);
        w0.y_2.a(this.focusTarget);
        return Unit.INSTANCE;
    }
}
