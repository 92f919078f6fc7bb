/*
 * Packs the arguments of one of five composable screens into a single Function2 so the screen can
 * be called again later with a composer and a change mask. Each constructor fixes a kind from 0 to
 * 4 and stores its arguments in the six shared Object fields. invoke switches on that kind, casts
 * the fields back to the types that constructor took, and forwards them. Kinds 0, 1, 2 and 4 call
 * a screen function: configurationScreen, ChannelList, SearchScreen or SettingsScreen. Kind 3
 * instead lays out, inline, a box that shows the crash report text with a remembered key handler.
 */
package app.plugin.viewmodel;

import java.util.List;
import java.util.Set;

import app.brarevel.search.SearchScreenKt;
import app.brarevel.search.SearchViewModel;
import app.brarevel.ui3.PlayerKeyHandler;
import app.brarevel.ui4.CrashReportUiModel;
import app.brarevel.ui4.MainViewModel;
import app.brarevel.ui4.SettingsScreenKt;
import b8.Function1;
import b8.Function2;
import D5.AppColorsKt;
import m8.CoroutineScope;
import M7.Unit;

public final class ComposableContentLambda implements Function2 {
    /**
     * Picks the branch of invoke and is fixed by whichever constructor ran, so a field read in one
     * branch may hold a different type in another.
     */
    public final int kind;
    /**
     * These six fields are untyped slots whose meaning depends on kind: theme, for example, is a
     * PluginConfiguration for kind 0, a List for 1, a String for 2, a CrashReportUiModel for 3 and
     * a Function1 for 4.
     */
    public final Object callback;
    public final Object content;
    public final Object label;
    public final Object modifier;
    public final Object state;
    public final Object theme;

    /**
     * Kind 0 stores the arguments for ParsedData.configurationScreen in the same order invoke
     * passes them: theme, state, callback, label, modifier, content.
     */
    public ComposableContentLambda(PluginConfiguration theme, b8.a_2 state, b8.a_2 callback, b8.a_2 label, Function2 modifier, Function1 content, int flags) {
        this.kind = 0;
        this.theme = theme;
        this.state = state;
        this.callback = callback;
        this.label = label;
        this.modifier = modifier;
        this.content = content;
    }

