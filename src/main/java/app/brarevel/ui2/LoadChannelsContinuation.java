/*
 * Continuation object for HomeViewModel.loadChannels. On resumption it records the result and sets
 * the sign bit of resultBits to flag the resumption. It then re-enters loadChannels with itself as
 * the continuation, passing 0 and nulls for the remaining arguments.
 */
package app.brarevel.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class LoadChannelsContinuation extends ContinuationImpl {

    public final HomeViewModel repository;

    public Object result;

    public long timestamp;

    public List channelList;

    public int resultBits;
    public LoadChannelsContinuation(HomeViewModel this$0, ContinuationImpl $completion) {
        super($completion);
        this.repository = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultBits |= Integer.MIN_VALUE;
        return HomeViewModel.loadChannels(this.repository, 0L, null, null, this);
    }
}
