package app.brarevel.ui4

import app.brarevel.settings.SaveLongValueContinuation
import app.brarevel.settings.dataStore
import com.google.android.gms.internal.auth.e_2

/**
 * Persists the duration through the preferences DataStore; the value is stored as given, with no
 * range check.
 */
suspend fun MainViewModel.setCacheDuration(durationMs: Long) {
    e_2.q(preferencesRepository.context.dataStore, SaveLongValueContinuation(durationMs))
}
