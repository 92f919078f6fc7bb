package app.brarevel.settings;

import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.util2.AppUtils;

/**
 * Stores the active live source as a type tag plus an id.
 */
public final class LiveSourceSaver extends S7.SuspendLambda implements b8.Function2 {
    public Object editor;
    public final ActiveLiveSource $source;

    public LiveSourceSaver(ActiveLiveSource activeLiveSource, Q7.Continuation continuation) {
        super(2, continuation);
        this.$source = activeLiveSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveSourceSaver) create((Q7.Continuation) obj2, (P1.PreferenceEditor) obj)).invokeSuspend(M7.Unit.INSTANCE);
    }

    @Override
    public final Q7.Continuation create(Q7.Continuation completion, Object editor2) {
        LiveSourceSaver saver = new LiveSourceSaver(this.$source, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P1.PreferenceEditor preferenceEditor = (P1.PreferenceEditor) this.editor;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        M7.Unit unit = M7.Unit.INSTANCE;
        ActiveLiveSource activeLiveSource = this.$source;
        // Null clears both keys together, so a type is never left without an id.
        if (activeLiveSource == null) {
            preferenceEditor.remove(PreferenceKeys.SOURCE_TYPE_KEY);
            preferenceEditor.remove(PreferenceKeys.SOURCE_ID_KEY);
            return unit;
        }
        if (activeLiveSource instanceof ActiveLiveSource.ProviderSource) {
            preferenceEditor.put(PreferenceKeys.SOURCE_TYPE_KEY, "provider");
            preferenceEditor.put(PreferenceKeys.SOURCE_ID_KEY, new Long(((ActiveLiveSource.ProviderSource) activeLiveSource).getProviderId()));
        } else {
            // Any subtype other than the two handled ones throws, so a new subtype needs its own
            // branch here.
            if (!(activeLiveSource instanceof ActiveLiveSource.CombinedM3uSource)) {
                throw new M6.IllegalCommandException(0);
            }
            // The tag strings are persisted values. Changing them orphans sources saved earlier.
            preferenceEditor.put(PreferenceKeys.SOURCE_TYPE_KEY, "combined_m3u");
            preferenceEditor.put(PreferenceKeys.SOURCE_ID_KEY, new Long(((ActiveLiveSource.CombinedM3uSource) activeLiveSource).getProfileId()));
        }
        return unit;
    }
}
