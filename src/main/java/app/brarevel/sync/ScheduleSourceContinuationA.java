package app.brarevel.sync;

/**
 * Holds the state of a suspended ChannelDetailRepository.load call; resuming re-enters load with
 * this.
 */
public final class ScheduleSourceContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChannelDetailRepository source;
    public Object result;
    public int label;

    public ScheduleSourceContinuationA(ChannelDetailRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.load(this);
    }
}
