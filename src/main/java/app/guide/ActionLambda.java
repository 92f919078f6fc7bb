/*
 * Picks between two lists as a four-argument suspend function. invoke copies the first argument
 * into fallback and the second into preferred on a new instance. invokeSuspend then returns
 * preferred, or fallback when preferred is empty, and never suspends.
 */
package app.guide;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class ActionLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public List fallback;
    public List preferred;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Continuation continuation = (Continuation) obj4;
        // A fresh instance per call keeps the list fields of separate calls apart; the fourth
        // argument becomes its continuation.
        ActionLambda actionLambda = new ActionLambda(4, continuation);
        actionLambda.fallback = list;
        actionLambda.preferred = list2;
        return actionLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before any list is read; with preferred [] and
        // fallback [a] the call yields [a].
        kotlin.ResultKt.throwOnFailure(obj);
        List list = this.fallback;
        List list2 = this.preferred;
        // the second list wins unless it is empty
        if (list2.isEmpty()) {
            return list;
        }
        return list2;
    }

    public ActionLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
