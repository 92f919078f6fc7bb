/*
 * Saves a LiveVariantPreferenceMode under PreferenceKeys.LIVE_VARIANT by storing what
 * mode.getStorageValue() returns, not the mode object itself, inside a two-argument suspend block
 * over MutablePreferences. invoke copies the block with create, placing the preferences in result,
 * runs invokeSuspend right away and returns Unit.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import app.brarevel.domain.model.LiveVariantPreferenceMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveVariantPreferenceSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LiveVariantPreferenceMode mode;

    public Object result;

    public LiveVariantPreferenceSaver(LiveVariantPreferenceMode mode, Continuation completion) {
        super(2, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MutablePreferences p = (MutablePreferences) p1;
        LiveVariantPreferenceSaver invoke = (LiveVariantPreferenceSaver) create(p, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LiveVariantPreferenceSaver create = new LiveVariantPreferenceSaver(mode, completion);
        create.result = value;
        return create;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences p = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PreferenceKeys pk = PreferenceKeys.INSTANCE;
        // The stored form is whatever getStorageValue yields, so anything reading LIVE_VARIANT
        // must turn that value back into a mode, and changing getStorageValue changes what
        // already-stored values mean.
        p.set(PreferenceKeys.LIVE_VARIANT, mode.getStorageValue());
        return Unit.INSTANCE;
    }
}
