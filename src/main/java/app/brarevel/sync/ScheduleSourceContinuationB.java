package app.brarevel.sync;

/**
 * Holds the state of a suspended loadFrom call; resuming re-enters loadFrom with this object.
 */
public final class ScheduleSourceContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ChannelDetailRepository source;
    public Object result;
    public int label;

    public ScheduleSourceContinuationB(ChannelDetailRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.loadFrom(0L, this);
    }
}
