/*
 * Edit block for a preferences DataStore update that writes false under syncFlagKey. create binds
 * the MutablePreferences to a new instance through result, and invoke runs that instance's
 * invokeSuspend once with Unit.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetSyncFlagContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public ResetSyncFlagContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetSyncFlagContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is always 2, whatever this instance was built with, matching invoke's two
        // arguments.
        ResetSyncFlagContinuation resetSyncFlagContinuation = new ResetSyncFlagContinuation(2, continuation);
        resetSyncFlagContinuation.result = obj;
        return resetSyncFlagContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the write, so the flag is only set on success;
        // nothing suspends, so Unit returns at once.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(PreferenceKeys.syncFlagKey, false);
        return Unit.INSTANCE;
    }
}
