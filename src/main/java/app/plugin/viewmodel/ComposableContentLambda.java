package app.plugin.viewmodel;

import java.util.List;
import java.util.Set;

import app.brarevel.search.SearchScreenKt;
import app.brarevel.search.SearchViewModel;
import app.brarevel.ui3.PlayerKeyHandler;
import app.brarevel.ui4.CrashReportUiModel;
import app.brarevel.ui4.MainViewModel;
import app.brarevel.ui4.SettingsScreenKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.brarevel.ui.theme.AppColorsKt;
import m8.CoroutineScope;
import kotlin.Unit;

/**
 * The kind field set by each constructor selects which screen invoke renders; all fields are
 * untyped, so each case casts them back in the order its constructor stored them.
 */
public final class ComposableContentLambda implements Function2 {
    public final int kind;
    public final Object callback;
    public final Object content;
    public final Object label;
    public final Object modifier;
    public final Object state;
    public final Object theme;

    /**
     * The flags argument is not stored; invoke uses fixed flag values instead.
     */
    public ComposableContentLambda(PluginConfiguration theme, kotlin.jvm.functions.Function0 state, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 label, Function2 modifier, Function1 content, int flags) {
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
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                // kind 0 passes only bit 0, forcing recomposition without forwarding any change
                // bits.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ParsedData.configurationScreen((PluginConfiguration) this.theme, (kotlin.jvm.functions.Function0) this.state, (kotlin.jvm.functions.Function0) this.callback, (kotlin.jvm.functions.Function0) this.label, (Function2) this.modifier, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer listComposer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                // These fixed flag words hold the changed and stable bits the callee expects; they
                // must match its parameter order.
                int listFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609);
                SearchScreenKt.ChannelList((List) this.theme, (Set) this.state, (Set) this.callback, (Function1) this.content, (Function2) this.modifier, (Function1) this.label, listComposer, listFlags);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer searchComposer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int searchFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609);
                // Field names do not follow their meaning here: theme is the query string and
                // modifier the view model.
                SearchScreenKt.SearchScreen((String) this.theme, (Function1) this.content, (Function1) this.state, (Function1) this.callback, (Function1) this.label, (SearchViewModel) this.modifier, searchComposer, searchFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer settingsComposer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int settingsFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
                // Passes 24577 with bit 0 set, forcing the settings screen to recompose.
                SettingsScreenKt.SettingsScreen((Function1) this.content, (kotlin.jvm.functions.Function0) this.state, (Function1) this.theme, (Function1) this.callback, (String) this.label, (MainViewModel) this.modifier, settingsComposer, settingsFlags);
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


    public ComposableContentLambda(Function1 content, kotlin.jvm.functions.Function0 state, Function1 theme, Function1 callback, String label, MainViewModel modifier, int flags) {
        this.kind = 4;
        this.content = content;
        this.state = state;
        this.theme = theme;
        this.callback = callback;
        this.label = label;
        this.modifier = modifier;
    }
}
