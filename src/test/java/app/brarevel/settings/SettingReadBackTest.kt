/*
 * Writes settings through their save lambdas into one in-memory Preferences, then reads each back
 * through PreferenceReader with a numeric kind and compares what the reader emits.
 */
package app.brarevel.settings

import androidx.datastore.preferences.core.mutablePreferencesOf
import app.brarevel.domain.model.TimeshiftBackendPreference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingReadBackTest {
    /**
     * PreferenceReader emits into a FlowCollector that records the value, and runBlocking waits
     * for emit, so out holds the emitted value on return.
     */
    private fun read(kind: Int, prefs: androidx.datastore.preferences.core.Preferences): Any? = runBlocking {
        var out: Any? = null
        PreferenceReader(FlowCollector { out = it }, kind).emit(prefs)
        out
    }

    @Test
    fun savedSettingsReadBackThroughTheirReaders() {
        val prefs = mutablePreferencesOf()
        SaveBufferMinutes(40, null).invoke(prefs, null)
        IntSettingLambda(50, null).invoke(prefs, null)
        SaveTimeshiftBackend(TimeshiftBackendPreference.MEMORY, null).invoke(prefs, null)
        // The stored values don't all read back unchanged: 40 comes out as 30 and 50 as 45.
        assertEquals(30, read(6, prefs))
        assertEquals(45, read(8, prefs))
        assertEquals(TimeshiftBackendPreference.MEMORY, read(7, prefs))
        // Nothing stored: the reader's defaults.
        assertEquals(30, read(6, mutablePreferencesOf()))
        assertEquals(TimeshiftBackendPreference.AUTOMATIC, read(7, mutablePreferencesOf()))
    }
}
