/*
 * Resume frame for k_2.a: on resumption it stores the value, marks labelBits with its sign bit and
 * calls a again on the source it was built with.
 */
package U5;

import S7.ContinuationImpl;

public final class ImportStepContinuation extends ContinuationImpl {
    public final k_2 source;
    public ProviderFetcher owner;
    public Object result;
    public int labelBits;

    public ImportStepContinuation(k_2 source, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.source.a(this);
    }
}
