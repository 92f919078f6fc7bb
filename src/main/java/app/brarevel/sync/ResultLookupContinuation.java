/*
 * Continuation for ProviderRepository.fetchResult. It keeps a timestamp and a Result.Companion
 * reference across suspensions. Each resume records the delivered value and label, then calls
 * fetchResult again with 0L and this object and returns that call's result.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultLookupContinuation extends ContinuationImpl {
    public long timestamp;
    public Result.Companion resultFactory;
    public Object result;
    public int label;
    public final ProviderRepository owner;

    public ResultLookupContinuation(ProviderRepository providerRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchResult(0L, this);
    }
}
