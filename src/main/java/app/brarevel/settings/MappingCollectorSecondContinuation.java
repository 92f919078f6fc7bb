/*
 * Resume state for a MappingCollector.emit call that has suspended; on resumption it saves the
 * resume value in result, flags label and calls emit again with this object.
 */
package app.brarevel.settings;

import app.brarevel.sync.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;


public final class MappingCollectorSecondContinuation extends ContinuationImpl {

    public final MappingCollector collector;

    public Object result;

    public int label;

    public MappingCollectorSecondContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // emit receives null as its value; the resume value reaches it only through the result
        // field set just above, so that assignment must come first.
        return this.collector.emit(null, this);
    }
}
