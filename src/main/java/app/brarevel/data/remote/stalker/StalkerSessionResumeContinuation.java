/*
 * Keeps one int and four objects saved across a suspension of StalkerApi.resumeSession, which u
 * re-enters.
 */
package app.brarevel.data.remote.stalker;

public final class StalkerSessionResumeContinuation extends S7.c_2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final StalkerApi this$0;

    public StalkerSessionResumeContinuation(StalkerApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // Setting the sign bit tells resumeSession it is being resumed with this frame.
        this.label |= Integer.MIN_VALUE;
        return StalkerApi.resumeSession(this$0, null, null, this);
    }
}
