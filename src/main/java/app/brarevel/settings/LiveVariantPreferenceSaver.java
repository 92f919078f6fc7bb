package app.brarevel.settings;

import app.brarevel.domain.model.LiveVariantPreferenceMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One-shot edit block that writes the chosen mode's storage value under MODE_KEY into the
 * preferences object it is handed.
 */
public final class LiveVariantPreferenceSaver extends SuspendLambda implements Function2 {

    public final LiveVariantPreferenceMode mode;

    public Object result;

    public LiveVariantPreferenceSaver(LiveVariantPreferenceMode mode, Continuation completion) {
        super(2, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is the mutable preferences object; q stores it in a fresh copy so
        // each call runs on its own instance.
        P1.a_2 p = (P1.a_2) p1;
        LiveVariantPreferenceSaver invoke = (LiveVariantPreferenceSaver) q((Continuation) p2, p);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation completion, Object value) {
        LiveVariantPreferenceSaver create = new LiveVariantPreferenceSaver(mode, completion);
        create.result = value;
        return create;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.a_2 p = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(result);
        PreferenceKeys pk = PreferenceKeys.INSTANCE;
        // The mode is stored through its storage value, so a renamed constant keeps the stored
        // data readable as long as getStorageValue stays the same.
        p.e(PreferenceKeys.MODE_KEY, mode.getStorageValue());
        return Unit.INSTANCE;
    }
}
