/*
 * Saves how far a PlaybackSettingsMapper.emit call got before it paused. On resume the incoming
 * value goes into result, label's sign bit is set to flag the resumption, and emit is called again
 * with this object so it continues.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControlCategoriesContinuationH extends ContinuationImpl {
    public int label;
    public Object result;
    public final PlaybackSettingsMapper selector;

    public ControlCategoriesContinuationH(PlaybackSettingsMapper playbackSettingsMapper, Continuation continuation) {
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
