/*
 * Resume point for PreferenceMapper.emit: it records the incoming result, sets the top bit of
 * label and calls owner.emit again with a null value and this object.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public final PreferenceMapper owner;

    public int label;

    public Object result;

    public FetchContinuation(PreferenceMapper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
