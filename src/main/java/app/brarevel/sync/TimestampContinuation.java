/*
 * Frame for ResumableSource.readTimestamp keeping a long timestamp with label and result; u
 * records the resumed value, sets the top bit of label and calls readTimestamp again with 0L.
 */
package app.brarevel.sync;

// Suspended state of ResumableSource.readTimestamp.
public final class TimestampContinuation extends S7.c_2 {
    public int label;
    public long timestamp;
    public Object result;
    public final ResumableSource this$0;

    public TimestampContinuation(ResumableSource resumableSource, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = resumableSource;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readTimestamp(0L, this);
    }
}
