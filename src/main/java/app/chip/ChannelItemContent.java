/*
 * Stores every argument of one ContentSection.ChannelCard call so the card can be composed again
 * later from the stored values alone. invoke ignores its int argument. It sets bit 0 on flags0,
 * runs the result through updateChangedFlags and passes flags1 unchanged as the last argument.
 */
package app.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.brarevel.domain.model.Channel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Deferred call to ContentSection.ChannelCard with the captured channel, callbacks and states. Each
 * invocation repeats the call on the Composer it is given.
 */
public final class ChannelItemContent implements Function2 {
    public final Channel channel;
    public final Function0 onClick;
    public final Modifier style;
    public final Function0 onLongClick;
    public final boolean focused;
    public final boolean selected;
    public final boolean enabled;
    /**
     * Changed flags from the original call. Bit 0 is set on them before they are reused.
     */
    public final int flags0;
    /**
     * Passed through to ChannelCard as the final int without any change.
     */
    public final int flags1;

    public ChannelItemContent(Channel channel, Function0 voidAction, Modifier modifierCompanion, Function0 voidAction2, boolean z, boolean z2, boolean z3, int i, int i2) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerA = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 into the stored flags sets the lowest bit before updateChangedFlags processes
        // the word. The value is computed again on every call, because flags0 itself is never
        // modified.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags0 | 1);
        boolean enabled = this.enabled;
        int i = this.flags1;
        ContentSection.INSTANCE.ChannelCard(this.channel, this.onClick, this.style, this.onLongClick, this.focused, this.selected, enabled, composerA, changed, i);
        return Unit.INSTANCE;
    }
}
