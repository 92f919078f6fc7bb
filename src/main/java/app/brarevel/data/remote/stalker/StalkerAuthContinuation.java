/*
 * Holds a suspended StalkerCategoryClient.authenticate call's state in an int slot and an object
 * slot; invokeSuspend records the resumed value, sets label's top bit and calls authenticate again
 * with itself.
 */
package app.brarevel.data.remote.stalker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StalkerAuthContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    int label;
    Object result;
    final StalkerCategoryClient this$0;

    public StalkerAuthContinuation(StalkerCategoryClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.authenticate(null, 0, this);
    }
}
