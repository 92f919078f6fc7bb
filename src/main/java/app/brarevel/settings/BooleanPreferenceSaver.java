package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that writes the captured flag under ENABLED_KEY in the preferences object passed as
 * its first argument.
 */
public final class BooleanPreferenceSaver extends SuspendLambda implements Function2 {

    public final boolean enabled;

    public Object result;

    public BooleanPreferenceSaver(boolean enabled, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        P1.a_2 p = (P1.a_2) p1;
        // q builds a new instance that carries the preferences object, so the captured flag can be
        // reused across calls.
        BooleanPreferenceSaver invoke = (BooleanPreferenceSaver) q((Continuation) p2, p);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation completion, Object value) {
        BooleanPreferenceSaver create = new BooleanPreferenceSaver(enabled, completion);
        create.result = value;
        return create;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.a_2 p = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(result);
        PreferenceKeys pk = PreferenceKeys.INSTANCE;
        // The boolean is autoboxed here; both true and false are written, and the key is never
        // removed.
        p.e(PreferenceKeys.ENABLED_KEY, enabled);
        return Unit.INSTANCE;
    }
}
