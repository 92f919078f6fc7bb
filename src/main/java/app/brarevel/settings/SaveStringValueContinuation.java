package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that stores the captured string under the string value key.
 */
public final class SaveStringValueContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final String value;

    public SaveStringValueContinuation(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveStringValueContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // The captured string is passed into each new instance, so every invocation writes that
        // same value.
        SaveStringValueContinuation saveStringValueContinuation = new SaveStringValueContinuation(this.value, continuation);
        saveStringValueContinuation.result = obj;
        return saveStringValueContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the write, so a failed run leaves the entry
        // unchanged.
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).e(PreferenceKeys.stringValueKey, this.value);
        return Unit.INSTANCE;
    }
}
