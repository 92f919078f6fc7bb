/*
 * Stores the arguments of ParsedData.themedContent so it can be called again with a new composer.
 * There is only one branch, so every invoke forwards the same stored values.
 */
package app.plugin.viewmodel;

import b8.Function2;
import M7.Unit;

public final class ThemedContentLambda implements Function2 {
    public final b8.a_2 action;
    /**
     * Passed to themedContent unchanged as its last argument, unlike flags, which has bit 0 set
     * first.
     */
    public final int extra;
    public final int flags;
    public final boolean enabled;
    public final r0.p_2 style;
    public final PreferenceKeys content;
    public final l0.g_2 colors;

    public ThemedContentLambda(b8.a_2 action, r0.p_2 style, boolean enabled, PreferenceKeys content, l0.g_2 colors, int flags, int extra) {
        this.action = action;
        this.style = style;
        this.enabled = enabled;
        this.content = content;
        this.colors = colors;
        this.flags = flags;
        this.extra = extra;
    }

    @Override // b8.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        d0.q_2 composer = (d0.q_2) composerObj;
        ((Integer) changedObj).intValue();
        int changedFlags = d0.r_2.K(this.flags | 1);
        ParsedData.themedContent(this.action, this.style, this.enabled, this.content, this.colors, composer, changedFlags, this.extra);
        return Unit.INSTANCE;
    }
}
