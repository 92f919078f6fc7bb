/*
 * Holds what a suspended JellyfinClient.refresh call needs to resume, one object slot plus label
 * and result, and from invokeSuspend hands itself back to refresh with label's top bit set.
 */
package app.brarevel.data.remote.jellyfin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JellyfinRefreshContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final JellyfinClient this$0;

    public JellyfinRefreshContinuation(JellyfinClient jellyfinClient, ContinuationImpl completion) {
        super(completion);
        this.this$0 = jellyfinClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.refresh(null, this);
    }
}
