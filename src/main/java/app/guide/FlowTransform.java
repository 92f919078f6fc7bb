/*
 * Wraps the downstream collector in one of five collectors picked by mode, and collects source
 * into that wrapper through source.b. Values therefore pass from source, through the wrapper, to
 * the caller's collector. Modes 0 and 1 use FlowCollectorSwitch with 19 and 22, and modes 2 and 3
 * use ProfileFlowMapper with 5 and 7. Every other mode, negative values included, uses
 * ProfileFlowMapper with 16. Each branch returns either COROUTINE_SUSPENDED or Unit.
 */
package app.guide;

import app.brarevel.stream.SourceFlow;
import app.brarevel.ui2.ProfileFlowMapper;

/**
 * Collects the source flow through a collector selected by mode.
 */
public final class FlowTransform implements kotlinx.coroutines.flow.Flow {
    /**
     * Fixed at construction; each collect call switches on it again, so one instance always uses
     * the same wrapper kind.
     */
    public final int mode;
    public final SourceFlow source;

    /**
     * The argument order is source then mode, the reverse of the field order.
     */
    public FlowTransform(SourceFlow source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                FlowCollectorSwitch collector = new FlowCollectorSwitch(flowCollector, 19);
                Object collect = this.source.b(collector, continuation);
                // A result from source.b other than the suspend marker is replaced by Unit. The
                // test below then returns the marker, letting the caller suspend, or else returns
                // Unit.
                if (collect != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = kotlin.Unit.INSTANCE;
                }
                if (collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                FlowCollectorSwitch collector2 = new FlowCollectorSwitch(flowCollector, 22);
                Object collect2 = this.source.b(collector2, continuation);
                if (collect2 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = kotlin.Unit.INSTANCE;
                }
                if (collect2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                ProfileFlowMapper mapper = new ProfileFlowMapper(flowCollector, 5);
                Object collect3 = this.source.b(mapper, continuation);
                if (collect3 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect3 = kotlin.Unit.INSTANCE;
                }
                if (collect3 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                ProfileFlowMapper mapper2 = new ProfileFlowMapper(flowCollector, 7);
                Object collect4 = this.source.b(mapper2, continuation);
                if (collect4 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect4 = kotlin.Unit.INSTANCE;
                }
                if (collect4 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return kotlin.Unit.INSTANCE;
            // Reached by any mode other than 0 to 3, for example 4 or -1.
            default:
                ProfileFlowMapper mapper3 = new ProfileFlowMapper(flowCollector, 16);
                Object collect5 = this.source.b(mapper3, continuation);
                if (collect5 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect5 = kotlin.Unit.INSTANCE;
                }
                if (collect5 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
