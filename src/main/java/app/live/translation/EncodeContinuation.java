/*
 * Continuation state for LiveTranslationSession.encode. Its fields keep the byte buffer, input,
 * output, offset, length and total while encode is suspended. When resumed, it records the value,
 * sets the top state bit and re-enters encode with this object.
 */
package app.live.translation;

import java.io.ByteArrayOutputStream;

public final class EncodeContinuation extends S7.ContinuationImpl {
    public ByteArrayOutputStream buffer;
    public Object input;
    public o8.c_2 output;
    public long total;
    public Object result;
    public int state;
    public final LiveTranslationSession session;
    public long length;
    public long offset;

    public EncodeContinuation(LiveTranslationSession liveTranslationSession, S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.session = liveTranslationSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return LiveTranslationSession.encode(this.session, this);
    }
}
