/*
 * Continuation for the collector's o method. It keeps the resumed value, sets the sign bit of
 * label, and calls o again with null and itself.
 */
package app.guide;

import app.brarevel.settings.FlowCollectorSwitch;

public final class ResumeContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final FlowCollectorSwitch collector;

    public ResumeContinuation(FlowCollectorSwitch collector, Q7.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.o(null, this);
    }
}
