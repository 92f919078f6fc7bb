package browse2;

/**
 * Flow body that emits the current wall-clock time every 30 seconds; label records which
 * suspension point to resume at.
 */
public final class PeriodicRefreshCoroutine extends S7.i implements kotlin.jvm.functions.Function2 {
    public int label;
    public Object collector;

    @Override
    public final Object g(Object value, Object completion) {
        p8.i flowCollector = (p8.i) value;
        ((PeriodicRefreshCoroutine) q((Q7.c_2) completion, flowCollector)).u(kotlin.Unit.INSTANCE);
        return R7.a_2.COROUTINE_SUSPENDED;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 completion, Object collector) {
        PeriodicRefreshCoroutine coroutine = new PeriodicRefreshCoroutine(2, completion);
        coroutine.collector = collector;
        return coroutine;
    }

    @Override
    public final Object u(Object result) {
        p8.i flowCollector = (p8.i) this.collector;
        R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
        int state = this.label;
        // State 1 resumes after an emit and goes on to the delay; state 2 resumes after a delay
        // and goes on to the next emit.
        if (state != 0) {
            if (state == 1) {
                app.brarevel.util2.K_2.A(result);
                // The collector and label are saved before each suspension so that a resume can
                // restore them.
                this.collector = flowCollector;
                this.label = 2;
                // Returns at once if the delay suspends; the next resume enters with state 2.
                if (m8.z.l(30000L, this) == suspended) {
                    return suspended;
                }
            } else {
                if (state != 2) {
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                app.brarevel.util2.K_2.A(result);
            }
        } else {
            app.brarevel.util2.K_2.A(result);
        }
        // Emits the current time, then waits 30 seconds, until cancelled.
        do {
            long currentTimeMillis = System.currentTimeMillis();
            Long now = new Long(currentTimeMillis);
            this.collector = flowCollector;
            this.label = 1;
            if (flowCollector.o(now, this) == suspended) {
                break;
            }
            this.collector = flowCollector;
            this.label = 2;
        } while (m8.z.l(30000L, this) != suspended);
        return suspended;
    }

    public PeriodicRefreshCoroutine(int arity, Q7.c_2 completion) {
        super(arity, completion);
    }
}
