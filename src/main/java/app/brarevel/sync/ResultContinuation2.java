/*
 * Holds the state of ProviderRepository.queryRange while it is suspended: two Result values, a
 * key, an index, and start and end times in milliseconds. invokeSuspend saves the resumed value,
 * flags label and calls queryRange again with itself.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Result;

public final class ResultContinuation2 extends S7.ContinuationImpl {
    public long endMillis;
    public Result first;
    public int index;
    public String key;
    public Object result;
    public int label;
    public final ProviderRepository outer;
    public Result second;
    public long startMillis;

    public ResultContinuation2(final ProviderRepository providerRepository, final S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = providerRepository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.queryRange(0L, 0L, null, 0, this);
    }
}
