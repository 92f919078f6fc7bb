/*
 * Continuation for MovieIdAssigner.assignMovieIds. When resumed, it stores the result, sets bit 31
 * of label and calls that method again with itself. Its position, outerHydration, categories and
 * label fields carry state across suspensions.
 */
package browse;

import java.util.List;

import S7.ContinuationImpl;

public final class MovieCategoryHydrationContinuation extends ContinuationImpl {
    public long position;
    public MovieIdAssigner outerHydration;
    public List categories;
    public int label;
    public final MovieIdAssigner owner;
    public Object result;

    public MovieCategoryHydrationContinuation(MovieIdAssigner movieIdAssigner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = movieIdAssigner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MovieIdAssigner.assignMovieIds(this.owner, 0L, null, this);
    }
}
