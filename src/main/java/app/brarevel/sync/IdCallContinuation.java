package app.brarevel.sync;

// Suspended state of PlaybackCompatibilityRepository.findRecord.
public final class IdCallContinuation extends S7.c_2 {
    public long J$0;
    public Object result;
    public final PlaybackCompatibilityRepository this$0;
    public int label;

    public IdCallContinuation(PlaybackCompatibilityRepository playbackCompatibilityRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = playbackCompatibilityRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so findRecord ignores its null and 0L arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findRecord(null, null, 0L, this);
    }
}
