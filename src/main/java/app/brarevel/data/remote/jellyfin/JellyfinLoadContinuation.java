/*
 * Keeps the state of a suspended JellyfinClient.load call in a long slot and two object slots; on
 * resumption invokeSuspend stores the value, sets label's top bit and re-enters load with itself.
 */
package app.brarevel.data.remote.jellyfin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JellyfinLoadContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final JellyfinClient this$0;

    public JellyfinLoadContinuation(JellyfinClient jellyfinClient, ContinuationImpl completion) {
        super(completion);
        this.this$0 = jellyfinClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.load(0L, this, null, null);
    }
}
