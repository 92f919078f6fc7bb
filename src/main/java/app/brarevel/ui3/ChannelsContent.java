package app.brarevel.ui3;

import java.util.List;

/**
 * Stores the arguments of one channel-picker call and replays them in g.
 */
public final class ChannelsContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List items;
    public final List categories;
    public final long selectedId;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final String title;
    public final kotlin.jvm.functions.Function0 onAction1;
    public final kotlin.jvm.functions.Function0 onAction2;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onAction3;
    public final kotlin.jvm.functions.Function0 onAction4;

    /**
     * The trailing int is accepted but not stored.
     */
    public ChannelsContent(List list, List list2, long j, androidx.compose.ui.focus.FocusRequester focusRequester, String str,
                             kotlin.jvm.functions.Function0 voidAction1, kotlin.jvm.functions.Function0 voidAction2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 voidAction3,
                             kotlin.jvm.functions.Function0 voidAction4, int i) {
        this.items = list;
        this.categories = list2;
        this.selectedId = j;
        this.focusRequester = focusRequester;
        this.title = str;
        this.onAction1 = voidAction1;
        this.onAction2 = voidAction2;
        this.onSelect = function1;
        this.onAction3 = voidAction3;
        this.onAction4 = voidAction4;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Uses the fixed value 3073.
        int iNextChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        List list = this.items;
        List list2 = this.categories;
        long j = this.selectedId;
        androidx.compose.ui.focus.FocusRequester focusRequester = this.focusRequester;
        String str = this.title;
        kotlin.jvm.functions.Function0 voidAction = this.onAction1;
        kotlin.jvm.functions.Function0 voidAction2 = this.onAction2;
        kotlin.jvm.functions.Function1 function1 = this.onSelect;
        kotlin.jvm.functions.Function0 voidAction3 = this.onAction3;
        kotlin.jvm.functions.Function0 voidAction4 = this.onAction4;
        ParsedData.showChannelPicker(list, list2, j, focusRequester, str, voidAction, voidAction2, function1, voidAction3, voidAction4, composer, iNextChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
