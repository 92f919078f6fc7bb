package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that writes a trimmed string under PreferenceKeys.trimmedStringKey, or removes
 * the key when the trimmed text is blank.
 */
public final class StoreTrimmedStringSetting extends S7.i implements Function2 {
    public Object result;
    public final String value;

    public StoreTrimmedStringSetting(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreTrimmedStringSetting storeTrimmedStringSetting = (StoreTrimmedStringSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeTrimmedStringSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        final StoreTrimmedStringSetting storeTrimmedStringSetting = new StoreTrimmedStringSetting(this.value, continuation);
        storeTrimmedStringSetting.result = obj;
        return storeTrimmedStringSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // Trimming comes first, so " abc " is stored as "abc" and whitespace-only input counts as
        // blank.
        final String string = j8.k_2.t1(this.value).toString();
        // A blank result removes the key instead of storing "", so readers see an absent entry
        // rather than an empty string.
        if (j8.k_2.X0(string)) {
            P1.c_2 preferenceKey = PreferenceKeys.firstKey;
            preferenceEditor.d(PreferenceKeys.trimmedStringKey);
        } else {
            P1.c_2 preferenceKey2 = PreferenceKeys.firstKey;
            preferenceEditor.e(PreferenceKeys.trimmedStringKey, string);
        }
        return Unit.INSTANCE;
    }
}
