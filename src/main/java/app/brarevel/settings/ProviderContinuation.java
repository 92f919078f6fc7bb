/*
 * Saves the suspended progress of PreferenceReader.emit so the call can pause and resume.
 * invokeSuspend stores the delivered value in result, sets label's sign bit to mark the
 * resumption, and calls emit again with itself to continue from label.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PreferenceReader provider;

    public ProviderContinuation(PreferenceReader preferenceReader, Continuation continuation) {
        super(continuation);
        this.provider = preferenceReader;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.emit(null, this);
    }
}
