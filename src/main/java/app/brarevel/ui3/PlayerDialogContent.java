package app.brarevel.ui3;

import app.brarevel.widgets.SettingRows;

import java.io.Serializable;
import java.util.List;

/**
 * Shared restart lambda. Kinds 0 to 2 re-render SelectionOptions, and kind 3 re-renders
 * SettingRow. The Object fields hold different types depending on kind.
 */
public final class PlayerDialogContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final Serializable onDismiss;
    public final Object episodes;
    public final Object stateA;
    public final Object stateB;
    public final boolean isLoading;
    public final boolean isVisible;
    public final int flags;
    public final int extraFlags;

    /**
     * Constructor for kinds 0 to 2; passing kind 3 here would make g cast a builder to String.
     */
    public PlayerDialogContent(
            O7.c_2 builder,
            List episodeList,
            androidx.compose.ui.focus.FocusRequester sortOrderState,
            androidx.compose.ui.focus.FocusRequester selectedPlaylistState,
            boolean isLoading,
            boolean isVisible,
            int dialogFlags,
            int dialogTag,
            int kind) {
        this.kind = kind;
        this.onDismiss = builder;
        this.episodes = episodeList;
        this.stateA = sortOrderState;
        this.stateB = selectedPlaylistState;
        this.isLoading = isLoading;
        this.isVisible = isVisible;
        this.flags = dialogFlags;
        this.extraFlags = dialogTag;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                // Forces the restart bit and keeps the captured change bits; extraFlags passes
                // through unchanged.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PlayerOverlays.SelectionOptions((O7.c_2) onDismiss, (List) episodes, (androidx.compose.ui.focus.FocusRequester) stateA, (androidx.compose.ui.focus.FocusRequester) stateB, isLoading, isVisible, composer, changed, extraFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PlayerOverlays.SelectionOptions((O7.c_2) onDismiss, (List) episodes, (androidx.compose.ui.focus.FocusRequester) stateA, (androidx.compose.ui.focus.FocusRequester) stateB, isLoading, isVisible, composer, changed, extraFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PlayerOverlays.SelectionOptions((O7.c_2) onDismiss, (List) episodes, (androidx.compose.ui.focus.FocusRequester) stateA, (androidx.compose.ui.focus.FocusRequester) stateB, isLoading, isVisible, composer, changed, extraFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // For kind 3, stateB holds the click callback rather than any state.
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.stateB;
                SettingRows.SettingRow((String) onDismiss, (String) episodes, (String) stateA, isLoading, isVisible, onClick, composer, changed, extraFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * SettingRow form: it always sets kind 3, and the strings and callback fill the generic slots
     * in the order g reads them back.
     */
    public PlayerDialogContent(String title, String subtitle, String value, boolean isLoading, boolean isVisible, kotlin.jvm.functions.Function0 onClick, int flags, int extraFlags) {
        this.kind = 3;
        this.onDismiss = title;
        this.episodes = subtitle;
        this.stateA = value;
        this.isLoading = isLoading;
        this.isVisible = isVisible;
        this.stateB = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

}
