package app.guide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper that renders the backup row with the stored arguments.
 */
public final class BackupImporter implements Function2 {

    public final String title;
    public final kotlin.jvm.functions.Function1 onClick;
    public final Function0 onAction;
    public final kotlin.jvm.functions.Function1 onLongClick;
    public final androidx.compose.ui.focus.FocusRequester state;
    public final boolean enabled;
    public final androidx.compose.foundation.layout.PaddingValuesImpl style;
    public final boolean selected;
    public final Function0 onToggle;
    public final int width;
    public final int height;

    public BackupImporter(String title, kotlin.jvm.functions.Function1 onClick, Function0 onAction, kotlin.jvm.functions.Function1 onLongClick, androidx.compose.ui.focus.FocusRequester state, boolean enabled, androidx.compose.foundation.layout.PaddingValuesImpl style, boolean selected, Function0 onToggle, int width, int height) {
        this.title = title;
        this.onClick = onClick;
        this.onAction = onAction;
        this.onLongClick = onLongClick;
        this.state = state;
        this.enabled = enabled;
        this.style = style;
        this.selected = selected;
        this.onToggle = onToggle;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The stored width is ORed with 1 and passed as the changed flags, while height goes
        // through unchanged. Swapping the two would corrupt the recomposition flags.
        NavRouting.backupRow(this.title, this.onClick, this.onAction, this.onLongClick, this.state, this.enabled, this.style, this.selected, this.onToggle, composer, d0.r_2.K(this.width | 1), this.height);
        return Unit.INSTANCE;
    }
}
