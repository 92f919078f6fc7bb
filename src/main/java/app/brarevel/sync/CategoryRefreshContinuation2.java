package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of another MappingCollector.emit call site so it can resume after suspending.
 */
public final class CategoryRefreshContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector owner;

    public CategoryRefreshContinuation2(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resume, because the label picks the step to continue.
        return this.owner.emit(null, this);
    }
}
