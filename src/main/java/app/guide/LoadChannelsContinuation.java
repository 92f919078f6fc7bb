/*
 * Holds a GuideBaseSnapshot, the resumed result and a label for a suspended
 * LiveChannelsViewModel.loadChannelsForQuery call. invokeSuspend records the result, sets the
 * label's top bit and calls that method again with a null argument and itself.
 */
package app.guide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadChannelsContinuation extends ContinuationImpl {

    public GuideBaseSnapshot item;
    public Object result;
    public int label;
    public final LiveChannelsViewModel owner;

    public LoadChannelsContinuation(LiveChannelsViewModel liveChannelsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = liveChannelsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadChannelsForQuery(null, this);
    }
}
