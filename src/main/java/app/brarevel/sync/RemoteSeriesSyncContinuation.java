/*
 * Continuation for ProviderRepository.syncRemoteSeries. It keeps the provider id, name, title,
 * cover, episode list, category and language across suspensions. Each resume records the delivered
 * value and label, then calls syncRemoteSeries again with 0L, six nulls and this object.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class RemoteSeriesSyncContinuation extends ContinuationImpl {
    public long providerId;
    public String name;
    public String title;
    public String cover;
    public List episodes;
    public String category;
    public String language;
    public Object result;
    public int label;
    public final ProviderRepository owner;

    public RemoteSeriesSyncContinuation(ProviderRepository providerRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncRemoteSeries(0L, null, null, null, null, null, null, this);
    }
}
