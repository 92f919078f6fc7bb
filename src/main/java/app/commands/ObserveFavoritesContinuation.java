/*
 * Suspension state for FavoriteRepository.observe: invokeSuspend stores the resumed value in
 * result, sets label's sign bit and re-enters observe with a null first argument and this
 * continuation.
 */
package app.commands;

import S7.ContinuationImpl;

public final class ObserveFavoritesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FavoriteRepository owner;

    public ObserveFavoritesContinuation(FavoriteRepository favoriteRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = favoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.observe(null, this);
    }
}
