/*
 * Keeps ProviderRepository.processRecordings resumable by saving an iterator, the current
 * recording item, counters, a force flag and a repository reference. invokeSuspend records the
 * resumed value and re-enters processRecordings with this.repository and this object.
 */
package app.brarevel.recording2;

import app.brarevel.domain.model.RecordingItem;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class RecordingItemContinuation extends ContinuationImpl {
    public int index;
    public int count;
    public Object result;
    public int label;
    /**
     * Separate from the final repository field; this one is a mutable slot that can be written
     * between steps.
     */
    public ProviderRepository providerRepository;
    public boolean force;
    public Iterator iterator;
    public RecordingItem recordingItem;
    public final ProviderRepository repository;

    public RecordingItemContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ProviderRepository.processRecordings(this.repository, this);
    }
}
