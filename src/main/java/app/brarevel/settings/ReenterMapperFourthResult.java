/*
 * Suspension frame for PlaybackSettingsMapper.emit that keeps the resumed value and state, then
 * re-enters emit with itself as continuation.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ReenterMapperFourthResult extends ContinuationImpl {
    public Object result;
    public int state;
    public final PlaybackSettingsMapper owner;

    public ReenterMapperFourthResult(PlaybackSettingsMapper playbackSettingsMapper, Continuation continuation) {
        super(continuation);
        this.owner = playbackSettingsMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.state |= 0x80000000;
        // Returns emit's result unchanged, which may again be the suspension marker.
        return this.owner.emit(null, this);
    }
}
