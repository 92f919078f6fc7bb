/*
 * Holds a ChannelDetailRepository and the result and label of a suspended load; u stores the
 * result, sets label's sign bit and calls load with itself.
 */
package app.brarevel.sync;

public final class ScheduleSourceContinuationA extends S7.c_2 {
    public final ChannelDetailRepository source;
    public Object result;
    public int label;

    public ScheduleSourceContinuationA(ChannelDetailRepository source, S7.c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.load(this);
    }
}
