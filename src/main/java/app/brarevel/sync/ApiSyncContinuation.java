/*
 * The frame links a suspended emit back to its collector through this$0, and label carries the
 * step to continue at.
 */
package app.brarevel.sync;

/**
 * Resume frame for UnifiedSearchCollector.emit, which stores the resumed result and re-enters the
 * collector.
 */
public final class ApiSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final UnifiedSearchCollector this$0;

    public Object result;

    public ApiSyncContinuation(UnifiedSearchCollector unifiedSearchCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = unifiedSearchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes, so the step held in the low 31 bits stays as it was.
        this.label |= Integer.MIN_VALUE;

        UnifiedSearchCollector unifiedSearchCollector = this.this$0;
        // The value argument is fixed to null, so the state to continue from travels in this
        // frame.
        return unifiedSearchCollector.emit(null, this);
    }
}
