package app.brarevel.sync;

// Suspended state of PlaybackCompatibilityRepository.recordFailure.
public final class IdCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public Object result;
    public final PlaybackCompatibilityRepository this$0;
    public int label;

    public IdCallContinuation(PlaybackCompatibilityRepository playbackCompatibilityRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackCompatibilityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so recordFailure ignores its null and 0L arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.recordFailure(null, null, 0L, this);
    }
}
