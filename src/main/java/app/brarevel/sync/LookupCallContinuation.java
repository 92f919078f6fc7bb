/*
 * Carries the paused state of ProviderRepository.loadAll. Each resumption stores the delivered
 * value in result, flags label and calls loadAll again with this object.
 */
package app.brarevel.sync;

public final class LookupCallContinuation extends S7.ContinuationImpl {
    /**
     * Value handed in by the latest resumption.
     */
    public Object result;
    public int label;
    public final ProviderRepository outer;

    public LookupCallContinuation(final ProviderRepository providerRepository, final S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = providerRepository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadAll(this);
    }
}
