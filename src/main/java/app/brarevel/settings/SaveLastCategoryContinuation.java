package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that removes the last category entry and writes no replacement value.
 */
public final class SaveLastCategoryContinuation extends SuspendLambda implements Function2 {
    public Object result;

    public SaveLastCategoryContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveLastCategoryContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // The arity of 2 matches the other edit blocks, which take the editor plus a continuation.
        SaveLastCategoryContinuation saveLastCategoryContinuation = new SaveLastCategoryContinuation(2, continuation);
        saveLastCategoryContinuation.result = obj;
        return saveLastCategoryContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the editor is touched.
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).d(PreferenceKeys.lastCategoryKey);
        return Unit.INSTANCE;
    }
}
