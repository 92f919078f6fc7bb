/*
 * Calls the refresh callback once if the observed form state reports its save as completed, and
 * otherwise does nothing. The state is read a single time per run, so reacting to a later change
 * needs another launch of this job. invoke runs a fresh copy from create without suspending.
 */
package app.brarevel.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class RefreshIfEnabledJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $onRefresh;
    /**
     * Its value must be a ProviderSetupFormState; the cast in invokeSuspend throws
     * ClassCastException for anything else.
     */
    public final State $stateFlow;

    public RefreshIfEnabledJob(Function0 onRefresh, State stateFlow, Continuation completion) {
        super(2, completion);
        this.$onRefresh = onRefresh;
        this.$stateFlow = stateFlow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RefreshIfEnabledJob refreshIfEnabledJob = (RefreshIfEnabledJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        refreshIfEnabledJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshIfEnabledJob(this.$onRefresh, this.$stateFlow, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Function0 onRefresh = this.$onRefresh;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // When saveCompleted is false, the callback is not invoked on this run.
        if (((ProviderSetupFormState) this.$stateFlow.getValue()).getSaveCompleted()) {
            onRefresh.invoke();
        }
        return Unit.INSTANCE;
    }
}
