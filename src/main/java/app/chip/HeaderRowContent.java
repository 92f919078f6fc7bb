/*
 * Stores the twelve arguments of one ProviderType3.HeaderRow call and replays that call on the
 * Composer given to invoke. The constructor takes the values in the same order invoke passes them.
 * The int argument of invoke is ignored, and only flags gets bit 0 set before updateChangedFlags.
 */
package app.chip;

import app.compose.runtime.Composable;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerKt;
import app.compose.ui.Modifier2;
import app.functions.Function2;
import app.functions.VoidAction;
import app.util.Unit;

public final class HeaderRowContent implements Function2 {
    public final float horizontalPadding;
    public final VoidAction leadingContent;
    public final boolean enabled;
    /**
     * Despite its name, this field holds a Modifier2. It is passed as HeaderRow's second argument.
     */
    public final Modifier2 title;
    public final VoidAction trailingContent;
    public final String subtitle;
    public final String label;
    public final boolean selected;
    /**
     * Despite its name, this field holds a Composable. It is passed just before the Composer.
     */
    public final Composable shape;
    public final float verticalPadding;
    public final int flags;
    /**
     * This is not a list index. It is the last int given to HeaderRow and is passed on unchanged.
     */
    public final int index;

    /**
     * Parameter order matches HeaderRow's order, so reordering either side without the other would
     * silently swap arguments of the same type, such as the two floats or the two Strings.
     */
    public HeaderRowContent(VoidAction voidAction, Modifier2 modifier, VoidAction voidAction2, float f, float f2, boolean z, boolean z2, String str, String str2, Composable function, int i, int i2) {
        this.leadingContent = voidAction;
        this.title = modifier;
        this.trailingContent = voidAction2;
        this.horizontalPadding = f;
        this.verticalPadding = f2;
        this.enabled = z;
        this.selected = z2;
        this.subtitle = str;
        this.label = str2;
        this.shape = function;
        this.flags = i;
        this.index = i2;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerA = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = ComposerKt.updateChangedFlags(this.flags | 1);
        Composable shape = this.shape;
        int i = this.index;
        ProviderType3.HeaderRow(this.leadingContent, this.title, this.trailingContent, this.horizontalPadding, this.verticalPadding, this.enabled, this.selected, this.subtitle, this.label, shape, composerA, changed, i);
        return Unit.INSTANCE;
    }
}
