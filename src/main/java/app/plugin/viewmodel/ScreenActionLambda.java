/*
 * Keeps the arguments of an action field so it can be called again with a new composer. Kind 0
 * forwards them to ParsedData.actionField and any other kind to ParsedData.actionFieldRow, with
 * the same context, title, subtitle, enabled flag and click handler.
 */
package app.plugin.viewmodel;

import app.plugin.PluginConfigurationField;
import b8.Function1;
import b8.Function2;
import M7.Unit;

public final class ScreenActionLambda implements Function2 {
    public final int kind;
    public final PluginConfigurationField context;
    /**
     * The caller's change flags. Each invoke ORs in 1 before passing them through K, so bit 0 is
     * always set on a re-run; for example, 4 becomes 5.
     */
    public final int flags;
    public final boolean enabled;
    public final Function1 onClick;
    public final String subtitle;
    public final String title;

    public ScreenActionLambda(PluginConfigurationField context, String title, String subtitle, boolean enabled, Function1 onClick, int flags, int kind) {
        this.kind = kind;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // b8.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                d0.q_2 composer = (d0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = d0.r_2.K(this.flags | 1);
                ParsedData.actionField(this.context, this.title, this.subtitle, this.enabled, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                d0.q_2 rowComposer = (d0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int rowChangedFlags = d0.r_2.K(this.flags | 1);
                ParsedData.actionFieldRow(this.context, this.title, this.subtitle, this.enabled, this.onClick, rowComposer, rowChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
