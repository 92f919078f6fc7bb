/*
 * A Flow that forwards a DeferredStepRunner's values through a SyncMapCollector bound to the view
 * model, using mode 0 for kind 0 and mode 2 for any other kind.
 */
package app.brarevel.ui2;

import app.brarevel.sync.DeferredStepRunner;

public final class FlowEmitter implements kotlinx.coroutines.flow.Flow {

    public final DeferredStepRunner flow;
    public final HomeViewModel viewModel;
    public final int $kind;

    public FlowEmitter(DeferredStepRunner flow, HomeViewModel viewModel, int kind) {
        $kind = kind;
        this.flow = flow;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        switch ($kind) {
            case 0:
                {
                    SyncMapCollector flowCollector = new SyncMapCollector(collector, this.viewModel, 0);
                    Object result = flow.collect(flowCollector, continuation);
                    // A suspension marker is handed back unchanged so the caller suspends; any
                    // other result is replaced by Unit.
                    return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Kind 1 and every other non-zero kind map to mode 2; no mode 1 collector is
                    // built here.
                    SyncMapCollector flowCollector = new SyncMapCollector(collector, this.viewModel, 2);
                    Object result = flow.collect(flowCollector, continuation);
                    return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
                }
        }
    }
}
