/*
 * Continuation for a suspended LibraryFlowCollector.emit call. On resumption it stores the result,
 * sets the sign bit of label and re-enters owner.emit with a null value and itself.
 */
package app.brarevel.home;

import Q7.Continuation;
import S7.ContinuationImpl;
import p8.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public int savedCount;
    public int savedIndex;
    public int savedSize;

    public final LibraryFlowCollector owner;

    public CollectContinuation(LibraryFlowCollector libraryFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = libraryFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
