package app.brarevel.sync;

import app.brarevel.domain.model.PlaybackHistory;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for recordPlayback. The history field keeps the value being saved across a suspension.
 */
public final class PlaybackHistoryContinuationH3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelDetailRepository owner;

    public PlaybackHistory PlaybackHistoryContinuationH3_PlaybackHistory;
    public PlaybackHistoryContinuationH3(ChannelDetailRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so recordPlayback continues from label.
        this.label |= Integer.MIN_VALUE;
        // The null is a placeholder. The resumed call reads the saved history.
        return this.owner.recordPlayback(null, this);
    }
}
