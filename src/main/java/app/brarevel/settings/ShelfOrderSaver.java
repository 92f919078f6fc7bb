/*
 * Saves the home dashboard shelf order into a MutablePreferences as one comma-separated string
 * under HOME_DASHBOARD_SHELF_ORDER. invoke makes a fresh instance through create, which copies the
 * repository and shelf list and stores the preferences as editor, then runs invokeSuspend once
 * without suspending.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.collections.CollectionsKt;

import app.brarevel.async.PayloadMapper;
import app.brarevel.domain.model.AppHomeDashboardShelf;

import java.util.List;

public final class ShelfOrderSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final ParentalControlRepository repository;
    public final List<AppHomeDashboardShelf> $shelves;

    public ShelfOrderSaver(ParentalControlRepository settingsRepository, List list, Continuation continuation) {
        super(2, continuation);
        this.repository = settingsRepository;
        this.$shelves = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShelfOrderSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object editor2, Continuation completion) {
        ShelfOrderSaver saver = new ShelfOrderSaver(this.repository, this.$shelves, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences editor2 = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The list first goes through normalizeForStorage, then each shelf is turned into text by
        // PayloadMapper(20) and joined with "," and no prefix or suffix; the limit of -1 means no
        // truncation, so the "..." marker is never added. If the mapper gave A, B and C, the
        // stored string would be A,B,C.
        editor2.set(PreferenceKeys.HOME_DASHBOARD_SHELF_ORDER, CollectionsKt.joinToString(AppHomeDashboardShelf.Companion.normalizeForStorage(this.$shelves), ",", "", "", -1, "...", (kotlin.jvm.functions.Function1) new PayloadMapper(20)));
        return Unit.INSTANCE;
    }
}
