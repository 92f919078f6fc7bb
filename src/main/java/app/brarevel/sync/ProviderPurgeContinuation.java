/*
 * Continuation for SyncMetadataRepository.loadMetadata that holds only the resumed value and the
 * label. Resuming calls loadMetadata again with 0L and this object and returns that call's result.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderPurgeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncMetadataRepository owner;

    public ProviderPurgeContinuation(SyncMetadataRepository syncMetadataRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = syncMetadataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadMetadata(0L, this);
    }
}
