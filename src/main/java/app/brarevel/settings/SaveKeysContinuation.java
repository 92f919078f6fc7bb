/*
 * Edit block that saves a set under the given preference key as a single comma-separated string,
 * deleting the key when the set is empty. invoke passes the MutablePreferences to create, which
 * makes an instance with the same set and key, then runs it once without suspending.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.collections.CollectionsKt;

import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveKeysContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final Preferences.Key key;
    public final Set keys;

    public SaveKeysContinuation(Set set, Preferences.Key preferenceKey, Continuation continuation) {
        super(2, continuation);
        this.keys = set;
        this.key = preferenceKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveKeysContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveKeysContinuation saveKeysContinuation = new SaveKeysContinuation(this.keys, this.key, continuation);
        saveKeysContinuation.result = obj;
        return saveKeysContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        // An empty set removes the entry instead of writing an empty string.
        if (this.keys.isEmpty()) {
            preferenceEditor.remove(this.key);
        } else {
            // Elements are joined with "," and no prefix, suffix or limit, following the set's
            // iteration order: {"x", "y"} becomes "x,y"; the "..." marker never appears because
            // the limit is -1.
            String joinToString$default = CollectionsKt.joinToString(CollectionsKt.toList(this.keys), ",", "", "", -1, "...", null);
            preferenceEditor.set(this.key, joinToString$default);
        }
        return Unit.INSTANCE;
    }
}
