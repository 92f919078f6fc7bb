/*
 * Continuation for ProgramListCollector.collect that holds only the value delivered on resume and
 * the label. Resuming calls collect again with a null collector and this object and returns
 * whatever collect returns.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProgramListCollector owner;

    public PlaylistRefreshContinuation(ProgramListCollector programListCollector, Continuation continuation) {
        super(continuation);
        this.owner = programListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
