/*
 * Saved state for SortedListCollector.sort. On resume it records the incoming value and calls sort
 * again with itself as the continuation.
 */
package app.brarevel.sync;

public final class FetchCallContinuation extends S7.ContinuationImpl {
    public Object result;
    /**
     * Step index; invokeSuspend sets its sign bit without touching the low bits.
     */
    public int label;
    public final SortedListCollector outer;

    public FetchCallContinuation(final SortedListCollector sortedListCollector, final Q7.Continuation continuation) {
        super(continuation);
        this.outer = sortedListCollector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.sort(null, this);
    }
}
