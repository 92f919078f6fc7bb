package app.channel.ui;

import app.brarevel.domain.model.Channel;
import composable.ComposableBlock;
import composable.ComposableLambdas;
import core.UnitResult;
import focus.FocusRequestHandle;
import functions.Action1;
import functions.Action2;
import functions.VoidAction;
import layout.Columns;
import layout.SizeModifiers;
import runtime.UiComposer;
import ui.Alignments;
import ui.Modifier2;
import ui.ModifierCompanion;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel screen body: in grid mode the card is drawn directly at a width limited to 400,
 * otherwise it is wrapped in a full-width centered column.
 */
public final class ChannelScreenContent implements Action2 {
    public final boolean isGridMode;
    public final Action1 header;
    public final VoidAction onBack;
    public final boolean isFavorite;
    public final Channel channel;
    public final VoidAction onFavorite;
    public final VoidAction onShare;
    public final boolean isSelected;
    public final VoidAction onPlay;
    public final VoidAction onPause;
    public final VoidAction onStop;
    public final VoidAction onNext;
    public final ArrayList items;
    public final List itemList;
    public final Action1 onItemClick;
    public final Action1 onItemLongClick;
    public final Action1 onRetry;
    public final VoidAction onRefresh;
    public final String label;
    public final VoidAction onClose;
    public final FocusRequestHandle scrollState;

    public ChannelScreenContent(boolean z, Action1 function1, VoidAction voidAction, boolean z2, Channel channel, VoidAction voidAction2, VoidAction voidAction3, boolean z3, VoidAction voidAction4, VoidAction voidAction5, VoidAction voidAction6, VoidAction voidAction7, ArrayList arrayList, List list, Action1 function12, Action1 function13, Action1 function14, VoidAction voidAction8, String str, VoidAction voidAction9, FocusRequestHandle focusRequester) {
        this.isGridMode = z;
        this.header = function1;
        this.onBack = voidAction;
        this.isFavorite = z2;
        this.channel = channel;
        this.onFavorite = voidAction2;
        this.onShare = voidAction3;
        this.isSelected = z3;
        this.onPlay = voidAction4;
        this.onPause = voidAction5;
        this.onStop = voidAction6;
        this.onNext = voidAction7;
        this.items = arrayList;
        this.itemList = list;
        this.onItemClick = function12;
        this.onItemLongClick = function13;
        this.onRetry = function14;
        this.onRefresh = voidAction8;
        this.label = str;
        this.onClose = voidAction9;
        this.scrollState = focusRequester;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            boolean z = this.isGridMode;
            // Defaults to the bare companion; only grid mode narrows it, and this modifier is used
            // only by the grid branch.
            Modifier2 modifier2 = modifierCompanion;
            if (z) {
                modifier2 = SizeModifiers.limitWidth(modifierCompanion, 400);
            }
            ArrayList list = this.items;
            VoidAction voidAction8 = this.onClose;
            FocusRequestHandle focusRequester = this.scrollState;
            Action1 function1 = this.header;
            VoidAction voidAction = this.onBack;
            boolean z2 = this.isFavorite;
            Channel channel = this.channel;
            VoidAction voidAction2 = this.onFavorite;
            VoidAction voidAction3 = this.onShare;
            boolean z3 = this.isSelected;
            VoidAction voidAction4 = this.onPlay;
            VoidAction voidAction5 = this.onPause;
            VoidAction voidAction6 = this.onStop;
            VoidAction voidAction7 = this.onNext;
            List list2 = this.itemList;
            Action1 function12 = this.onItemClick;
            Action1 function13 = this.onItemLongClick;
            Action1 function14 = this.onRetry;
            VoidAction voidAction9 = this.onRefresh;
            String str = this.label;
            // The card lambda is built once, before branching, so both layouts share the same
            // content and group key.
            ComposableBlock composableLambda = ComposableLambdas.composableLambda(-102479336, new ChannelCardContent(function1, voidAction, z2, channel, voidAction2, voidAction3, z3, voidAction4, voidAction5, voidAction6, voidAction7, list, list2, function12, function13, function14, voidAction9, str, voidAction8, focusRequester), composer);
            if (z) {
                // Separate group keys for the two layouts keep their slot state apart when
                // isGridMode changes.
                composer.startGroup(-1667802545);
                // 48 is the changed mask passed with the modifier when the card is invoked
                // directly.
                composableLambda.invoke(modifier2, composer, 48);
                composer.endGroup(false);
            } else {
                composer.startGroup(-1667721449);
                // The non-grid path ignores modifier2 and uses its own full-width modifier.
                Columns.column(SizeModifiers.fillWidth(modifierCompanion, 1.0f), Alignments.CenterHorizontally, ComposableLambdas.composableLambda(1050567504, new ResponsiveLayoutContent(composableLambda, 0), composer), composer, 3126, 4);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
