/*
 * Suspension state for PlaylistRepository.resolveProvider. It keeps the provider, a source list,
 * one element and an index between suspensions.
 */
package app.brarevel.mapping;

import app.brarevel.domain.model.Provider;

import java.util.List;

import continuations.ContinuationImpl;

public final class ProviderContinuation extends ContinuationImpl {
    public Provider provider;
    public Object result;
    public final PlaylistRepository repository;
    public int signature;
    public List sources;
    public Object element;
    public int index;

    public ProviderContinuation(PlaylistRepository repository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // signature does the work that label does in the other continuations here: its sign bit is
        // set on every resume.
        this.signature |= Integer.MIN_VALUE;
        return PlaylistRepository.resolveProvider(this.repository, null, this);
    }
}
