package app.brarevel.settings

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ParentalPinTest {
    @Test
    fun onlyTheStoredPinUnlocksAndThePinItselfIsNeverWritten() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            val settings = ParentalControlRepository(context, db.contentSync(), db.searchHistoryWriter())
            assertFalse(settings.verifyPin("1234"))

            settings.setParentalPin("1234")

            assertTrue(settings.hasParentalPin.first())
            assertFalse(settings.verifyPin("4321"))
            assertFalse(settings.protectedContentUnlocked.value)
            assertTrue(settings.verifyPin("1234"))
            assertTrue(settings.protectedContentUnlocked.value)
            assertFalse(context.dataStore.data.first().asMap().values.any { it == "1234" })
        } finally {
            db.close()
        }
    }
}
