/*
 * Continuation for a suspended ChannelHistoryCollector.emit call, storing its resume value and
 * state label until it continues.
 */
package app.brarevel.dashboard;

import app.brarevel.playback2.ChannelHistoryCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingWriteContinuation extends ContinuationImpl {
    public final ChannelHistoryCollector owner;
    public Object result;
    public int label;

    public RecordingWriteContinuation(final ChannelHistoryCollector owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the top bit of label, then re-enters owner.emit with a null value and this object.
        return this.owner.emit(null, this);
    }
}
