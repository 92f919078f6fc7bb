/*
 * Keeps one suspended ChannelDetailRepository.resolveChannel call. A PlaybackHistory and a
 * PlaybackKey are held across the suspension together with the resume value and step label.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.PlaybackHistory;
import S7.ContinuationImpl;

public final class PlaybackHistoryContinuationD3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelDetailRepository owner;

    public PlaybackHistory PlaybackHistoryContinuationD3_PlaybackHistory;
    public PlaybackKey PlaybackHistoryContinuationD3_PlaybackKey;
    public PlaybackHistoryContinuationD3(ChannelDetailRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before re-entry, so resolveChannel sees a resumption at the stored
        // step rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveChannel(null, this);
    }
}
