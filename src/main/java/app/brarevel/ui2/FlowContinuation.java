/*
 * Holds the resumption state of a suspended FilteringCollector.collect call, with result for the
 * resumed value and label for progress.
 */
package app.brarevel.ui2;

import app.brarevel.dashboard.FilteringCollector;

public final class FlowContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final FilteringCollector source;

    public FlowContinuation(FilteringCollector collector, Q7.c_2 continuation) {
        super(continuation);
        this.source = collector;
    }

    /**
     * Records the value, flags label and re-enters source.collect with this object.
     */
    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= 0x80000000;
        return this.source.collect(null, this);
    }
}
