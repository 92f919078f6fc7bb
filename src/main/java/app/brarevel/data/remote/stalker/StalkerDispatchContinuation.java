/*
 * Resumes a suspended StalkerCategoryClient.dispatch call, which saves nothing beyond label and
 * result: invokeSuspend stores the value, sets label's top bit and calls dispatch with itself.
 */
package app.brarevel.data.remote.stalker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StalkerDispatchContinuation extends ContinuationImpl {
    int label;
    Object result;
    final StalkerCategoryClient this$0;

    public StalkerDispatchContinuation(StalkerCategoryClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.dispatch(this);
    }
}
