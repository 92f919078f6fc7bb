/*
 * Holds the resume state of the static CategoryRepository2.loadProviderEntity call for one
 * repository. On resume it stores the result, flags label and calls the method again with itself.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ProviderEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderEntityContinuation extends ContinuationImpl {
    /**
     * The id and the provider entity keep their values across a suspension.
     */
    public long id;
    public ProviderEntity provider;
    public Object result;
    public int label;
    public final CategoryRepository2 repository;

    public ProviderEntityContinuation(CategoryRepository2 repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return CategoryRepository2.loadProviderEntity(repository, 0L, null, this);
    }
}
