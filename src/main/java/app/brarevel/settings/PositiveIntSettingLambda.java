package app.brarevel.settings;

import app.brarevel.preferences.PreferenceEditor;
import app.brarevel.preferences.PreferenceKey;
import app.brarevel.util2.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block for a setting that must be strictly positive; otherwise the key is cleared.
 */
public final class PositiveIntSettingLambda extends SuspendLambda implements Function2 {
    public Object receiver;
    public final Integer value;

    public PositiveIntSettingLambda(Integer value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        // The body runs immediately on a new instance, so the edit happens before invoke returns.
        PositiveIntSettingLambda positiveIntSettingLambda = (PositiveIntSettingLambda) create((PreferenceEditor) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        positiveIntSettingLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        PositiveIntSettingLambda positiveIntSettingLambda = new PositiveIntSettingLambda(this.value, completion);
        positiveIntSettingLambda.receiver = value;
        return positiveIntSettingLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        Integer value = this.value;
        // Null, zero and negatives all count as unset; for example 0 or -5 remove the key, while 3
        // stores 3.
        Integer positive = (value == null || value.intValue() <= 0) ? null : value;
        if (positive == null) {
            PreferenceKey preferenceKey = PreferenceKeys.UNUSED_KEY;
            // Removing rather than storing zero lets readers fall back to their own default.
            preferenceEditor.remove(PreferenceKeys.POSITIVE_INT_SETTING);
        } else {
            PreferenceKey preferenceKey = PreferenceKeys.UNUSED_KEY;
            preferenceEditor.put(PreferenceKeys.POSITIVE_INT_SETTING, positive);
        }
        return Unit.INSTANCE;
    }
}
