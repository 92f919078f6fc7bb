/*
 * Resume state for ProviderRepository.syncProviderState: it keeps that call's many locals, among
 * them strings, the sync mode and source policies, a Provider and a repository reference, across
 * each suspension, and on resumption calls syncProviderState again.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.ChannelLogoSourcePolicy;
import app.brarevel.domain.model.GuideSourcePolicy;
import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.ProviderEpgSyncMode;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderSyncStateContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public String firstText;
    public String secondText;
    public String thirdText;
    public ProviderEpgSyncMode epgSyncMode;
    public GuideSourcePolicy guideSourcePolicy;
    public ChannelLogoSourcePolicy channelLogoSourcePolicy;
    public b8.c_2 function;
    public Long longValue;
    public String fourthText;
    public String fifthText;
    public String sixthText;
    public Object value;
    public ProviderRepository repository;
    public Provider provider;
    public final ProviderRepository owner;

    public ProviderSyncStateContinuation(ProviderRepository providerRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // Ten constant arguments, nulls and one false, fill the parameter slots in order; false
        // sits in the sixth slot, which takes a primitive boolean. Only this continuation varies
        // between calls.
        return this.owner.syncProviderState(null, null, null, null, null, false, null, null, null, null, this);
    }
}
