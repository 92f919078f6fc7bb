/*
 * Flow that relays a StateFlow to a downstream collector through ProviderEntryCollector. It tags
 * the wrapper with the stored long and a code picked by variant.
 */
package app.brarevel.sync2;

import app.brarevel.settings.ProviderEntryCollector;

public final class EpgFlowSource implements kotlinx.coroutines.flow.Flow<Object> {

    /**
     * In collect, 0 selects code 3 and any other value selects code 4.
     */
    public final int variant;

    public final kotlinx.coroutines.flow.StateFlow source;

    public final long value;

    public EpgFlowSource(kotlinx.coroutines.flow.StateFlow source, long value, int variant) {
        this.variant = variant;
        this.source = source;
        this.value = value;
    }

    // The source flow never completes normally, so collection always ends suspended.
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Example: variant 0 wraps with (downstream, value, 3), while variant 7 wraps with
        // (downstream, value, 4). COROUTINE_SUSPENDED is returned whatever source.collect gave
        // back.
        switch (this.variant) {
            case 0:
                this.source.collect(new ProviderEntryCollector(flowCollector, this.value, 3), continuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            default:
                this.source.collect(new ProviderEntryCollector(flowCollector, this.value, 4), continuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
    }
}
