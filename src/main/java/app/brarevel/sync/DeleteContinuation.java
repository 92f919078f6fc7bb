/*
 * u stores the resumed value in result, sets the top bit of label and calls ResumableSource.delete
 * again with a null first argument and this object.
 */
package app.brarevel.sync;

// Suspended state of ResumableSource.delete.
public final class DeleteContinuation extends S7.c_2 {
    public int label;
    public Object result;
    public final ResumableSource this$0;

    public DeleteContinuation(ResumableSource resumableSource, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = resumableSource;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delete(null, this);
    }
}
