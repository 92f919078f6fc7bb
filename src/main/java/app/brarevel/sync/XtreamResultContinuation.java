/*
 * Continuation for ProviderRepository.fetchXtream. It keeps the provider and source ids, a URL,
 * the XtreamApi client, the latest Result response and an attempt counter across suspensions. Each
 * resume records the delivered value and label, then calls fetchXtream again with zeros, nulls and
 * this object.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Result;

import app.brarevel.data.remote.xtream.XtreamApi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class XtreamResultContinuation extends ContinuationImpl {
    public long providerId;
    public long sourceId;
    public String url;
    public XtreamApi client;
    public Result response;
    public int attempt;
    public Object result;
    public int label;
    public final ProviderRepository owner;

    public XtreamResultContinuation(ProviderRepository providerRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchXtream(0L, 0L, null, 0, null, this);
    }
}
