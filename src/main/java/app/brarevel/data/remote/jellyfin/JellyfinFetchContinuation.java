/*
 * Keeps the state of a suspended JellyfinClient.fetch call in one object slot, its label and the
 * resumed value; invokeSuspend stores the value, sets label's top bit and calls fetch again with
 * itself.
 */
package app.brarevel.data.remote.jellyfin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JellyfinFetchContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final JellyfinClient this$0;

    public JellyfinFetchContinuation(JellyfinClient jellyfinClient, ContinuationImpl completion) {
        super(completion);
        this.this$0 = jellyfinClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.fetch(null, this);
    }
}
