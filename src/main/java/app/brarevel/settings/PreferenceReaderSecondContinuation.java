/*
 * Resume state of a suspended PreferenceReader.emit call; on resumption it stores the value in
 * result, marks label and re-enters emit passing itself.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;


public final class PreferenceReaderSecondContinuation extends ContinuationImpl {

    public final PreferenceReader reader;

    public Object result;

    public int label;

    public PreferenceReaderSecondContinuation(PreferenceReader preferenceReader, Continuation continuation) {
        super(continuation);
        this.reader = preferenceReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // emit is handed null, so the resume value gets in only through result, which must be
        // assigned before this call.
        return this.reader.emit(null, this);
    }
}
