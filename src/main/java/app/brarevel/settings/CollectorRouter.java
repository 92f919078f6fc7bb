/*
 * Adapts an upstream Flow by wrapping each downstream collector before collecting it. The index
 * fixed at construction picks the wrapper type, StateMachineHost or PageCollectorStep, and the
 * integer argument it receives. Each call to collect builds a new wrapper around the caller's
 * collector, collects the upstream flow into it once, and passes the outcome back. No state is
 * shared between calls beyond the two final fields, so a given router applies the same step on
 * every collection.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class CollectorRouter implements Flow {
    /**
     * Branch selector for collect: 0 to 26 choose StateMachineHost, 27 and 28 choose
     * PageCollectorStep with 0 and 1, and every other value, negatives included, reaches the
     * default PageCollectorStep with 2.
     */
    public final int index;
    /**
     * Source flow; collect calls its collect exactly once per call, each time into a freshly built
     * wrapper.
     */
    public final Flow upstream;

    /**
     * index is not checked here; its value only matters when collect runs, where an out-of-range
     * index takes the default branch.
     */
    public CollectorRouter(Flow upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    // Each router index wraps the collector in a fixed step of StateMachineHost or PageCollectorStep.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // For most StateMachineHost branches the argument passed is index + 3; indices 8, 16 and
        // 24 pass 1, 11 and 19 instead. For example index 2 builds StateMachineHost(collector, 5),
        // while index 8 builds StateMachineHost(collector, 1).
        switch (this.index) {
            case 0: {
                StateMachineHost host = new StateMachineHost(collector, 3);
                Object h = upstream.collect(host, continuation);
                // When upstream.collect returns the COROUTINE_SUSPENDED marker it is handed
                // straight back so the caller suspends as well; any other return means collection
                // has finished and is reported as Unit, dropping whatever value upstream returned.
                // Every branch below follows the same rule.
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 1: {
                StateMachineHost host = new StateMachineHost(collector, 4);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 2: {
                StateMachineHost host = new StateMachineHost(collector, 5);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 3: {
                StateMachineHost host = new StateMachineHost(collector, 6);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 4: {
                StateMachineHost host = new StateMachineHost(collector, 7);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 5: {
                StateMachineHost host = new StateMachineHost(collector, 8);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 6: {
                StateMachineHost host = new StateMachineHost(collector, 9);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 7: {
                StateMachineHost host = new StateMachineHost(collector, 10);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            // Index 8 breaks the index + 3 pattern and passes 1 rather than 11.
            case 8: {
                StateMachineHost host = new StateMachineHost(collector, 1);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 9: {
                StateMachineHost host = new StateMachineHost(collector, 12);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 10: {
                StateMachineHost host = new StateMachineHost(collector, 13);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 11: {
                StateMachineHost host = new StateMachineHost(collector, 14);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 12: {
                StateMachineHost host = new StateMachineHost(collector, 15);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 13: {
                StateMachineHost host = new StateMachineHost(collector, 16);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 14: {
                StateMachineHost host = new StateMachineHost(collector, 17);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 15: {
                StateMachineHost host = new StateMachineHost(collector, 18);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            // Index 16 passes 11 rather than 19.
            case 16: {
                StateMachineHost host = new StateMachineHost(collector, 11);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 17: {
                StateMachineHost host = new StateMachineHost(collector, 20);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 18: {
                StateMachineHost host = new StateMachineHost(collector, 21);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 19: {
                StateMachineHost host = new StateMachineHost(collector, 22);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 20: {
                StateMachineHost host = new StateMachineHost(collector, 23);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 21: {
                StateMachineHost host = new StateMachineHost(collector, 24);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 22: {
                StateMachineHost host = new StateMachineHost(collector, 25);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 23: {
                StateMachineHost host = new StateMachineHost(collector, 26);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            // Index 24 passes 19 rather than 27.
            case 24: {
                StateMachineHost host = new StateMachineHost(collector, 19);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 25: {
                StateMachineHost host = new StateMachineHost(collector, 28);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            case 26: {
                StateMachineHost host = new StateMachineHost(collector, 29);
                Object h = upstream.collect(host, continuation);
                return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
            }
            // From 27 on the wrapper becomes PageCollectorStep; indices 27 and 28 pass 0 and 1.
            case 27: {
                PageCollectorStep step = new PageCollectorStep(collector, 0);
                Object c = upstream.collect(step, continuation);
                return c == CoroutineSingletons.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
            }
            case 28: {
                PageCollectorStep step = new PageCollectorStep(collector, 1);
                Object c = upstream.collect(step, continuation);
                return c == CoroutineSingletons.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
            }
            // Every index outside 0..28 ends here, so an unexpected index does not throw but
            // collects through PageCollectorStep with argument 2.
            default: {
                PageCollectorStep step = new PageCollectorStep(collector, 2);
                Object c = upstream.collect(step, continuation);
                return c == CoroutineSingletons.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
            }
        }
    }
}
