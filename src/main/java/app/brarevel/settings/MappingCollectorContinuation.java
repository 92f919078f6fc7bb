/*
 * Resume frame for MappingCollector.emit in the sync package. It stores the resumed value in
 * result, flags label and calls emit again with a null value and itself.
 */
package app.brarevel.settings;

import app.brarevel.sync.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Continuation of the suspending MappingCollector.o call
public final class MappingCollectorContinuation extends ContinuationImpl {
    public final MappingCollector this$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is added; the remaining bits are preserved.
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }

    public MappingCollectorContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }
}
