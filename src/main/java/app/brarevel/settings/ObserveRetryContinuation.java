/*
 * Resume point for PreferenceReader.emit that saves the incoming result, forces the top bit of
 * label on while keeping its lower bits, and re-enters owner.emit with null and itself.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveRetryContinuation extends ContinuationImpl {

    public final PreferenceReader owner;

    public int label;

    public Object result;

    public ObserveRetryContinuation(PreferenceReader owner, Continuation completion) {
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
