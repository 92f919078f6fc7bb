/*
 * Carries PlaybackRepository.loadDecoderMode across suspensions by keeping a map of modes, the
 * current DecoderMode, an iterator and an index in fields. invokeSuspend saves the resumed value
 * and re-enters loadDecoderMode with a null argument and this object.
 */
package app.brarevel.recording2;

import app.brarevel.domain.model.DecoderMode;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

public final class DecoderModeContinuation extends ContinuationImpl {
    public Map modes;
    public DecoderMode decoderMode;
    public Iterator iterator;
    public int index;
    public int label;
    public Object result;
    public final PlaybackRepository repository;

    public DecoderModeContinuation(PlaybackRepository playbackRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = playbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return PlaybackRepository.loadDecoderMode(this.repository, null, this);
    }
}
