package app.brarevel.settings;

import app.brarevel.util2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Preference edit block that writes two string values and clears a third key in one pass.
 */
public final class SaveTwoStringsSuspend extends SuspendLambda implements Function2 {
    public final String firstValue;
    public final String secondValue;
    public Object result;

    public SaveTwoStringsSuspend(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation, Object obj) {
        SaveTwoStringsSuspend saveTwoStringsSuspend = new SaveTwoStringsSuspend(this.firstValue, this.secondValue, continuation);
        saveTwoStringsSuspend.result = obj;
        return saveTwoStringsSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) obj;
        // The block runs synchronously with Unit as the resume value. It never suspends.
        SaveTwoStringsSuspend saveTwoStringsSuspend = (SaveTwoStringsSuspend) create((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        saveTwoStringsSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.result;
        // Rethrows if the resume value carries a failure, before any key is written.
        AppUtils.throwIfFailed(obj);
        PreferenceKey preferenceKeys = PreferenceKeys.INSTANCE;
        preferenceEditor.put(PreferenceKeys.firstKey, this.firstValue);
        preferenceEditor.put(PreferenceKeys.secondKey, this.secondValue);
        // The clear key is removed in the same edit as the two writes, so readers never see both
        // old and new values at once.
        preferenceEditor.remove(PreferenceKeys.clearKey);
        return Unit.INSTANCE;
    }
}
