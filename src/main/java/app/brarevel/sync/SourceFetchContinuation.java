/*
 * Frame for ChannelDetailRepository.loadSource. u stores the value it receives, sets the high bit
 * of label and calls loadSource with only this frame.
 */
package app.brarevel.sync;

public final class SourceFetchContinuation extends S7.c_2 {

    public int label;

    public final ChannelDetailRepository this$0;

    public Object result;

    public SourceFetchContinuation(ChannelDetailRepository channelDetailRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = channelDetailRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSource(this);
    }
}
