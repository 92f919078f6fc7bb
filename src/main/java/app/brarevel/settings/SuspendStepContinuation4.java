/*
 * Keeps the suspended state of PreferenceTransform.emit: result receives the resumed value and
 * state the resume point.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStepContinuation4 extends ContinuationImpl {
    public Object result;
    public int state;
    public final PreferenceTransform owner;

    public SuspendStepContinuation4(PreferenceTransform preferenceTransform, Continuation continuation) {
        super(continuation);
        this.owner = preferenceTransform;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state is set before emit is re-entered with a null value, which marks
        // this frame as being resumed rather than started fresh.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
