/*
 * Keeps SyncManager.syncProviderGuide's working values while it is suspended: provider, callback,
 * three long values, a SyncMetadata, a set of names and a GuideSourcePolicy. Unlike its
 * neighbours, this class stores the resume value in syncMetadataResult. invokeSuspend puts the
 * value there, sets label's sign bit and calls syncProviderGuide again with this object.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.GuideSourcePolicy;
import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.SyncMetadata;
import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProviderGuideSyncState extends ContinuationImpl {
    public Provider provider;
    public Function1 callback;
    public long startedAt;
    public long deadline;
    public long elapsed;

    public SyncMetadata metadata;
    public Set names;
    public GuideSourcePolicy policy;

    public Object syncMetadataResult;
    public int label;
    public final SyncManager syncManager;

    public ProviderGuideSyncState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.syncMetadataResult = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncManager.syncProviderGuide(this.syncManager, null, null, this);
    }
}
