package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume point for SettingsLoader.emit; the null argument is ignored when resuming.
 */
public final class U1ResumeContinuation extends ContinuationImpl {
    public Object result;
    public final SettingsLoader this$0;
    public int label;

    public U1ResumeContinuation(SettingsLoader settingsLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so emit continues from its saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
