/*
 * Continuation for LiveTranslationSession.translateChunk. When resumed, it records the value,
 * flags its state with the top bit and calls translateChunk again with itself, so that call
 * carries on from its saved state.
 */
package app.live.translation;

public final class FlushContinuation extends S7.ContinuationImpl {
    public Object result;
    public int state;
    public final LiveTranslationSession session;

    public FlushContinuation(LiveTranslationSession liveTranslationSession, S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.session = liveTranslationSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.session.translateChunk(null, null, 0L, 0L, this);
    }
}
