/*
 * Keeps a paused ProviderRepository.loadRecordings loop alive: the iterator, the recordings list,
 * index, attempt count and running total, plus the resume point.
 */
package app.brarevel.recording2;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.loadRecordings.
public final class RecordingsIterationContinuation extends ContinuationImpl {

    /**
     * Keeping the iterator object preserves its position, so the loop goes on with the next
     * element rather than the first.
     */
    public Iterator iterator;
    public List recordings;
    public int index;
    public int attempt;
    public long total;

    public Object result;
    public int label;

    public RecordingsIterationContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ProviderRepository.loadRecordings(outer, this);
    }

    public final ProviderRepository outer;
}
