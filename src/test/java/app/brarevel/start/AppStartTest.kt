package app.brarevel.start

import android.content.Intent
import android.media.tv.TvInputInfo
import app.brarevel.R
import android.util.Rational
import androidx.test.core.app.ApplicationProvider
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.PlayerPictureInPictureState
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.sync.ProviderRepository
import app.backup.BackupManager
import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.brarevel.iptv.tvinput.TvInputSetupActivity
import java.io.File
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Starts the app as the start command does and checks its first screen: with no provider stored, the welcome. */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class AppStartTest {
    @Test
    fun firstStartShowsTheWelcomeScreen() {
        AppStart.onScreen(route = null, m3u = null, query = null) { activity ->
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.welcome_title) in texts)
            assertTrue(texts.toString(), activity.getString(R.string.welcome_subtitle) in texts)
        }
    }

    /** The welcome's two empty fields say what they take, the user name and the password. */
    @Test
    fun theWelcomeFieldsShowTheirHints() {
        AppStart.onScreen(route = null, m3u = null, query = null) { activity ->
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.label_xtream_username) in texts)
            assertTrue(texts.toString(), activity.getString(R.string.label_password) in texts)
        }
    }

    /** A password typed on the welcome shows masked, not in clear. */
    @Test
    fun theWelcomeMasksThePassword() {
        AppStart.onScreen(route = null, m3u = null, query = null) { activity ->
            AppStart.nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                .zip(listOf("ann", "secret")) { field, text -> field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), "ann" in texts && "secret" !in texts)
        }
    }

    /** The welcome's second action opens the provider setup, where a new user adds a provider of their own. */
    @Test
    fun theWelcomeOpensTheProviderSetup() {
        AppStart.onScreen(route = null, m3u = null, query = null) { activity ->
            AppStart.click(activity, activity.getString(R.string.action_add_source))
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.setup_title) in texts)
        }
    }

    /** A sign-in whose server can't be reached stays on the welcome and says why, though its provider was stored for the sync. */
    @Test
    fun aFailedSignInStaysOnTheWelcome() {
        AppStart.onScreen(route = null, m3u = null, query = null) { activity ->
            AppStart.nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                .zip(listOf("ann", "pw")) { field, text -> field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
            AppStart.click(activity, activity.getString(R.string.action_login_with_credentials))
            AppStart.settleUntil { AppStart.screenTexts(activity).any { "iptv.example" in it } }
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), texts.any { "iptv.example" in it })
            assertTrue(texts.toString(), activity.getString(R.string.welcome_title) in texts)
        }
    }

    /**
     * With a provider stored (the welcome leaves for home by itself), a detail route given at
     * launch opens its screen, and it returns to the favourites: they are a destination of the graph.
     */
    @Test
    fun aDetailOpenedFromTheFavouritesReturnsToThem() {
        storeProvider()
        AppStart.onScreen(route = "movie_detail/42?returnRoute=favorites", m3u = null, query = null) { activity ->
            assertTrue(AppStart.screenTexts(activity).toString(), "Movie 42 not found" in AppStart.screenTexts(activity))
            AppStart.click(activity, activity.getString(R.string.action_back))
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.favorites_title) in texts)
        }
    }

    /** An opened M3U document lands in the provider setup with the app's own copy of the playlist. */
    @Test
    fun openingAnM3uFileStartsItsProviderSetup() {
        val playlist = File.createTempFile("start", ".m3u").apply {
            writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",News One\nhttp://example.invalid/news.m3u8\n")
        }
        AppStart.onScreen(route = null, m3u = playlist.path, query = null) { activity ->
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.setup_title) in texts)
            assertTrue(texts.toString(), texts.any { it.startsWith("file://") && it.endsWith(".m3u") && "/files/" in it })
        }
    }

    /** A voice search opens the search screen on its query. */
    @Test
    fun aVoiceSearchOpensTheSearchOnItsQuery() {
        AppStart.onScreen(route = null, m3u = null, query = "news") { activity ->
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.search_title) in texts)
            assertTrue(texts.toString(), "news" in texts)
        }
    }

    /** The voice search's query is put in the field once: typed over, it stays typed over when the Search tab is shown again. */
    @Test
    fun aVoiceSearchQueryTypedOverStaysTypedOver() {
        AppStart.onScreen(route = null, m3u = null, query = "news") { activity ->
            fun field() = AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("sport"))
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.nav_home))
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.search_title))
            AppStart.settle(activity)
            assertEquals("sport", field().config[SemanticsProperties.EditableText].text)
        }
    }

    /** A top-level route shows the tab bar above its screen, and a tab opens its screen. */
    @Test
    fun homeShowsTheTabBar() {
        AppStart.onScreen(route = "home", m3u = null, query = null) { activity ->
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.nav_live_tv) in texts)
            assertTrue(texts.toString(), activity.getString(R.string.nav_settings) in texts)
            // A tab opens its screen.
            AppStart.click(activity, activity.getString(R.string.nav_settings))
            AppStart.settle(activity)
            assertTrue(AppStart.screenTexts(activity).toString(), activity.getString(R.string.settings_subtitle) in AppStart.screenTexts(activity))
        }
    }

    /**
     * With a provider stored, home is the first screen on the stack; a voice search opens the search over
     * home, and the Home tab returns to home: the search leaves the screen.
     */
    @Test
    fun theHomeTabLeavesASearchOpenedOverHome() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        storeProvider()
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()
        AppStart.onScreen(controller) { activity ->
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.nav_home))
            AppStart.settle(activity)
            controller.newIntent(AppStart.launchIntent(app, null, null, "news"))
            AppStart.settle(activity)
            assertTrue(AppStart.screenTexts(activity).toString(), "news" in AppStart.screenTexts(activity))
            AppStart.click(activity, activity.getString(R.string.nav_home))
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            assertFalse(texts.toString(), "news" in texts)
            assertTrue(texts.toString(), "Den" in texts)
        }
    }

    /** The TV input's setup, with no provider stored, says so and offers the provider setup. */
    @Test
    fun tvInputSetupWithoutAProviderOffersTheProviderSetup() {
        val intent = Intent().putExtra(TvInputInfo.EXTRA_INPUT_ID, "app.brarevel/.TvInput")
        AppStart.onScreen(Robolectric.buildActivity(TvInputSetupActivity::class.java, intent).setup()) { activity ->
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.setup_title_no_provider) in texts)
            assertTrue(texts.toString(), activity.getString(R.string.setup_title) in texts)
        }
    }

    /** An external route opens its screen over the welcome. */
    @Test
    fun anExternalRouteOpensItsScreen() {
        AppStart.onScreen(route = "plugins", m3u = null, query = null) { activity ->
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.plugins_title) in texts)
        }
    }

    /**
     * The app takes from outside only the routes of its external destinations (MainActivity.handleIntent:
     * home, plugins, provider setup, a movie's or a series' detail); any other route opens home, and the
     * intent goes to no other handler, not even the search it also holds.
     */
    @Test
    fun aRouteTheAppDoesNotTakeOpensHome() {
        AppStart.onScreen(route = "live_tv", m3u = null, query = "news") { activity ->
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.dashboard_empty) in texts)
            assertFalse(texts.toString(), "news" in texts)
            assertFalse(texts.toString(), activity.getString(R.string.welcome_title) in texts)
        }
    }

    /** Leaving the app enters picture-in-picture only while the player is enabled for it and playing. */
    @Test
    fun leavingTheAppEntersPictureInPictureOnlyWhilePlaying() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        shadowOf(context.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(context, null, null, null)).setup()
        AppStart.onScreen(controller) { activity ->
            activity.pipState = PlayerPictureInPictureState(enabled = true, isPlaying = false)
            controller.userLeaving()
            assertFalse(activity.isInPictureInPictureMode)
            activity.pipState = PlayerPictureInPictureState(enabled = true, isPlaying = true, aspectRatio = Rational(16, 9))
            controller.userLeaving()
            assertTrue(activity.isInPictureInPictureMode)
        }
    }

    /** An opened backup file is handed to the settings' import: its command is navigated and cleared. */
    @Test
    fun openingABackupFileHandsItToTheSettingsImport() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val backup = File.createTempFile("backup", ".json").apply { writeText("{}") }
        val intent = AppStart.launchIntent(context, null, null, null).setAction(Intent.ACTION_VIEW)
            .setDataAndType(android.net.Uri.fromFile(backup), "application/json")
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, intent).setup()) { activity ->
            AppStart.settle(activity)
            assertNull(activity.playerRequest.value)
        }
    }

    /** An opened backup is imported once: the settings shown again from their tab don't import it again over what the user changed since. */
    @Test
    fun anOpenedBackupIsImportedOnlyOnArrival() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val component = context.generatedComponent() as StreamVaultAppComponent
        val settings = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        val backup = File.createTempFile("backup", ".json")
        runBlocking {
            settings.setPlayerMuted(true)
            (component.backupManagerProvider.get() as BackupManager).exportBackup(android.net.Uri.fromFile(backup).toString())
        }
        val intent = AppStart.launchIntent(context, null, null, null).setAction(Intent.ACTION_VIEW)
            .setDataAndType(android.net.Uri.fromFile(backup), "application/json")
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, intent).setup()) { activity ->
            AppStart.settleUntil { AppStart.screenTexts(activity).any { it.startsWith("Configuration imported") } }
            runBlocking { settings.setPlayerMuted(false) }
            AppStart.click(activity, activity.getString(R.string.nav_home))
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.nav_settings))
            AppStart.settle(activity)
            assertTrue(AppStart.screenTexts(activity).toString(), activity.getString(R.string.settings_subtitle) in AppStart.screenTexts(activity))
            assertFalse(runBlocking { settings.playerPreferencesFlow.first().muted })
        }
    }

    /** Stores an M3U provider (Den, one channel): the welcome then leaves for home by itself. */
    private fun storeProvider() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val providers = (app.generatedComponent() as StreamVaultAppComponent).providerRepositoryProvider.get() as ProviderRepository
        val playlist = File.createTempFile("stored", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success
        }
    }
}
