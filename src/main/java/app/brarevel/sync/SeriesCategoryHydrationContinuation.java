/*
 * Continuation for CategoryRepository2.hydrateSeriesCategory. It keeps the provider and category
 * ids, the page and page size, the force and cached flags, the name and the loaded provider and
 * hydration entities across suspensions. Each resume records the delivered value and label, then
 * calls hydrateSeriesCategory again with zeros, false and this object.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ProviderEntity;
import app.brarevel.data.local.entity.SeriesCategoryHydrationEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeriesCategoryHydrationContinuation extends ContinuationImpl {
    public long providerId;
    public long categoryId;
    public int page;
    public int pageSize;
    public boolean force;
    public boolean cached;
    public String name;
    public ProviderEntity provider;
    public SeriesCategoryHydrationEntity hydration;
    public Object result;
    public int label;
    public final CategoryRepository2 owner;

    public SeriesCategoryHydrationContinuation(CategoryRepository2 categoryRepository2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = categoryRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.hydrateSeriesCategory(0L, 0L, 0, false, false, this);
    }
}
