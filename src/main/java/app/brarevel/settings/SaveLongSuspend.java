package app.brarevel.settings;

import app.brarevel.util2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that stores a positive long under the given key and removes the key otherwise.
 */
public final class SaveLongSuspend extends SuspendLambda implements Function2 {
    public final PreferenceKey key;
    public Object result;
    public final long value;

    public SaveLongSuspend(long j, PreferenceKey preferenceKey, Continuation continuation) {
        super(2, continuation);
        this.value = j;
        this.key = preferenceKey;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation, Object obj) {
        SaveLongSuspend saveLongSuspend = new SaveLongSuspend(this.value, this.key, continuation);
        saveLongSuspend.result = obj;
        return saveLongSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) obj;
        SaveLongSuspend saveLongSuspend = (SaveLongSuspend) create((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        saveLongSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.result;
        // A failed resume value is rethrown before any change.
        AppUtils.throwIfFailed(obj);
        long j = this.value;
        PreferenceKey preferenceKey = this.key;
        // Zero and negative values clear the key instead of being stored. For example, 0 removes
        // it and 5 stores 5.
        if (j <= 0) {
            preferenceEditor.remove(preferenceKey);
        } else {
            preferenceEditor.put(preferenceKey, Long.valueOf(j));
        }
        return Unit.INSTANCE;
    }
}
