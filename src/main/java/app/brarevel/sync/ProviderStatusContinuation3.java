/*
 * Resume state for ProviderRepository.updateProviderStatus, keeping a provider id, a
 * ProviderStatus, a nullable Long and a nullable Boolean across a suspension, and re-entering
 * updateProviderStatus on resumption.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.ProviderStatus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderStatusContinuation3 extends ContinuationImpl {
    public long providerId;
    public ProviderStatus status;
    public Long longValue;
    public Boolean flag;
    public Object result;
    public int label;
    public final ProviderRepository owner;

    public ProviderStatusContinuation3(ProviderRepository providerRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // Constant 0L and nulls fill the argument slots; the saved values sit in this object's
        // fields.
        return this.owner.updateProviderStatus(0L, null, null, null, this);
    }
}
