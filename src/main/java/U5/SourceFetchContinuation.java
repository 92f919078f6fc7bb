/*
 * Resume frame for ProviderFetcher.c. invokeSuspend keeps the resumed value in inputValue, sets
 * the sign bit of labelBits, and calls c on the owner with five nulls and itself. Its fields match
 * ProviderFetchContinuation's except that it has no providerConfig.
 */
package U5;

import S7.ContinuationImpl;

import defaults.n_2;

public final class SourceFetchContinuation extends ContinuationImpl {
    public c6.g_2 flowState;
    public Object inputValue;
    public O5.d_2 sourceSet;
    public final ProviderFetcher owner;
    public Object savedObject;
    public O5.f_2 requestHandle;
    public n_2 cacheEntry;
    public int retryCount;
    public int labelBits;

    public SourceFetchContinuation(ProviderFetcher owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.inputValue = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.c(null, null, null, null, null, this);
    }
}
