package app.channel.ui;

import app.brarevel.domain.model.Channel;
import kotlin.Unit;
import functions.Action1;
import kotlin.jvm.functions.Function2;
import functions.VoidAction;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;
import java.util.List;

/**
 * The restart lambda of the channel options dialog, under the name the first commit's merged ComposeDialogs gives it:
 * case 0 of the R8-merged ChannelLoaderContent (left out, its case 1 waiting), moved out unchanged. It draws
 * {@link ChannelOptionsDialogs#ChannelOptionsDialog} again, through ComposeDialogs.ChannelOptionsDialog, with its arguments.
 */
public final class ChannelOptionsRestart implements Function2 {
    public final int changedBits;
    public final Object channel;
    public final Object context;
    public final String id;
    public final Object items;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final Object onAction;
    public final Action1 onBack;
    public final VoidAction onItem;
    public final Action1 onRetry;
    public final Object onSelect;
    public final VoidAction onDismiss;
    public final Action1 onRefresh;
    public final Object extra;

    /**
     * Case 0: the int i is not stored; i2 becomes changedBits and is passed as the defaults mask
     * while the composer flags use a constant 1.
     */
    public ChannelOptionsRestart(String str, Channel channel, ArrayList arrayList, boolean z, List list, VoidAction voidAction, VoidAction voidAction2, Action1 function1, Action1 function12, Action1 function13, boolean z2, VoidAction voidAction3, VoidAction voidAction4, VoidAction voidAction5, int i, int i2) {
        this.id = str;
        this.channel = channel;
        this.items = arrayList;
        this.isLoading = z;
        this.context = list;
        this.onAction = voidAction;
        this.onSelect = voidAction2;
        this.onBack = function1;
        this.onRetry = function12;
        this.onRefresh = function13;
        this.isEnabled = z2;
        this.onItem = voidAction3;
        this.extra = voidAction4;
        this.onDismiss = voidAction5;
        this.changedBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
                Composer composer = (Composer) obj;
                ComposeDialogs.ChannelOptionsDialog(this.id, (Channel) this.channel, (ArrayList) this.items, this.isLoading, (List) this.context, (VoidAction) this.onAction, (VoidAction) this.onSelect, this.onBack, this.onRetry, this.onRefresh, this.isEnabled, (VoidAction) this.onItem, (VoidAction) this.extra, (VoidAction) this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.changedBits);
                return Unit.INSTANCE;
    }
}
