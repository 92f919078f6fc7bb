package app.plugin.viewmodel;

import a0.O1_2;
import app.plugin.PluginConfigurationField;
import kotlin.Unit;

/**
 * kind 0 draws the field label; any other kind draws the placeholder, or nothing when it is blank.
 */
public final class ScaffoldLambda implements b8.Function2 {
    public final int kind;
    public final PluginConfigurationField state;

    public ScaffoldLambda(PluginConfigurationField pluginConfigurationField, int kind) {
        this.kind = kind;
        this.state = pluginConfigurationField;
    }

    @Override // b8.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // Skips drawing only when bit 0 says nothing changed and the low two bits say
                // skipping is allowed; otherwise it draws.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    PluginConfigurationField pluginConfigurationField = this.state;
                    O1_2.a(pluginConfigurationField.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer placeholderComposer = (androidx.compose.runtime.Composer) composerObj;
                int placeholderChanged = ((Integer) changedObj).intValue();
                if (placeholderComposer.S(placeholderChanged & 1, (placeholderChanged & 3) != 2)) {
                    PluginConfigurationField field = this.state;
                    // Both branches open a group with a distinct key and close it below, so the
                    // slot table stays balanced whichever branch runs.
                    if (j8.k_2.X0(field.placeholder)) {
                        placeholderComposer.b0(-1739985289);
                    } else {
                        placeholderComposer.b0(-1711783163);
                        O1_2.a(field.placeholder, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, placeholderComposer, 0, 0, 131070);
                    }
                    // Closes the group opened in either branch above; removing it would unbalance
                    // composition.
                    placeholderComposer.p(false);
                } else {
                    placeholderComposer.V();
                }
                return Unit.INSTANCE;
        }
    }
}
