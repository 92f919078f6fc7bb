package browse2;

import C6.ChannelUtils;

import app.brarevel.home.HomeActions;

import app.brarevel.sync4.ProviderInputKinds;

import app.brarevel.search.SearchScreenKt;

import app.brarevel.ui4.RecordingScreenKt;

/**
 * Shared two-string row used by five screens; variant selects the composable and every case passes
 * label then value.
 */
public final class ActionLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String label;
    public final String value;

    /**
     * The first int is ignored; only variant affects behaviour.
     */
    public ActionLambda(int i, int variant, String label, String value) {
        this.variant = variant;
        this.label = label;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 to 3 each name one target; any other value, including 4, renders DetailRow.
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Fixed flag 1 makes every child call count as changed, since no caller flags are
                // kept.
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChannelUtils.InfoRow(this.label, this.value, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                HomeActions.ActionRow(this.label, this.value, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ProviderInputKinds.InputHint(this.label, this.value, composer3, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.SearchHint(this.label, this.value, composer4, updateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RecordingScreenKt.DetailRow(this.label, this.value, composer5, updateChangedFlags5);
                return kotlin.Unit.INSTANCE;
        }
    }
}
