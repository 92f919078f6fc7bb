/*
 * Captures the arguments for one SettingsScreens.ChannelCountSection call and replays that call
 * each time it is invoked with a composer, returning Unit.
 */
package app.brarevel.async;

import d0.q_2;
import d0.r_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredActionInvoker implements Function2 {

    public final String title;
    public final boolean checked;
    public final int count;
    public final boolean enabled;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public DeferredActionInvoker(String str, boolean z, int i, boolean z2, Function0 voidAction, Function0 voidAction2, int i2) {
        this.title = str;
        this.checked = z;
        this.count = i;
        this.enabled = z2;
        this.primaryAction = voidAction;
        this.secondaryAction = voidAction2;
    }

    /**
     * The stored fields are forwarded in constructor order. The flag value always comes from
     * r_2.K(1), not from the constructor's last int.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        int updateChangedFlags = r_2.K(1);
        Function0 voidAction = this.primaryAction;
        Function0 voidAction2 = this.secondaryAction;
        SettingsScreens.ChannelCountSection(this.title, this.checked, this.count, this.enabled, voidAction, voidAction2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
