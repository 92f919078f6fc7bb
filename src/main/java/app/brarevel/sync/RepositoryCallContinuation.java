/*
 * Frame for PlaybackCompatibilityRepository.findKnownBadRecords holding only the label and the
 * resumed result, so no other local value of the method is kept here across a suspension.
 */
package app.brarevel.sync;

// Suspended state of PlaybackCompatibilityRepository.findKnownBadRecords.
public final class RepositoryCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final PlaybackCompatibilityRepository this$0;

    public RepositoryCallContinuation(PlaybackCompatibilityRepository playbackCompatibilityRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackCompatibilityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the four null arguments are not used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findKnownBadRecords(null, null, null, null, this);
    }
}
