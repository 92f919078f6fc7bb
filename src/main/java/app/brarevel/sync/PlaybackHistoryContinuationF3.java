/*
 * Keeps one suspended ChannelDetailRepository.resolvePlayback call. A PlaybackHistory and a
 * PlaybackKey are held across the suspension, alongside the resume value and step label.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.PlaybackHistory;
import S7.ContinuationImpl;

public final class PlaybackHistoryContinuationF3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelDetailRepository owner;

    public PlaybackHistory PlaybackHistoryContinuationF3_PlaybackHistory;
    public PlaybackKey PlaybackHistoryContinuationF3_PlaybackKey;
    public PlaybackHistoryContinuationF3(ChannelDetailRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit before re-entering resolvePlayback lets it continue at the stored
        // step instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolvePlayback(null, this);
    }
}
