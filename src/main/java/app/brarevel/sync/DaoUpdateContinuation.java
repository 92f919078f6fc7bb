/*
 * Frame that resumes MappingCollector.emit. The resume value lands in result, label is marked with
 * its sign bit, and emit is called back with null and this frame.
 */
package app.brarevel.sync;

public final class DaoUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final MappingCollector this$0;

    public Object result;

    public DaoUpdateContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps every lower bit of label, so the saved step number survives.
        this.label |= Integer.MIN_VALUE;
        MappingCollector mappingCollector = this.this$0;
        return mappingCollector.emit(null, this);
    }
}
