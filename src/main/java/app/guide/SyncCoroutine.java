/*
 * Continuation for a suspended LiveChannelsViewModel.fetchEpgForProviders call, with fields for
 * three times, a channel list, a program map, the result and a label. invokeSuspend saves the
 * result, sets the label's top bit and calls the method again with zero and null arguments and
 * itself.
 */
package app.guide;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncCoroutine extends ContinuationImpl {

    public long anchorTime;
    public long endTime;
    public List channels;
    public long startTime;
    public Map programsByChannel;
    public Object result;
    public int label;
    public final LiveChannelsViewModel owner;

    public SyncCoroutine(LiveChannelsViewModel liveChannelsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = liveChannelsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchEpgForProviders(0L, null, 0L, 0L, this);
    }
}
