/*
 * Records the active live source as a pair of preference entries, a type string and a numeric id,
 * or clears both. invoke builds a fresh instance through create, which copies the source and
 * stores the MutablePreferences as editor, then runs invokeSuspend once without suspending. The
 * type and id keys are always changed together, so they stay paired.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

import app.brarevel.domain.model.ActiveLiveSource;

public final class LiveSourceSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final ActiveLiveSource $source;

    public LiveSourceSaver(ActiveLiveSource activeLiveSource, Continuation continuation) {
        super(2, continuation);
        this.$source = activeLiveSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveSourceSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object editor2, Continuation completion) {
        LiveSourceSaver saver = new LiveSourceSaver(this.$source, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        ActiveLiveSource activeLiveSource = this.$source;
        // A null source means no active source: both keys are removed rather than left holding the
        // previous pair.
        if (activeLiveSource == null) {
            preferenceEditor.remove(PreferenceKeys.ACTIVE_LIVE_SOURCE_TYPE);
            preferenceEditor.remove(PreferenceKeys.ACTIVE_LIVE_SOURCE_ID);
            return unit;
        }
        // A provider source is stored as type "provider" with its provider id boxed as a Long, for
        // example provider 12 gives "provider" and 12.
        if (activeLiveSource instanceof ActiveLiveSource.ProviderSource) {
            preferenceEditor.set(PreferenceKeys.ACTIVE_LIVE_SOURCE_TYPE, "provider");
            preferenceEditor.set(PreferenceKeys.ACTIVE_LIVE_SOURCE_ID, new Long(((ActiveLiveSource.ProviderSource) activeLiveSource).getProviderId()));
        } else {
            // The only other accepted subtype is CombinedM3uSource, stored as "combined_m3u" with
            // its profile id as a Long.
            if (!(activeLiveSource instanceof ActiveLiveSource.CombinedM3uSource)) {
                // Any further subtype of ActiveLiveSource throws here before either key is
                // written.
                throw new kotlin.NoWhenBranchMatchedException();
            }
            preferenceEditor.set(PreferenceKeys.ACTIVE_LIVE_SOURCE_TYPE, "combined_m3u");
            preferenceEditor.set(PreferenceKeys.ACTIVE_LIVE_SOURCE_ID, new Long(((ActiveLiveSource.CombinedM3uSource) activeLiveSource).getProfileId()));
        }
        return unit;
    }
}
