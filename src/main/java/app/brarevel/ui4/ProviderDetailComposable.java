/*
 * Captures every argument of one FloatFormatter.providerDetail call, including a Provider, its
 * sync and form state, counts, stats, a list of items and eight callbacks, and replays that call
 * when invoked with a Composer and an int. Nothing is computed or checked here: each field goes
 * through unchanged in the order it was received.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.brarevel.domain.model.Provider;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProviderDetailComposable implements Function2 {
    public final Provider provider;
    public final boolean isActive;
    public final boolean isSyncing;
    public final String searchQuery;
    public final ProviderSyncInfo syncInfo;
    public final Map counts;
    public final ProviderStats stats;
    public final ProviderFormState formState;
    public final List items;
    public final Function1 onQueryChange;
    public final Function0 onSync;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onRefresh;
    public final Function0 onClose;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    /**
     * Six parameters are Function0 and two are Function1, and isActive and isSyncing are both
     * booleans, so a call site that swaps two of them compiles yet wires the wrong action; keep
     * this order in step with providerDetail.
     */
    public ProviderDetailComposable(Provider provider, boolean isActive, boolean isSyncing, String searchQuery, ProviderSyncInfo syncInfo, Map counts, ProviderStats stats, ProviderFormState formState, List items, Function1 onQueryChange, Function0 onSync,
            Function0 onEdit, Function0 onDelete, Function0 onRefresh, Function0 onClose, Function1 onSelect, Function0 onDismiss, int flags) {
        this.provider = provider;
        this.isActive = isActive;
        this.isSyncing = isSyncing;
        this.searchQuery = searchQuery;
        this.syncInfo = syncInfo;
        this.counts = counts;
        this.stats = stats;
        this.formState = formState;
        this.items = items;
        this.onQueryChange = onQueryChange;
        this.onSync = onSync;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onRefresh = onRefresh;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags sent on are rebuilt from the constant 1, not from anything stored, so
        // each replay starts from the same flags.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        FloatFormatter.providerDetail(this.provider, this.isActive, this.isSyncing, this.searchQuery, this.syncInfo, this.counts, this.stats, this.formState, this.items, this.onQueryChange, this.onSync, this.onEdit, this.onDelete, this.onRefresh, this.onClose, this.onSelect, this.onDismiss, composer, i);
        return Unit.INSTANCE;
    }
}
