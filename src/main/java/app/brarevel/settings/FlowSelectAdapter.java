/*
 * Wraps an upstream Flow and, when collected, routes its emissions through one collector wrapper
 * chosen by variant: MappingCollector for 0-2, PreferenceTransform for 3, sync.MappingCollector
 * for 4-5, FlowTransform for 6-14 and ProfileFlowMapper for any other value. Each wrapper gets the
 * downstream collector and a fixed mode number that is not the variant itself, so this switch is
 * the only link between the two. The upstream collect result is passed back when it is
 * COROUTINE_SUSPENDED and otherwise replaced by Unit.
 */
package app.brarevel.settings;

import app.brarevel.sync.MappingCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import app.brarevel.sync.FlowTransform;
import app.brarevel.ui2.ProfileFlowMapper;

public final class FlowSelectAdapter implements Flow {

    /**
     * Collected once per collect call, with the chosen wrapper as its collector.
     */
    public final Flow upstream;

    /**
     * Fixed at construction; selects both wrapper type and mode. Values above 14 or below 0 all
     * take the ProfileFlowMapper branch.
     */
    public final int variant;

    public FlowSelectAdapter(Flow flow, int i) {
        this.upstream = flow;
        this.variant = i;
    }

    @Override // Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Examples of the table: variant 0 gives MappingCollector mode 3, variant 3 gives
        // PreferenceTransform mode 27, variant 8 gives FlowTransform mode 11, variant 14 gives
        // FlowTransform mode 26, variant 20 gives ProfileFlowMapper mode 4.
        switch (this.variant) {
            case 0: {
                // Variants 0, 1 and 2 map to MappingCollector modes 3, 4 and 5.
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 3);
                Object result = this.upstream.collect(mappingCollector, continuation);
                // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend; any finished
                // result becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 4);
                Object result = this.upstream.collect(mappingCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 2: {
                MappingCollector mappingCollector = new MappingCollector(flowCollector, 5);
                Object result = this.upstream.collect(mappingCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 3: {
                // The only branch that uses PreferenceTransform.
                PreferenceTransform preferenceTransform = new PreferenceTransform(flowCollector, 27);
                Object result = this.upstream.collect(preferenceTransform, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 4: {
                // Referenced by the qualified name sync.MappingCollector, not the imported
                // MappingCollector of variants 0-2, so changing that import leaves this branch
                // untouched; variants 4 and 5 use modes 8 and 9.
                sync.MappingCollector syncCollector = new sync.MappingCollector(flowCollector, 8);
                Object result = this.upstream.collect(syncCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 5: {
                sync.MappingCollector syncCollector = new sync.MappingCollector(flowCollector, 9);
                Object result = this.upstream.collect(syncCollector, continuation);
                // Same suspension check as the ternary form in the other cases, written as an if;
                // the outcome is identical.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // FlowTransform modes are not contiguous: variants 6 through 14 map to 4, 5, 11,
                // 13, 14, 15, 16, 18 and 26.
                FlowTransform flowTransform = new FlowTransform(flowCollector, 4);
                Object result = this.upstream.collect(flowTransform, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 7: {
                FlowTransform flowTransform = new FlowTransform(flowCollector, 5);
                Object result = this.upstream.collect(flowTransform, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 8: {
                FlowTransform flowTransform = new FlowTransform(flowCollector, 11);
                Object result = this.upstream.collect(flowTransform, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 9: {
                FlowTransform flowTransform = new FlowTransform(flowCollector, 13);
                Object result = this.upstream.collect(flowTransform, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 10: {
                FlowTransform flowTransform = new FlowTransform(flowCollector, 14);
                Object result = this.upstream.collect(flowTransform, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 11: {
                FlowTransform flowTransform = new FlowTransform(flowCollector, 15);
                Object result = this.upstream.collect(flowTransform, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 12: {
                FlowTransform flowTransform = new FlowTransform(flowCollector, 16);
                Object result = this.upstream.collect(flowTransform, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 13: {
                FlowTransform flowTransform = new FlowTransform(flowCollector, 18);
                Object result = this.upstream.collect(flowTransform, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 14: {
                FlowTransform flowTransform = new FlowTransform(flowCollector, 26);
                Object result = this.upstream.collect(flowTransform, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            // Catch-all for every variant outside 0-14, negatives included; always
            // ProfileFlowMapper mode 4.
            default: {
                ProfileFlowMapper profileFlowMapper = new ProfileFlowMapper(flowCollector, 4);
                Object result = this.upstream.collect(profileFlowMapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
