/*
 * Carries resume state for PlaybackSettingsMapper.emit: when resumed it keeps the incoming result
 * in result, sets the top bit of label and hands itself back to owner.emit with a null value.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveSourceContinuation extends ContinuationImpl {

    public final PlaybackSettingsMapper owner;

    public int label;

    public Object result;

    public ObserveSourceContinuation(PlaybackSettingsMapper owner, Continuation completion) {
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
