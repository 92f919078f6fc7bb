/*
 * Continuation whose fields keep a channel, handler, sink, index, offset, length and total while
 * suspended. When resumed, it records the value, sets the top state bit and re-enters e_2.L with
 * itself.
 */
package app.live.translation;

import o8.x_2;

public final class SendContinuation extends S7.ContinuationImpl {
    public x_2 channel;
    public b8.Function1 handler;
    public b8.a_2 sink;
    public long total;
    public int index;
    public Object result;
    public int state;
    public long length;
    public long offset;

    public SendContinuation(Q7.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return com.google.android.gms.internal.auth.e_2.L(null, 0L, 0L, 0L, null, null, this);
    }
}
