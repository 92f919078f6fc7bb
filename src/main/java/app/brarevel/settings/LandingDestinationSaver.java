package app.brarevel.settings;

import app.brarevel.domain.model.AppLandingDestination;
import app.brarevel.util2.AppUtils;

/**
 * Persists the landing destination through its storage value.
 */
public final class LandingDestinationSaver extends S7.SuspendLambda implements b8.Function2 {
    public Object editor;
    public final AppLandingDestination $destination;

    public LandingDestinationSaver(AppLandingDestination appLandingDestination, Q7.Continuation continuation) {
        super(2, continuation);
        this.$destination = appLandingDestination;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LandingDestinationSaver) create((Q7.Continuation) obj2, (P1.PreferenceEditor) obj)).invokeSuspend(M7.Unit.INSTANCE);
    }

    @Override
    public final Q7.Continuation create(Q7.Continuation completion, Object editor2) {
        LandingDestinationSaver saver = new LandingDestinationSaver(this.$destination, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P1.PreferenceEditor editor2 = (P1.PreferenceEditor) this.editor;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // The destination must not be null. Changing a storage value breaks reads of the setting
        // saved before.
        editor2.put(PreferenceKeys.DESTINATION_KEY, this.$destination.getStorageValue());
        return M7.Unit.INSTANCE;
    }
}
