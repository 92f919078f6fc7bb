package app.brarevel.settings;

import app.brarevel.sync2.MathUtils;
import app.brarevel.util2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that stores a retry interval in seconds, limited to the range 2 to 60.
 */
public final class SaveClampedRetrySecondsSuspend extends SuspendLambda implements Function2 {
    public Object result;
    public final int value;

    public SaveClampedRetrySecondsSuspend(int i, Continuation continuation) {
        super(2, continuation);
        this.value = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation, Object obj) {
        SaveClampedRetrySecondsSuspend saveClampedRetrySecondsSuspend = new SaveClampedRetrySecondsSuspend(this.value, continuation);
        saveClampedRetrySecondsSuspend.result = obj;
        return saveClampedRetrySecondsSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) obj;
        // Runs synchronously with Unit as the resume value.
        SaveClampedRetrySecondsSuspend saveClampedRetrySecondsSuspend = (SaveClampedRetrySecondsSuspend) create((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        saveClampedRetrySecondsSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.result;
        // A failed resume value is rethrown before the write.
        AppUtils.throwIfFailed(obj);
        PreferenceKey preferenceKeys = PreferenceKeys.INSTANCE;
        // Out-of-range input is clamped rather than rejected. For example, 0 is stored as 2 and
        // 120 as 60.
        preferenceEditor.put(PreferenceKeys.retrySecondsKey, Integer.valueOf(MathUtils.clamp(this.value, 2, 60)));
        return Unit.INSTANCE;
    }
}
