package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that stores text under PreferenceKeys.nonBlankKey, or removes the key when the
 * text is null or blank.
 */
public final class StoreNonBlankStringSetting extends S7.i implements Function2 {
    public Object result;
    public final String text;

    public StoreNonBlankStringSetting(String str, Continuation continuation) {
        super(2, continuation);
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreNonBlankStringSetting storeNonBlankStringSetting = (StoreNonBlankStringSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeNonBlankStringSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        final StoreNonBlankStringSetting storeNonBlankStringSetting = new StoreNonBlankStringSetting(this.text, continuation);
        storeNonBlankStringSetting.result = obj;
        return storeNonBlankStringSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the key is touched.
        AppUtils.throwIfFailed(obj);
        final String str = this.text;
        // The null check must come first, because the blank test is not applied to null. Null, ""
        // and "   " all remove the key.
        if (str == null || j8.k_2.X0(str)) {
            P1.c_2 preferenceKey = PreferenceKeys.firstKey;
            preferenceEditor.d(PreferenceKeys.nonBlankKey);
        } else {
            P1.c_2 preferenceKey2 = PreferenceKeys.firstKey;
            // Unlike the trimmed setting, non-blank text is stored untrimmed, so " a " keeps its
            // spaces.
            preferenceEditor.e(PreferenceKeys.nonBlankKey, str);
        }
        return Unit.INSTANCE;
    }
}
