/*
 * Keeps the state of a suspended StalkerApi.resolveStream call in two int slots and four object
 * slots, plus label and result; invokeSuspend stores the resumed value, sets label's top bit and
 * re-enters resolveStream with itself.
 */
package app.brarevel.data.remote.stalker;

import java.io.IOException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StalkerStreamContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final StalkerApi this$0;

    public StalkerStreamContinuation(StalkerApi api, ContinuationImpl completion) {
        super(completion);
        this.this$0 = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.resolveStream(null, null, this);
    }
}
