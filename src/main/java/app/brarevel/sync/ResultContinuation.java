package app.brarevel.sync;


// Suspended state of MappingCollector.emit.
public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final MappingCollector this$0;

    public ResultContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume of MappingCollector.emit, so the null argument is not used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
