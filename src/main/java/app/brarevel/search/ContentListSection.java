/*
 * Item content for a lazy list of channel groups. invoke gets an item scope, an index, a composer
 * and change flags, takes the List at that index from $channels and passes it to
 * SearchScreenKt.ChannelList. The favorites and $history state values are read as Sets during
 * composition, so a change to either recomposes the item. Three callbacks live in the composer's
 * remembered slots so they survive recomposition: a GuideCallbacks tied to $selectedChannel, an
 * ItemClickHandler tied to $onChannelClick, and a SelectionHandler built once.
 */
package app.brarevel.search;

import app.channel.ui.GuideCallbacks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import java.util.List;
import java.util.Set;

public final class ContentListSection implements Function4 {
    public final List $channels;
    public final MutableState $filterState;
    public final MutableState $history;
    public final MutableState $listState;
    public final Function1 $onChannelClick;
    public final MutableState $pagerState;
    public final MutableState $query;
    public final MutableState $scrollState;
    public final MutableState $selectedChannel;
    public final MutableState $sortState;
    public final MutableState $viewState;
    public final MutableState favorites;

    public ContentListSection(List list, MutableState mutableState, Function1 function1, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10) {
        this.$channels = list;
        this.$selectedChannel = mutableState;
        this.$onChannelClick = function1;
        this.favorites = mutableState2;
        this.$history = mutableState3;
        this.$query = mutableState4;
        this.$scrollState = mutableState5;
        this.$filterState = mutableState6;
        this.$sortState = mutableState7;
        this.$pagerState = mutableState8;
        this.$listState = mutableState9;
        this.$viewState = mutableState10;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int i = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int i2 = ((Number) obj4).intValue();
        int i3;
        // Compose change flags: mark which parameters changed since the last composition
        if ((i2 & 6) == 0) {
            // When the caller has set no bits in mask 6, the composer is asked about the scope,
            // and 4 is recorded if it changed or 2 if it did not.
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // The index gets the same treatment in mask 48: 32 when it changed, 16 when not.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 146 and the composer reports that
        // it may skip; in every other case the item recomposes.
        if ((i3 & 147) != 146 || !composer.getSkipping()) {
            // The index must lie inside $channels, or get throws IndexOutOfBoundsException; each
            // element is itself a List.
            List list = (List) this.$channels.get(i);
            // Paired with endReplaceGroup below; the two must stay balanced inside this branch.
            composer.startReplaceGroup(2134811979);
            Set set = (Set) this.favorites.getValue();
            Set set2 = (Set) this.$history.getValue();
            MutableState mutableState4 = this.$selectedChannel;
            boolean zChanged = composer.changed(mutableState4);
            Object objRememberedValue = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Rebuilt when $selectedChannel is a different state object or the slot is still
            // empty.
            if (zChanged || objRememberedValue == empty) {
                objRememberedValue = new GuideCallbacks(mutableState4, 6);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            Function1 function12 = this.$onChannelClick;
            boolean zChanged2 = composer.changed(function12);
            Object objRememberedValue2 = composer.rememberedValue();
            // Keyed only on $onChannelClick, so the $query and $scrollState captured here stay the
            // ones from the run that built it.
            if (zChanged2 || objRememberedValue2 == empty) {
                MutableState mutableState5 = this.$scrollState;
                MutableState mutableState6 = this.$query;
                objRememberedValue2 = new ItemClickHandler(function12, mutableState6, mutableState5, 2);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function2 function2 = (Function2) objRememberedValue2;
            Object objRememberedValue3 = composer.rememberedValue();
            // No key at all, so the five states captured here are fixed from the first
            // composition.
            if (objRememberedValue3 == empty) {
                SelectionHandler selectionHandler = new SelectionHandler(this.$filterState, this.$sortState, this.$pagerState, this.$listState, this.$viewState, 2);
                composer.updateRememberedValue(selectionHandler);
                objRememberedValue3 = selectionHandler;
            }
            SearchScreenKt.ChannelList(list, set, set2, function1, function2, (Function1) objRememberedValue3, composer, 196608);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
