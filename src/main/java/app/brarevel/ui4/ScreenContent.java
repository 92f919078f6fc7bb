/*
 * Replays one BackupImportContent call for the Compose runtime. The constructor keeps the import
 * state, the import plan, two no-argument callbacks, seven single-argument callbacks and the
 * header switch; invoke passes all twelve, then the Composer it receives and a rebuilt flag word.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.backup.BackupImportPlan;
import backup.BackupImportState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final BackupImportState $state;
    public final BackupImportPlan $config;
    public final Function0 $onBack;
    public final Function1 $onSelect;
    public final Function1 $onDelete;
    public final Function1 $onEdit;
    public final Function1 $onMove;
    public final Function1 $onToggle;
    public final Function1 $onRefresh;
    public final Function1 $onFocus;
    public final boolean $showHeader;
    public final Function0 $onDismiss;

    /**
     * The parameter order mirrors the order in which invoke passes the values to
     * BackupImportContent; because seven callbacks share the Function1 type, a reordering would
     * still compile but would connect the wrong handler.
     */
    public ScreenContent(BackupImportState state, BackupImportPlan config, Function0 onBack, Function1 onSelect,
            Function1 onDelete, Function1 onEdit, Function1 onMove, Function1 onToggle, Function1 onRefresh,
            Function1 onFocus, boolean showHeader, Function0 onDismiss, int flags) {
        this.$state = state;
        this.$config = config;
        this.$onBack = onBack;
        this.$onSelect = onSelect;
        this.$onDelete = onDelete;
        this.$onEdit = onEdit;
        this.$onMove = onMove;
        this.$onToggle = onToggle;
        this.$onRefresh = onRefresh;
        this.$onFocus = onFocus;
        this.$showHeader = showHeader;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from the constant 1 only, which marks each replay as forced.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
        FloatFormatter.BackupImportContent(this.$state, this.$config, this.$onBack, this.$onSelect, this.$onDelete, this.$onEdit, this.$onMove, this.$onToggle, this.$onRefresh, this.$onFocus, this.$showHeader, this.$onDismiss, composer, $dirty);
        return Unit.INSTANCE;
    }
}
