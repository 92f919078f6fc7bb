/*
 * Replays one ProviderCard call for the Compose runtime, passing the stored provider, the logo and
 * details switches and the click handler, together with the Composer that invoke receives.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.brarevel.domain.model.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProviderCardContent implements Function2 {
    public final Provider $provider;
    public final boolean $showLogo;
    public final boolean $showDetails;
    public final Function0 $onClick;

    public ProviderCardContent(Provider provider, boolean showLogo, boolean showDetails, Function0 onClick, int flags) {
        this.$provider = provider;
        this.$showLogo = showLogo;
        this.$showDetails = showDetails;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flag word is built from the constant 1 alone, so every replay gives ProviderCard
        // only the forced bit and no other changed-state.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
        Provider provider = this.$provider;
        boolean showDetails = this.$showDetails;
        Function0 onClick = this.$onClick;
        FloatFormatter.ProviderCard(provider, this.$showLogo, showDetails, onClick, composer, $dirty);
        return Unit.INSTANCE;
    }
}
