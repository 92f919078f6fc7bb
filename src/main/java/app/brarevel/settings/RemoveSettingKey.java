package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that removes whichever preference key it was built with. The same class therefore
 * serves any key.
 */
public final class RemoveSettingKey extends S7.i implements Function2 {
    public Object result;
    public final P1.c_2 key;

    public RemoveSettingKey(P1.c_2 preferenceKey, Continuation continuation) {
        super(2, continuation);
        this.key = preferenceKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final RemoveSettingKey removeSettingKey = (RemoveSettingKey) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        removeSettingKey.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // The key is carried into each copy, and only the editor changes.
        final RemoveSettingKey removeSettingKey = new RemoveSettingKey(this.key, continuation);
        removeSettingKey.result = obj;
        return removeSettingKey;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown, so the key is not removed after a failure.
        AppUtils.throwIfFailed(obj);
        // The key is removed without checking whether it is present.
        preferenceEditor.d(this.key);
        return Unit.INSTANCE;
    }
}
