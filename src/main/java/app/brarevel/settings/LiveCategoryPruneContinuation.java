package app.brarevel.settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import P1.c_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that removes per-category and session preference entries, selected by key name.
 */
public final class LiveCategoryPruneContinuation extends SuspendLambda implements Function2 {
    public Object result;

    public LiveCategoryPruneContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveCategoryPruneContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        LiveCategoryPruneContinuation liveCategoryPruneContinuation = new LiveCategoryPruneContinuation(2, continuation);
        liveCategoryPruneContinuation.result = obj;
        return liveCategoryPruneContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        a_2 preferenceEditor = (a_2) this.result;
        // Matching keys are gathered into a separate list first, because removing entries while
        // iterating the editor's key set could break that iteration.
        Set keySet = preferenceEditor.a().keySet();
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : keySet) {
            c_2 preferenceKey = (c_2) obj2;
            // A key is dropped when its name starts with either prefix or equals the session or
            // last category key names exactly.
            if (j8.r_2.G0(preferenceKey.a, "last_live_category_id_", false) || j8.r_2.G0(preferenceKey.a, "aspect_ratio_", false) || preferenceKey.a.equals(PreferenceKeys.sessionKey.a) || preferenceKey.a.equals(PreferenceKeys.lastCategoryKey.a)) {
                arrayList.add(obj2);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            preferenceEditor.d((c_2) it.next());
        }
        return Unit.INSTANCE;
    }
}
