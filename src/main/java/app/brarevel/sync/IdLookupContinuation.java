package app.brarevel.sync;

// Suspended state of ResumableSource.lookupById.
public final class IdLookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public Object result;
    public final ResumableSource this$0;
    public int label;

    public IdLookupContinuation(ResumableSource resumableSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = resumableSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so lookupById ignores the 0L argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lookupById(0L, this);
    }
}
