package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that writes one string value under PreferenceKeys.stringKey. The value is
 * captured at construction and carried into every copy made by q.
 */
public final class StoreStringSetting extends S7.i implements Function2 {
    public Object result;
    public final String value;

    public StoreStringSetting(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        // q builds a fresh instance bound to this editor, so one captured value can be applied to
        // several edits without shared state.
        final StoreStringSetting storeStringSetting = (StoreStringSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeStringSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        final StoreStringSetting storeStringSetting = new StoreStringSetting(this.value, continuation);
        storeStringSetting.result = obj;
        return storeStringSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before anything is written.
        AppUtils.throwIfFailed(obj);
        P1.c_2 preferenceKey = PreferenceKeys.firstKey;
        final String str = this.value;
        // The value is stored as given, with no trimming and no blank check.
        preferenceEditor.e(PreferenceKeys.stringKey, str);

        return Unit.INSTANCE;
    }
}
