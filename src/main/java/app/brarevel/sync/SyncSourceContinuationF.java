/*
 * A Kotlin ContinuationImpl for a suspended MappingCollector.emit call: invokeSuspend stores the
 * result, sets label's sign bit, keeping its lower bits, and calls emit with itself.
 */
package app.brarevel.sync;


public final class SyncSourceContinuationF extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MappingCollector source;
    public Object result;
    public int label;

    public SyncSourceContinuationF(MappingCollector source, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
