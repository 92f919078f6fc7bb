/*
 * Suspension state for FavoriteRepository.save, with target holding an InspectBackupCommand.
 * invokeSuspend stores the resumed value in result, sets label's sign bit and re-enters save with
 * a null first argument and this continuation.
 */
package app.commands;

import S7.ContinuationImpl;

public final class SaveFavoriteContinuation extends ContinuationImpl {
    public InspectBackupCommand target;
    public int label;
    public Object result;
    public final FavoriteRepository owner;

    public SaveFavoriteContinuation(FavoriteRepository favoriteRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = favoriteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(null, this);
    }
}
