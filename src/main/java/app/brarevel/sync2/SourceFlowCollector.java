/*
 * A Flow over one MutableStateFlow. Its collect picks a wrapper around the downstream collector,
 * chosen by the kind given at construction, and then collects the state flow into that wrapper.
 * The state flow delivers its values to the wrapper, which holds the downstream collector. Kinds 0
 * to 2 use FlowTransform and every other kind uses ProfileFlowMapper. SyncCoordinator builds one
 * of these with kind 0, and collect may be called repeatedly, each call making its own wrapper.
 */
package app.brarevel.sync2;

import app.brarevel.sync.FlowTransform;
import app.brarevel.ui2.ProfileFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SourceFlowCollector implements Flow {
    public final int kind;
    public final MutableStateFlow stateFlow;

    public SourceFlowCollector(MutableStateFlow mutableStateFlow, int i) {
        this.kind = i;
        this.stateFlow = mutableStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Mapping of kind to wrapper: kinds 0, 1 and 2 give FlowTransform with 8, 28 and 29. Kinds
        // 3 to 13 give ProfileFlowMapper with 0, 1, 3, 8, 9, 10, 11, 12, 19, 20 and 24. Any other
        // kind, including 14, negative values and larger ones, falls to default and uses 25. For
        // example, kind 5 builds ProfileFlowMapper(collector, 3).
        switch (this.kind) {
            case 0: {
                // A new wrapper is made per collect call, so separate collectors never share one.
                FlowTransform FlowTransform = new FlowTransform(flowCollector, 8);
                this.stateFlow.collect(FlowTransform, continuation);
                // Collecting a StateFlow never completes normally, so whatever collect returns is
                // dropped and the suspended marker is returned. The call ends only through
                // cancellation or an exception thrown downstream.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 1: {
                FlowTransform FlowTransform2 = new FlowTransform(flowCollector, 28);
                this.stateFlow.collect(FlowTransform2, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 2: {
                FlowTransform FlowTransform3 = new FlowTransform(flowCollector, 29);
                this.stateFlow.collect(FlowTransform3, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 3: {
                // From here on the same shape repeats; only the integer handed to
                // ProfileFlowMapper changes between cases.
                ProfileFlowMapper ProfileFlowMapper = new ProfileFlowMapper(flowCollector, 0);
                this.stateFlow.collect(ProfileFlowMapper, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 4: {
                ProfileFlowMapper ProfileFlowMapper2 = new ProfileFlowMapper(flowCollector, 1);
                this.stateFlow.collect(ProfileFlowMapper2, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 5: {
                ProfileFlowMapper ProfileFlowMapper3 = new ProfileFlowMapper(flowCollector, 3);
                this.stateFlow.collect(ProfileFlowMapper3, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 6: {
                ProfileFlowMapper ProfileFlowMapper4 = new ProfileFlowMapper(flowCollector, 8);
                this.stateFlow.collect(ProfileFlowMapper4, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 7: {
                ProfileFlowMapper ProfileFlowMapper5 = new ProfileFlowMapper(flowCollector, 9);
                this.stateFlow.collect(ProfileFlowMapper5, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 8: {
                ProfileFlowMapper ProfileFlowMapper6 = new ProfileFlowMapper(flowCollector, 10);
                this.stateFlow.collect(ProfileFlowMapper6, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 9: {
                ProfileFlowMapper ProfileFlowMapper7 = new ProfileFlowMapper(flowCollector, 11);
                this.stateFlow.collect(ProfileFlowMapper7, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 10: {
                ProfileFlowMapper ProfileFlowMapper8 = new ProfileFlowMapper(flowCollector, 12);
                this.stateFlow.collect(ProfileFlowMapper8, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 11: {
                ProfileFlowMapper ProfileFlowMapper9 = new ProfileFlowMapper(flowCollector, 19);
                this.stateFlow.collect(ProfileFlowMapper9, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 12: {
                ProfileFlowMapper ProfileFlowMapper10 = new ProfileFlowMapper(flowCollector, 20);
                this.stateFlow.collect(ProfileFlowMapper10, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 13: {
                ProfileFlowMapper ProfileFlowMapper11 = new ProfileFlowMapper(flowCollector, 24);
                this.stateFlow.collect(ProfileFlowMapper11, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            default: {
                ProfileFlowMapper ProfileFlowMapper12 = new ProfileFlowMapper(flowCollector, 25);
                this.stateFlow.collect(ProfileFlowMapper12, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
