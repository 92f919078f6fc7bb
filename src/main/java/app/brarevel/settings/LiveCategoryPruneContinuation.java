/*
 * Edit block for a preferences DataStore update that deletes a group of entries from the
 * MutablePreferences it is given. invoke builds a fresh instance through create, which stores the
 * editor in result, then runs invokeSuspend once; nothing in it suspends, so it returns Unit
 * directly.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveCategoryPruneContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public LiveCategoryPruneContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveCategoryPruneContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LiveCategoryPruneContinuation liveCategoryPruneContinuation = new LiveCategoryPruneContinuation(2, continuation);
        liveCategoryPruneContinuation.result = obj;
        return liveCategoryPruneContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, before any key is touched.
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        Set keySet = preferenceEditor.asMap().keySet();
        ArrayList arrayList = new ArrayList();
        // Matching is case-sensitive and by name only: "aspect_ratio_7" and
        // "last_live_category_id_3" match while "Aspect_ratio_7" does not, and any key whose name
        // equals the session key's or last-category key's name matches whatever its type.
        for (Object obj2 : keySet) {
            Preferences.Key preferenceKey = (Preferences.Key) obj2;
            if (StringsKt.startsWith(preferenceKey.getName(), "last_live_category_id_", false) || StringsKt.startsWith(preferenceKey.getName(), "aspect_ratio_", false) || preferenceKey.getName().equals(PreferenceKeys.sessionKey.getName()) || preferenceKey.getName().equals(PreferenceKeys.lastCategoryKey.getName())) {
                arrayList.add(obj2);
            }
        }
        // Removal waits until the scan ends so the key set being iterated is not changed inside
        // the loop.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            preferenceEditor.remove((Preferences.Key) it.next());
        }
        return Unit.INSTANCE;
    }
}
