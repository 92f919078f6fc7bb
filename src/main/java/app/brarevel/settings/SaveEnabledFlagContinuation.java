/*
 * Edit block that stores a boolean under ENABLED_STATE as an Integer, 1 for true and 0 for false.
 * create copies enabled into a fresh instance that holds the MutablePreferences in result, and
 * invoke runs that instance once.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveEnabledFlagContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final boolean enabled;

    public SaveEnabledFlagContinuation(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveEnabledFlagContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // enabled has to be carried over because the new instance is the one invoke runs.
        SaveEnabledFlagContinuation saveEnabledFlagContinuation = new SaveEnabledFlagContinuation(this.enabled, continuation);
        saveEnabledFlagContinuation.result = obj;
        return saveEnabledFlagContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the write; otherwise, with enabled true the stored
        // value is 1, and Unit is returned at once.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(PreferenceKeys.ENABLED_STATE, new Integer(this.enabled ? 1 : 0));
        return Unit.INSTANCE;
    }
}
