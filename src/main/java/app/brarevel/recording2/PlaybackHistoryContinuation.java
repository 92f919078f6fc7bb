/*
 * Holds the locals of PlaybackRepository.syncPlaybackHistory while it is suspended: a history
 * list, an action result, a map, a key set, an iterator with the current history, counters and a
 * timestamp. invokeSuspend writes the delivered value into result, sets the sign bit of label,
 * then calls syncPlaybackHistory with four null arguments and this object.
 */
package app.brarevel.recording2;

import app.backup.ActionResult;
import app.brarevel.domain.model.PlaybackHistory;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlaybackHistoryContinuation extends ContinuationImpl {
    public List histories;
    public ActionResult actionResult;
    public Map historyMap;
    public Set keys;
    public Iterator iterator;
    public PlaybackHistory history;
    public int index;
    public int count;
    public long timestamp;
    public int label;
    public Object result;
    public final PlaybackRepository repository;

    public PlaybackHistoryContinuation(PlaybackRepository playbackRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = playbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return PlaybackRepository.syncPlaybackHistory(this.repository, null, null, null, null, this);
    }
}
