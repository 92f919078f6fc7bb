/*
 * Keeps the suspended state of PreferenceTransform.emit so it can carry on later, with result
 * holding the value it resumes with.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class C2RetryContinuation extends ContinuationImpl {
    public Object result;
    public final PreferenceTransform this$0;
    public int label;

    public C2RetryContinuation(PreferenceTransform transform, Continuation continuation) {
        super(continuation);
        this.this$0 = transform;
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
