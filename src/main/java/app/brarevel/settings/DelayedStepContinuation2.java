/*
 * Keeps the suspended state of PreferenceReader.emit: result receives the resumed value and state
 * the resume point.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayedStepContinuation2 extends ContinuationImpl {
    public Object result;
    public int state;
    public final PreferenceReader owner;

    public DelayedStepContinuation2(PreferenceReader preferenceReader, Continuation continuation) {
        super(continuation);
        this.owner = preferenceReader;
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
