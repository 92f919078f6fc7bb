/*
 * Renders one entry of an indexed lazy category list. For the category at the given index it
 * computes the focus and favourite flags from the shared UI state, builds the row's callbacks and
 * hands everything to LiveTvScreens.CategoryRow. Each callback object is remembered in the
 * composition and rebuilt only when a value it captures reports a change, so unchanged rows keep
 * the same callback instances across recompositions. The MutableState fields are shared with the
 * surrounding screen, and this class only passes them on to the callbacks. Focus requesters live
 * in favoritesMap keyed by category id, so a category keeps its requester across recompositions.
 */
package app.brarevel.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import app.chip.CallbackAction;
import app.brarevel.async.CategoryFocusTarget;
import app.brarevel.domain.model.Category;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.Map;

public final class CategoryItemContent implements Function4 {

    public final List categories;

    public final Function1 onCategoryClick;

    public final Map favoritesMap;

    public final boolean showAll;

    public final MutableState selectedState;

    public final HomeViewModel navigator;

    public final MutableState pinnedState;

    public final MutableState sortState;

    public final MutableState hiddenState;

    public final MutableState countState;

    public final MutableState focusState;

    public final Map channelsMap;

    public final CoroutineScope coroutineScope;

    public final MutableState labelState;

    public final MutableState editState;

    public final FocusRequester listState;

    public final MutableState menuState;

