/*
 * Carries a suspended JellyfinClient.sync call across resumption in three object slots plus label
 * and result; invokeSuspend saves the resumed value, sets label's top bit and calls sync again
 * with itself.
 */
package app.brarevel.data.remote.jellyfin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JellyfinSyncContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final JellyfinClient this$0;

    public JellyfinSyncContinuation(JellyfinClient jellyfinClient, ContinuationImpl completion) {
        super(completion);
        this.this$0 = jellyfinClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.sync(null, null, null, this);
    }
}
