/*
 * Continuation for SyncUseCase.read. When resumed, it saves the value, sets the top bit of its
 * state and calls read again with itself to carry on.
 */
package app.net;

public final class ReadContinuation extends S7.ContinuationImpl {
    public Object result;
    public int state;
    public final SyncUseCase useCase;

    public ReadContinuation(SyncUseCase syncUseCase, S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.useCase = syncUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.useCase.read(this);
    }
}