    public final MutableState dismissState;
    public CategoryItemContent(List categories, Function1 onCategoryClick, Map favoritesMap, boolean showAll, MutableState selectedState, HomeViewModel navigator, MutableState pinnedState, MutableState sortState, MutableState hiddenState, MutableState countState, MutableState focusState, Map channelsMap, CoroutineScope coroutineScope, MutableState labelState, MutableState editState, FocusRequester listState, MutableState menuState, MutableState dismissState) {
        this.categories = categories;
        this.onCategoryClick = onCategoryClick;
        this.favoritesMap = favoritesMap;
        this.showAll = showAll;
        this.selectedState = selectedState;
        this.navigator = navigator;
        this.pinnedState = pinnedState;
        this.sortState = sortState;
        this.hiddenState = hiddenState;
        this.countState = countState;
        this.focusState = focusState;
        this.channelsMap = channelsMap;
        this.coroutineScope = coroutineScope;
        this.labelState = labelState;
        this.editState = editState;
        this.listState = listState;
        this.menuState = menuState;
        this.dismissState = dismissState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope $this$itemsIndexed = (LazyItemScope) p1;
        final int index = ((Number)p2).intValue();
        final Composer $composer = (Composer)p3;
        final int $changed = ((Number)p4).intValue();
        int $dirty = $changed;
        // $dirty records whether the item scope and the index differ from the previous
        // composition. A bit is only computed when the caller's flags leave it undecided.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed($this$itemsIndexed) ? 4 : 2) | $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= (($composer.changed(index)) ? 32 : 16);
        }
        // When neither input changed and the composer allows skipping, the whole body is skipped
        // and the previous row output stays in place.
        if ((($dirty & 147) != 146) || !$composer.getSkipping()) {
            // index must lie inside categories, otherwise get throws.
            Category category = (Category)this.categories.get(index);
            $composer.startReplaceGroup(-1315701173);
            // onCategoryClick is used as a predicate here. Its Boolean result becomes the row's
            // third argument and is also a cache key for several callbacks.
            boolean isSubcategory = ((Boolean)this.onCategoryClick.invoke(category)).booleanValue();
            // computeIfAbsent creates a requester the first time an id is seen and returns that
            // same instance on later compositions.
            FocusRequester focusRequester = (FocusRequester) this.favoritesMap.computeIfAbsent(category.getId(), (v) -> new FocusRequester());
            Category focusedCategory = ((CategoryListState)this.hiddenState.getValue()).getFocusedCategory();
            // Focus is matched by id, not by identity, so a different object with the focused id
            // still counts as focused. A null focused category leaves every row unfocused.
            boolean isFocused = (focusedCategory == null) ? false : !(category.getId() != focusedCategory.getId());
            boolean isSelected = ((CategoryListState)this.hiddenState.getValue()).getFavoriteIds().contains(category.getId());
            boolean showAll = this.showAll;
            boolean $i$f$cache = $composer.changed(showAll);
            $i$f$cache |= $composer.changed(isSubcategory);
            $i$f$cache |= $composer.changedInstance(category);
            $i$f$cache |= $composer.changed(this.selectedState);
            $i$f$cache |= $composer.changedInstance(this.navigator);
            Object value$iv = $composer.rememberedValue();
            // The remembered callback is replaced when any of its keys changed or when nothing has
            // been stored in this slot yet.
            if ($i$f$cache || value$iv == Composer.Companion.getEmpty()) {
                value$iv = new CategorySelectAction(this.showAll, isSubcategory, category, this.navigator, this.editState, this.selectedState);
                $composer.updateRememberedValue(value$iv);
            }
            Function0 onSelect = (Function0)value$iv;
            boolean $i$f$cache2 = $composer.changed(this.showAll);
            $i$f$cache2 |= $composer.changed(isSubcategory);
            $i$f$cache2 |= $composer.changed(this.pinnedState);
            $i$f$cache2 |= $composer.changedInstance(this.navigator);
            $i$f$cache2 |= $composer.changedInstance(category);
            Object value$iv2 = $composer.rememberedValue();
            if ($i$f$cache2 || value$iv2 == Composer.Companion.getEmpty()) {
                value$iv2 = new CategoryResetAction(this.showAll, isSubcategory, this.navigator, category, this.pinnedState);
                $composer.updateRememberedValue(value$iv2);
            }
            Function0 onPlay = (Function0)value$iv2;
            // The item scope is the only key here. The test reuses the earlier change result when
            // it is already known and asks the composer otherwise.
            boolean $i$f$cache3 = (((($dirty & 14) ^ 6) > 4) && $composer.changed($this$itemsIndexed)) || (($dirty & 6) == 4);
            Object value$iv3 = $composer.rememberedValue();
            if ($i$f$cache3 || value$iv3 == Composer.Companion.getEmpty()) {
                value$iv3 = new ListScrollAction($this$itemsIndexed, this.listState);
                $composer.updateRememberedValue(value$iv3);
            }
            Function0 onEdit = (Function0)value$iv3;
            boolean $i$f$cache4 = $composer.changed(isSubcategory);
            $i$f$cache4 |= $composer.changed(this.sortState);
            $i$f$cache4 |= $composer.changed(this.hiddenState);
            $i$f$cache4 |= $composer.changedInstance(category);
            $i$f$cache4 |= $composer.changedInstance(this.navigator);
            $i$f$cache4 |= $composer.changed(this.countState);
            $i$f$cache4 |= $composer.changed(this.pinnedState);
            $i$f$cache4 |= $composer.changed(this.focusState);
            $i$f$cache4 |= $composer.changedInstance(this.channelsMap);
            $i$f$cache4 |= $composer.changedInstance(this.coroutineScope);
            Object value$iv4 = $composer.rememberedValue();
            if ($i$f$cache4 || value$iv4 == Composer.Companion.getEmpty()) {
                // This callback captures the largest set of state, and a change in any of the
                // listed keys rebuilds it.
                value$iv4 = new CategoryToggleAction(isSubcategory, category, this.navigator, this.sortState, this.hiddenState, this.coroutineScope, this.countState, this.pinnedState, this.menuState, this.focusState, this.channelsMap);
                $composer.updateRememberedValue(value$iv4);
            }
            Function0 onEnter = (Function0)value$iv4;
            boolean $i$f$cache5 = $composer.changed(this.labelState);
            $i$f$cache5 |= $composer.changedInstance(category);
            Object value$iv5 = $composer.rememberedValue();
            if ($i$f$cache5 || value$iv5 == Composer.Companion.getEmpty()) {
                // Only the label state and the category act as keys for this callback.
                value$iv5 = new CallbackAction(5, category, this.labelState);
                $composer.updateRememberedValue(value$iv5);
            }
            Function0 onInfo = (Function0)value$iv5;
            boolean $i$f$cache6 = $composer.changedInstance(category);
            Object value$iv6 = $composer.rememberedValue();
            if ($i$f$cache6 || value$iv6 == Composer.Companion.getEmpty()) {
                // Unlike the others this callback takes one argument, matching the Function1 slot
                // that CategoryRow receives last.
                value$iv6 = new CategoryFocusTarget(category, this.dismissState);
                $composer.updateRememberedValue(value$iv6);
            }
            Function1 onLongPress = (Function1)value$iv6;
            // Argument order matters: the flags go in as focused, predicate result, then
            // favourite. Swapping any two would change what the row is told.
            LiveTvScreens.CategoryRow(category, isFocused, isSubcategory, isSelected, focusRequester, onSelect, onPlay, onEdit, onEnter, onInfo, onLongPress, $composer, 0, 0);
            // The replace group opened before the body must be closed on this path; the skip path
            // never opens it.
            $composer.endReplaceGroup();
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
