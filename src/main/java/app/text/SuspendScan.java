/*
 * Suspension frame for ChannelSync.scanChannels: the fields keep its iterator, maps, range values
 * and counters between suspensions, and u resumes the scan by storing the result, setting the sign
 * bit of state and passing this frame back in.
 */
package app.text;

import java.util.Iterator;
import java.util.Map;

import S7.ContinuationImpl;

public final class SuspendScan extends ContinuationImpl {
    public Iterator pendingIterator;
    public Map results;
    public Map pending;

    public long from;
    public long to;
    public long offset;
    public long limit;

    public int index;
    public int state;

    public Object result;

    public final ChannelSync owner;


    public SuspendScan(ChannelSync channelSync, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelSync;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return ChannelSync.scanChannels(this.owner, 0L, null, this);
    }
}
