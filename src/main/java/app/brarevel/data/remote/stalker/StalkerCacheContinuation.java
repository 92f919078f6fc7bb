/*
 * Keeps a suspended StalkerCategoryClient.refreshCache call's state in a long slot and two object
 * slots; invokeSuspend stores the resumed value, sets label's top bit and calls refreshCache again
 * with itself.
 */
package app.brarevel.data.remote.stalker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StalkerCacheContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final StalkerCategoryClient this$0;

    public StalkerCacheContinuation(StalkerCategoryClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.refreshCache(0L, this, null);
    }
}
