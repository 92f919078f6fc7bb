/*
 * Resume state for ParentalControlRepository.verifyPin: invokeSuspend stores the incoming result,
 * sets the sign bit of label and calls source.verifyPin with a null argument and this object. Only
 * result and label are written here; key and spillIndex are left as they are.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringResultContinuation extends ContinuationImpl {

    public String key;

    public final ParentalControlRepository source;

    public int label;

    public Object result;

    public int spillIndex;

    public StringResultContinuation(ParentalControlRepository source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return source.verifyPin(null, this);
    }
}
