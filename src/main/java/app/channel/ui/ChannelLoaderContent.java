/*
 * Holds the arguments of one of two composable calls and replays that call when it is invoked with
 * a composer. The constructor used fixes caseIndex: the sixteen-argument constructor sets 0 and
 * leads to ComposeDialogs.ChannelOptionsDialog, and the fifteen-argument constructor sets 1 and
 * leads to FloatFormatter.PremiumContent. The two cases share the same fields, so a field such as
 * channel, items or context holds a different type in each case. invoke casts each field back to
 * what the matching constructor stored there.
 */
package app.channel.ui;

import android.content.Context;

import app.brarevel.domain.model.Channel;
import app.brarevel.ui4.FloatFormatter;
import app.brarevel.ui4.MainViewModel;
import app.brarevel.ui4.PremiumOptions;
import app.brarevel.ui4.PremiumUiState;
import core.Callback;
import core.UnitResult;
import coroutines.TaskScope;
import functions.Action1;
import functions.Action2;
import functions.VoidAction;
import runtime.RuntimeHelpers;
import runtime.UiComposer;

import java.util.ArrayList;
import java.util.List;

public final class ChannelLoaderContent implements Action2 {
    /**
     * Chooses the branch in invoke: 0 goes to the channel options dialog, and every other value
     * goes to the default branch.
     */
    public final int caseIndex;
    /**
     * In case 0 this is passed unchanged as the last argument; in case 1 it is ORed with 1 and
     * passed through RuntimeHelpers.updateChangedFlags.
     */
    public final int changedBits;
    public final Object channel;
    public final Object context;
    public final String id;
    public final Object items;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final Object onAction;
    public final Action1 onBack;
    public final Callback onItem;
    public final Action1 onRetry;
    public final Object onSelect;
    public final Callback onDismiss;
    public final Action1 onRefresh;
    public final Object extra;

    /**
     * Stores the dialog arguments in the order invoke passes them back: the List goes into the
     * field named context, and the VoidActions go into the Object fields onAction, onSelect,
     * onItem and extra.
     */
    public ChannelLoaderContent(String str, Channel channel, ArrayList arrayList, boolean z, List list, VoidAction voidAction, VoidAction voidAction2, Action1 function1, Action1 function12, Action1 function13, boolean z2, VoidAction voidAction3, VoidAction voidAction4, VoidAction voidAction5, int i, int i2) {
        this.caseIndex = 0;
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

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // Here the flags argument comes from the constant 1 rather than from changedBits,
                // and changedBits is passed through as the trailing int.
                ComposeDialogs.ChannelOptionsDialog(this.id, (Channel) this.channel, (ArrayList) this.items, this.isLoading, (List) this.context, (VoidAction) this.onAction, (VoidAction) this.onSelect, this.onBack, this.onRetry, this.onRefresh, this.isEnabled, (VoidAction) this.onItem, (VoidAction) this.extra, (VoidAction) this.onDismiss, composer, RuntimeHelpers.updateChangedFlags(1), this.changedBits);
                return UnitResult.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                // These casts match the second constructor, the only place caseIndex 1 is set:
                // channel holds the PremiumUiState, items the MainViewModel, context the Context,
                // onAction the TaskScope, onSelect the PremiumOptions and extra the Integer.
                FloatFormatter.PremiumContent((PremiumUiState) this.channel, (MainViewModel) this.items, (Context) this.context, (TaskScope) this.onAction, this.isLoading, this.onBack, this.isEnabled, this.onRetry, this.id, this.onRefresh, (PremiumOptions) this.onSelect, (Action1) this.onItem, (Integer) this.extra, (Action1) this.onDismiss, composer2, RuntimeHelpers.updateChangedFlags(this.changedBits | 1));
                return UnitResult.INSTANCE;
        }
    }

    /**
     * Sets caseIndex 1 and places each argument in the shared field that the default branch of
     * invoke casts it back from.
     */
    public ChannelLoaderContent(PremiumUiState premiumUiState, MainViewModel mainViewModel, Context context, TaskScope coroutineScope, boolean z, Action1 function1, boolean z2, Action1 function12, String str, Action1 function13, PremiumOptions premiumOptions, Action1 function14, Integer num, Action1 function15, int i) {
        this.caseIndex = 1;
        this.channel = premiumUiState;
        this.items = mainViewModel;
        this.context = context;
        this.onAction = coroutineScope;
        this.isLoading = z;
        this.onBack = function1;
        this.isEnabled = z2;
        this.onRetry = function12;
        this.id = str;
        this.onRefresh = function13;
        this.onSelect = premiumOptions;
        this.onItem = function14;
        this.extra = num;
        this.onDismiss = function15;
        this.changedBits = i;
    }
}
