/*
 * Continuation for EpgSyncWriter.upsertEpgChannel. It keeps the provider and channel ids, a
 * timestamp, the EPG key and the loaded source and channel entities while that call is suspended.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.EpgChannelEntity;
import app.brarevel.data.local.entity.ProviderEpgSourceEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpgChannelUpsertContinuation extends ContinuationImpl {
    public long providerId;
    public long channelId;
    public long timestamp;
    public String epgKey;
    public ProviderEpgSourceEntity epgSource;
    public EpgChannelEntity epgChannel;
    public Object result;
    public int label;
    public final EpgSyncWriter owner;

    public EpgChannelUpsertContinuation(EpgSyncWriter epgSyncWriter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = epgSyncWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // On resume upsertEpgChannel is called again with three zeros, a null key and this object,
        // which is all it receives from here.
        return this.owner.upsertEpgChannel(0L, 0L, 0L, null, this);
    }
}
