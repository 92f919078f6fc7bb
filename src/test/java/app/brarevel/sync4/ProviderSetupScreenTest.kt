/*
 * Hosts ProviderSetupRoute in a bare ComponentActivity built by Robolectric, with the
 * ProviderSetupViewModel taken from the app's generated component, and drives it by clicking and
 * filling on-screen texts through AppStart and ProviderStandIn. Each test then checks what the
 * screen shows, the view model's formState or pairingState, or the provider and combined-source
 * repositories reached through the same component. open stores the activity controller and the
 * view model in fields so close can tear both down after every test, and backupOfADeletedProvider
 * prepares a readable backup through the content resolver's shadow for the restore tests.
 */
package app.brarevel.sync4

import android.app.Activity
import android.os.Looper
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.start.ProviderStandIn
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import app.brarevel.ui4.CombinedM3uProfileInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.net.ProviderQrPairingStatus
import java.io.File
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import provider.ProviderSetupRoute

/** The provider setup screen on the component's view model: QR pairing and the M3U file pick. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class ProviderSetupScreenTest {
    /**
     * Set by open; it stays null in a test that never opens the screen, so close then skips the
     * activity teardown.
     */
    private var controller: ActivityController<ComponentActivity>? = null
    private var setup: ProviderSetupViewModel? = null

    /** The screen and its view model end with the test, so none of their work runs on into the next test. */
    @After
    fun close() {
        // Walks the activity through pause, stop and destroy so its composition is disposed.
        controller?.pause()?.stop()?.destroy()
        // The view model was built by hand outside any owner, so placing it in a fresh
        // ViewModelStore and clearing that store is what clears it and ends its coroutine scope.
        setup?.let { ViewModelStore().apply { put("setup", it) }.clear() }
        // Runs whatever the teardown posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(onFinished: () -> Unit = {}): Pair<ComponentActivity, ProviderSetupViewModel> {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        // Each call builds a new view model from the component with a fresh SavedStateHandle, so
        // no state carries over from another test.
        val viewModel = ViewModelCImpl(app.generatedComponent() as StreamVaultAppComponent, null, SavedStateHandle())
            .providerSetupViewModelProvider.get() as ProviderSetupViewModel
        setup = viewModel
        // setup() brings the activity up to resumed before the content is set; the controller is
        // kept for close.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controller = it }.get()
        // Null providerId and importUri open the form for a new provider; onFinished is how the
        // combined-source test sees the setup end.
        activity.setContent { ProviderSetupRoute(onFinished = onFinished, onBack = {}, providerId = null, importUri = null, viewModel = viewModel) }
        AppStart.settle(activity)
        return activity to viewModel
    }

    @Test
    fun pairWithPhoneOpensASessionTheScreenShowsCloseAndLeavingEndIt() {
        val (activity, viewModel) = open()
        AppStart.click(activity, "M3U")
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.provider_action_pair_phone))
        AppStart.settle(activity)

        // Pairing may come up READY or fail depending on whether a session can start here, so the
        // test accepts either branch but never IDLE.
        val state = viewModel.pairingState.value
        val texts = AppStart.screenTexts(activity)
        assertNotEquals(ProviderQrPairingStatus.IDLE, state.status)
        if (state.status == ProviderQrPairingStatus.READY) {
            assertTrue(texts.toString(), state.url!! in texts && "Waiting for your phone" in texts)
            // Close ends the session (PhonePairingAction 17) and offers the pairing again.
            AppStart.click(activity, activity.getString(R.string.action_close))
            AppStart.settle(activity)
            assertEquals(ProviderQrPairingStatus.IDLE, viewModel.pairingState.value.status)
            AppStart.click(activity, activity.getString(R.string.provider_action_pair_phone))
            AppStart.settle(activity)
        } else {
            // On failure both the view model's message and the failed-status text must be on
            // screen.
            assertTrue(texts.toString(), state.message!! in texts && activity.getString(R.string.pairing_status_failed) in texts)
        }

        // Emptying the content disposes the route, and leaving must bring pairing back to IDLE
        // whichever branch ran.
        activity.setContent { }
        AppStart.settle(activity)
        assertEquals(ProviderQrPairingStatus.IDLE, viewModel.pairingState.value.status)
    }

    @Test
    fun aPickedPlaylistFileBecomesTheM3uSource() {
        val (activity, viewModel) = open()
        AppStart.click(activity, "M3U")
        AppStart.settle(activity)
        AppStart.click(activity, activity.getString(R.string.provider_m3u_file_description))
        // The file pick goes out as a start-for-result request; the shadow returns the next one
        // started so the test can answer it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        val playlist = File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        // Answers with RESULT_OK and a file: URI, as a document picker would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(playlist)))
        AppStart.settle(activity)

        val form = viewModel.formState.value
        // Index 1 is the file source; the URL must lie under the app's files folder and read the
        // same text as the picked file, so the pick is kept as a copy there.
        assertEquals(1, form.m3uSourceIndex)
        assertTrue(form.m3uUrl, form.m3uUrl.startsWith("file://" + activity.filesDir.absolutePath))
        assertEquals(playlist.readText(), File(Uri.parse(form.m3uUrl).path!!).readText())
        val texts = AppStart.screenTexts(activity)
        // The copy's file name must end some text on screen.
        assertTrue(texts.toString(), texts.any { it.endsWith(form.m3uUrl.substringAfterLast('/')) })
    }

    /** The Stalker form's sign-in mode and device fields go into the form the save sends, cleaned as typed (StateUpdater). */
    @Test
    fun theStalkerDeviceFieldsAreCleanedAsTyped() {
        val (activity, viewModel) = open()
        AppStart.click(activity, "Stalker")
        AppStart.settle(activity)
        ProviderStandIn.fill(activity, "Serial number", "ab12cd")
        ProviderStandIn.fill(activity, "Locale", "en-GB-extra-long-tag")
        AppStart.click(activity, "Mac only")
        AppStart.settle(activity)

        val form = viewModel.formState.value
        // The serial comes back upper-cased; the 20-character locale comes back as its first 16
        // characters.
        assertEquals("AB12CD", form.stalkerSerialNumber)
        assertEquals("en-GB-extra-long", form.stalkerDeviceLocale)
        assertEquals(app.brarevel.domain.model.StalkerAuthMode.MAC_ONLY, form.stalkerAuthMode)
        // With Mac only chosen, no Username field is shown.
        assertTrue("Username" !in AppStart.screenTexts(activity))
    }

    /**
     * The Stalker form's HTTP proxy: its switch (TvContentLambda 4's row, LambdaDispatcher 0's description) shows the host and port fields
     * (LiveSourceComposables 10, ProxyFieldsContent), and all three go into the advanced options the save sends.
     */
    @Test
    fun theStalkerProxyGoesIntoTheAdvancedOptions() {
        val (activity, viewModel) = open()
        AppStart.click(activity, "Stalker")
        AppStart.settle(activity)
        // single fails the test unless exactly one node carries this description.
        val row = AppStart.nodes(activity.window.decorView).single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Use HTTP proxy") }
        // Depth-first search from the node itself for the first one with a click action, since the
        // description can sit on a row whose clickable part is a child.
        fun toggle(node: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node.children.firstNotNullOfOrNull(::toggle)
        assertTrue(AppStart.screenTexts(activity).toString(), "Applies to Stalker API and playback only." in AppStart.screenTexts(activity))
        // Runs the click action straight from the semantics tree rather than clicking by text.
        toggle(row)!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(activity)
        ProviderStandIn.fill(activity, "Proxy host", "proxy.example.invalid")
        AppStart.settle(activity)
        ProviderStandIn.fill(activity, "Proxy port", "8080")
        AppStart.settle(activity)

        // Reads the proxy back by parsing the form's advanced-options JSON with
        // StalkerPortalParser.parseOptions.
        val options = app.brarevel.data.remote.stalker.StalkerPortalParser.parseOptions(viewModel.formState.value.stalkerAdvancedOptionsJson)
        assertTrue(options.proxyEnabled)
        assertEquals("proxy.example.invalid", options.proxyHost)
        assertEquals(8080, options.proxyPort)
    }

    /** On a TV screen the Stalker form shows its portal URL and MAC address whole, and its Sign in comes whole into view when focused. */
    @Test
    fun theStalkerFormShowsItsFieldsAndSignInWhole() {
        val (activity, _) = open()
        AppStart.click(activity, "Stalker")
        AppStart.settle(activity)
        // Takes the first node whose text list holds the label exactly.
        fun node(label: String) = AppStart.nodes(activity.window.decorView).first { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // A node counts as whole when its window bounds, rounded, are as tall as its laid-out
        // size, so a field cut off at the screen edge fails.
        fun whole(label: String) = node(label).let { it.boundsInWindow.height.roundToInt() == it.size.height }
        assertTrue(whole("Portal URL") && whole("MAC address"))
        val signIn = activity.getString(R.string.provider_action_sign_in)
        // Requesting focus on Sign in should bring it fully into view, checked after settling.
        node(signIn).config[SemanticsActions.RequestFocus].action!!.invoke()
        AppStart.settle(activity)
        assertTrue(whole(signIn))
    }

    /** A password shows only the character just typed (OneCharRevealTransform), masked again a moment later. */
    @Test
    fun aPasswordShowsOnlyTheCharacterJustTyped() {
        val (activity, _) = open()
        ProviderStandIn.fill(activity, "Password", "p")
        ProviderStandIn.fill(activity, "Password", "pw")
        // First waits for *w, the earlier p masked and the new w shown, then for ** once the
        // reveal has timed out.
        AppStart.settleUntil { "*w" in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), "*w" in AppStart.screenTexts(activity))
        AppStart.settleUntil { "**" in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), "**" in AppStart.screenTexts(activity))
    }

    /** A playlist saved while a combined source is on joins it when asked, and the setup then ends. */
    @Test
    fun aNewPlaylistJoinsTheCombinedSourceThatIsOn() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val component = app.generatedComponent() as StreamVaultAppComponent
        val providers = component.providerRepositoryProvider.get() as ProviderRepository
        val sources = component.combinedM3uRepositoryProvider.get() as ItemService
        fun playlist() = "file://" + File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }.absolutePath
        // Saves a provider Den and a combined profile holding it, then makes that profile an
        // active live source, so the setup has a combined source to offer.
        val combined = runBlocking {
            val den = (providers.saveM3u(playlist(), "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY,
                ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            val profile = (sources.createCombinedM3u("Whole house", listOf(CombinedM3uProfileInput(den.id, 0))) as Result.Success<CombinedM3uProfile>).data
            sources.addSource(ActiveLiveSource.CombinedM3uSource(profile.id))
            profile
        }
        // Set by onFinished; it turns true only when the setup ends after the join.
        var finished = false
        val (activity, viewModel) = open { finished = true }
        AppStart.click(activity, "M3U")
        AppStart.settle(activity)
        // 21 playlists imported earlier that no provider reads: once saved, the 20 newest stay (ProviderSyncAfterResume).
        val imported = (0..20).map { i -> File(app.filesDir, "m3u_$i.m3u").apply { writeText("#EXTM3U\n"); setLastModified(1_000_000L * (i + 1)) } }
        // The guide policy chosen on the form is the one the playlist is saved with (ProviderSetupDispatcher 1).
        AppStart.click(activity, "External only")
        AppStart.settle(activity)
        // Saves Loft from a new temporary playlist file.
        ProviderStandIn.save(activity, "Name" to "Loft", "M3U URL" to playlist())
        // m3u_0 to m3u_20 get modification times from 1,000,000 to 21,000,000 ms, so m3u_0 is the
        // oldest and the only one expected to go.
        AppStart.settleUntil { !imported[0].exists() }
        assertTrue(!imported[0].exists() && imported.drop(1).all { it.exists() })
        val join = activity.getString(R.string.setup_add_to_combined, "Whole house")
        // Waits for the join button named after the profile.
        AppStart.settleUntil { join in AppStart.screenTexts(activity) }
        // The offer asks first (the first commit's CombinedSourceQuestion, DispatchLambda 28).
        val question = "Add Loft to Whole house and keep that combined source active for Live TV?"
        assertTrue(AppStart.screenTexts(activity).toString(), question in AppStart.screenTexts(activity))
        AppStart.click(activity, join)
        AppStart.settleUntil { finished }
        // The profile must now hold two members, Den and the provider just saved.
        val members = runBlocking { sources.getProfile(combined.id)!!.members.map { it.providerId } }
        assertTrue(finished)
        assertEquals(2, members.size)
        assertTrue(members.toString(), viewModel.formState.value.savedProviderId in members)
        // The guide policy is checked on the stored provider, not on the form.
        assertEquals(GuideSourcePolicy.EXTERNAL_ONLY, runBlocking { providers.findProvider(viewModel.formState.value.savedProviderId!!)!!.guideSourcePolicy })
    }

    /** A backup picked on the setup screen is imported: its provider is back and the setup offers to go on. */
    @Test
    fun aRestoredBackupBringsItsProvidersBack() {
        val providers = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).providerRepositoryProvider.get() as ProviderRepository
        // The backup holds Attic, but Attic itself has already been deleted, so only the restore
        // can bring it back.
        val backup = backupOfADeletedProvider("content://backups/setup.json", "Attic")
        val (activity, viewModel) = open()
        AppStart.click(activity, activity.getString(R.string.backup_restore_title))
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(backup))
        // canReturnToPlayback turning true marks the import as done.
        AppStart.settleUntil { viewModel.formState.value.canReturnToPlayback }
        assertEquals(listOf("Attic"), runBlocking { providers.providers.first().map { it.name } })
        assertTrue(activity.getString(R.string.action_continue) in AppStart.screenTexts(activity))
    }

    /**
     * The setup's Restore includes: a backup picked with Providers taken out of the plan (the first commit's
     * ViewModelCallback 4) brings no provider back, and the import sets the plan back to every section.
     */
    @Test
    fun aRestoreWithoutProvidersBringsNoneBack() {
        val providers = (ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent).providerRepositoryProvider.get() as ProviderRepository
        val backup = backupOfADeletedProvider("content://backups/setup-plan.json", "Cellar")
        val (activity, viewModel) = open()
        // Clicking Providers takes that section out of the pending import plan before the backup
        // is picked.
        AppStart.click(activity, "Providers")
        AppStart.settle(activity)
        assertFalse(viewModel.formState.value.pendingImport.importProviders)
        AppStart.click(activity, activity.getString(R.string.backup_restore_title))
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(backup))
        val status = "Backup imported, but it did not add any providers."
        // The status text is the sign that the import ran and added no provider.
        AppStart.settleUntil { status in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), status in AppStart.screenTexts(activity))
        assertEquals(emptyList<String>(), runBlocking { providers.providers.first().map { it.name } })
        // After the import the plan includes providers again.
        assertTrue(viewModel.formState.value.pendingImport.importProviders)
    }

    /**
     * The Drive account panel (the first commit's ui4/ConfirmDialogContent): a signed-in account shows its name and
     * address, and Sign out signs it out, the panel offering the sign-in alone again.
     */
    @Test
    fun theDriveAccountPanelSignsTheAccountOut() {
        val (activity, viewModel) = open()
        // Sets the Drive account flow to a signed-in account directly, so no real sign-in takes
        // place.
        viewModel.driveBackup._accountFlow.value = app.backup.SignedIn(app.backup.DriveAccount("ann@example.invalid", "Ann"))
        AppStart.settleUntil { viewModel.formState.value.driveSignedIn }
        AppStart.settle(activity)
        val texts = AppStart.screenTexts(activity)
        assertTrue(texts.toString(), "Ann" in texts && "Signed in as ann@example.invalid" in texts)
        AppStart.click(activity, activity.getString(R.string.settings_drive_sign_out))
        AppStart.settleUntil { !viewModel.formState.value.driveSignedIn }
        // Sign out must leave the account flow at SignedOut.
        assertEquals(app.backup.SignedOut, viewModel.driveBackup.accountFlow.value)
    }

    /** A backup at [uri] of an M3U provider [name], written and the provider then deleted; the app can read it back. */
    private fun backupOfADeletedProvider(uri: String, name: String): Uri {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val component = app.generatedComponent() as StreamVaultAppComponent
        val providers = component.providerRepositoryProvider.get() as ProviderRepository
        val backup = Uri.parse(uri)
        val written = java.io.ByteArrayOutputStream()
        // Registers an in-memory output stream for this content URI, so the export writes its
        // bytes into written.
        shadowOf(app.contentResolver).registerOutputStream(backup, written)
        runBlocking {
            val saved = (providers.saveM3u("file://" + File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n") }.absolutePath,
                name, "", "", ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY,
                ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // The export must succeed while the provider still exists, so the backup contains it.
            assertTrue((component.backupManagerProvider.get() as app.backup.BackupManager).exportBackup(backup.toString()) is Result.Success)
            providers.deleteProvider(saved.id, null)
        }
        // Once the provider is deleted, the same URI reads back the written bytes, each read
        // getting a new stream from the supplier.
        shadowOf(app.contentResolver).registerInputStreamSupplier(backup) { java.io.ByteArrayInputStream(written.toByteArray()) }
        return backup
    }
}
