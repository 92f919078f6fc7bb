package app.brarevel.sync;

// Suspended state of PlaybackCompatibilityRepository.pruneStaleRecords.
public final class PagedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public long timestamp;
    public Object result;
    public int label;
    public final PlaybackCompatibilityRepository this$0;

    public PagedContinuation(PlaybackCompatibilityRepository playbackCompatibilityRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackCompatibilityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume. pruneStaleRecords restores I$0 and timestamp from this frame instead
        // of using its zero arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pruneStaleRecords(0, 0L, this);
    }
}
