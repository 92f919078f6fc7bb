/*
 * Holds the resumption state of a suspended HomeViewModel.updateCategory call; category keeps a
 * Category across the suspension.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;

public final class OwnerContinuation extends S7.c_2 {
    public Category category;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public OwnerContinuation(HomeViewModel homeViewModel, S7.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = homeViewModel;
    }

    /**
     * Records the value, flags label and re-enters updateCategory with two nulls and this object.
     */
    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= 0x80000000;
        return this.owner.updateCategory(null, null, this);
    }
}
