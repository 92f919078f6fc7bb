/*
 * Keeps the suspended state of PreferenceTransform.emit: this$0 is the transform to re-enter, and
 * result holds the value it resumes with.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class C2ResumeContinuation extends ContinuationImpl {
    public Object result;
    public final PreferenceTransform this$0;
    public int label;

    public C2ResumeContinuation(PreferenceTransform transform, Continuation continuation) {
        super(continuation);
        this.this$0 = transform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this frame as resumed; the low bits keep the step emit had reached.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
