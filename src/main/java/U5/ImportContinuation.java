/*
 * Saves the suspended state of ProviderFetcher.d. invokeSuspend stores the resumed value, sets the
 * sign bit of labelBits and re-enters d with a null first argument and this object.
 */
package U5;

import S7.ContinuationImpl;

public final class ImportContinuation extends ContinuationImpl {
    public k_2 playlistKey;
    public final ProviderFetcher owner;
    public Object result;
    public int labelBits;

    public ImportContinuation(ProviderFetcher owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.d(null, this);
    }
}
