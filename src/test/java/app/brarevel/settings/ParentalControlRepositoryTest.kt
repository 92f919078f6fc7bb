/*
 * Runs ParentalControlRepository on Robolectric's application context with an in-memory Room
 * database, and reads and writes the shared preference DataStore directly to set up and inspect
 * its state. One test checks how a PIN is set and verified, and the other checks how the enabled
 * flag gates the stored level. Each test clears the store and closes the database in its finally
 * block.
 */
package app.brarevel.settings

import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ParentalControlRepositoryTest {
    @Test
    fun onlyTheStoredPinUnlocksAndThePinItselfIsNeverWritten() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lets the repository's queries run on the test thread without
        // Room's main-thread check.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            val settings = ParentalControlRepository(context, db.contentSync(), db.searchHistoryWriter())
            // The store outlives a test in this process: start from an empty one.
            context.dataStore.edit { it.clear() }
            assertFalse(settings.verifyPin("1234"))

            settings.setParentalPin("1234")

            assertTrue(settings.hasParentalPin.first())
            // A wrong PIN must neither verify nor unlock, so protectedContentUnlocked stays false
            // until the right PIN is given.
            assertFalse(settings.verifyPin("4321"))
            assertFalse(settings.protectedContentUnlocked.value)
            assertTrue(settings.verifyPin("1234"))
            assertTrue(settings.protectedContentUnlocked.value)
            // Scans every stored value for the plain PIN string, so any stored value equal to
            // "1234" fails the test.
            assertFalse(context.dataStore.data.first().asMap().values.any { it == "1234" })
        } finally {
            // Other tests of this process read the same store.
            context.dataStore.edit { it.clear() }
            db.close()
        }
    }

    @Test
    fun theStoredLevelOnlyAppliesWhileParentalControlIsOn() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            val settings = ParentalControlRepository(context, db.contentSync(), db.searchHistoryWriter())
            context.dataStore.edit {
                it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 3
                it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = false
            }
            // Level 3 is stored but the enabled flag is false, so the flow reports 0; turning on
            // the flag alone brings back 3.
            assertEquals(0, settings.parentalControlLevel.first())

            context.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true }
            assertEquals(3, settings.parentalControlLevel.first())
        } finally {
            // Other tests of this process read the same store.
            context.dataStore.edit { it.clear() }
            db.close()
        }
    }
}
