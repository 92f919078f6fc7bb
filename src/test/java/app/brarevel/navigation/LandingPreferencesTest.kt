package app.brarevel.navigation

import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored tab order and landing screen, as the start's landing effect reads them. */
@RunWith(RobolectricTestRunner::class)
class LandingPreferencesTest {
    @Test
    fun tabOrderDropsRepeatsAndUnknownsAndKeepsSettings() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val history = object : browse.SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: app.brarevel.data.local.entity.SearchHistoryEntity) = -1L
        }
        val preferences = ParentalControlRepository(context, db.contentSync(), history)
        assertEquals(AppTopLevelDestination.defaultOrder, preferences.tabOrder.first())

        context.dataStore.edit {
            it[PreferenceKeys.TOP_LEVEL_DESTINATION_ORDER] = "movies,home,movies,nope"
            it[PreferenceKeys.LANDING_DESTINATION] = "series"
        }
        val order = preferences.tabOrder.first()
        assertEquals(listOf(AppTopLevelDestination.MOVIES, AppTopLevelDestination.HOME, AppTopLevelDestination.SETTINGS), order)
        // Series is not among the tabs, so the landing falls to the first tab that can be one.
        assertEquals(
            AppLandingDestination.MOVIES,
            AppTopLevelDestination.resolveLandingDestination(preferences.landingDestination.first(), order),
        )
        // The app's settings store outlives the test in its JVM: the next tests start on the defaults.
        context.dataStore.edit { it.remove(PreferenceKeys.TOP_LEVEL_DESTINATION_ORDER); it.remove(PreferenceKeys.LANDING_DESTINATION) }
        db.close()
    }
}
