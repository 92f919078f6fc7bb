/*
 * Suspension state for ChannelListRepository.loadSince, holding only the resumed value and a step
 * label. invokeSuspend stores the value and calls loadSince again, passing this object as its
 * continuation.
 */
package app.brarevel.sync;

public final class LatestCallContinuation extends S7.ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelListRepository outer;

    public LatestCallContinuation(final ChannelListRepository channelListRepository, final S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = channelListRepository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadSince(0L, this);
    }
}
