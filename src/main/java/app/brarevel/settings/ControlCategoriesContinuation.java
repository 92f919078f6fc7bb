/*
 * Saves the suspended progress of PlaybackSettingsMapper.emit so the call can pause and later go
 * on from label. Resuming puts the delivered value in result, sets label's sign bit to mark the
 * resumption, and calls emit again with this object.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControlCategoriesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PlaybackSettingsMapper selector;

    public ControlCategoriesContinuation(PlaybackSettingsMapper playbackSettingsMapper, Continuation continuation) {
        super(continuation);
        this.selector = playbackSettingsMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.selector.emit(null, this);
    }
}
