/*
 * Provides the process-wide "settings" Preferences DataStore on Context, plus helpers built around
 * it. These cover saving the service retry timeout through a DataStore edit, snapping sleep-timer
 * minutes to fixed presets, and choosing a DecoderMode from a current value with a fallback.
 */
package app.brarevel.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.brarevel.domain.model.DecoderMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The delegate builds one store per process for this name; it runs with no migrations, and because
 * of SupervisorJob one failing child does not cancel the store's IO scope.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    "settings",
    produceMigrations = { emptyList() },
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)

/** The settings store of [context] (ui4 ServiceRefreshJob). */
@JvmName("dataStoreOf")
fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore

/** The service's retry timeout in seconds (ui4 ServiceRefreshJob), through the first commit's edit block of the retry seconds. */
suspend fun DataStore<Preferences>.saveServiceRetryTimeoutSeconds(seconds: Int) {
    // edit applies the block as a single transaction, so the write is either fully committed or
    // not at all.
    edit { SaveClampedRetrySecondsSuspend(seconds, null).invoke(it, null) }
}

    // Rounds a minute value to the nearest supported sleep timer preset.
fun snapSleepTimer(marginBottom: Int): Int = when {
        // Values on a preset are returned as is; other values go to the nearest preset, and ties
        // round down, e.g. 75 gives 60, 76 gives 90, 105 gives 90.
        marginBottom == 0 || marginBottom == 15 || marginBottom == 30 || marginBottom == 45 || marginBottom == 60 || marginBottom == 90 || marginBottom == 120 -> marginBottom
        // Negative input also snaps to 0, and anything above 105 snaps to 120.
        marginBottom in Int.MIN_VALUE..7 -> 0
        marginBottom in 8..22 -> 15
        marginBottom in 23..37 -> 30
        marginBottom in 38..52 -> 45
        marginBottom in 53..75 -> 60
        marginBottom in 76..105 -> 90
        else -> 120
    }
/**
 * Names must match an enum constant exactly, case included; the second argument is consulted only
 * when the first is null or unmatched, and AUTO is the final fallback.
 */
fun resolveDecoderMode(applyWindowInsets: String?, crossfadeDurationMs: String?): DecoderMode {
    val mode = applyWindowInsets?.let { value ->
        DecoderMode.entries.firstOrNull { it.name == value }
    }
    if (mode != null) return mode
    val mode2 = crossfadeDurationMs?.let { oldValue ->
        DecoderMode.entries.firstOrNull { it.name == oldValue }
    }
    return mode2 ?: DecoderMode.AUTO
}
