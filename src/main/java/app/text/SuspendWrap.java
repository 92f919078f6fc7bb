/*
 * Suspension frame for ChannelSync.trySyncChannels, resumed by storing the result, setting the
 * sign bit of label and calling trySyncChannels with this frame.
 */
package app.text;

import M7.Result;

import S7.ContinuationImpl;

import R7.CoroutineSingletons;

public final class SuspendWrap extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelSync owner;

    public SuspendWrap(ChannelSync channelSync, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelSync;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        ChannelSync channelSync = this.owner;
        Object outcome = channelSync.trySyncChannels(this);
        // The suspended marker passes through untouched; any finished outcome is wrapped in
        // Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
