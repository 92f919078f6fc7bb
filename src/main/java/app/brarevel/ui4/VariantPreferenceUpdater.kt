package app.brarevel.ui4

import app.brarevel.domain.model.VodVariantPreferenceMode
import app.brarevel.settings.SettingsStoreKt
import app.brarevel.settings.dataStore2

/**
 * Persists the duplicate-variant preference mode.
 */
internal class VariantPreferenceUpdater(
    private val viewModel: MainViewModel,
    private val mode: VodVariantPreferenceMode
) {
    suspend operator fun invoke() {
        // Stores the enum name, so renaming a VodVariantPreferenceMode constant makes values
        // already saved stale.
        com.google.android.gms.internal.auth.e_2.q(viewModel.preferencesRepository.context.dataStore2) { s ->
            s[SettingsStoreKt.KEY_VARIANT_MODE] = mode.name
        }
    }
}
