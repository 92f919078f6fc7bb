/*
 * Continuation for SortedListCollector.emit that holds only the resumed value and label. Resuming
 * calls emit again with a null value and this object and returns whatever emit returns.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SortedListCollector owner;

    public TimedRefreshContinuation(SortedListCollector sortedListCollector, Continuation continuation) {
        super(continuation);
        this.owner = sortedListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
