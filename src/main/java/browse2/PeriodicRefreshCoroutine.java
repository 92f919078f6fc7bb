/*
 * Emits System.currentTimeMillis() as a Long once at start, then again 30 seconds after each
 * emission finishes, until the collecting coroutine is cancelled. invoke builds a fresh instance
 * through create, which stores the collector, and then runs invokeSuspend. label records where to
 * resume after emit or delay suspends.
 */
package browse2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class PeriodicRefreshCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * 0 means not started, 1 means suspended in emit and 2 means suspended in delay. Any other
     * value throws on resume.
     */
    public int label;
    /**
     * Saved before every suspension, so the resumed call emits to the same collector.
     */
    public Object collector;

    @Override
    public final Object invoke(Object value, Object completion) {
        FlowCollector flowCollector = (FlowCollector) value;
        ((PeriodicRefreshCoroutine) create(flowCollector, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Continuation create(Object collector, Continuation completion) {
        // Each invoke gets its own instance and therefore its own label.
        PeriodicRefreshCoroutine coroutine = new PeriodicRefreshCoroutine(2, completion);
        coroutine.collector = collector;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowCollector flowCollector = (FlowCollector) this.collector;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            // When an emit resumes, the 30-second delay still has to run before the loop emits
            // again.
            if (state == 1) {
                ResultKt.throwOnFailure(result);
                this.collector = flowCollector;
                this.label = 2;
                if (DelayKt.delay(30000L, this) == suspended) {
                    return suspended;
                }
            } else {
                if (state != 2) {
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                // Resuming from the delay falls through to the loop and emits immediately.
                ResultKt.throwOnFailure(result);
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        // Emits the current time, then waits 30 seconds, until cancelled.
        do {
            long currentTimeMillis = System.currentTimeMillis();
            Long now = new Long(currentTimeMillis);
            this.collector = flowCollector;
            this.label = 1;
            // Returning here leaves label at 1, so the next resume starts with the delay. For
            // example, if emit takes 2 s, successive values arrive 32 s apart.
            if (flowCollector.emit(now, this) == suspended) {
                break;
            }
            this.collector = flowCollector;
            this.label = 2;
        } while (DelayKt.delay(30000L, this) != suspended);
        return suspended;
    }

    public PeriodicRefreshCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }
}
