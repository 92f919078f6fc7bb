/*
 * Holds the suspended state of ChannelListRepository.loadChannel: the channel being worked on, the
 * latest resumed value and a step label. When resumed, it calls loadChannel again with itself as
 * the continuation.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Channel;

public final class ChannelContinuation extends S7.ContinuationImpl {
    public Channel channel;
    public Object result;
    /**
     * Step index; setting the sign bit on resume leaves these lower bits intact.
     */
    public int label;
    public final ChannelListRepository outer;

    public ChannelContinuation(final ChannelListRepository channelListRepository, final S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = channelListRepository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadChannel(null, false, this);
    }
}
