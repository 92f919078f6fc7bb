/*
 * Suspension frame for ChannelRefs.resolveChannelRef that keeps the uri across suspensions; u
 * stores the result, sets the sign bit of label and re-enters resolveChannelRef with this frame.
 */
package app.text;

import S7.ContinuationImpl;

import android.net.Uri;

public final class UriResumeContinuation extends ContinuationImpl {
    public Uri uri;
    public Object result;
    public int label;
    public final ChannelRefs owner;

    public UriResumeContinuation(ChannelRefs channelRefs, ContinuationImpl completion) {
        super(completion);
        this.owner = channelRefs;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChannelRefs.resolveChannelRef(this.owner, null, this);
    }
}
