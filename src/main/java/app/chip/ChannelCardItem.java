package app.chip;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import app.brarevel.dashboard.ChannelSelectionAction;
import app.brarevel.dashboard.HomeScreenKt;
import app.brarevel.domain.model.Channel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A channel of a home shelf: its card, whose click hands the channel to the shelf's callback. The first commit's
 * CatalogItemRenderer kind 2 (the merged item bodies; the file stays out), moved, its renamed Compose copies pointed at
 * the Compose API.
 */
public final class ChannelCardItem implements Function4<Object, Object, Object, Object, Object> {
    public final List items;
    public final Function1 onItemClick;

    public ChannelCardItem(Function1 function1, List list) {
        this.items = list;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
        int iIntValue5 = ((Number) obj2).intValue();
        Composer composerA3 = (Composer) obj3;
        int iIntValue6 = ((Number) obj4).intValue();
        int i3 = iIntValue6;
        if ((iIntValue6 & 6) == 0) {
            i3 |= composerA3.changed(lazyItemScope3) ? 4 : 2;
        }
        if ((iIntValue6 & 48) == 0) {
            i3 |= composerA3.changed(iIntValue5) ? 32 : 16;
        }
        if ((i3 & 147) != 146 || !composerA3.getSkipping()) {
            Channel channel = (Channel) this.items.get(iIntValue5);
            composerA3.startReplaceGroup(1154111734);
            Function1 function13 = this.onItemClick;
            // ChannelSelectionAction is tagged 0 here and 2 for the chips of ChannelChipItem;
            // every tag hands the channel to the callback.
            boolean zF3 = composerA3.changed(function13) | composerA3.changedInstance(channel);
            Object objP3 = composerA3.rememberedValue();
            if (zF3 || objP3 == Composer.Companion.getEmpty()) {
                objP3 = new ChannelSelectionAction(function13, channel, 0);
                composerA3.updateRememberedValue(objP3);
            }
            HomeScreenKt.ChannelCard(channel, (Function0) objP3, composerA3, 0);
            composerA3.endReplaceGroup();
        } else {
            composerA3.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
