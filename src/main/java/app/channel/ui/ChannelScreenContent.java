/*
 * Composable body for a channel screen that chooses its outer layout from isGridMode. When
 * isGridMode is true, the card content is drawn directly with a modifier limited to 400 in width.
 * When it is false, the card is wrapped in a full-width BoxWithConstraints, centered, through
 * ResponsiveLayoutContent. Both branches draw the same remembered ChannelCardContent lambda, built
 * from every stored callback and state value. invoke follows the usual Compose skipping contract
 * and only calls skipToGroupEnd when the changed bits and the composer both allow a skip.
 */
package app.channel.ui;

import app.brarevel.domain.model.Channel;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import core.UnitResult;
import functions.Action1;
import functions.Action2;
import functions.VoidAction;
import layout.SizeModifiers;

import java.util.ArrayList;
import java.util.List;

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
    /**
     * Forwarded to ChannelCardContent as its final argument.
     */
    public final FocusRequester scrollState;

    /**
     * ChannelCardContent later receives these same values in this same order, except isGridMode,
     * which only this class reads.
     */
    public ChannelScreenContent(boolean z, Action1 function1, VoidAction voidAction, boolean z2, Channel channel, VoidAction voidAction2, VoidAction voidAction3, boolean z3, VoidAction voidAction4, VoidAction voidAction5, VoidAction voidAction6, VoidAction voidAction7, ArrayList arrayList, List list, Action1 function12, Action1 function13, Action1 function14, VoidAction voidAction8, String str, VoidAction voidAction9, FocusRequester focusRequester) {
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
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The body is skipped only when the low two bits equal 2 and the composer is skipping. For
        // example, intValue 2 with skipping on goes to skipToGroupEnd, while intValue 3, or
        // intValue 2 with skipping off, renders.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            boolean z = this.isGridMode;
            Modifier modifier2 = modifierCompanion;
            // modifier2 is width-limited only in grid mode; the other branch builds its own
            // full-width modifier and does not use modifier2.
            if (z) {
                modifier2 = SizeModifiers.limitWidth(modifierCompanion, 400);
            }
            ArrayList list = this.items;
            VoidAction voidAction8 = this.onClose;
            FocusRequester focusRequester = this.scrollState;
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
            // The card lambda is remembered at this call site and built before the branch, so both
            // layouts draw the same instance. The local order here restores the constructor order,
            // with onClose and scrollState last.
            ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-102479336, true, new ChannelCardContent(function1, voidAction, z2, channel, voidAction2, voidAction3, z3, voidAction4, voidAction5, voidAction6, voidAction7, list, list2, function12, function13, function14, voidAction9, str, voidAction8, focusRequester), composer, 54);
            // The two branches use different replace-group keys, so flipping isGridMode swaps the
            // layout's group instead of reusing the other branch's slots.
            if (z) {
                composer.startReplaceGroup(-1667802545);
                composableLambda.invoke(modifier2, composer, 48);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1667721449);
                // ResponsiveLayoutContent wraps the card lambda as BoxWithConstraints content, so
                // the card sits inside a full-width box centered by Alignment.Center.
                BoxWithConstraintsKt.BoxWithConstraints(SizeModifiers.fillWidth(modifierCompanion, 1.0f), Alignment.Companion.getCenter(), false, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1050567504, true, new ResponsiveLayoutContent(composableLambda, 0), composer, 54), composer, 3126, 4);
                composer.endReplaceGroup();
            }
        } else {
            // Reached when the inputs are reported unchanged and the composer is skipping; the
            // previous output for this group is kept.
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
