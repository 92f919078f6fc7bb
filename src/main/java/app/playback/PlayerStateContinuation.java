/*
 * Holds the resume state for MappingFlowCollector.emit and re-enters that method with itself when
 * resumed.
 */
package app.playback;

import continuations.ContinuationImpl;
import coroutines.Continuation;

/**
 * Continuation state for the suspending emit of MappingFlowCollector.
 */
public final class PlayerStateContinuation extends ContinuationImpl {
    public Object result;
    public int labelMask;
    public final MappingFlowCollector owner;

    public PlayerStateContinuation(MappingFlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.owner = flowCollector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 is the sign bit, and setting it marks a resumption instead of a fresh emit
        // call.
        this.labelMask |= 0x80000000;
        return owner.emit(null, this);
    }
}
