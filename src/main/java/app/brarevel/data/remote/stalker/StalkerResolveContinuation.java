/*
 * Resumes a suspended StalkerCategoryClient.resolve call, which saves only label and result:
 * invokeSuspend stores the value, sets label's top bit and calls resolve with itself.
 */
package app.brarevel.data.remote.stalker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StalkerResolveContinuation extends ContinuationImpl {
    int label;
    Object result;
    final StalkerCategoryClient this$0;

    public StalkerResolveContinuation(StalkerCategoryClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.resolve(this);
    }
}
