/*
 * Checks that a search typed into the series library view model fills its rows with the matching
 * series read from the database. A provider is saved from a temporary M3U file, and two series are
 * inserted by raw SQL under category 7, named "Drama". The view model is then built straight from
 * the generated component without any screen, and the test waits on its state flow before and
 * after setting the query.
 */
package app.brarevel.series

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A search typed in the series library loads the catalog with the series it finds (EpisodesLoadCollector). */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class SeriesSearchCatalogTest {
    private val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val c = app.generatedComponent() as StreamVaultAppComponent

    @Test
    fun aSearchLoadsTheSeriesItFindsIntoTheCatalog() {
        // A one-entry playlist file gives the provider save a readable local source.
        val playlist = File.createTempFile("series", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val providerId = runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            providers.observeActiveProvider().first()!!.id
        }
        // Both series share category 7 and the category name "Drama", so only the search decides
        // which of them appear.
        for ((id, name) in listOf(601 to "Harbour Lights", 602 to "Night Shift")) {
            (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).openHelper.writableDatabase.execSQL(
                "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                    "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at, category_id, category_name) VALUES (?, ?, ?, 0, 1, ?, 0, 0, '', 'FULL', 0, 0, 7, 'Drama')",
                arrayOf<Any>(id, id, name, providerId),
            )
        }
        // Builds the series library view model through the generated view-model component with an
        // empty SavedStateHandle, outside any activity.
        val series = ViewModelCImpl(c, null, SavedStateHandle()).seriesViewModelProvider.get() as SeriesLibraryViewModel
        // Waits until the state has loaded the provider, so the query runs against the seeded
        // provider.
        AppStart.settleUntil { series.state.value.provider != null }
        series.searchQuery.value = "harb"
        // A libraryCount of 1 means that only one of the two seeded series matched "harb".
        AppStart.settleUntil { series.state.value.libraryCount == 1 }
        // rows maps each category name to its series. "Night Shift" shares the category but does
        // not match, so the Drama row holds only "Harbour Lights".
        assertEquals(mapOf("Drama" to listOf("Harbour Lights")), series.state.value.rows.mapValues { (_, list) -> list.map { it.name } })
    }
}
