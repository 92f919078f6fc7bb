package app.brarevel.ui4

import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.settings.SettingsStoreKt
import app.brarevel.settings.dataStore2

/**
 * Persists the duplicate handling mode.
 */
internal class DuplicateHandlingUpdater(
    private val viewModel: MainViewModel,
    private val mode: VodDuplicateHandlingMode
) {
    suspend operator fun invoke() {
        // Stores the enum name, so renaming a VodDuplicateHandlingMode constant orphans values
        // already saved.
        com.google.android.gms.internal.auth.e_2.q(viewModel.preferencesRepository.context.dataStore2) { s ->
            s[SettingsStoreKt.KEY_DUPLICATE_MODE] = mode.name
        }
    }
}
