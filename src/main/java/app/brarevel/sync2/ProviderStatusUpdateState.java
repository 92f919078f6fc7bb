/*
 * Keeps the state of the static AppUtils.updateProviderStatus across suspensions: a
 * ProviderEntity, a ProviderStatus, a now value and a ProviderRepository. It wraps a plain
 * Continuation with no owning object, so invokeSuspend calls the static method with nulls, zero
 * and this object.
 */
package app.brarevel.sync2;

import app.brarevel.data.local.entity.ProviderEntity;
import app.brarevel.domain.model.ProviderStatus;
import app.playback.AppUtils;
import browse.ProviderRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderStatusUpdateState extends ContinuationImpl {
    public ProviderEntity provider;
    public ProviderStatus status;
    public long now;

    public int label;
    public ProviderRepository repository;
    public Object result;

    public ProviderStatusUpdateState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtils.updateProviderStatus(null, null, null, null, null, null, null, 0L, this);
    }
}
