/*
 * Keeps the suspended state of PreferenceReader.emit so it can continue later, with result holding
 * the value it resumes with.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class V1ResumeContinuation extends ContinuationImpl {
    public Object result;
    public final PreferenceReader this$0;
    public int label;

    public V1ResumeContinuation(PreferenceReader preferenceReader, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this frame as resumed; emit is then re-entered with a null value and
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
