/*
 * Holds resume state for a suspended PreferenceReader.emit call; when resumed it keeps the resume
 * value, flags label and calls emit again with this object.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;


public final class PreferenceReaderFourthContinuation extends ContinuationImpl {

    public final PreferenceReader reader;

    public Object result;

    public int label;

    public PreferenceReaderFourthContinuation(PreferenceReader preferenceReader, Continuation continuation) {
        super(continuation);
        this.reader = preferenceReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // The value passed is null; result, set just above, is the only carrier of the resume
        // value into emit.
        return this.reader.emit(null, this);
    }
}
