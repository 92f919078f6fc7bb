package app.brarevel.ui4

import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.settings.LiveVariantPreferenceSaver
import app.brarevel.settings.dataStore
import com.google.android.gms.internal.auth.e_2

class SetLiveVariantPreference(
    private val viewModel: MainViewModel,
    private val mode: LiveVariantPreferenceMode,
) {
    public suspend fun invoke() {
        // Passes the context's DataStore and a saver for this mode, with null as its second
        // argument.
        e_2.q(
            viewModel.preferencesRepository.context.dataStore,
            LiveVariantPreferenceSaver(mode, null),
        )
    }
}
