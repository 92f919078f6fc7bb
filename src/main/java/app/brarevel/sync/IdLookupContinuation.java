/*
 * Keeps the long J$0, the label and the result; u records the resumed value, sets the top bit of
 * label and re-enters ResumableSource.lookupById with this object.
 */
package app.brarevel.sync;

// Suspended state of ResumableSource.lookupById.
public final class IdLookupContinuation extends S7.c_2 {
    public long J$0;
    public Object result;
    public final ResumableSource this$0;
    public int label;

    public IdLookupContinuation(ResumableSource resumableSource, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = resumableSource;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lookupById(0L, this);
    }
}
