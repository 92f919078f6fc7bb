/*
 * Resume frame for MappingCollector.emit. u stores the value it was resumed with, marks label, and
 * calls emit again with a null value and this frame.
 */
package app.brarevel.sync;

public final class DaoCountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final MappingCollector this$0;

    public Object result;

    public DaoCountContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the low bits holding the resume step are unchanged.
        this.label |= Integer.MIN_VALUE;
        MappingCollector mappingCollector = this.this$0;
        return mappingCollector.emit(null, this);
    }
}