    @Override // b8.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Every branch except kind 3 unboxes the incoming change mask and discards it, building
        // its own flags from a fixed constant instead.
        switch (this.kind) {
            case 0:
                d0.q_2 composer = (d0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = d0.r_2.K(1);
                ParsedData.configurationScreen((PluginConfiguration) this.theme, (b8.a_2) this.state, (b8.a_2) this.callback, (b8.a_2) this.label, (Function2) this.modifier, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                d0.q_2 listComposer = (d0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int listFlags = d0.r_2.K(196609);
                // content goes fourth and label last, matching the slots the kind-1 constructor
                // filled.
                SearchScreenKt.ChannelList((List) this.theme, (Set) this.state, (Set) this.callback, (Function1) this.content, (Function2) this.modifier, (Function1) this.label, listComposer, listFlags);
                return Unit.INSTANCE;
            case 2:
                d0.q_2 searchComposer = (d0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int searchFlags = d0.r_2.K(196609);
                // The order differs from the constructor's: content is passed second, and
                // modifier, which holds the SearchViewModel, sixth.
                SearchScreenKt.SearchScreen((String) this.theme, (Function1) this.content, (Function1) this.state, (Function1) this.callback, (Function1) this.label, (SearchViewModel) this.modifier, searchComposer, searchFlags);
                return Unit.INSTANCE;
            case 3:
                d0.q_2 crashComposer = (d0.q_2) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // The test uses bit 0 of changed and whether its low two bits differ from 2. When
                // S returns false, only V() is called and none of the box below is built.
                if (crashComposer.S(changed & 1, (changed & 3) != 2)) {
                    r0.m_2 modifierCompanion = r0.m_2.b;
                    r0.p_2 boxModifier = C.v0_2.e(C.v0_2.i(modifierCompanion, 0.0F, 420, 1), 1.0F);
                    P0.Q_2 measurePolicy = C.q_2.d(r0.c_2.m, false);
                    int hashCode = Long.hashCode(crashComposer.T);
                    d0.m0_2 localMap = crashComposer.l();
                    r0.p_2 materializedModifier = r0.a_2.c(crashComposer, boxModifier);
                    R0.h_2.h.getClass();
                    R0.f_2 nodeFactory = R0.g_2.b;
                    crashComposer.f0();
                    if (crashComposer.S) {
                        crashComposer.k(nodeFactory);
                    } else {
                        crashComposer.p0();
                    }
                    // These calls receive the measure policy, local map, hash of T and
                    // materialized modifier computed above, after f0() and the node choice and
                    // before the text is emitted.
                    d0.r_2.H(R0.g_2.f, crashComposer, measurePolicy);
                    d0.r_2.H(R0.g_2.e, crashComposer, localMap);
                    d0.r_2.y(crashComposer, hashCode, R0.g_2.g);
                    d0.r_2.D(crashComposer, R0.g_2.h);
                    d0.r_2.H(R0.g_2.d, crashComposer, materializedModifier);
                    CrashReportUiModel crashReport = (CrashReportUiModel) this.theme;
                    long textColor = AppColorsKt.surface;
                    r0.p_2 focusModifier = w.v_2.p(w0.d_2.k(C.v0_2.e(modifierCompanion, 1.0F), (w0.y_2) this.state), false, null, 3);
                    CoroutineScope coroutineScope = (CoroutineScope) this.callback;
                    boolean scopeChanged = crashComposer.h(coroutineScope);
                    w.P0_2 interactionState = (w.P0_2) this.label;
                    // Uses | rather than || so that h and f are both called on every pass, even
                    // when the scope has already changed.
                    boolean invalid = scopeChanged | crashComposer.f(interactionState);
                    Object rememberedValue = crashComposer.P();
                    // A new PlayerKeyHandler is built only when the scope or interaction state
                    // changed, or the value from P() equals d0.l.a. Otherwise the value from P()
                    // is reused.
                    if (invalid || rememberedValue == d0.l.a) {
                        PlayerKeyHandler keyHandler = new PlayerKeyHandler(coroutineScope, (d0.d1_2) this.modifier, interactionState, (d0.d1_2) this.content, 2);
                        crashComposer.m0(keyHandler);
                        rememberedValue = keyHandler;
                    }
                    // The handler, cast to Function1, is combined with the focus modifier, and the
                    // result is tied to the interaction state to form the text's modifier.
                    r0.p_2 textModifier = w.v_2.t(J0.c_2.e(focusModifier, (Function1) rememberedValue), interactionState, true);
                    d4.e0_2.b(crashReport.content, textModifier, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, crashComposer, 384, 0, 131064);
                    crashComposer.p(true);
                } else {
                    crashComposer.V();
                }
                return Unit.INSTANCE;
            default:
                d0.q_2 settingsComposer = (d0.q_2) composerObj;
                ((Integer) changedObj).intValue();
                int settingsFlags = d0.r_2.K(24577);
                // Kind 4 passes content first and theme third, which matches how the kind-4
                // constructor named its Function1 arguments.
                SettingsScreenKt.SettingsScreen((Function1) this.content, (b8.a_2) this.state, (Function1) this.theme, (Function1) this.callback, (String) this.label, (MainViewModel) this.modifier, settingsComposer, settingsFlags);
                return Unit.INSTANCE;
        }
    }

    public ComposableContentLambda(List theme, Set state, Set callback, Function1 content, Function2 modifier, Function1 label, int flags) {
        this.kind = 1;
        this.theme = theme;
        this.state = state;
        this.callback = callback;
        this.content = content;
        this.modifier = modifier;
        this.label = label;
    }

    public ComposableContentLambda(String theme, Function1 content, Function1 state, Function1 callback, Function1 label, SearchViewModel modifier, int flags) {
        this.kind = 2;
        this.theme = theme;
        this.content = content;
        this.state = state;
        this.callback = callback;
        this.label = label;
        this.modifier = modifier;
    }

    /**
     * Kind 3 takes no flags argument. Its two d0.d1_2 values end up in the PlayerKeyHandler,
     * through modifier and content.
     */
    public ComposableContentLambda(CrashReportUiModel theme, w0.y_2 state, CoroutineScope callback, w.P0_2 label, d0.d1_2 modifier, d0.d1_2 content) {
        this.kind = 3;
        this.theme = theme;
        this.state = state;
        this.callback = callback;
        this.label = label;
        this.modifier = modifier;
        this.content = content;
    }

    public ComposableContentLambda(Function1 content, b8.a_2 state, Function1 theme, Function1 callback, String label, MainViewModel modifier, int flags) {
        this.kind = 4;
        this.content = content;
        this.state = state;
        this.theme = theme;
        this.callback = callback;
        this.label = label;
        this.modifier = modifier;
    }
}
