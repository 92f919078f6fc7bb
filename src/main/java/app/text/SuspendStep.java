/*
 * Suspension frame for ChannelSync.syncChannels; u stores the resume result, sets the sign bit of
 * label and calls syncChannels again with this frame.
 */
package app.text;

import S7.ContinuationImpl;

public final class SuspendStep extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelSync owner;

    public SuspendStep(ChannelSync channelSync, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelSync;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncChannels(this);
    }
}
