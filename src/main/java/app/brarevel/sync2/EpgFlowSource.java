package app.brarevel.sync2;

import app.brarevel.settings.EpgFlowCollector;

/**
 * Flow that wraps source, tagging each collector with value; variant 0 selects collector mode 3,
 * and any other variant selects mode 4.
 */
public final class EpgFlowSource implements p8.h_2 {

    public final int variant;

    public final p8.S_2 source;

    public final long value;

    public EpgFlowSource(p8.S_2 source, long value, int variant) {
        this.variant = variant;
        this.source = source;
        this.value = value;
    }

    // The source flow never completes normally, so collection always ends suspended.
    @Override
    public final Object b(p8.i flowCollector, Q7.c_2 continuation) {
        switch (this.variant) {
            case 0:
                this.source.b(new EpgFlowCollector(flowCollector, this.value, 3), continuation);
                return R7.a_2.COROUTINE_SUSPENDED;
            default:
                this.source.b(new EpgFlowCollector(flowCollector, this.value, 4), continuation);
                return R7.a_2.COROUTINE_SUSPENDED;
        }
    }
}
