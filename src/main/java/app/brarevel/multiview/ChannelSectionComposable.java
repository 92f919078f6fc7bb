/*
 * One Function2 that serves two composable call sites, chosen by kind. Kind 0, from the first
 * constructor, renders SplitScreenControlsKt.SlotChannelCard for a slot's channel. Kind 1, from
 * the second constructor, renders PluginConfigurationKt.PluginConfigRow. The shared fields hold
 * different things per kind, so channel, extra and index must be cast to match the constructor
 * that set them.
 */
package app.brarevel.multiview;

import app.brarevel.domain.model.Channel;

import app.plugin.viewmodel.PluginConfiguration;
import app.plugin.viewmodel.PluginConfigurationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelSectionComposable implements Function2 {
    public final int kind;
    public final int index;
    public final Object channel;
    public final boolean flag;
    public final Object extra;
    public final Function0 onFirst;
    public final Function0 onSecond;

    /**
     * Sets kind 0. Here index is the slot position and extra is a r0.p_2 value; the last int
     * argument is not stored.
     */
    public ChannelSectionComposable(int i, Channel channel, boolean z, r0.p_2 modifier2, Function0 voidAction, Function0 voidAction2, int i2) {
        this.kind = 0;
        this.index = i;
        this.channel = channel;
        this.flag = z;
        this.extra = modifier2;
        this.onFirst = voidAction;
        this.onSecond = voidAction2;
    }

    /**
     * Sets kind 1. Here extra holds the third callback, and index holds the int that invoke ORs
     * with 1 before passing it on.
     */
    public ChannelSectionComposable(PluginConfiguration pluginConfiguration, boolean z, Function0 voidAction, Function0 voidAction2, Function0 voidAction3, int i) {
        this.kind = 1;
        this.channel = pluginConfiguration;
        this.flag = z;
        this.onFirst = voidAction;
        this.onSecond = voidAction2;
        this.extra = voidAction3;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The second argument is unboxed as an Integer and then discarded, so it must be an
        // Integer.
        d0.q_2 composer = (d0.q_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Kind 0 always passes the constant 1 to d0.r_2.K rather than a stored value.
                SplitScreenControlsKt.SlotChannelCard(this.index, (Channel) this.channel, this.flag, (r0.p_2) this.extra, this.onFirst, this.onSecond, composer, d0.r_2.K(1));
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 takes this branch; a kind-0 object reaching it would fail
                // the PluginConfiguration cast.
                PluginConfigurationKt.PluginConfigRow((PluginConfiguration) this.channel, this.flag, this.onFirst, this.onSecond, (Function0) this.extra, composer, d0.r_2.K(this.index | 1));
                return Unit.INSTANCE;
        }
    }
}
