package app.chip;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import app.brarevel.dashboard.DashboardLiveShortcut;
import app.brarevel.dashboard.HomeScreenKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A live shortcut of the home's shortcut row: its card, whose click hands the shortcut to the row's callback. The first
 * commit's CatalogItemRenderer kind 1 (the merged item bodies; the file stays out), moved, its renamed Compose copies
 * pointed at the Compose API; its LambdaAction 3 is the built CallbackAction 3 (the shortcut to its callback).
 */
public final class LiveShortcutItem implements Function4<Object, Object, Object, Object, Object> {
    public final List items;
    public final Function1 onItemClick;

    public LiveShortcutItem(Function1 function1, List list) {
        this.items = list;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
        int iIntValue3 = ((Number) obj2).intValue();
        Composer composerA2 = (Composer) obj3;
        int iIntValue4 = ((Number) obj4).intValue();
        int i2 = iIntValue4;
        if ((iIntValue4 & 6) == 0) {
            i2 |= composerA2.changed(lazyItemScope2) ? 4 : 2;
        }
        if ((iIntValue4 & 48) == 0) {
            i2 |= composerA2.changed(iIntValue3) ? 32 : 16;
        }
        if ((i2 & 147) != 146 || !composerA2.getSkipping()) {
            DashboardLiveShortcut dashboardLiveShortcut = (DashboardLiveShortcut) this.items.get(iIntValue3);
            composerA2.startReplaceGroup(-663544612);
            Function1 function12 = this.onItemClick;
            // This uses changed rather than changedInstance for the shortcut, unlike the
            // bundle's other item kinds.
            boolean zF2 = composerA2.changed(function12) | composerA2.changed(dashboardLiveShortcut);
            Object objP2 = composerA2.rememberedValue();
            if (zF2 || objP2 == Composer.Companion.getEmpty()) {
                objP2 = new CallbackAction(3, function12, dashboardLiveShortcut);
                composerA2.updateRememberedValue(objP2);
            }
            HomeScreenKt.StatusCard(dashboardLiveShortcut, (Function0) objP2, composerA2, 0);
            composerA2.endReplaceGroup();
        } else {
            composerA2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
