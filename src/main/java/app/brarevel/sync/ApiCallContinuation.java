/*
 * Resume frame for MappingCollector.emit. When resumed, it keeps the delivered value in result,
 * flags its label and re-enters emit with itself as the continuation.
 */
package app.brarevel.sync;

public final class ApiCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final MappingCollector this$0;

    public Object result;

    public ApiCallContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with MIN_VALUE sets only the sign bit, so the step number kept in the low bits is
        // preserved.
        this.label |= Integer.MIN_VALUE;

        MappingCollector mappingCollector = this.this$0;
        return mappingCollector.emit(null, this);
    }
}
