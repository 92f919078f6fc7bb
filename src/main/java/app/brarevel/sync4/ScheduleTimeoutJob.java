/*
 * Calls loadProvider on the captured view model when it holds a non-null Long, passing that value
 * as the argument. A null leaves everything untouched. The value is handed straight over, and
 * nothing in this body waits or delays. invoke runs a fresh copy from create to completion without
 * suspending.
 */
package app.brarevel.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ScheduleTimeoutJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Boxed so it can be null, and null means no load is started.
     */
    public final Long $delayMillis;
    /**
     * The object whose loadProvider receives the value; create passes the same reference to every
     * copy.
     */
    public final ProviderSetupViewModel $repository;

    public ScheduleTimeoutJob(Long delayMillis, ProviderSetupViewModel repository, Continuation completion) {
        super(2, completion);
        this.$delayMillis = delayMillis;
        this.$repository = repository;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ScheduleTimeoutJob scheduleTimeoutJob = (ScheduleTimeoutJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        scheduleTimeoutJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScheduleTimeoutJob(this.$delayMillis, this.$repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any load is requested.
        kotlin.ResultKt.throwOnFailure(result);
        Long l = this.$delayMillis;
        // Unboxed only after the null check, so a null never reaches longValue() and cannot throw
        // NullPointerException there.
        if (l != null) {
            long longValue = l.longValue();
            ProviderSetupViewModel viewModel = this.$repository;
            // The load is tied to the view model's scope, not this coroutine, so it keeps running
            // after this job finishes.
            viewModel.loadProvider(longValue);
        }
        return Unit.INSTANCE;
    }
}
