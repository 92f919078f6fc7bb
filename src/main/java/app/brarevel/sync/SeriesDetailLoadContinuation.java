package app.brarevel.sync;

import app.brarevel.domain.model.Series;
import app.brarevel.domain.model.SeriesDetailPresentationHint;

import I4.VodDuplicateSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps series, hint and sink across suspensions of CategoryRepository2.loadSeriesDetail so each
 * step can be resumed.
 */
public final class SeriesDetailLoadContinuation extends ContinuationImpl {
    public Series series;
    public SeriesDetailPresentationHint hint;
    public VodDuplicateSettings sink;
    public Object result;
    public int label;
    public final CategoryRepository2 owner;

    public SeriesDetailLoadContinuation(CategoryRepository2 categoryRepository2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = categoryRepository2;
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
