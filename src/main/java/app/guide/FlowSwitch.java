/*
 * Turns a FlowCollectorSwitch source into a Flow. collect wraps the downstream collector in one of
 * four adapters chosen by kind, then collects the source into that adapter.
 */
package app.guide;

import app.brarevel.settings.FlowCollectorSwitch;
import app.brarevel.sync.FlowTransform;
import app.brarevel.ui2.ProfileFlowMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowSwitch implements Flow {

    public final FlowCollectorSwitch source;
    public final int kind;

    public FlowSwitch(FlowCollectorSwitch flowCollectorSwitch, int kind) {
        this.kind = kind;
        this.source = flowCollectorSwitch;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // kind 0 and 1 wrap in FlowTransform with 21 and 23; kind 2 wraps in ProfileFlowMapper
        // with 6; any other kind, such as 9, wraps in ProfileFlowMapper with 15.
        switch (this.kind) {
            case 0:
                Object objCollect = this.source.collect(new FlowTransform(flowCollector, 21), continuation);
                // COROUTINE_SUSPENDED is passed back so the caller suspends too; any other return
                // from the source is replaced by Unit.
                return objCollect == suspended ? objCollect : unit;
            case 1:
                Object objCollect2 = this.source.collect(new FlowTransform(flowCollector, 23), continuation);
                return objCollect2 == suspended ? objCollect2 : unit;
            case 2:
                Object objCollect3 = this.source.collect(new ProfileFlowMapper(flowCollector, 6), continuation);
                return objCollect3 == suspended ? objCollect3 : unit;
            default:
                Object objCollect4 = this.source.collect(new ProfileFlowMapper(flowCollector, 15), continuation);
                return objCollect4 == suspended ? objCollect4 : unit;
        }
    }
}
