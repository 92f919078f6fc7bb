package app.brarevel.sync;

// Suspended state of ResumableSource.delete.
public final class DeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ResumableSource this$0;

    public DeleteContinuation(ResumableSource resumableSource, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = resumableSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so delete ignores the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delete(null, this);
    }
}
