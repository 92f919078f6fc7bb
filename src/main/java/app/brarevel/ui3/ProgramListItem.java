/*
 * Draws one row per PlayerTrack in items for a lazy list. invoke takes the item scope, the row
 * index, a Compose Composer and a changed-flags int, shows the track name in a FocusableTile, and
 * marks the tile selected based on the track and the current ErrorState. Clicking runs a
 * remembered TrackTypeSelectionAction built from the state, the track and four callbacks, and
 * focusRequester is attached to at most one row.
 */
package app.brarevel.ui3;

import app.brarevel.playback.ErrorState;
import app.brarevel.playback.PlayerTrack;

import java.util.List;

public final class ProgramListItem implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final ErrorState state;
    public final boolean allowSelection;
    public final kotlin.jvm.functions.Function1 onPrimary;
    public final kotlin.jvm.functions.Function1 onSecondary;
    public final kotlin.jvm.functions.Function1 onTertiary;
    public final kotlin.jvm.functions.Function0 onClear;
    public final List selectedItems;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;

    public ProgramListItem(List list, ErrorState errorState, boolean z,
                      kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13,
                      kotlin.jvm.functions.Function0 voidAction, List list2,
                      androidx.compose.ui.focus.FocusRequester focusRequester) {
        this.items = list;
        this.state = errorState;
        this.allowSelection = z;
        this.onPrimary = function1;
        this.onSecondary = function12;
        this.onTertiary = function13;
        this.onClear = voidAction;
        this.selectedItems = list2;
        this.focusRequester = focusRequester;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Unresolved change bits are filled in: the scope adds 4 if changed or 2 if the same, and
        // the index adds 32 or 16. After that, the row is skipped only when mask 147 yields 146
        // and the composer is skipping.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changedInstance(lazyItemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        if (((intValue2 & 147) != 146 || !composer.getSkipping())) {
            // Each row is fetched with List.get at its index, so the list must still hold every
            // index the lazy list asks for.
            PlayerTrack playerTrack = (PlayerTrack) this.items.get(intValue);
            composer.startReplaceGroup(-1522664442);
            String str = playerTrack.getTrackName();
            // A track shows as selected when isSelected is true, unless the state is TEXT and
            // allowSelection is true. So a selected track shows selected under any other state, or
            // under TEXT with allowSelection false, but not under TEXT with allowSelection true.
            boolean z = playerTrack.isSelected() && (this.state != ErrorState.TEXT || !this.allowSelection);
            ErrorState errorState = this.state;
            // A null state is keyed as -1, so it never matches an ordinal, since ordinals start at
            // 0.
            boolean changed = composer.changed(errorState == null ? -1 : errorState.ordinal());
            boolean changed2 = composer.changedInstance(this.onPrimary);
            boolean changed3 = composer.changed(playerTrack);
            boolean changed4 = composer.changedInstance(this.onSecondary) | changed | changed2 | changed3;
            boolean changed5 = composer.changedInstance(this.onTertiary) | changed4;
            ErrorState errorState2 = this.state;
            boolean changed6 = composer.changedInstance(this.onClear) | changed5;
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt when the state, the track or any of the four callbacks
            // changed, or when nothing is remembered yet. allowSelection and selectedItems are not
            // keys because the action never receives them.
            if (changed6 || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new TrackTypeSelectionAction(this.state, this.onPrimary, playerTrack, this.onSecondary, this.onTertiary, this.onClear);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 voidAction = (kotlin.jvm.functions.Function0) rememberedValue;
            androidx.compose.ui.Modifier modifier2 = androidx.compose.ui.Modifier.Companion;
            // Focus goes to the row equal to the first of selectedItems, but never under the TEXT state.
            if (errorState2 != ErrorState.TEXT && playerTrack.equals(kotlin.collections.CollectionsKt.firstOrNull(this.selectedItems))) {
                modifier2 = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier2, this.focusRequester);
            }
            PlayerOverlays.FocusableTile(str, modifier2, z, false, voidAction, composer, 0, 8);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
