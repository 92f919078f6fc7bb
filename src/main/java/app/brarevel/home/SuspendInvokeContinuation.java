/*
 * Continuation for MovieLibraryViewModel.fetchItems. On resume it saves the result, sets the sign
 * bit of bitmask and calls fetchItems again with null and itself, so fetchItems can tell that a
 * resumption is happening.
 */
package app.brarevel.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;
import java.util.Set;

public final class SuspendInvokeContinuation extends ContinuationImpl {
    /**
     * Public slots available to fetchItems. Apart from viewModel in the constructor, this class
     * itself writes only result and bitmask.
     */
    public Object cache;
    public List items;
    public LibraryItem owner;
    public List results;
    public String query;
    public Set selectedIds;
    public MovieLibraryViewModel model;
    public Object result;
    public final MovieLibraryViewModel viewModel;
    public int bitmask;

    public SuspendInvokeContinuation(MovieLibraryViewModel movieLibraryViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = movieLibraryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.bitmask |= Integer.MIN_VALUE;
        return MovieLibraryViewModel.fetchItems(this.viewModel, null, this);
    }
}
