/*
 * Continuation for SyncUseCase.connect. When resumed, it saves the value, sets the top bit of its
 * state and calls connect again with itself to carry on.
 */
package app.net;

public final class ConnectContinuation extends S7.ContinuationImpl {
    public Object result;
    public int state;
    public final SyncUseCase useCase;

    public ConnectContinuation(SyncUseCase syncUseCase, S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.useCase = syncUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.useCase.connect(null, this);
    }
}
