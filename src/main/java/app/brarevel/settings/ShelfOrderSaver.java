package app.brarevel.settings;

import app.brarevel.async.PayloadMapper;
import app.brarevel.domain.model.AppHomeDashboardShelf;
import app.brarevel.util2.AppUtils;

import java.util.List;

/**
 * Saves the shelf order as one comma-joined string.
 */
public final class ShelfOrderSaver extends S7.SuspendLambda implements b8.Function2 {
    public Object editor;
    public final SettingsRepository repository;
    public final List<String> $shelves;

    public ShelfOrderSaver(SettingsRepository settingsRepository, List list, Q7.Continuation continuation) {
        super(2, continuation);
        this.repository = settingsRepository;
        this.$shelves = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShelfOrderSaver) create((Q7.Continuation) obj2, (P1.PreferenceEditor) obj)).invokeSuspend(M7.Unit.INSTANCE);
    }

    @Override
    public final Q7.Continuation create(Q7.Continuation completion, Object editor2) {
        ShelfOrderSaver saver = new ShelfOrderSaver(this.repository, this.$shelves, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.PreferenceEditor editor2 = (P1.PreferenceEditor) this.editor;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // The list is normalized before joining, and each entry passes through the mapper. Entries
        // must not contain commas, or splitting on read would yield extra items.
        editor2.put(PreferenceKeys.SHELF_ORDER_KEY, N7.CollectionsKt2.joinToString(AppHomeDashboardShelf.Companion.normalizeForStorage(this.$shelves), ",", null, null, new PayloadMapper(20), 30));
        return M7.Unit.INSTANCE;
    }
}
