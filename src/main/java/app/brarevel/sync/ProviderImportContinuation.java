/*
 * Holds the resume state of a suspended ProviderRepository.importProvider call. On resume it
 * stores the result, flags label and re-enters importProvider with itself as the continuation.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Provider;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProviderImportContinuation extends ContinuationImpl {
    public int label;
    /**
     * These string fields, the progress callback and the provider id keep the call's inputs across
     * a suspension.
     */
    public String name;
    public String url;
    public String username;
    public Function1 onProgress;
    public Long providerId;
    public String detail;
    public String extra;
    public String note;
    public String hint;
    /**
     * The provider objects and the repository reference keep intermediate values between steps so
     * they are available again after resuming.
     */
    public Provider provider;
    public Provider existing;
    public ProviderRepository self;
    public Provider saved;
    public Object result;
    public final ProviderRepository repository;

    public ProviderImportContinuation(ProviderRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return repository.importProvider(null, null, null, null, null, null, this);
    }
}
