/*
 * Continuation for LiveChannelsViewModel.loadPrograms. It stores the value it is resumed with,
 * sets the sign bit of label, and calls loadPrograms again with itself as the continuation and
 * null or zero for the other arguments.
 */
package app.guide;

import java.util.List;

public final class LoadProgramsContinuation extends S7.c_2 {
    /**
     * channels, fromTime and toTime are left for loadPrograms to write and read; this class never
     * touches them.
     */
    public List channels;
    public long fromTime;
    public long toTime;
    public Object result;
    public int label;
    public final LiveChannelsViewModel viewModel;

    public LoadProgramsContinuation(LiveChannelsViewModel viewModel, S7.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LiveChannelsViewModel.loadPrograms(this.viewModel, null, 0L, null, null, 0L, 0L, this);
    }
}
