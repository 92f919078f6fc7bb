package app.brarevel.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import d0.MutableState;
import m8.CoroutineScope;
import M7.Unit;

/**
 * After the coroutine starts, calls the refresh action, but only if the form state is enabled at
 * that moment.
 */
public final class RefreshIfEnabledJob extends SuspendLambda implements Function2 {
    public final Function0 $onRefresh;
    public final MutableState $stateFlow;

    public RefreshIfEnabledJob(Function0 onRefresh, MutableState stateFlow, Continuation completion) {
        super(2, completion);
        this.$onRefresh = onRefresh;
        this.$stateFlow = stateFlow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RefreshIfEnabledJob refreshIfEnabledJob = (RefreshIfEnabledJob) create((Continuation) p2, (CoroutineScope) p1);
        Unit unit = Unit.INSTANCE;
        // Runs the body straight away with a Unit result. The body never suspends.
        refreshIfEnabledJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new RefreshIfEnabledJob(this.$onRefresh, this.$stateFlow, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Function0 onRefresh = this.$onRefresh;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The value is read when the coroutine runs, not when it was created, so a later toggle of
        // the enabled flag is respected.
        if (((PlaylistFormState) this.$stateFlow.getValue()).enabled) {
            onRefresh.invoke();
        }
        return Unit.INSTANCE;
    }
}
