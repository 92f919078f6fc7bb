/*
 * Writes a captured landing destination into a MutablePreferences under LANDING_DESTINATION.
 * invoke makes a fresh instance through create, which copies the destination and stores the
 * preferences as editor, then runs invokeSuspend once; the write completes without suspending.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

import app.brarevel.domain.model.AppLandingDestination;

public final class LandingDestinationSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final AppLandingDestination $destination;

    public LandingDestinationSaver(AppLandingDestination appLandingDestination, Continuation continuation) {
        super(2, continuation);
        this.$destination = appLandingDestination;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LandingDestinationSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object editor2, Continuation completion) {
        LandingDestinationSaver saver = new LandingDestinationSaver(this.$destination, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences editor2 = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the resumed value carries a failure, so nothing is written in
        // that case.
        ResultKt.throwOnFailure(obj);
        // The stored text is whatever getStorageValue returns for the destination, so changing
        // that mapping changes both what is written here and which stored values match later.
        editor2.set(PreferenceKeys.LANDING_DESTINATION, this.$destination.getStorageValue());
        return Unit.INSTANCE;
    }
}
