/*
 * Resume frame for PreferenceMapper.emit. It saves the resumed value in result, marks label and
 * calls emit again with a null value and itself.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Continuation of the suspending PreferenceMapper.o call
public final class PreferenceMapperContinuation extends ContinuationImpl {
    public final PreferenceMapper this$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }

    public PreferenceMapperContinuation(PreferenceMapper preferenceMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = preferenceMapper;
    }
}
