/*
 * Keeps one suspended ProviderRepository.syncProviders call. Five long values, a ProviderEntity, a
 * Provider and a String are held alongside the step label and the last resume value.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ProviderEntity;
import app.brarevel.domain.model.Provider;
import S7.ContinuationImpl;

public final class ProviderSyncContinuation2 extends ContinuationImpl {

    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public long J$4;
    public ProviderEntity L$0;
    public Provider L$1;
    public String L$2;
    public int label;
    public Object result;
    public final ProviderRepository owner;

    public ProviderSyncContinuation2(ProviderRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags label with its sign bit, then re-enters syncProviders with this object so it
        // resumes at the recorded step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncProviders(0L, 0L, 0L, 0L, this);
    }
}
