/*
 * Holds the resume state of a suspended CategoryRepository2.syncEpisode call. On resume it records
 * the result, flags label and re-enters syncEpisode with itself.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Episode;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpisodeSyncContinuation extends ContinuationImpl {
    /**
     * Keeps the episode being handled across a suspension.
     */
    public Episode episode;
    public Object result;
    public int label;
    public final CategoryRepository2 repository;

    public EpisodeSyncContinuation(CategoryRepository2 repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return repository.syncEpisode(null, this);
    }
}
