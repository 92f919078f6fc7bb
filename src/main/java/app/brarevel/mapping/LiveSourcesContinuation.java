/*
 * Suspension state for PlaylistRepository.resolveLiveSources. It keeps the repository, a provider
 * source and a source list between suspensions.
 */
package app.brarevel.mapping;

import app.brarevel.domain.model.ActiveLiveSource;

import java.util.ArrayList;

import continuations.ContinuationImpl;

public final class LiveSourcesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public ActiveLiveSource.ProviderSource providerSource;
    public final PlaylistRepository repository;
    public ArrayList sources;

    public LiveSourcesContinuation(PlaylistRepository repository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On each resume, the stored result and the flagged label go back into the same
        // repository's call.
        return PlaylistRepository.resolveLiveSources(this.repository, this);
    }
}
