package app.brarevel.sync;

import app.brarevel.domain.model.Series;
import app.brarevel.domain.model.SeriesDetailPresentationHint;

import I4.VodDuplicateSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps series, hint and sink across suspensions of LibraryRepository.loadSeriesDetail so each
 * step can be resumed.
 */
public final class SeriesDetailLoadContinuation extends ContinuationImpl {
    public Series series;
    public SeriesDetailPresentationHint hint;
    public VodDuplicateSettings sink;
    public Object result;
    public int label;
    public final LibraryRepository owner;

    public SeriesDetailLoadContinuation(LibraryRepository libraryRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The null arguments are placeholders on resume, and the saved fields supply the real
        // values.
        return this.owner.loadSeriesDetail(null, null, this);
    }
}
