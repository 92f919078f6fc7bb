package app.brarevel.ui3;

import java.util.List;

/**
 * Stores the arguments of one category-picker call and replays them in g.
 */
public final class ChannelContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List channels;
    public final long selectedId;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onLongSelect;
    public final kotlin.jvm.functions.Function0 onScrollStart;
    public final kotlin.jvm.functions.Function0 onScrollEnd;

    /**
     * The trailing int is accepted but not stored.
     */
    public ChannelContent(List list, long j, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function0 voidAction2, int i) {
        this.channels = list;
        this.selectedId = j;
        this.focusRequester = focusRequester;
        this.onSelect = function1;
        this.onLongSelect = function12;
        this.onScrollStart = voidAction;
        this.onScrollEnd = voidAction2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Uses the fixed value 385 instead of a stored count.
        int iNextChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
        List list = this.channels;
        long j = this.selectedId;
        androidx.compose.ui.focus.FocusRequester focusRequester = this.focusRequester;
        kotlin.jvm.functions.Function1 function1 = this.onSelect;
        kotlin.jvm.functions.Function1 function12 = this.onLongSelect;
        kotlin.jvm.functions.Function0 voidAction = this.onScrollStart;
        kotlin.jvm.functions.Function0 voidAction2 = this.onScrollEnd;
        ParsedData.showCategoryPicker(list, j, focusRequester, function1, function12, voidAction, voidAction2, composer, iNextChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
