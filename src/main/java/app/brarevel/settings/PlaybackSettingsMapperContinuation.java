/*
 * Holds the resume state of a suspended PlaybackSettingsMapper.emit call; when resumed it keeps
 * the resume value, flags label and calls emit again with itself.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;


public final class PlaybackSettingsMapperContinuation extends ContinuationImpl {

    public final PlaybackSettingsMapper mapper;

    public Object result;

    public int label;

    public PlaybackSettingsMapperContinuation(PlaybackSettingsMapper playbackSettingsMapper, Continuation continuation) {
        super(continuation);
        this.mapper = playbackSettingsMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // The value argument is null; the resume value reaches emit only through result, set
        // above.
        return this.mapper.emit(null, this);
    }
}
