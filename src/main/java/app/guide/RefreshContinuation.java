/*
 * Continuation for LiveChannelsViewModel.refresh. It records the resumed value, sets the sign bit
 * of label, and re-enters refresh with itself as the continuation and zero, null or false for the
 * other arguments.
 */
package app.guide;

import java.util.Set;

public final class RefreshContinuation extends S7.c_2 {
    /**
     * The time range, index, id sets and force flag are not read or written by this class; they
     * are left for refresh to use.
     */
    public long fromTime;
    public long toTime;
    public int index;
    public Set previousIds;
    public Set currentIds;
    public boolean force;
    public Object result;
    public int label;
    public final LiveChannelsViewModel viewModel;

    public RefreshContinuation(LiveChannelsViewModel viewModel, S7.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LiveChannelsViewModel.refresh(this.viewModel, 0L, 0L, 0, null, false, null, this);
    }
}
