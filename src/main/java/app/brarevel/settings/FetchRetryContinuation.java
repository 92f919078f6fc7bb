/*
 * Suspension state tied to a PreferenceMapper: on resume it keeps the incoming result, forces the
 * sign bit of label on and re-enters owner.emit with null and itself.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRetryContinuation extends ContinuationImpl {

    public final PreferenceMapper owner;

    public int label;

    public Object result;

    public FetchRetryContinuation(PreferenceMapper owner, Continuation completion) {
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
