package app.brarevel.settings;

import app.brarevel.util2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that stores a boolean under its key.
 */
public final class SaveBooleanSuspend extends SuspendLambda implements Function2 {
    public final boolean flag;
    public Object result;

    public SaveBooleanSuspend(boolean z, Continuation continuation) {
        super(2, continuation);
        this.flag = z;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation, Object obj) {
        SaveBooleanSuspend saveBooleanSuspend = new SaveBooleanSuspend(this.flag, continuation);
        saveBooleanSuspend.result = obj;
        return saveBooleanSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) obj;
        // Runs synchronously with Unit as the resume value, so the write finishes before invoke
        // returns.
        SaveBooleanSuspend saveBooleanSuspend = (SaveBooleanSuspend) create((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        saveBooleanSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.result;
        // A failed resume value is rethrown before the write.
        AppUtils.throwIfFailed(obj);
        PreferenceKey preferenceKeys = PreferenceKeys.INSTANCE;
        preferenceEditor.put(PreferenceKeys.booleanKey, Boolean.valueOf(this.flag));
        return Unit.INSTANCE;
    }
}
