package app.brarevel.sync4

import android.os.Looper
import androidx.room.Room
import app.backup.BackupManager
import app.backup.RecordingManager
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.recording2.DriveBackup
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ItemService
import app.net.SyncUseCase
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment
import usecase.LiveUseCase
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.sync.ProviderRepository
import app.commands.ProviderSetupUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProviderSetupViewModelTest {
    private fun provider(id: Long, m3uUrl: String) = Provider(id = id, name = "P$id", type = ProviderType.M3U, m3uUrl = m3uUrl)

    @Test
    fun localFileUrlsHoldOnlyTheSavedProvidersLocalPlaylistFilesAndAnActiveProviderClearsTheValidationMessage() {
        val providers = MutableStateFlow(
            listOf(
                provider(1, m3uUrl = "file:///data/playlists/a.m3u"),
                provider(2, m3uUrl = "http://example.invalid/list.m3u"),
                provider(3, ""),
            )
        )
        val active = MutableStateFlow<Provider?>(null)
        val repository = Proxy.newProxyInstance(ProviderRepository::class.java.classLoader, arrayOf(ProviderRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getProviders", "providersFlow" -> providers
                "observeActiveProvider" -> active
                else -> throw UnsupportedOperationException(method.name)
            }
        } as ProviderRepository
        val setup = ProviderSetupUseCase(app.backup.ProviderSetupValidator(), repository)
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val crypto = CredentialCrypto(context)
        val searches = object : browse.SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: app.brarevel.data.local.entity.SearchHistoryEntity) = -1L
        }
        val parental = ParentalControlRepository(context, db.contentSync(), searches)
        val portal = Proxy.newProxyInstance(StalkerPortalApi::class.java.classLoader, arrayOf(StalkerPortalApi::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as StalkerPortalApi
        val channels = ChannelListRepository(db.channelDao(), db.categoryDao(), db.favoriteDao(), parental, XtreamClient(db.providerDao(), crypto, portal, parental))
        val recordings = Proxy.newProxyInstance(RecordingManager::class.java.classLoader, arrayOf(RecordingManager::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as RecordingManager
        val transactions = object : u4.UserSettings {
            override suspend fun <R> persist(block: suspend () -> R): R = block()
        }
        val backups = BackupManager(
            context, parental, crypto, db.providerDao(), db.favoriteDao(), db.contentIndexDao(), db.playbackHistoryDao(),
            db.movieIdAssigner(), db.liveDatabaseHolder(), db.categoryDao(), db.scheduleDataSource(), recordings, transactions, Gson(),
        )
        val viewModel = ProviderSetupViewModel(
            repository, ItemService(db.combinedPlaylistDao(), db.combinedPlaylistDao(), db.providerDao(), channels, parental), setup,
            LiveUseCase(backups), DriveBackup(context, backups), SyncUseCase(context, setup, repository),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("file:///data/playlists/a.m3u"), viewModel.localFileUrls.value)

        providers.value = providers.value + provider(4, m3uUrl = "file:///data/playlists/b.m3u")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("file:///data/playlists/a.m3u", "file:///data/playlists/b.m3u"), viewModel.localFileUrls.value)

        // The validation message stays while no provider is active, and goes once one is.
        viewModel.formState.value = viewModel.formState.value.copy(validationError = "Enter a name")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter a name", viewModel.formState.value.validationError)
        active.value = providers.value.first()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, viewModel.formState.value.validationError)

        // Without the sign-in service the Drive sign-in's result is a failure on the status line.
        viewModel.onDriveSignInResult(android.content.Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Drive sign-in failed: drive_auth_failed", viewModel.formState.value.status)
        assertEquals(false, viewModel.formState.value.driveSignedIn)
        // Starting the sign-in (GoogleSignInIntentAction) needs Play services; once it is installed the sign-in
        // activity is started and the account state says a sign-in is under way.
        val started = mutableListOf<android.content.Intent>()
        app.brarevel.tasks.DriveSignInAction(viewModel, app.brarevel.launcher.IntentLauncher { started += it }, androidx.compose.runtime.mutableStateOf(false)).invoke()
        app.brarevel.start.AppStart.settleUntil { viewModel.formState.value.status != "Drive sign-in failed: drive_auth_failed" }
        assertEquals("Drive sign-in unavailable: drive_play_services_unavailable", viewModel.formState.value.status)
        shadowOf(context.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.google.android.gms"; @Suppress("DEPRECATION") versionCode = Int.MAX_VALUE
        })
        app.brarevel.tasks.DriveSignInAction(viewModel, app.brarevel.launcher.IntentLauncher { started += it }, androidx.compose.runtime.mutableStateOf(false)).invoke()
        app.brarevel.start.AppStart.settleUntil { started.isNotEmpty() }
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started.single().action)
        assertEquals(drive.SignInStarted, viewModel.driveBackup.accountFlow.value)

        // With an account but no Google account on the device the Drive pull fails and says why;
        // a backup read shows its preview and the plan it is imported with.
        viewModel.driveBackup._accountFlow.value = app.backup.SignedIn(app.backup.DriveAccount("ann@example.invalid", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.formState.value.driveSignedIn)
        // The pull is confirmed first (FlagToggleAction 0 closes the question and runs it).
        val confirm = androidx.compose.runtime.mutableStateOf(true)
        FlagToggleAction(viewModel, confirm, 0).invoke()
        assertEquals(false, confirm.value)
        app.brarevel.start.AppStart.settleUntil { viewModel.formState.value.remoteError != null }
        assertEquals("Drive pull failed: drive_not_signed_in", viewModel.formState.value.remoteError)
        assertEquals(false, viewModel.formState.value.remoteLoading)
        val file = java.io.File.createTempFile("backup", ".json")
        kotlinx.coroutines.runBlocking {
            backups.exportBackup(android.net.Uri.fromFile(file).toString())
            runBackupRead(viewModel, android.net.Uri.fromFile(file).toString())
        }
        assertEquals(android.net.Uri.fromFile(file).toString(), viewModel.formState.value.inspectedUriString)
        assertEquals(0, viewModel.formState.value.inspectedPreview?.providers)
        // The form's toggle (FlagToggleAction 1) flips the playlist's VOD classification.
        FlagToggleAction(viewModel, androidx.compose.runtime.mutableStateOf(viewModel.formState.value), 1).invoke()
        assertEquals(true, viewModel.formState.value.m3uVodClassificationEnabled)
        // A backup picked in the setup (ViewModelCallback 0) is imported with the plan's sections (its last one, the
        // recording schedules, left out through kind 8: this test has no recordings); providers exist, so the setup may end.
        ViewModelCallback(viewModel, 8)(false)
        assertEquals(false, viewModel.formState.value.pendingImport.importRecordingSchedules)
        ViewModelCallback(viewModel, 0)(android.net.Uri.fromFile(file))
        assertEquals(true, viewModel.formState.value.isSaving)
        app.brarevel.start.AppStart.settleUntil { !viewModel.formState.value.isSaving }
        assertEquals(null, viewModel.formState.value.status)
        assertEquals(true, viewModel.formState.value.canReturnToPlayback)
        androidx.lifecycle.ViewModelStore().apply { put("setup", viewModel) }.clear()
        db.close()
        // A Compose state write is applied through Compose's UI dispatcher, which posts to the main looper: run that post
        // now, or the looper's reset drops it and that dispatcher never runs again (every later screen stays on its first frame).
        shadowOf(Looper.getMainLooper()).idle()
    }
}
