package app.brarevel.sync;

import app.brarevel.data.local.entity.ChannelBrowseEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps channelId, entity and state across suspensions of ChannelListRepository.getChannel.
 */
public final class ChannelBrowseContinuation extends ContinuationImpl {
    public long channelId;
    public ChannelBrowseEntity entity;
    public ChannelPresentationSettings state;
    public Object result;
    public int label;
    public final ChannelListRepository owner;

    public ChannelBrowseContinuation(ChannelListRepository channelListRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelListRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The placeholder 0L is unused on resume, since the real channel id is kept in channelId.
        return this.owner.getChannel(0L, this);
    }
}
