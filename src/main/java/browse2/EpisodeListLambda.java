package browse2;

import C6.ChannelUtils;

import java.util.List;

import app.brarevel.dashboard.HomeScreenKt;

/**
 * Variant 0 renders OptionSelector and variant 1 OptionPicker; the constructors differ only in
 * whether items or value comes second.
 */
public final class EpisodeListLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String label;
    public final String value;
    public final List items;
    public final kotlin.jvm.functions.Function1 onChange;

    /**
     * Picks variant 1; the trailing int is not stored and g always passes changed flags of 1.
     */
    public EpisodeListLambda(String label, String value, List items, kotlin.jvm.functions.Function1 onChange, int i) {
        this.variant = 1;
        this.label = label;
        this.value = value;
        this.items = items;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                List list = this.items;
                String str = this.value;
                // OptionSelector takes its arguments as flags, callback, composer, label, value,
                // list, not in field order.
                ChannelUtils.OptionSelector(updateChangedFlags, this.onChange, composer, this.label, str, list);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                List list2 = this.items;
                HomeScreenKt.OptionPicker(updateChangedFlags2, this.onChange, composer2, this.label, this.value, list2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Picks variant 0; swapping items and value in the call would still compile only if both were
     * Objects, so keep this order.
     */
    public EpisodeListLambda(String label, List items, String value, kotlin.jvm.functions.Function1 onChange, int i) {
        this.variant = 0;
        this.label = label;
        this.items = items;
        this.value = value;
        this.onChange = onChange;
    }
}
