/*
 * Edit block that deletes lastCategoryKey from the MutablePreferences it receives, leaving every
 * other entry as it is. create stores the editor in a new instance's result and invoke runs that
 * instance once.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveLastCategoryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public SaveLastCategoryContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveLastCategoryContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity is fixed at 2 to match invoke's editor and continuation arguments.
        SaveLastCategoryContinuation saveLastCategoryContinuation = new SaveLastCategoryContinuation(2, continuation);
        saveLastCategoryContinuation.result = obj;
        return saveLastCategoryContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the removal; if the key is absent nothing changes,
        // and Unit is returned either way.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).remove(PreferenceKeys.lastCategoryKey);
        return Unit.INSTANCE;
    }
}
