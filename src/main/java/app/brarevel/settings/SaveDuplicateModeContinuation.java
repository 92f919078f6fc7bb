/*
 * Edit block that stores the storage value of a VodDuplicateHandlingMode under VOD_DUPLICATES.
 * invoke hands the MutablePreferences to create, which builds a new instance carrying mode, then
 * runs its invokeSuspend once without suspending.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.brarevel.domain.model.VodDuplicateHandlingMode;

public final class SaveDuplicateModeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * Must be non-null, since getStorageValue is called on it during the write.
     */
    public final VodDuplicateHandlingMode mode;

    public SaveDuplicateModeContinuation(VodDuplicateHandlingMode vodDuplicateHandlingMode, Continuation continuation) {
        super(2, continuation);
        this.mode = vodDuplicateHandlingMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveDuplicateModeContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copying mode here matters because invoke runs the copy, not the receiver.
        SaveDuplicateModeContinuation saveDuplicateModeContinuation = new SaveDuplicateModeContinuation(this.mode, continuation);
        saveDuplicateModeContinuation.result = obj;
        return saveDuplicateModeContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failed Result is rethrown first; the value written is whatever getStorageValue
        // returns, so changing that mapping changes what is persisted.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(PreferenceKeys.VOD_DUPLICATES, this.mode.getStorageValue());
        return Unit.INSTANCE;
    }
}
