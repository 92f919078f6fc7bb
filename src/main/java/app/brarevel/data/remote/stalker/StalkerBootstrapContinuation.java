/*
 * Keeps the state of a suspended StalkerCategoryClient.bootstrap call in an int slot and an object
 * slot; invokeSuspend saves the resumed value, sets label's top bit and re-enters bootstrap with
 * itself.
 */
package app.brarevel.data.remote.stalker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StalkerBootstrapContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    int label;
    Object result;
    final StalkerCategoryClient this$0;

    public StalkerBootstrapContinuation(StalkerCategoryClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.bootstrap(this);
    }
}
