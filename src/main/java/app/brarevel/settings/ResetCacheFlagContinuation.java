/*
 * Edit block for a preferences DataStore update that writes false under cacheFlagKey. create binds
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

public final class ResetCacheFlagContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public ResetCacheFlagContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetCacheFlagContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is always 2, whatever this instance was built with, matching invoke's two
        // arguments.
        ResetCacheFlagContinuation resetCacheFlagContinuation = new ResetCacheFlagContinuation(2, continuation);
        resetCacheFlagContinuation.result = obj;
        return resetCacheFlagContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the write, so the flag is only set on success;
        // nothing suspends, so Unit is returned at once.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(PreferenceKeys.cacheFlagKey, false);
        return Unit.INSTANCE;
    }
}
