package app.brarevel.ui4

import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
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
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.RemoteColorButton
import app.brarevel.domain.model.RemoteShortcutAction
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.dataStore
import app.brarevel.ui2.HomeViewModel
import app.brarevel.ui2.LiveTvScreen
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.EpgProgrammeEntity
import app.brarevel.domain.model.Program
import app.brarevel.sync.EpgSyncWriter
import app.brarevel.domain.model.Provider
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
import org.junit.Assert.assertNotEquals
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
    private val component get() = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent

    /** Saves the playlist [text] as the M3U provider [name]. */
    private fun saveM3u(name: String, text: String = "#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n"): Provider = runBlocking {
        val url = "file://" + java.io.File.createTempFile("list", ".m3u").apply { writeText(text) }.absolutePath
        ((component.providerRepositoryProvider.get() as ProviderRepository).saveM3u(url, name, "", "", ProviderEpgSyncMode.BACKGROUND, false,
            GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
    }

    private var opened: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    /** The screen that openSettings opened ends with its test, its Compose jobs run off the main looper. */
    @org.junit.After
    fun closeSettings() {
        opened?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The settings screen on a new MainViewModel of the component, opened on [section]. */
    /** Scrolls the settings list to its row [index]. */
    private fun scrollTo(activity: ComponentActivity, index: Int) {
        AppStart.nodes(activity.window.decorView).last { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
    }

    /** Chooses the PIN level on the Parental tab, types [typed] as the new PIN it asks for (none is stored) and saves it. */
    private fun saveNewPin(activity: ComponentActivity, typed: String) {
        AppStart.click(activity, activity.getString(R.string.settings_parental_level_pin))
        AppStart.settle(activity)
        val pinField = AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        pinField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(typed))
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.form_action_save))
    }

    private fun openSettings(section: String? = null): Pair<MainViewModel, ComponentActivity> {
        val viewModel = ViewModelCImpl(component, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { opened = it }.get()
        activity.setContent { SettingsScreen(onNavigate = {}, onBack = {}, onContentAction = null, onContentResult = null, initialSection = section, viewModel = viewModel) }
        AppStart.settle(activity)
        return viewModel to activity
    }
    @Test
    fun showsTheSavedProviderAndDeletesItThroughTheScreen() {
        val providers = component.providerRepositoryProvider.get() as ProviderRepository
        saveM3u("Kitchen TV")
        val (_, activity) = openSettings()
        assertTrue(AppStart.screenTexts(activity).toString(), "Kitchen TV" in AppStart.screenTexts(activity))

        AppStart.click(activity, "Delete")
        AppStart.settle(activity)
        // The question's own Delete (ProviderDeleteButtons), beside its Cancel.
        AppStart.click(activity, "Delete")
        AppStart.settle(activity)

        assertEquals(emptyList<Long>(), runBlocking { providers.observeProviders().first() }.map { it.id })
        val texts = AppStart.screenTexts(activity)
        assertFalse(texts.toString(), "Kitchen TV" in texts)
        assertTrue(texts.toString(), "Provider deleted" in texts)
    }

    /** Sync now leaves the provider's health on its row: the sync's outcome becomes its status. */
    @Test
    fun syncNowShowsTheProvidersHealth() {
        saveM3u("Kitchen TV")
        val (_, activity) = openSettings()
        AppStart.click(activity, "Sync now")
        AppStart.settleUntil { AppStart.screenTexts(activity).any { it.startsWith("Active · synced") } }
        assertTrue(AppStart.screenTexts(activity).toString(), AppStart.screenTexts(activity).any { it.startsWith("Active · synced") })
    }

    /** A provider's background index job that failed shows on its row, with its section's state (IndexJobWarningsCollector). */
    @Test
    fun aFailedBackgroundIndexShowsOnItsProvidersRow() {
        val provider = saveM3u("Kitchen TV")
        val (_, activity) = openSettings()
        runBlocking {
            (component.provideSyncManagerProvider.get() as app.brarevel.sync2.SyncManager)
                .updateIndexJob(provider.id, "MOVIE", "FAILED_PERMANENT", 1L, lastError = "Account refused")
        }
        val warning = "Background index: Movies permanently failed: Account refused"
        AppStart.settleUntil { warning in AppStart.screenTexts(activity) }
        val texts = AppStart.screenTexts(activity)
        assertTrue(texts.toString(), warning in texts && "Index: movie failed" in texts)
    }

    /** A combined source made of two playlists, created on the Providers tab, shows both playlists' channels in Live TV, their shared group as one. */
    @Test
    fun aCombinedSourceOfTwoPlaylistsShowsBothInLiveTv() {
        val c = component
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        listOf("Den" to "Den News", "Loft" to "Loft News").forEachIndexed { i, (name, channel) ->
            val provider = saveM3u(name, "#EXTM3U\n")
            // As a sync files each channel, in a category of its provider's (ids seeded with the provider), both named News.
            runBlocking {
                db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 1L + i, name = "News", type = ContentType.LIVE, providerId = provider.id)))
                db.channelDao().insertAll(listOf(ChannelEntity(streamId = 500L + i, name = channel, categoryId = 1L + i,
                    streamUrl = "http://example.invalid/$i.ts", providerId = provider.id, logicalGroupId = channel, syncFingerprint = channel)))
            }
        }
        val (_, activity) = openSettings()
        // The combined sources come after the providers' rows, below the screen's end.
        AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        AppStart.settle(activity)
        AppStart.click(activity, "Den")
        AppStart.click(activity, "Loft")
        val field = AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Whole house"))
        AppStart.settle(activity)
        // The playlist saved last is the active one, its row without Activate.
        assertFalse(AppStart.screenTexts(activity).toString(), "Activate" in AppStart.screenTexts(activity))
        AppStart.click(activity, "Create")
        AppStart.settleUntil { "Den + Loft" in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), "Den + Loft" in AppStart.screenTexts(activity))
        // The new source is Live TV's now, marked active: the playlist can be activated again (its row is above the
        // combined sources, whose playlist rows take the screen's height).
        AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, -2000f)
        AppStart.settleUntil { "Activate" in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), "Activate" in AppStart.screenTexts(activity))

        val live = ViewModelCImpl(c, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { screen ->
            screen.setContent { LiveTvScreen(onPlayChannel = { _, _ -> }, viewModel = live) }
            AppStart.settle(screen)
            fun open(category: String) = AppStart.nodes(screen.window.decorView).single { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == category
            }.config[SemanticsActions.OnClick].action!!.invoke()
            fun shown(name: String) = AppStart.screenTexts(screen).any { it.endsWith(name) }
            // All Channels, then the one News of both playlists: each lists and counts both playlists' channels.
            for (category in listOf("All Channels", "News")) {
                open(category)
                AppStart.settle(screen)
                AppStart.settleUntil { shown("Den News") && shown("Loft News") && "2 channels" in AppStart.screenTexts(screen) }
                val texts = AppStart.screenTexts(screen)
                // The rail counts them too (its row: the name, then the count).
                assertTrue(texts.toString(), shown("Den News") && shown("Loft News") && "2 channels" in texts && texts[texts.indexOf(category) + 1] == "2")
            }
        }
    }

    /** The programme on air on the first channel of Live TV is read again when it ends, so the next one follows it. */
    @Test
    fun theProgrammeOnAirFollowsOnWhenItEnds() {
        val provider = saveM3u("Clock", "#EXTM3U\n")
        val db = component.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val now = System.currentTimeMillis()
        runBlocking {
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 70L, name = "Clock", type = ContentType.LIVE, providerId = provider.id)))
            db.channelDao().insertAll(listOf(ChannelEntity(streamId = 700L, name = "Clock One", categoryId = 70L, streamUrl = "http://example.invalid/clock.ts",
                providerId = provider.id, logicalGroupId = "clock", syncFingerprint = "clock", epgChannelId = "clock.one")))
            val writer = component.epgSyncWriterProvider.get() as EpgSyncWriter
            val source = (writer.addSource("Clock guide", "http://example.invalid/clock.xml") as Result.Success).data
            writer.upsertEpgSource(provider.id, source)
            db.settingsDao().insertProgrammes(listOf(
                EpgProgrammeEntity(epgSourceId = source, xmltvChannelId = "clock.one", title = "Ending", startTime = now - 60_000L, endTime = now + 10_000L),
                EpgProgrammeEntity(epgSourceId = source, xmltvChannelId = "clock.one", title = "Next", startTime = now + 10_000L, endTime = now + 600_000L),
            ))
            (component.combinedM3uRepositoryProvider.get() as app.brarevel.sync.ItemService).refresh(app.brarevel.domain.model.ActiveLiveSource.ProviderSource(provider.id))
        }
        val viewModel = ViewModelCImpl(component, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        fun onAir() = (viewModel.uiState.value.currentProgram as Program?)?.title
        AppStart.settleUntil { onAir() == "Ending" }
        assertEquals("Ending", onAir())
        AppStart.settleUntil { onAir() == "Next" }
        assertEquals("Next", onAir())
    }

    /** Rename on a combined source's row opens its name field; Save gives the source the name typed there and closes it. */
    @Test
    fun aCombinedSourceIsRenamedFromItsRow() {
        val ids = listOf(saveM3u("Den", "#EXTM3U\n").id, saveM3u("Loft", "#EXTM3U\n").id)
        val (viewModel, activity) = openSettings()
        app.brarevel.async.ProviderGroupCreateAction(viewModel, androidx.compose.runtime.mutableStateOf(false)) {}("Whole house", ids)
        AppStart.settleUntil { viewModel.combinedProfiles.value.isNotEmpty() }
        AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        AppStart.settle(activity)
        AppStart.click(activity, "Rename")
        AppStart.settle(activity)
        val field = AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Whole house" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Upstairs"))
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.form_action_save))
        AppStart.settleUntil { viewModel.combinedProfiles.value.singleOrNull()?.name == "Upstairs" }
        assertEquals("Upstairs", viewModel.combinedProfiles.value.single().name)
        // Saved, the rename field closes.
        AppStart.settleUntil { AppStart.nodes(activity.window.decorView).none { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Upstairs" } }
        assertTrue(AppStart.nodes(activity.window.decorView).none { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Upstairs" })
    }

    /** Add playlist on a combined source's row: the playlist picked there joins the source on Add (ScreenContent 6). */
    @Test
    fun aPlaylistPickedIsAddedToACombinedSource() {
        val ids = listOf(saveM3u("Den", "#EXTM3U\n").id, saveM3u("Loft", "#EXTM3U\n").id)
        saveM3u("Attic", "#EXTM3U\n")
        val (viewModel, activity) = openSettings()
        app.brarevel.async.ProviderGroupCreateAction(viewModel, androidx.compose.runtime.mutableStateOf(false)) {}("Whole house", ids)
        AppStart.settleUntil { viewModel.combinedProfiles.value.isNotEmpty() }
        AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        AppStart.settle(activity)
        AppStart.click(activity, "Add playlist")
        AppStart.settle(activity)
        // The first "Attic" is the choice's (the create form below lists the playlists too).
        AppStart.nodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Attic"
        }.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(activity)
        AppStart.click(activity, "Add")
        AppStart.settleUntil { viewModel.combinedProfiles.value.single().members.size == 3 }
        assertEquals("Den + Loft + Attic", viewModel.combinedProfiles.value.single().members.joinToString(" + ") { it.providerName })
    }

    /** Create backup on the Backup tab, handed a folder that can't be written to, says so instead of exporting. */
    @Test
    fun aBackupIntoAFolderWithoutAccessSaysSo() {
        val (_, activity) = openSettings("backup")
        AppStart.click(activity, activity.getString(R.string.backup_create_title))
        val picker = shadowOf(activity).nextStartedActivityForResult
        val folder = android.provider.DocumentsContract.buildTreeDocumentUri("app.brarevel.none", "root")
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(folder))
        val message = activity.getString(R.string.msg_no_folder_access)
        AppStart.settleUntil { message in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), message in AppStart.screenTexts(activity))
    }

    /** What is stored now, exported as a backup to content://backups/[name], which the restore can read (once to check the file, once to import it). */
    private fun exportedBackup(name: String): android.net.Uri {
        val backup = android.net.Uri.parse("content://backups/$name")
        val written = java.io.ByteArrayOutputStream()
        val resolver = ApplicationProvider.getApplicationContext<StreamVaultApp>().contentResolver
        shadowOf(resolver).registerOutputStream(backup, written)
        runBlocking { (component.backupManagerProvider.get() as app.backup.BackupManager).exportBackup(backup.toString()) }
        shadowOf(resolver).registerInputStreamSupplier(backup) { java.io.ByteArrayInputStream(written.toByteArray()) }
        return backup
    }

    /** Restore from backup on the Backup tab imports the picked file and says which parts came in. */
    @Test
    fun aRestoredBackupSaysWhatItImported() {
        saveM3u("Porch")
        val backup = exportedBackup("settings.json")
        val (viewModel, activity) = openSettings("backup")
        AppStart.click(activity, activity.getString(R.string.backup_restore_title))
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(backup))
        AppStart.settleUntil { AppStart.screenTexts(activity).any { it.startsWith("Configuration imported") } }
        val message = AppStart.screenTexts(activity).first { it.startsWith("Configuration imported") }
        assertTrue(message, "Providers" in message)
        assertNull(viewModel.uiState.value.backupImportOverlay)
    }

    /**
     * The Backup tab's Restore includes: a section taken out of the next restore's plan (the first commit's
     * BackupImportPlanAction) is not imported, and the restore sets the plan back to every section.
     */
    @Test
    fun aSectionTakenOutOfTheRestoreIsNotImported() {
        saveM3u("Porch")
        val backup = exportedBackup("plan.json")
        val (viewModel, activity) = openSettings("backup")
        AppStart.click(activity, "Providers")
        AppStart.settle(activity)
        assertFalse(viewModel.uiState.value.backupImportPlan.importProviders)
        AppStart.click(activity, activity.getString(R.string.backup_restore_title))
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(backup))
        AppStart.settleUntil { AppStart.screenTexts(activity).any { it.startsWith("Configuration imported") } }
        val message = AppStart.screenTexts(activity).first { it.startsWith("Configuration imported") }
        assertFalse(message, "Providers" in message)
        assertTrue(viewModel.uiState.value.backupImportPlan.importProviders)
    }

    /** The Drive sync status reaches the settings state, and a status without one of its times keeps the last one. */
    @Test
    fun theDriveSyncTimesKeepTheLastKnownOnes() {
        val drive = component.driveBackupProvider.get() as app.brarevel.recording2.DriveBackup
        val (viewModel, activity) = openSettings("backup")
        drive._driveFlow.value = app.backup.DriveSyncStatus(5L, null)
        AppStart.settleUntil { viewModel.uiState.value.lastPushAtMs == 5L }
        drive._driveFlow.value = app.backup.DriveSyncStatus(null, 7L)
        AppStart.settleUntil { viewModel.uiState.value.lastPullAtMs == 7L }
        assertEquals(5L, viewModel.uiState.value.lastPushAtMs)
        assertEquals(7L, viewModel.uiState.value.lastPullAtMs)
    }

    /**
     * Restore from Google Drive asks for a sign-in while no account is signed in; with one but no
     * Google account on the device the pull fails and says why. A backup is previewed before import.
     */
    @Test
    fun aDrivePullNeedsASignedInAccount() {
        val drive = component.driveBackupProvider.get() as app.brarevel.recording2.DriveBackup
        val (viewModel, activity) = openSettings("backup")
        AppStart.click(activity, activity.getString(R.string.settings_drive_pull))
        AppStart.settleUntil { viewModel.uiState.value.userMessage != null }
        assertEquals("Sign in to Google Drive first", viewModel.uiState.value.userMessage)

        drive._accountFlow.value = app.backup.SignedIn(app.backup.DriveAccount("ann@example.invalid", "Ann"))
        viewModel.setMessage(null)
        AppStart.click(activity, activity.getString(R.string.settings_drive_pull))
        AppStart.settleUntil { viewModel.uiState.value.userMessage != null }
        assertEquals("Drive pull failed: drive_not_signed_in", viewModel.uiState.value.userMessage)

        saveM3u("Attic")
        val file = java.io.File.createTempFile("backup", ".json")
        runBlocking { (component.backupManagerProvider.get() as app.backup.BackupManager).exportBackup(android.net.Uri.fromFile(file).toString()) }
        val inspect = app.commands.BackupScheduler(component.backupManagerProvider.get() as app.backup.BackupManager)
        val preview = inspect(app.commands.InspectBackupCommand(android.net.Uri.fromFile(file).toString())) as app.commands.SuccessState
        assertEquals(1, preview.preview.providers)
        file.writeText(file.readText().replace("Attic", "Cellar"))
        assertTrue(inspect(app.commands.InspectBackupCommand(android.net.Uri.fromFile(file).toString())) is app.commands.ErrorState)
    }

    /** Clear watch history on the General tab deletes the history and forgets the watch position. */
    @Test
    fun clearWatchHistoryEmptiesTheHistory() {
        val provider = saveM3u("Den")
        val history = component.channelDetailRepositoryProvider.get() as app.brarevel.data.PlaybackHistoryRepository
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        runBlocking {
            history.recordPlayback(app.brarevel.domain.model.PlaybackHistory(contentId = 4L, contentType = ContentType.MOVIE, providerId = provider.id, title = "Film"))
            context.dataStore.edit { it[app.brarevel.settings.PreferenceKeys.WATCH_POSITION] = 9000L }
        }
        val (viewModel, activity) = openSettings("general")
        AppStart.click(activity, activity.getString(R.string.settings_clear_watch_history))
        AppStart.settleUntil { viewModel.uiState.value.userMessage == activity.getString(R.string.history_cleared) }
        assertEquals(emptyList<Any>(), runBlocking { history.recentHistoryForProvider(10, provider.id).first() })
        assertNull(runBlocking { context.dataStore.data.first()[app.brarevel.settings.PreferenceKeys.WATCH_POSITION] })
    }

    /** The settings' update check stores a newer release and sums it up; a failed check keeps its error. */
    @Test
    fun theUpdateCheckStoresANewerReleaseOrItsError() {
        val feed = """{"tag_name":"v1.0.17","body":"versionCode: 18","assets":[{"name":"app.apk","browser_download_url":"https://files.test/app.apk"}]}"""
        var code = 200
        // The interceptor is the release server: no request leaves the machine.
        val client = okhttp3.OkHttpClient.Builder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(code).message("-")
                .body(okhttp3.ResponseBody.create(null, feed)).build()
        }.build()
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val settings = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        val downloads = component.updateServiceProvider.get() as app.download.UpdateService
        val state = kotlinx.coroutines.flow.MutableStateFlow(MainUiState())
        val check = app.brarevel.update.UpdateScreenContext(context, settings, update.GitHubReleaseChecker(client), downloads, state)
        try {
            runBlocking { checkUpdateContinuation(check, false, downloads) }
            assertTrue(state.value.summary.toString(), state.value.summary.updateAvailable && state.value.summary.id == "v1.0.17")
            assertEquals("v1.0.17", runBlocking { context.dataStore.data.first()[app.brarevel.settings.PreferenceKeys.AVAILABLE_UPDATE_VERSION] })
            code = 500
            runBlocking { checkUpdateContinuation(check, false, downloads) }
            assertEquals("Update check failed (HTTP 500).", state.value.summary.lastCheckError)
            assertFalse(state.value.checkingUpdate || check.running)
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /**
     * The General tab's navigation tabs: an untick and a move change the order, which Save tabs stores;
     * a landing screen whose tab no longer shows moves to the first tab shown.
     */
    @Test
    fun theNavigationTabsAreSavedAndTheLandingScreenFollows() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val settings = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        try {
            runBlocking { settings.saveLandingDestination(AppLandingDestination.MOVIES) }
            val (viewModel, activity) = openSettings("general")
            AppStart.settleUntil { viewModel.uiState.value.landingDestination == AppLandingDestination.MOVIES }
            val all = app.brarevel.domain.model.AppTopLevelDestination.entries.toList()
            val selection = androidx.compose.runtime.mutableStateOf(all)
            DestinationToggleAction(app.brarevel.domain.model.AppTopLevelDestination.MOVIES, all, selection).invoke(false)
            MoveDestinationAction(selection.value, 1, app.brarevel.domain.model.AppTopLevelDestination.LIVE_TV, selection, 0).invoke()
            runBlocking { LandingDestinationResolver(selection.value, viewModel).invoke(this) }
            assertEquals(selection.value, runBlocking { settings.tabOrder.first() })
            assertEquals(app.brarevel.domain.model.AppTopLevelDestination.LIVE_TV, selection.value.first())
            assertEquals(AppLandingDestination.LIVE_TV, runBlocking { settings.landingDestination.first() })

            // Save tabs on the screen stores the order it shows (with none stored, the default one).
            runBlocking { context.dataStore.edit { it.remove(app.brarevel.settings.PreferenceKeys.TOP_LEVEL_DESTINATION_ORDER) } }
            AppStart.settleUntil { viewModel.uiState.value.topLevelDestinationOrder == all }
            AppStart.click(activity, activity.getString(R.string.settings_tabs_save))
            AppStart.settleUntil { runBlocking { context.dataStore.data.first() }[app.brarevel.settings.PreferenceKeys.TOP_LEVEL_DESTINATION_ORDER] != null }
            assertEquals(all, runBlocking { settings.tabOrder.first() })
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /**
     * The General tab's mode rows: a pick in a row's dialog is saved by PreferenceModeSelector, which
     * closes the dialog; the live list's settings and the library's duplicates setting read the new modes.
     */
    @Test
    fun aModePickedInItsDialogIsSavedAndRead() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val channels = component.channelListRepositoryProvider.get() as app.brarevel.sync.ChannelListRepository
        try {
            val (_, activity) = openSettings("general")
            scrollTo(activity, 2)
            AppStart.settleUntil { "Channel numbers" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Group")
            AppStart.settleUntil { "Hidden" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Hidden")
            AppStart.settleUntil { "Group" !in AppStart.screenTexts(activity) && "Hidden" in AppStart.screenTexts(activity) }
            assertEquals(app.brarevel.domain.model.ChannelNumberingMode.HIDDEN, runBlocking { channels.settingsFlow().first() }.numberingMode)

            AppStart.click(activity, "Show all")
            AppStart.settleUntil { "Smart" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Smart")
            AppStart.settleUntil { "Show all" !in AppStart.screenTexts(activity) }
            val stored = runBlocking { context.dataStore.data.first() }[app.brarevel.settings.PreferenceKeys.VOD_DUPLICATES]
            assertEquals(app.brarevel.domain.model.VodDuplicateHandlingMode.SMART, app.brarevel.domain.model.VodDuplicateHandlingMode.fromStorage(stored))
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /** The browse style picked in the General tab is stored (SaveImportPlan) and reaches the series library's state. */
    @Test
    fun theClassicStylePickedInSettingsReachesTheLibrary() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        try {
            val (_, activity) = openSettings("general")
            scrollTo(activity, 2)
            AppStart.settleUntil { "Browse style" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Modern")
            AppStart.settleUntil { "Classic" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Classic")
            AppStart.settleUntil { "Modern" !in AppStart.screenTexts(activity) }
            val series = ViewModelCImpl(component, null, SavedStateHandle()).seriesViewModelProvider.get() as app.brarevel.series.SeriesLibraryViewModel
            AppStart.settleUntil { series.uiState.value.uiStyle == app.brarevel.prefs.UiStyle.CLASSIC }
            assertEquals(app.brarevel.prefs.UiStyle.CLASSIC, series.uiState.value.uiStyle)
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /** The time format is picked among the first commit's options of its dialog and saved where the app reads it; the dialog closes. */
    @Test
    fun theTimeFormatPickedInItsOptionsIsSaved() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val preferences = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        try {
            val (viewModel, activity) = openSettings("general")
            scrollTo(activity, 3)
            AppStart.settleUntil { "Time format" in AppStart.screenTexts(activity) }
            AppStart.click(activity, activity.getString(R.string.time_format_system))
            AppStart.settleUntil { activity.getString(R.string.time_format_24h) in AppStart.screenTexts(activity) }
            AppStart.click(activity, activity.getString(R.string.time_format_24h))
            // The store's edit runs on the main thread: wait until the settings state has the saved format.
            AppStart.settleUntil { viewModel.uiState.value.uiTimeFormat == app.brarevel.domain.model.AppTimeFormat.TWENTY_FOUR_HOUR }
            assertTrue(activity.getString(R.string.time_format_12h) !in AppStart.screenTexts(activity))
            assertEquals(app.brarevel.domain.model.AppTimeFormat.TWENTY_FOUR_HOUR, runBlocking { preferences.timeFormat.first() })
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /**
     * The app language is picked among the language options (the first commit's LanguageSwitchAction) and saved where
     * MainActivityContent reads it; Device language is stored as "auto", which reads as the system's.
     */
    @Test
    fun theLanguagePickedInSettingsIsSavedAndRead() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val preferences = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        try {
            val (viewModel, activity) = openSettings("general")
            AppStart.settleUntil { "Language" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Device language")
            AppStart.settleUntil { "English" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "English")
            AppStart.settleUntil { viewModel.uiState.value.uiLocaleTag == "en" }
            assertEquals("en", runBlocking { preferences.languageTag.first() })
            assertFalse("Device language" in AppStart.screenTexts(activity))

            AppStart.click(activity, "English")
            AppStart.settleUntil { "Device language" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Device language")
            AppStart.settleUntil { viewModel.uiState.value.uiLocaleTag == "system" }
            assertEquals("auto", runBlocking { context.dataStore.data.first() }[app.brarevel.settings.PreferenceKeys.APP_LANGUAGE])
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /** The default Live TV category is picked among the active provider's live categories, and Live TV opens in it. */
    @Test
    fun theDefaultLiveCategoryPickedInItsOptionsIsSaved() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val preferences = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        val provider = saveM3u("Den", "#EXTM3U\n")
        runBlocking {
            (component.streamVaultDatabaseProvider.get() as StreamVaultDatabase).categoryDao()
                .insertAll(listOf(CategoryEntity(categoryId = 7L, name = "Sport", type = ContentType.LIVE, providerId = provider.id)))
        }
        try {
            val (viewModel, activity) = openSettings("general")
            scrollTo(activity, 3)
            AppStart.settleUntil { "Default Live TV category" in AppStart.screenTexts(activity) && viewModel.uiState.value.categories.isNotEmpty() }
            AppStart.click(activity, "None")
            AppStart.settleUntil { "Sport" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Sport")
            val sport = viewModel.uiState.value.categories.single().id
            AppStart.settleUntil { viewModel.uiState.value.selectedCategoryId == sport }
            assertEquals(sport, runBlocking { preferences.defaultCategoryId.first() })
            // Live TV opens in it.
            val live = ViewModelCImpl(component, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
            AppStart.settleUntil { live.uiState.value.selectedCategory?.id == sport }
            assertEquals(sport, live.uiState.value.selectedCategory?.id)
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /** The Live TV category order picked among the General tab's options (sync2/SortModeOptions, SaveCategorySortMode) orders the active provider's categories in Live TV. */
    @Test
    fun theLiveCategoryOrderPickedInSettingsOrdersLiveTv() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val provider = saveM3u("Den", "#EXTM3U\n")
        runBlocking {
            val db = component.streamVaultDatabaseProvider.get() as StreamVaultDatabase
            db.categoryDao().insertAll(listOf("Alpha", "Zulu").mapIndexed { i, name -> CategoryEntity(categoryId = 1L + i, name = name, type = ContentType.LIVE, providerId = provider.id) })
            db.channelDao().insertAll(listOf("Alpha", "Zulu").mapIndexed { i, name -> ChannelEntity(streamId = 600L + i, name = "$name One", categoryId = 1L + i,
                streamUrl = "http://example.invalid/$i.ts", providerId = provider.id, logicalGroupId = name, syncFingerprint = name) })
        }
        try {
            val (_, activity) = openSettings("general")
            scrollTo(activity, 2)
            AppStart.settleUntil { "Live TV category order" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Default")
            AppStart.settleUntil { "Title desc" in AppStart.screenTexts(activity) }
            // Under each option's name its caption tells the order it gives.
            assertEquals(1, AppStart.screenTexts(activity).count { it == "Title desc" })
            assertTrue("By name, Z to A" in AppStart.screenTexts(activity))
            AppStart.click(activity, "Title desc")
            AppStart.settleUntil { "Default" !in AppStart.screenTexts(activity) }
            val live = ViewModelCImpl(component, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
            fun order() = live.uiState.value.categories.map { it.name }.filter { it == "Alpha" || it == "Zulu" }
            AppStart.settleUntil { order().size == 2 }
            assertEquals(listOf("Zulu", "Alpha"), order())
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /** How live streams are requested, picked among the first commit's options on the Playback tab, is what the player's settings read. */
    @Test
    fun theLiveStreamFormatPickedInItsOptionsIsSaved() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val preferences = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        try {
            val (viewModel, activity) = openSettings("playback")
            scrollTo(activity, 8)
            AppStart.settleUntil { "Live stream format" in AppStart.screenTexts(activity) }
            // The last "Auto" is the live stream format's current value, which opens its options.
            AppStart.nodes(activity.window.decorView).last { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Auto") }
                .config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settleUntil { "MPEG-TS" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "HLS")
            AppStart.settleUntil { viewModel.formatSettings.value == app.brarevel.domain.model.LiveStreamFormatMode.HLS }
            assertEquals(app.brarevel.domain.model.LiveStreamFormatMode.HLS, runBlocking { preferences.liveStreamFormatFlow.first() })
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /** Where streams play is picked among the first commit's options, each mode by its own name (channel/ui/PlaybackModeLabel), and saved. */
    @Test
    fun thePlaybackModePickedInItsOptionsIsSaved() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        fun stored() = runBlocking { context.dataStore.data.first()[app.brarevel.settings.PreferenceKeys.EXTERNAL_PLAYBACK_MODE] }
        runBlocking { context.dataStore.edit { it[app.brarevel.settings.PreferenceKeys.EXTERNAL_PLAYBACK_MODE] = app.brarevel.domain.model.ExternalPlaybackMode.ASK_EVERY_TIME.storageValue } }
        try {
            val (_, activity) = openSettings("playback")
            scrollTo(activity, 6)
            AppStart.settleUntil { "Play streams in" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Ask every time")
            AppStart.settleUntil { "Built-in player" in AppStart.screenTexts(activity) }
            assertEquals(listOf("Built-in player", "External player", "Ask every time"), AppStart.screenTexts(activity).dropWhile { it != "Built-in player" }.take(3))
            AppStart.click(activity, "Built-in player")
            AppStart.settleUntil { stored() == app.brarevel.domain.model.ExternalPlaybackMode.INTERNAL_PLAYER.storageValue }
            assertEquals(app.brarevel.domain.model.ExternalPlaybackMode.INTERNAL_PLAYER.storageValue, stored())
        } finally {
            runBlocking { context.dataStore.edit { it.clear() } }
        }
    }

    /** The settings' backup export writes the file and says so; a file that can't be opened says why. */
    @Test
    fun aBackupExportSaysHowItWent() {
        val viewModel = ViewModelCImpl(component, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        val resolver = ApplicationProvider.getApplicationContext<StreamVaultApp>().contentResolver
        val target = android.net.Uri.parse("content://backups/export.json")
        val written = java.io.ByteArrayOutputStream()
        shadowOf(resolver).registerOutputStream(target, written)
        var exported = false
        runBlocking { viewModel.channelSearchController.exportConfigurationCoroutine(target.toString()) { exported = true } }
        assertEquals("Configuration exported successfully", viewModel.uiState.value.userMessage)
        assertTrue(exported && written.size() > 0 && !viewModel.uiState.value.isExporting)

        runBlocking { viewModel.channelSearchController.exportConfigurationCoroutine("file:///nonexistent/folder/none.json", null) }
        assertTrue(viewModel.uiState.value.userMessage, viewModel.uiState.value.userMessage!!.startsWith("Export failed: "))
    }

    /** The recording limit and retention chosen on the Backup tab are stored, and the recording folder stored before stays. */
    @Test
    fun theRecordingLimitAndRetentionAreSavedAndTheFolderKept() {
        val folder = java.io.File(ApplicationProvider.getApplicationContext<StreamVaultApp>().filesDir, "recordings").apply { mkdirs() }
        runBlocking { component.recordingManager().updateStorage(app.brarevel.domain.model.RecordingStorageConfig(null, "Recordings", folder.absolutePath, "", null, 1)) }
        val (viewModel, activity) = openSettings("backup")
        AppStart.settleUntil { viewModel.uiState.value.storageInfo.localDirectory != null }
        AppStart.click(activity, "2")
        AppStart.settleUntil { viewModel.uiState.value.storageInfo.maxSimultaneousRecordings == 2 }
        val stored = runBlocking { component.recordingManager().loadStorage() }
        assertEquals(2, stored.maxSimultaneousRecordings)
        assertEquals(folder.absolutePath, stored.localDirectory)

        // Keep recordings (ExportSession 0, SaveRecordingStorageConfig) stores the retention and keeps the limit.
        AppStart.click(activity, "14 days")
        AppStart.settleUntil { viewModel.uiState.value.storageInfo.retentionDays == 14 }
        val kept = runBlocking { component.recordingManager().loadStorage() }
        assertEquals(14 to 2, kept.retentionDays to kept.maxSimultaneousRecordings)
    }

    /** On a Fire TV with removable storage, Record to removable storage records into its "recordings" folder (CallbackAction 8). */
    @Test
    fun recordToRemovableStorageUsesItsRecordingsFolder() {
        val context = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        shadowOf(context.packageManager).setSystemFeature("amazon.hardware.fire_tv", true)
        val removable = context.getExternalFilesDirs(null).first()
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageRemovable(removable, true)
        val (viewModel, activity) = openSettings("backup")
        val folder = java.io.File(removable, "recordings").absolutePath
        AppStart.click(activity, context.getString(R.string.settings_recording_removable))
        AppStart.settleUntil { viewModel.uiState.value.storageInfo.localDirectory == folder }
        assertEquals(folder, runBlocking { component.recordingManager().loadStorage() }.localDirectory)
    }

    /** Edit on a saved M3U provider opens the provider setup with its name and playlist filled in. */
    @Test
    fun editOpensTheProviderSetupFilledWithTheProvider() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val url = saveM3u("Kitchen TV", "#EXTM3U\n").m3uUrl
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { activity ->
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

            val texts = AppStart.screenTexts(activity)
            assertEquals(PROVIDER_SETUP_ROUTE, nav.currentDestination?.route)
            assertTrue(texts.toString(), "Kitchen TV" in texts && url in texts)
        }
    }

    /** The Settings tab still opens the settings after the activity was recreated (a rotation, a locale change). */
    @Test
    fun theSettingsTabOpensAfterTheActivityIsRecreated() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        saveM3u("Den", "#EXTM3U\n")
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()
        AppStart.onScreen(started) { first ->
            AppStart.settle(first)
            started.recreate()
            val activity = started.get()
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.nav_settings))
            AppStart.settleUntil { activity.getString(R.string.settings_parental_tab) in AppStart.screenTexts(activity) }
            val texts = AppStart.screenTexts(activity)
            assertTrue(texts.toString(), activity.getString(R.string.settings_parental_tab) in texts)
        }
    }

    /**
     * Parental control turned on from its tab makes Live TV ask for the PIN before a protected
     * category; the landing choice of the General tab is where the next start opens.
     */
    @Test
    fun parentalControlAndTheLandingScreenAreSetFromTheirTabs() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = component
        val (_, activity) = openSettings()
        val live = ViewModelCImpl(c, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
        val locked = Category(id = 77L, name = "Late Night", type = ContentType.LIVE, isAdult = true)
        live.selectCategory(locked)
        assertNull(live.uiState.value.pendingCategory)

        AppStart.click(activity, activity.getString(R.string.settings_parental_tab))
        AppStart.settle(activity)
        // With no PIN stored, the level asks for a new PIN first (PinSetupStep) and applies once it is saved.
        saveNewPin(activity, "3579")
        AppStart.settleUntil { live.selectCategory(locked); live.uiState.value.pendingCategory != null }
        assertEquals(77L, live.uiState.value.pendingCategory?.id)
        live.unlockPendingCategory("0000")
        AppStart.settleUntil { live.uiState.value.message != null }
        assertEquals(77L, live.uiState.value.pendingCategory?.id)
        live.unlockPendingCategory("3579")
        AppStart.settleUntil { live.uiState.value.pendingCategory == null }
        assertNull(live.uiState.value.pendingCategory)

        AppStart.click(activity, activity.getString(R.string.settings_general_title))
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.nav_movies))
        AppStart.settle(activity)
        val preferences = c.parentalControlRepositoryProvider.get() as ParentalControlRepository
        assertEquals(AppLandingDestination.MOVIES, runBlocking { preferences.landingDestination.first() })
        // The next start (a provider is saved, so it passes the welcome) lands on the movie library,
        // whose whole-library grid is headed "All".
        saveM3u("Den")
        // The started app's jobs (its view models, the start-up sync) end with it, not in the next tests.
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { next ->
            AppStart.settleUntil { "All" in AppStart.screenTexts(next) }
            assertTrue(AppStart.screenTexts(next).toString(), "All" in AppStart.screenTexts(next))
        }
        AppStart.settle(activity)
    }

    /** The remote timeshift buffer's address row points the buffer at this machine (stored trimmed); a blank one restores the default. */
    @Test
    fun theRemoteBufferAddressIsSetFromThePlaybackTab() {
        val c = component
        val (viewModel, activity) = openSettings("playback")
        fun save(text: String) {
            val field = AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.form_action_save))
        }
        save(" http://127.0.0.1:8765 ")
        AppStart.settleUntil { viewModel.uiState.value.timeshiftRemoteBufferUrl == "http://127.0.0.1:8765" }
        val preferences = c.parentalControlRepositoryProvider.get() as ParentalControlRepository
        assertEquals("http://127.0.0.1:8765", runBlocking { preferences.timeshiftRemoteBufferUrl.first() })
        save("  ")
        AppStart.settleUntil { viewModel.uiState.value.timeshiftRemoteBufferUrl == "http://10.0.2.2:8765" }
        assertEquals("http://10.0.2.2:8765", runBlocking { preferences.timeshiftRemoteBufferUrl.first() })
    }

    /** A decoder chosen on the Playback tab is saved through the screen's save action as Live TV's decoder only. */
    @Test
    fun theDecoderChosenOnThePlaybackTabIsSaved() {
        val preferences = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        val viewModel = ViewModelCImpl(component, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            activity.setContent { SettingsScreen(onNavigate = {}, onBack = {}, onContentAction = null, onContentResult = null, initialSection = "playback", viewModel = viewModel) }
            AppStart.settle(activity)
            // The first "Hardware" is Live TV's decoder; the movies' decoder row repeats the values.
            val hardware = AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Hardware") }
            hardware.config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settleUntil { viewModel.uiState.value.decoderMode == DecoderMode.HARDWARE }
        }
        assertEquals(DecoderMode.HARDWARE, runBlocking { preferences.decoderModeFlow.first() })
        assertEquals(DecoderMode.AUTO, runBlocking { preferences.secondaryDecoderModeFlow.first() })
    }

    /** The audio output chosen on the Playback tab is saved (SettingSaveAction 3) where the player reads it. */
    @Test
    fun theAudioOutputChosenOnThePlaybackTabReachesThePlayer() {
        val preferences = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        val (viewModel, activity) = openSettings("playback")
        AppStart.scrollTo(activity, 6)
        AppStart.settle(activity)
        AppStart.click(activity, "Prefer passthrough")
        AppStart.settleUntil { viewModel.uiState.value.audioOutputPreference == AudioOutputPreference.PREFER_PASSTHROUGH }
        assertEquals(AudioOutputPreference.PREFER_PASSTHROUGH, runBlocking { preferences.audioOutputFlow.first() })
    }

    /** Live rewind chosen on the Playback tab (on, its buffer kept in memory, its depth) is stored where the player's timeshift settings read it. */
    @Test
    fun theLiveRewindChosenOnThePlaybackTabIsSaved() {
        val (viewModel, activity) = openSettings("playback")
        // The rewind row is the tab's last.
        AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        AppStart.settle(activity)
        AppStart.click(activity, "On")
        AppStart.click(activity, "Memory")
        AppStart.scrollTo(activity, 0)
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.duration_minutes, 60))
        AppStart.settleUntil { viewModel.uiState.value.timeshiftBufferMinutes == 60 }
        val player = viewModel.preferencesRepository
        fun read() = runBlocking { listOf(player.layoutMode.first(), player.layoutPadding.first(), player.layoutScale.first()) }
        AppStart.settleUntil { read() == listOf(true, app.brarevel.domain.model.TimeshiftBackendPreference.MEMORY, 60) }
        assertEquals(listOf(true, app.brarevel.domain.model.TimeshiftBackendPreference.MEMORY, 60), read())
    }

    /** "Stop" after an episode, picked on the Playback tab, is what the player's next-episode countdown reads (on before). */
    @Test
    fun theNextEpisodeStopChosenOnThePlaybackTabIsSaved() {
        val (viewModel, activity) = openSettings("playback")
        AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        AppStart.settle(activity)
        fun autoPlay() = runBlocking { viewModel.preferencesRepository.setting<Boolean>(17).first() }
        assertEquals(true, autoPlay())
        AppStart.click(activity, "Stop")
        AppStart.settleUntil { !autoPlay() }
        assertEquals(false, autoPlay())
    }

    /** The Parental tab's Change PIN: the current PIN, the new one twice; then the new PIN unlocks a protected category and the old one doesn't. */
    @Test
    fun thePinIsChangedFromTheParentalTab() {
        val preferences = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        runBlocking { preferences.setParentalPin("1111"); preferences.setParentalControl(true, 1) }
        val (_, activity) = openSettings("parental")
        AppStart.settleUntil { AppStart.nodes(activity.window.decorView).count { it.config.getOrNull(SemanticsActions.SetText) != null } == 3 }
        val fields = AppStart.nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        listOf("1111", "2468", "2468").forEachIndexed { i, pin -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(pin)) }
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.settings_pin_change))
        val changed = activity.getString(R.string.settings_pin_changed)
        AppStart.settleUntil { changed in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), changed in AppStart.screenTexts(activity))
        val live = ViewModelCImpl(component, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
        val locked = Category(id = 77L, name = "Late Night", type = ContentType.LIVE, isAdult = true)
        assertTrue(runBlocking { live.unlockCategory(locked, "1111") } is Result.Error)
        assertTrue(runBlocking { live.unlockCategory(locked, "2468") } is Result.Success<*>)
    }

    /** A PIN set on the Parental tab is the four digits the PIN prompts submit (they take digits only, and submit at the fourth). */
    @Test
    fun aNewPinIsTheFourDigitsThePromptsTake() {
        val preferences = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        val (_, activity) = openSettings("parental")
        saveNewPin(activity, "24a680")
        AppStart.settleUntil { runBlocking { preferences.hasParentalPin.first() } }
        assertTrue(runBlocking { preferences.verifyPin("2468") })
    }

    /** A shortcut picked among the first commit's options of the browse profile's red key is saved, and Live TV's red key runs it. */
    @Test
    fun aRemoteShortcutPickedInItsOptionsIsSavedAndTheRedKeyRunsIt() {
        val preferences = component.parentalControlRepositoryProvider.get() as ParentalControlRepository
        val provider = saveM3u("Den", "#EXTM3U\n")
        runBlocking {
            (component.streamVaultDatabaseProvider.get() as StreamVaultDatabase).categoryDao()
                .insertAll(listOf(CategoryEntity(categoryId = 87L, name = "Kids", type = ContentType.LIVE, providerId = provider.id)))
        }
        try {
            val (_, activity) = openSettings("general")
            scrollTo(activity, 4)
            AppStart.settleUntil { "Red key, browse" in AppStart.screenTexts(activity) }
            // The browse profile's red key is the fifth row on its profile's default, after the playback profile's four keys
            // (the global profile's own default does nothing and reads so).
            AppStart.nodes(activity.window.decorView).filter { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf("Do nothing (this profile)")
            }[4].config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settleUntil { "Pin category" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Pin category")
            fun stored() = runBlocking { preferences.remoteShortcutPreferences.first() }.resolvedAction(RemoteShortcutProfile.BROWSE, RemoteColorButton.RED)
            AppStart.settleUntil { stored() == RemoteShortcutAction.PIN_CATEGORY }
            assertEquals(RemoteShortcutAction.PIN_CATEGORY, stored())

            val live = ViewModelCImpl(component, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
            AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { screen ->
                screen.setContent { LiveTvScreen(onPlayChannel = { _, _ -> }, viewModel = live) }
                AppStart.settle(screen)
                AppStart.nodes(screen.window.decorView).single { node ->
                    node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text?.endsWith("Kids") == true
                }.config[SemanticsActions.RequestFocus].action!!.invoke()
                AppStart.settle(screen)
                screen.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_PROG_RED))
                screen.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_PROG_RED))
                fun pinned() = live.uiState.value.let { state -> state.categories.single { it.name == "Kids" }.id in state.pinnedCategoryIds }
                AppStart.settleUntil { pinned() }
                assertTrue(pinned())
            }
        } finally {
            runBlocking { ApplicationProvider.getApplicationContext<StreamVaultApp>().dataStore.edit { it.clear() } }
        }
    }

    /** The update package of this very version, left on disk once it was installed, is not offered for install again. */
    @Test
    fun aDownloadedPackageOfThisVersionIsNotOfferedAgain() {
        val updates = component.updateServiceProvider.get() as app.download.UpdateService
        runBlocking { (component.parentalControlRepositoryProvider.get() as ParentalControlRepository).setDownloadedVersion(app.brarevel.BuildConfig.VERSION_NAME) }
        updates.versionFile(app.brarevel.BuildConfig.VERSION_NAME).apply { parentFile?.mkdirs() }.writeText("apk")
        val (viewModel, activity) = openSettings("diagnostics")
        AppStart.settleUntil { updates.uiState.value.status == app.download.UpdateSource.Downloaded }
        AppStart.settle(activity)
        assertEquals(app.download.UpdateSource.Downloaded, updates.uiState.value.status)
        assertNotEquals(activity.getString(R.string.update_message_install_latest), viewModel.uiState.value.userMessage)
    }
}
