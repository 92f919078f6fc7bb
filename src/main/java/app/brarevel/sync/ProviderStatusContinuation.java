/*
 * Holds the resume state of a suspended ProviderRepository.updateProviderStatus call. On resume it
 * stores the result, flags label and calls the method again with itself as the continuation.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.ProviderStatus;
import app.brarevel.domain.model.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderStatusContinuation extends ContinuationImpl {
    /**
     * The provider, the error, the message and the status keep their values across a suspension.
     */
    public Provider provider;
    public Result.Error error;
    public String message;
    public ProviderStatus status;
    public Object result;
    public int label;
    public final ProviderRepository repository;

    public ProviderStatusContinuation(ProviderRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return repository.updateProviderStatus(null, null, null, this);
    }
}
