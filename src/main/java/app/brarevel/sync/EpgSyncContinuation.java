/*
 * Holds the resume state of a suspended MovieSeriesListMapper.emit call and re-enters emit with
 * itself when the awaited work completes.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpgSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MovieSeriesListMapper owner;

    public EpgSyncContinuation(MovieSeriesListMapper movieSeriesListMapper, Continuation continuation) {
        super(continuation);
        this.owner = movieSeriesListMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The null item carries no value; emit's return value is handed back unchanged.
        return this.owner.emit(null, this);
    }
}
