package app.chip;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import app.brarevel.dashboard.ChannelSelectionAction;
import app.brarevel.domain.model.Channel;
import app.channel.ui.DialogAndChipComponents;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * A channel list's item: one chip with the channel's name, whose click hands the channel to the list's callback. The
 * first commit's CatalogItemRenderer kind 4 (the merged item bodies; the file stays out), moved, its renamed Compose
 * copies pointed at the Compose API; the chip it names (DialogAndChipComponents.Chip, in no file) is the chip the
 * category lists draw, CategoryChip, called with the same arguments.
 */
public final class ChannelChipItem implements Function4<Object, Object, Object, Object, Object> {
    public final List items;
    public final Function1 onItemClick;

    public ChannelChipItem(Function1 function1, List list) {
        this.items = list;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope5 = (LazyItemScope) obj;
        int iIntValue9 = ((Number) obj2).intValue();
        Composer composerA5 = (Composer) obj3;
        int iIntValue10 = ((Number) obj4).intValue();
        int i5 = iIntValue10;
        if ((iIntValue10 & 6) == 0) {
            i5 |= composerA5.changed(lazyItemScope5) ? 4 : 2;
        }
        if ((iIntValue10 & 48) == 0) {
            i5 |= composerA5.changed(iIntValue9) ? 32 : 16;
        }
        if ((i5 & 147) != 146 || !composerA5.getSkipping()) {
            Channel channel2 = (Channel) this.items.get(iIntValue9);
            composerA5.startReplaceGroup(-1435807469);
            // The chip label is read from the channel on every composition. Only the click
            // lambda is remembered.
            String name = channel2.getName();
            Function1 function15 = this.onItemClick;
            boolean zF5 = composerA5.changed(function15) | composerA5.changedInstance(channel2);
            Object objP5 = composerA5.rememberedValue();
            if (zF5 || objP5 == Composer.Companion.getEmpty()) {
                objP5 = new ChannelSelectionAction(function15, channel2, 2);
                composerA5.updateRememberedValue(objP5);
            }
            DialogAndChipComponents.CategoryChip(name, (Function0) objP5, null, false, composerA5, 0, 60);
            composerA5.endReplaceGroup();
        } else {
            composerA5.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
