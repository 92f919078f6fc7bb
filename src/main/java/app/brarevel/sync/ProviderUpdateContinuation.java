/*
 * Holds the resume state of a suspended ProviderRepository.updateProvider call. On resume it
 * stores the result, flags label and re-enters updateProvider with itself as the continuation.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Provider;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProviderUpdateContinuation extends ContinuationImpl {
    /**
     * The name, both callbacks, the provider id and the connection strings keep the call's inputs
     * across a suspension.
     */
    public String name;
    public Function1 onProgress;
    public Function1 onComplete;
    public Long providerId;
    public String url;
    public String username;
    /**
     * The provider objects and the repository reference keep intermediate values between steps.
     */
    public Provider provider;
    public ProviderRepository self;
    public Provider saved;
    public Object result;
    public int label;
    public final ProviderRepository repository;

    public ProviderUpdateContinuation(ProviderRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return repository.updateProvider(null, null, null, null, null, this);
    }
}
