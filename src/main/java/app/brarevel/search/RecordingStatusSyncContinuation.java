/*
 * Continuation used by AdultContentFilter.emit. On resume it stores the result, sets the highest
 * bit of label while keeping its lower bits, and calls emit again with a null value and itself,
 * carrying that state back in.
 */
package app.brarevel.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RecordingStatusSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdultContentFilter this$0;

    public RecordingStatusSyncContinuation(AdultContentFilter adultContentFilter, Continuation continuation) {
        super(continuation);
        this.this$0 = adultContentFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
