/*
 * Edit block that stores a boolean under toggleKey as an Integer, 1 for true and 0 for false.
 * create copies flag into a fresh instance that holds the MutablePreferences in result, and invoke
 * runs that instance once.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveBooleanAsIntContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final boolean flag;

    public SaveBooleanAsIntContinuation(boolean z, Continuation continuation) {
        super(2, continuation);
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBooleanAsIntContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // flag has to be carried over because the new instance, not this one, is the one invoke
        // runs.
        SaveBooleanAsIntContinuation saveBooleanAsIntContinuation = new SaveBooleanAsIntContinuation(this.flag, continuation);
        saveBooleanAsIntContinuation.result = obj;
        return saveBooleanAsIntContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the write; otherwise, with flag false the stored
        // value is 0, and Unit is returned at once.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(PreferenceKeys.toggleKey, new Integer(this.flag ? 1 : 0));
        return Unit.INSTANCE;
    }
}
