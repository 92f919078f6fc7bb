/*
 * Keeps the suspended state of PreferenceReader.emit: this$0 is the reader to re-enter, and result
 * holds the value delivered on resume.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class V1RetryContinuation extends ContinuationImpl {
    public Object result;
    public final PreferenceReader this$0;
    public int label;

    public V1RetryContinuation(PreferenceReader preferenceReader, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this frame as resumed; the low bits keep the step emit had reached.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
