package app.brarevel.sync;

import app.brarevel.data.local.entity.SeriesEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the SeriesEntity being written across suspensions of LibraryRepository.upsertSeries.
 */
public final class SeriesEntityUpsertContinuation extends ContinuationImpl {
    public SeriesEntity series;
    public Object result;
    public int label;
    public final LibraryRepository owner;

    public SeriesEntityUpsertContinuation(LibraryRepository libraryRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The null argument is a placeholder on resume, and the saved series field is the real
        // input.
        return this.owner.upsertSeries(null, this);
    }
}
