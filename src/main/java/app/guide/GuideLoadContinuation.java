/*
 * Holds the suspension state for LiveChannelsViewModel.loadEpgByProvider. Its fields keep the
 * channel list, the per-channel category and program maps, an iterator, the window bounds and two
 * loop indices across suspensions.
 */
package app.guide;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GuideLoadContinuation extends S7.c_2 {
    public List channels;
    public Map categoriesByChannel;
    public Map programsByChannel;
    public Iterator channelIterator;
    public long windowStart;
    public long windowEnd;
    public int channelIndex;
    public int programIndex;
    public Object result;
    public int label;
    public final LiveChannelsViewModel viewModel;

    public GuideLoadContinuation(LiveChannelsViewModel liveChannelsViewModel, S7.c_2 continuation) {
        super(continuation);
        this.viewModel = liveChannelsViewModel;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // The sign bit of label marks a resumption. The method is then called again with this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadEpgByProvider(0L, 0L, this, null);
    }
}
