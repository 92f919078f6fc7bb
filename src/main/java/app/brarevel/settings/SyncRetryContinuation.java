/*
 * Resume point for PreferenceReader.emit; it keeps the incoming result, ORs Integer.MIN_VALUE into
 * label so only the top bit changes, and re-enters owner.emit with null and itself.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncRetryContinuation extends ContinuationImpl {

    public final PreferenceReader owner;

    public int label;

    public Object result;

    public SyncRetryContinuation(PreferenceReader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
