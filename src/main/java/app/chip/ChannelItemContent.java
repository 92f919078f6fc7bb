package app.chip;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerKt;
import app.compose.ui.ModifierCompanion;
import app.brarevel.domain.model.Channel;
import app.functions.Function2;
import app.functions.VoidAction;
import app.util.Unit;

/**
 * Deferred call to ProviderType3.ChannelItem with the captured channel, callbacks and states. Each
 * invocation repeats the call on the Composer it is given.
 */
public final class ChannelItemContent implements Function2 {
    public final Channel channel;
    public final VoidAction onClick;
    public final ModifierCompanion style;
    public final VoidAction onLongClick;
    public final boolean focused;
    public final boolean selected;
    public final boolean enabled;
    public final int flags0;
    public final int flags1;

    public ChannelItemContent(Channel channel, VoidAction voidAction, ModifierCompanion modifierCompanion, VoidAction voidAction2, boolean z, boolean z2, boolean z3, int i, int i2) {
        this.channel = channel;
        this.onClick = voidAction;
        this.style = modifierCompanion;
        this.onLongClick = voidAction2;
        this.focused = z;
        this.selected = z2;
        this.enabled = z3;
        this.flags0 = i;
        this.flags1 = i2;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerA = (Composer) obj;
        ((Number) obj2).intValue();
        // Only flags0 gets bit 0 forced on. flags1 is passed through unchanged, so the two words
        // must not be swapped.
        int changed = ComposerKt.updateChangedFlags(this.flags0 | 1);
        boolean enabled = this.enabled;
        int i = this.flags1;
        ProviderType3.ChannelItem(this.channel, this.onClick, this.style, this.onLongClick, this.focused, this.selected, enabled, composerA, changed, i);
        return Unit.INSTANCE;
    }
}
