/*
 * Holds the resume state of a suspended getChannelCategoryCount call on a
 * ParentalControlRepository; when resumed it keeps the resume value in result, flags label and
 * calls that method again with itself as the continuation.
 */
package app.brarevel.settings;

import S7.ContinuationImpl;

public final class ChannelCategoryCountContinuation extends ContinuationImpl {

    public final ParentalControlRepository repository;

    public Object result;

    public int label;

    public long spilledValue;

    public ChannelCategoryCountContinuation(ParentalControlRepository parentalControlRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = parentalControlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.repository.getChannelCategoryCount(0L, this);
    }
}
