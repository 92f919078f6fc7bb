/*
 * Wraps an upstream Flow so that each collection passes through one mapping step chosen by index.
 * Every collect call builds a new PreferenceReader or PreferenceTransform around the downstream
 * collector and collects upstream into it. Collections therefore share no per-collection state
 * here beyond the two final fields. Whatever the chosen step emits reaches the downstream
 * collector. The step's mode number comes from a fixed table in the switch, not from arithmetic on
 * index.
 */
package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StepSwitchFlow implements Flow {

    /**
     * Selects the step. Values 0 to 28 each have their own case, and any other value, including a
     * negative one, falls to the default transform.
     */
    public final int index;
    public final Flow upstream;

    /**
     * The upstream flow comes first and the selector second, which is the reverse of the field
     * declaration order.
     */
    public StepSwitchFlow(Flow upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each index wraps the downstream collector in its own mapping step.
        switch (this.index) {
            // Indices 0 to 7 map to reader modes 2 to 9, one higher index giving one higher mode.
            // For example, index 3 builds PreferenceReader(collector, 5).
            case 0: {
                PreferenceReader reader = new PreferenceReader(collector, 2);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                PreferenceReader reader = new PreferenceReader(collector, 3);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 2: {
                PreferenceReader reader = new PreferenceReader(collector, 4);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 3: {
                PreferenceReader reader = new PreferenceReader(collector, 5);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 4: {
                PreferenceReader reader = new PreferenceReader(collector, 6);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 5: {
                PreferenceReader reader = new PreferenceReader(collector, 7);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 6: {
                PreferenceReader reader = new PreferenceReader(collector, 8);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 7: {
                PreferenceReader reader = new PreferenceReader(collector, 9);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Indices 8 to 16 map to reader modes 11 to 19, skipping mode 10.
            case 8: {
                PreferenceReader reader = new PreferenceReader(collector, 11);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 9: {
                PreferenceReader reader = new PreferenceReader(collector, 12);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 10: {
                PreferenceReader reader = new PreferenceReader(collector, 13);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 11: {
                PreferenceReader reader = new PreferenceReader(collector, 14);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 12: {
                PreferenceReader reader = new PreferenceReader(collector, 15);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 13: {
                PreferenceReader reader = new PreferenceReader(collector, 16);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 14: {
                PreferenceReader reader = new PreferenceReader(collector, 17);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 15: {
                PreferenceReader reader = new PreferenceReader(collector, 18);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 16: {
                PreferenceReader reader = new PreferenceReader(collector, 19);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Index 17 is the case that reaches reader mode 10, so this range does not follow the
            // offset of its neighbours.
            case 17: {
                PreferenceReader reader = new PreferenceReader(collector, 10);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Indices 18 to 26 map to reader modes 21 to 29, skipping mode 20. For example, index
            // 22 builds PreferenceReader(collector, 25).
            case 18: {
                PreferenceReader reader = new PreferenceReader(collector, 21);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 19: {
                PreferenceReader reader = new PreferenceReader(collector, 22);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 20: {
                PreferenceReader reader = new PreferenceReader(collector, 23);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 21: {
                PreferenceReader reader = new PreferenceReader(collector, 24);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 22: {
                PreferenceReader reader = new PreferenceReader(collector, 25);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 23: {
                PreferenceReader reader = new PreferenceReader(collector, 26);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 24: {
                PreferenceReader reader = new PreferenceReader(collector, 27);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 25: {
                PreferenceReader reader = new PreferenceReader(collector, 28);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 26: {
                PreferenceReader reader = new PreferenceReader(collector, 29);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Index 27 switches to PreferenceTransform with mode 0, which uses the
            // SuspendStepContinuation classes rather than the reader's.
            case 27: {
                PreferenceTransform transform = new PreferenceTransform(collector, 0);
                Object result = this.upstream.collect(transform, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Index 28 reaches reader mode 20, the one mode the 18 to 26 range skips.
            case 28: {
                PreferenceReader reader = new PreferenceReader(collector, 20);
                Object result = this.upstream.collect(reader, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Any index outside 0 to 28 ends up here with PreferenceTransform mode 2. Transform
            // mode 1 is not reachable from this switch.
            default: {
                PreferenceTransform transform = new PreferenceTransform(collector, 2);
                Object result = this.upstream.collect(transform, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
