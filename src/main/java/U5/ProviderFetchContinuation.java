/*
 * Resume frame for the static ProviderFetcher.a. The owner, fixed at construction, goes back in as
 * the first argument and the other six arguments are null. This happens after inputValue takes the
 * resumed value and labelBits gains its sign bit. The remaining fields are not set here.
 */
package U5;

import S7.ContinuationImpl;

import defaults.n_2;

public final class ProviderFetchContinuation extends ContinuationImpl {
    public c6.g_2 flowState;
    public Object inputValue;
    public O5.d_2 sourceSet;
    public final ProviderFetcher owner;
    public T5.j_2 providerConfig;
    public Object savedObject;
    public O5.f_2 requestHandle;
    public n_2 cacheEntry;
    public int retryCount;
    public int labelBits;

    public ProviderFetchContinuation(ProviderFetcher owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.inputValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return ProviderFetcher.a(this.owner, null, null, null, null, null, null, this);
    }
}
