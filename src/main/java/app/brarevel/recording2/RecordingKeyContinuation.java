/*
 * Lets ProviderRepository.resolveRecordingKey suspend while its key is kept in a field. On resume,
 * invokeSuspend stores the value, sets label's sign bit and calls resolveRecordingKey with
 * this.repository, null and this object.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingKeyContinuation extends ContinuationImpl {
    public String key;
    public int label;
    public Object result;
    public final ProviderRepository repository;

    public RecordingKeyContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ProviderRepository.resolveRecordingKey(this.repository, null, this);
    }
}
