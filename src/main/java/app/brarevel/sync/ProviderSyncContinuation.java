/*
 * Resume state for ProviderRepository.syncProvider, holding three strings across a suspension plus
 * the result and label; on resumption it calls syncProvider again with null strings and itself.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderSyncContinuation extends ContinuationImpl {
    public String firstText;
    public String secondText;
    public String thirdText;
    public Object result;
    public int label;
    public final ProviderRepository owner;

    public ProviderSyncContinuation(ProviderRepository providerRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // label keeps its low bits here, e.g. 2 becomes -2147483646.
        return this.owner.syncProvider(null, null, null, this);
    }
}
