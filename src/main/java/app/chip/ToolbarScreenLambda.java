/*
 * Holds captured arguments for one of four functions and, when g runs, casts the shared Object
 * fields back to the types that kind needs. Each constructor fixes kind to a value from 0 to 3 and
 * assigns its parameters to name, source, flag, handler, state and callback, so the same field
 * plays different roles. For example, source is a String for kind 0, an E0.f_2 for kind 1, a
 * PlaylistType for kind 2 and a b8.c_2 for kind 3. Kind 3 builds a FieldContentLambda and takes
 * one of two branches by flag instead of forwarding a single call.
 */
package app.chip;

import C.v0_2;

import app.brarevel.sync4.PlaylistType;
import app.brarevel.sync4.ProviderInputKinds;

public final class ToolbarScreenLambda implements b8.e_2 {
    public final int kind;
    public final String name;
    public final Object source;
    public final boolean flag;
    /**
     * Holds a b8.a_2 for kind 0, a w0.y_2 for kind 1, a b8.c_2 for kind 2 and an l0.g_2 for kind
     * 3.
     */
    public final Object handler;
    /**
     * Holds an r0.m_2 for kind 0, an r0.p_2 for kinds 1 and 2, and a d0.X for kind 3.
     */
    public final Object state;
    public final b8.a_2 callback;

    /**
     * Kind 1, and $changed is not stored. onClick goes into callback, which case 1 passes last
     * before the composer.
     */
    public ToolbarScreenLambda(String label, E0.f_2 icon, boolean selected, w0.y_2 focusRequester, r0.p_2 modifier, b8.a_2 onClick, int $changed) {
        this.kind = 1;
        this.name = label;
        this.source = icon;
        this.flag = selected;
        this.handler = focusRequester;
        this.state = modifier;
        this.callback = onClick;
    }

    // kind selects which composable is rendered with the captured arguments
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedFlags = d0.r_2.K(1);
                    // Case 0 passes callback (onSearch) before handler (onClear) and passes
                    // source, as a String, just before the modifier.
                    ContentSection.renderToolbar(this.name, this.callback, (b8.a_2) this.handler, this.flag, (String) this.source, (r0.m_2) this.state, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 1:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedFlags = d0.r_2.K(1);
                    browse2.NavComponents.TopNavItem(this.name, (E0.f_2) this.source, this.flag, (w0.y_2) this.handler, (r0.p_2) this.state, this.callback, composer, changedFlags);
                    return M7.A_2.a;
                }
            case 2:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    // The value passed to d0.r_2.K is 196609 here and 1 in cases 0 and 1.
                    int changedFlags = d0.r_2.K(196609);
                    // Kind 2 puts source and flag before name, unlike kinds 0 and 1 where name
                    // comes first.
                    ProviderInputKinds.renderPlaylist((PlaylistType) this.source, this.flag, this.name, (b8.c_2) this.handler, this.callback, (r0.p_2) this.state, composer, changedFlags);
                    return M7.A_2.a;
                }
            default:
                {
                    d0.q_2 composer = (d0.q_2) composerArg;
                    int changedValue = (Integer) changedArg;
                    // Only this branch reads changedArg, as an Integer whose two low bits go to
                    // composer.S. When S returns false, composer.V runs and no content is built.
                    if (composer.S(changedValue & 1, (changedValue & 3) != 2)) {
                        l0.g_2 innerContent = (l0.g_2) this.handler;
                        d0.X fieldState = (d0.X) this.state;
                        b8.c_2 onValueChange = (b8.c_2) this.source;
                        l0.g_2 content = l0.h_2.d(1413963021, new app.brarevel.multiview.FieldContentLambda(onValueChange, this.name, innerContent, this.callback, fieldState), composer);
                        r0.m_2 modifier = r0.m_2.b;
                        // When flag is true, v0_2.e is applied with 0.62F and content is called
                        // directly. When it is false, 1.0F is used and content is wrapped in
                        // ContentWrapperLambda with 9 inside C.c_2.a. Each side sits between
                        // composer.b0 with its own constant and composer.p(false).
                        if (this.flag) {
                            composer.b0(-490165904);
                            content.e(v0_2.e(modifier, 0.62F), composer, 54);
                            composer.p(false);
                        } else {
                            composer.b0(-490082018);
                            C.c_2.a(v0_2.e(modifier, 1.0F), r0.c_2.q, l0.h_2.d(-1131211051, new app.channel.ui.ContentWrapperLambda(content, 9), composer), composer, 3126, 4);
                            composer.p(false);
                        }
                    } else {
                        composer.V();
                    }
                    return M7.A_2.a;
                }
        }
    }

    /**
     * Kind 0, and $changed is not stored. onSearch is kept in callback and onClear in handler.
     */
    public ToolbarScreenLambda(String query, b8.a_2 onSearch, b8.a_2 onClear, boolean isActive, String placeholder, r0.m_2 modifierCompanion, int $changed) {
        this.kind = 0;
        this.name = query;
        this.callback = onSearch;
        this.handler = onClear;
        this.flag = isActive;
        this.source = placeholder;
        this.state = modifierCompanion;
    }

    public ToolbarScreenLambda(PlaylistType playlist, boolean selected, String label, b8.c_2 onSelect, b8.a_2 onDelete, r0.p_2 modifier, int $changed) {
        this.kind = 2;
        this.source = playlist;
        this.flag = selected;
        this.name = label;
        this.handler = onSelect;
        this.callback = onDelete;
        this.state = modifier;
    }

    /**
     * Kind 3 is set only here and runs in the default branch. That branch would also catch any
     * kind outside 0 to 2, but the constructors shown never produce one.
     */
    public ToolbarScreenLambda(boolean flag, b8.c_2 onValueChange, String name, l0.g_2 content, b8.a_2 callback, d0.X state) {
        this.kind = 3;
        this.flag = flag;
        this.source = onValueChange;
        this.name = name;
        this.handler = content;
        this.callback = callback;
        this.state = state;
    }
}
