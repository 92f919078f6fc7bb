/*
 * Holds the state of a suspended StalkerCategoryClient.verify call in five object slots and a
 * boolean slot, plus label and result; invokeSuspend saves the resumed value, sets label's top bit
 * and re-enters verify with itself.
 */
package app.brarevel.data.remote.stalker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StalkerVerifyContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    boolean Z$0;
    int label;
    Object result;
    final StalkerCategoryClient this$0;

    public StalkerVerifyContinuation(StalkerCategoryClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.verify(false, null, this);
    }
}
