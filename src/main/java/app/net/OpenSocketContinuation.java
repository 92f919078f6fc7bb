/*
 * Continuation for the static SyncUseCase.openSocket. It keeps a socket and a fallback socket
 * while suspended. When resumed, it saves the value, flags its state and re-enters openSocket with
 * itself.
 */
package app.net;

import java.io.IOException;
import java.net.Socket;

public final class OpenSocketContinuation extends S7.ContinuationImpl {
    public Socket fallbackSocket;
    public Socket socket;
    public Object result;
    public int state;
    public final SyncUseCase useCase;

    public OpenSocketContinuation(SyncUseCase syncUseCase, S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.useCase = syncUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return SyncUseCase.openSocket(this.useCase, null, this);
    }
}
