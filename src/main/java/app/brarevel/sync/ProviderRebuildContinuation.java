/*
 * Holds the resume state of a suspended ProviderRepository.rebuildProvider call. On resume it
 * stores the result, flags label and re-enters rebuildProvider with itself as the continuation.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ProviderEntity;
import app.brarevel.domain.model.ChannelLogoSourcePolicy;
import app.brarevel.domain.model.GuideSourcePolicy;
import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.ProviderEpgSyncMode;
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProviderRebuildContinuation extends ContinuationImpl {
    /**
     * The existing and saved providers and the repository reference keep values across a
     * suspension.
     */
    public Provider existing;
    public ProviderRepository self;
    public Provider saved;
    /**
     * Keeps the boolean input across a suspension, matching the boolean parameter of
     * rebuildProvider.
     */
    public boolean enabled;
    public Object result;
    public int label;
    public String name;
    public String url;
    public String username;
    /**
     * The sync modes and source policies keep the provider settings across a suspension.
     */
    public ProviderEpgSyncMode epgSyncMode;
    public ProviderXtreamLiveSyncMode liveSyncMode;
    public GuideSourcePolicy guidePolicy;
    public ChannelLogoSourcePolicy logoPolicy;
    /**
     * The callback, provider id, strings and entity keep the remaining inputs and intermediate
     * values across a suspension.
     */
    public Function1 onProgress;
    public Long providerId;
    public String detail;
    public String extra;
    public String note;
    public ProviderEntity entity;
    public String hint;
    public final ProviderRepository repository;

    public ProviderRebuildContinuation(ProviderRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        // Every argument except the continuation is null or false; the continuation carries the
        // state restored from the fields above.
        return repository.rebuildProvider(null, null, null, null, null, null, false, null, null, null, null, null, null, this);
    }
}
