/*
 * Continuation bound to a PlaybackSettingsMapper; invokeSuspend saves the incoming result, sets
 * the top bit of label and calls owner.emit again with a null value and this object.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceCollectContinuation extends ContinuationImpl {

    public final PlaybackSettingsMapper owner;

    public int label;

    public Object result;

    public SourceCollectContinuation(PlaybackSettingsMapper owner, Continuation completion) {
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
