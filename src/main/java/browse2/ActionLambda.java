/*
 * Holds a label and a value and, when g is called with a composer object and a number, forwards
 * both strings to one of five composables picked by variant, with flags from d0.r_2.K(1). Variant
 * 0 goes to ChannelUtils.InfoRow, 1 to HomeActions.ActionRow, 2 to ProviderInputKinds.InputHint, 3
 * to SearchScreenKt.SearchHint, and any other value to RecordingScreenKt.DetailRow.
 */
package browse2;

import C6.ChannelUtils;

import app.brarevel.home.HomeActions;

import app.brarevel.sync4.ProviderInputKinds;

import app.brarevel.search.SearchScreenKt;

import app.brarevel.ui4.RecordingScreenKt;

public final class ActionLambda implements b8.e_2 {
    /**
     * Set once by the constructor and read only by the switch in g, so one instance always draws
     * the same target.
     */
    public final int variant;
    public final String label;
    public final String value;

    public ActionLambda(int i, int variant, String label, String value) {
        this.variant = variant;
        this.label = label;
        this.value = value;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Values outside 0 to 3, negatives included, fall into the default branch and draw a
        // DetailRow.
        switch (this.variant) {
            case 0:
                d0.q_2 composer = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags = d0.r_2.K(1);
                ChannelUtils.InfoRow(this.label, this.value, composer, updateChangedFlags);
                return M7.A_2.a;
            case 1:
                d0.q_2 composer2 = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags2 = d0.r_2.K(1);
                HomeActions.ActionRow(this.label, this.value, composer2, updateChangedFlags2);
                return M7.A_2.a;
            case 2:
                d0.q_2 composer3 = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags3 = d0.r_2.K(1);
                ProviderInputKinds.InputHint(this.label, this.value, composer3, updateChangedFlags3);
                return M7.A_2.a;
            case 3:
                d0.q_2 composer4 = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags4 = d0.r_2.K(1);
                SearchScreenKt.SearchHint(this.label, this.value, composer4, updateChangedFlags4);
                return M7.A_2.a;
            default:
                d0.q_2 composer5 = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags5 = d0.r_2.K(1);
                RecordingScreenKt.DetailRow(this.label, this.value, composer5, updateChangedFlags5);
                return M7.A_2.a;
        }
    }
}
