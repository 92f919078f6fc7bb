/*
 * Continuation for EpgSyncWriter.upsertEpgSource that holds the provider and category ids between
 * suspensions. Each resume stores the delivered value and label, then calls upsertEpgSource again
 * with two zeros and this object.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpgSourceContinuation extends ContinuationImpl {
    public long providerId;
    public long categoryId;
    public Object result;
    public int label;
    public final EpgSyncWriter owner;

    public EpgSourceContinuation(EpgSyncWriter epgSyncWriter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = epgSyncWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.upsertEpgSource(0L, 0L, this);
    }
}
