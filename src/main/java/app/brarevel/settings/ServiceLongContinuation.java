/*
 * Keeps the paused state of ParentalControlRepository.saveSearchHistory. Resuming stores the
 * incoming value in result, sets label's sign bit to flag a resumption, and re-enters
 * saveSearchHistory with this object so the call continues from label.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceLongContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ParentalControlRepository service;
    public long timestamp;

    public ServiceLongContinuation(ParentalControlRepository settingsRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = settingsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.saveSearchHistory(null, null, null, 0L, this);
    }
}
