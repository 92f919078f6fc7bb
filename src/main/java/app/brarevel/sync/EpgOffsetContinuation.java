/*
 * Holds the resume state of a suspended EpgSyncWriter.applyEpgOffset call. On resume it stores the
 * result, flags label and re-enters applyEpgOffset with itself.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpgOffsetContinuation extends ContinuationImpl {
    /**
     * Keeps the id value across a suspension.
     */
    public long id;
    public Object result;
    public int label;
    public final EpgSyncWriter writer;

    public EpgOffsetContinuation(EpgSyncWriter writer, ContinuationImpl continuation) {
        super(continuation);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return writer.applyEpgOffset(0L, this);
    }
}
