/*
 * Holds the resume state of the static EpgSyncWriter.writeEpgChannels call. On resume it records
 * the result, flags label and re-enters the method with itself.
 */
package app.brarevel.sync;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpgChannelsContinuation extends ContinuationImpl {
    /**
     * The iterator and count keep progress across a suspension.
     */
    public Iterator iterator;
    public int count;
    public Object result;
    public int label;
    public final EpgSyncWriter writer;

    public EpgChannelsContinuation(EpgSyncWriter writer, ContinuationImpl continuation) {
        super(continuation);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return EpgSyncWriter.writeEpgChannels(writer, null, this);
    }
}
