/*
 * Resume state for a suspended MappingCollector.emit call: the awaited result, the step label and
 * the fixed owner that emit is called on again.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GuideLoadContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector owner;

    public GuideLoadContinuation2(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so the resumed value sits in this object when emit runs.
        this.result = obj;
        // flags a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
