/*
 * Frame for ChannelDetailRepository.loadPaged holding a ContentType, a Long, two Integers and two
 * longs across a pause. u records the value it gets, sets label's sign bit and calls loadPaged
 * with zeros, nulls and this frame.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.ContentType;

public final class PagedSourceContinuation extends S7.c_2 {

    public long J$1;

    public int label;

    public final ChannelDetailRepository this$0;

    public Object result;

    public ContentType L$0;

    public Long L$1;

    public Integer L$2;

    public Integer L$3;

    public long J$0;

    public PagedSourceContinuation(ChannelDetailRepository channelDetailRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = channelDetailRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPaged(0L, null, 0L, null, null, null, this);
    }
}
