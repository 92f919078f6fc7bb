/*
 * Replays an option-picker call with a label, a current value, an option list and a change
 * callback. The order of the constructor's arguments decides which picker is drawn.
 */
package browse2;

import C6.ChannelUtils;

import java.util.List;

import app.brarevel.dashboard.HomeScreenKt;

public final class EpisodeListLambda implements b8.e_2 {
    public final int variant;
    public final String label;
    public final String value;
    public final List items;
    public final b8.c_2 onChange;

    /**
     * The label, value, items order sets variant 1, which draws HomeScreenKt.OptionPicker;
     * swapping value and items selects the other constructor.
     */
    public EpisodeListLambda(String label, String value, List items, b8.c_2 onChange, int i) {
        this.variant = 1;
        this.label = label;
        this.value = value;
        this.items = items;
        this.onChange = onChange;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                d0.q_2 composer = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags = d0.r_2.K(1);
                List list = this.items;
                String str = this.value;
                // Both branches pass the flags first, then the callback, composer, label, value
                // and list, in the same order.
                ChannelUtils.OptionSelector(updateChangedFlags, this.onChange, composer, this.label, str, list);
                return M7.A_2.a;
            default:
                d0.q_2 composer2 = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags2 = d0.r_2.K(1);
                List list2 = this.items;
                HomeScreenKt.OptionPicker(updateChangedFlags2, this.onChange, composer2, this.label, this.value, list2);
                return M7.A_2.a;
        }
    }

    /**
     * The label, items, value order sets variant 0, which draws ChannelUtils.OptionSelector.
     */
    public EpisodeListLambda(String label, List items, String value, b8.c_2 onChange, int i) {
        this.variant = 0;
        this.label = label;
        this.items = items;
        this.value = value;
        this.onChange = onChange;
    }
}
