/*
 * Keeps the suspended state of ParentalControlRepository.deleteSearchHistory so it can continue
 * later, with result holding the value it resumes with.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Y3SuspendContinuation extends ContinuationImpl {
    public Object result;
    public final ParentalControlRepository this$0;
    public int label;

    public Y3SuspendContinuation(ParentalControlRepository parentalControlRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = parentalControlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After the sign bit of label is set, the method is re-entered with null for both leading
        // arguments and this frame as the continuation.
        return this.this$0.deleteSearchHistory(null, null, this);
    }
}
