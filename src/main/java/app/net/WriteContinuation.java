/*
 * Continuation for SyncUseCase.write. It keeps a name and an s0_2 response while suspended. When
 * resumed, it saves the value, flags its state and re-enters write with itself.
 */
package app.net;

import m8.s0_2;

public final class WriteContinuation extends S7.ContinuationImpl {
    public String name;
    public s0_2 response;
    public Object result;
    public int state;
    public final SyncUseCase useCase;

    public WriteContinuation(SyncUseCase syncUseCase, S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.useCase = syncUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.useCase.write(null, this);
    }
}
