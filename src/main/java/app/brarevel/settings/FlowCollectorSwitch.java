/*
 * Builds a Flow whose collect wraps the caller's collector in one of several collector types
 * picked by caseIndex, then collects the DeferredStepRunner upstream into that wrapper. The choice
 * is fixed at construction, so an instance applies the same wrapper on every collect; caseIndex 0
 * to 20 each map to a specific class and number, and any other value falls to the default branch.
 * The return mirrors upstream: a suspended marker passes through, anything else becomes Unit.
 */
package app.brarevel.settings;

import app.brarevel.sync.MappingCollector;

import app.brarevel.sync.DeferredStepRunner;
import app.brarevel.sync.FlowTransform;
import app.brarevel.sync.ForwardingCollector;
import app.brarevel.ui2.ProfileFlowMapper;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FlowCollectorSwitch implements Flow {

    public final int caseIndex;

    public final DeferredStepRunner upstream;

    public FlowCollectorSwitch(DeferredStepRunner upstream, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = upstream;
    }

    // wraps the collector according to caseIndex, then collects the upstream flow into it
    @Override
public final Object collect(FlowCollector flowCollector, Continuation continuation) {
    // Example: caseIndex 17 gives new ForwardingCollector(collector, 6) and caseIndex 3 gives new
    // MappingCollector(collector, 9); the number handed to the wrapper differs from caseIndex in
    // most branches, so edit the pairs one by one rather than assume they match.
    switch (caseIndex) {
        case 17:
            flowCollector = new ForwardingCollector(flowCollector, 6);
            break;
        case 18:
            flowCollector = new ForwardingCollector(flowCollector, 7);
            break;
        case 16:
            flowCollector = new FlowTransform(flowCollector, 16);
            break;
        case 15:
            flowCollector = new FlowTransform(flowCollector, 14);
            break;
        case 14:
            flowCollector = new FlowTransform(flowCollector, 13);
            break;
        case 13:
            flowCollector = new FlowTransform(flowCollector, 12);
            break;
        case 12:
            flowCollector = new FlowTransform(flowCollector, 11);
            break;
        case 11:
            flowCollector = new MappingCollector(flowCollector, 19);
            break;
        case 10:
            flowCollector = new MappingCollector(flowCollector, 16);
            break;
        case 9:
            flowCollector = new MappingCollector(flowCollector, 15);
            break;
        case 8:
            flowCollector = new MappingCollector(flowCollector, 14);
            break;
        case 7:
            flowCollector = new MappingCollector(flowCollector, 13);
            break;
        case 6:
            flowCollector = new MappingCollector(flowCollector, 12);
            break;
        case 5:
            flowCollector = new MappingCollector(flowCollector, 11);
            break;
        case 4:
            flowCollector = new MappingCollector(flowCollector, 10);
            break;
        case 3:
            flowCollector = new MappingCollector(flowCollector, 9);
            break;
        case 2:
            flowCollector = new MappingCollector(flowCollector, 7);
            break;
        case 1:
            flowCollector = new PlaybackSettingsMapper(flowCollector, 1);
            break;
        case 0:
            flowCollector = new PlaybackSettingsMapper(flowCollector, 0);
            break;
        case 20:
            flowCollector = new ProfileFlowMapper(flowCollector, 22);
            break;
        case 19:
            flowCollector = new ProfileFlowMapper(flowCollector, 21);
            break;
        // Negative values and values above 20 land here and get ProfileFlowMapper with 23.
        default:
            flowCollector = new ProfileFlowMapper(flowCollector, 23);
    }
    // Collection runs on the caller's continuation; upstream's return is checked only to forward
    // COROUTINE_SUSPENDED so the caller suspends too.
    Object collected = this.upstream.collect(flowCollector, continuation);
    if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
        return collected;
    }
    return Unit.INSTANCE;
}
}
