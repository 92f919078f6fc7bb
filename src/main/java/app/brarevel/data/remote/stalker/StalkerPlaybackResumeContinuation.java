/*
 * Carries the saved state of a suspended StalkerApi.resumePlayback call and resumes that call
 * through u.
 */
package app.brarevel.data.remote.stalker;

public final class StalkerPlaybackResumeContinuation extends S7.c_2 {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final StalkerApi this$0;

    public StalkerPlaybackResumeContinuation(StalkerApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit on label lets the re-entered resumePlayback tell this resumed frame from a
        // fresh one.
        this.label |= Integer.MIN_VALUE;
        return StalkerApi.resumePlayback(this$0, null, null, null, 0, this);
    }
}
