package app.brarevel.ui4

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.getOrNull
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.ui2.HomeViewModel
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.navigation.PROVIDER_SETUP_ROUTE
import app.brarevel.navigation.providerSetupContent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/** The settings screen on the component's MainViewModel: a saved provider is listed, and its Delete (confirmed) removes it. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class SettingsScreenTest {
    @Test
    fun showsTheSavedProviderAndDeletesItThroughTheScreen() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Kitchen TV", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success
        }
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(onNavigate = {}, onBack = {}, onContentAction = null, onContentResult = null, initialSection = null, viewModel = viewModel) }
        AppStart.settle(activity)
        assertTrue(AppStart.screenTexts(activity).toString(), "Kitchen TV" in AppStart.screenTexts(activity))

        AppStart.click(activity, "Delete")
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.action_confirm))
        AppStart.settle(activity)

        assertEquals(emptyList<Long>(), runBlocking { providers.observeProviders().first() }.map { it.id })
        val texts = AppStart.screenTexts(activity)
        assertFalse(texts.toString(), "Kitchen TV" in texts)
        assertTrue(texts.toString(), "Provider deleted" in texts)
    }

    /** Sync now leaves the provider's health on its row: the sync's outcome becomes its status. */
    @Test
    fun syncNowShowsTheProvidersHealth() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Kitchen TV", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success
        }
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(onNavigate = {}, onBack = {}, onContentAction = null, onContentResult = null, initialSection = null, viewModel = viewModel) }
        AppStart.settle(activity)
        AppStart.click(activity, "Sync now")
        AppStart.settleUntil { AppStart.screenTexts(activity).any { it.startsWith("Active · synced") } }
        assertTrue(AppStart.screenTexts(activity).toString(), AppStart.screenTexts(activity).any { it.startsWith("Active · synced") })
    }

    /** Edit on a saved M3U provider opens the provider setup with its name and playlist filled in. */
    @Test
    fun editOpensTheProviderSetupFilledWithTheProvider() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val providers = (app.generatedComponent() as StreamVaultAppComponent).providerRepositoryProvider.get() as ProviderRepository
        val url = "file://" + java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n") }.absolutePath
        runBlocking {
            providers.saveM3u(url, "Kitchen TV", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success
        }
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()
        val activity = started.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "settings") {
                composable("settings") {
                    SettingsScreen(onNavigate = {}, onBack = {}, onContentAction = { nav.navigate(it) }, onContentResult = null, initialSection = null, viewModel = hiltViewModel<MainViewModel>())
                }
                composable(PROVIDER_SETUP_ROUTE, arguments = listOf(
                    navArgument("providerId") { type = NavType.LongType; defaultValue = -1L },
                    navArgument("importUri") { type = NavType.StringType; nullable = true; defaultValue = null },
                ), content = providerSetupContent(PROVIDER_SETUP_ROUTE, nav))
            }
        }
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.category_option_edit))
        AppStart.settleUntil { "Kitchen TV" in AppStart.screenTexts(activity) && url in AppStart.screenTexts(activity) }

        val route = nav.currentDestination?.route
        val texts = AppStart.screenTexts(activity)
        started.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PROVIDER_SETUP_ROUTE, route)
        assertTrue(texts.toString(), "Kitchen TV" in texts && url in texts)
    }

    /** The Settings tab still opens the settings after the activity was recreated (a rotation, a locale change). */
    @Test
    fun theSettingsTabOpensAfterTheActivityIsRecreated() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val providers = (app.generatedComponent() as StreamVaultAppComponent).providerRepositoryProvider.get() as ProviderRepository
        val url = "file://" + java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n") }.absolutePath
        runBlocking {
            providers.saveM3u(url, "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success
        }
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()
        AppStart.settle(started.get())
        started.recreate()
        val activity = started.get()
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.nav_settings))
        AppStart.settleUntil { activity.getString(R.string.settings_parental_tab) in AppStart.screenTexts(activity) }
        val texts = AppStart.screenTexts(activity)
        started.pause().stop().destroy()
        // The destroyed screens' Compose jobs end on the main looper: left queued there, they are dropped with the
        // test, and Compose's one UI dispatcher, still waiting for them, runs nothing in the next tests' screens.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts.toString(), activity.getString(R.string.settings_parental_tab) in texts)
    }

    /**
     * Parental control turned on from its tab makes Live TV ask for the PIN before a protected
     * category; the landing choice of the General tab is where the next start opens.
     */
    @Test
    fun parentalControlAndTheLandingScreenAreSetFromTheirTabs() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(onNavigate = {}, onBack = {}, onContentAction = null, onContentResult = null, initialSection = null, viewModel = viewModel) }
        AppStart.settle(activity)
        val live = ViewModelCImpl(c, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
        val locked = Category(id = 77L, name = "Late Night", type = ContentType.LIVE, isAdult = true)
        live.selectCategory(locked)
        assertNull(live.uiState.value.pendingCategory)

        AppStart.click(activity, activity.getString(R.string.settings_parental_tab))
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.settings_parental_level_pin))
        AppStart.settleUntil { live.selectCategory(locked); live.uiState.value.pendingCategory != null }
        assertEquals(77L, live.uiState.value.pendingCategory?.id)

        AppStart.click(activity, activity.getString(R.string.settings_general_title))
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.nav_movies))
        AppStart.settle(activity)
        val preferences = c.parentalControlRepositoryProvider.get() as ParentalControlRepository
        assertEquals(AppLandingDestination.MOVIES, runBlocking { preferences.landingDestination.first() })
        // The next start (a provider is saved, so it passes the welcome) lands on the movie library,
        // whose whole-library grid is headed "All".
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success
        }
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()
        val next = started.get()
        AppStart.settleUntil { "All" in AppStart.screenTexts(next) }
        assertTrue(AppStart.screenTexts(next).toString(), "All" in AppStart.screenTexts(next))
        // The started app's jobs (its view models, the start-up sync) end with it, not in the next tests.
        started.pause().stop().destroy()
        AppStart.settle(activity)
    }

    /** The remote timeshift buffer's address row points the buffer at this machine. */
    @Test
    fun theRemoteBufferAddressIsSetFromThePlaybackTab() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(onNavigate = {}, onBack = {}, onContentAction = null, onContentResult = null, initialSection = "playback", viewModel = viewModel) }
        AppStart.settle(activity)
        val field = AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("http://127.0.0.1:8765"))
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.form_action_save))
        AppStart.settleUntil { viewModel.uiState.value.timeshiftRemoteBufferUrl == "http://127.0.0.1:8765" }
        val preferences = c.parentalControlRepositoryProvider.get() as ParentalControlRepository
        assertEquals("http://127.0.0.1:8765", runBlocking { preferences.timeshiftRemoteBufferUrl.first() })
    }
}
