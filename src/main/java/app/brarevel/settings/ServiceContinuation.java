/*
 * Holds the suspended state of ParentalControlRepository.getXtreamImportGeneration. On resume it
 * keeps the delivered value in arg, sets label's sign bit to mark the resumption, and calls the
 * method again with itself so it continues from label.
 */
package app.brarevel.settings;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public Object arg;
    public int label;
    public Preferences.Key result;
    public final ParentalControlRepository service;

    public ServiceContinuation(ParentalControlRepository settingsRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = settingsRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.arg = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.getXtreamImportGeneration(0L, this);
    }
}
