/*
 * Frame that brings a paused MappingCollector.emit back. invokeSuspend saves the incoming value,
 * sets bit 31 of label and hands itself to emit with null as the value.
 */
package app.brarevel.sync;

public final class DaoDeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final MappingCollector this$0;

    public Object result;

    public DaoDeleteContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing MIN_VALUE leaves the lower 31 bits, the stored step, untouched.
        this.label |= Integer.MIN_VALUE;

        MappingCollector mappingCollector = this.this$0;
        return mappingCollector.emit(null, this);
    }
}
