/*
 * Edit block that writes value under stringValueKey. invoke passes the MutablePreferences to
 * create, which builds a new instance carrying value and holding the editor in result, then runs
 * its invokeSuspend once.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveStringValueContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final String value;

    public SaveStringValueContinuation(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveStringValueContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // value is copied because the new instance is the one whose invokeSuspend writes it.
        SaveStringValueContinuation saveStringValueContinuation = new SaveStringValueContinuation(this.value, continuation);
        saveStringValueContinuation.result = obj;
        return saveStringValueContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failed Result is rethrown before the write; the string is stored as given, with no
        // trimming or check, replacing any earlier value.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(PreferenceKeys.stringValueKey, this.value);
        return Unit.INSTANCE;
    }
}
