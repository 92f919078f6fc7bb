package app.brarevel.sync4

import app.brarevel.data.remote.stalker.StalkerPortalParser
import app.brarevel.playback2.QuickConnectCodePanel
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewModelScope
import app.net.ProviderQrPairingState
import app.net.ProviderQrPairingStatus
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.brarevel.R
import app.brarevel.launcher.IntentLauncher
import app.brarevel.tasks.DriveSignInAction
import app.playback.CombinedSourceOfferAction
import app.brarevel.async.CombinedSourceQuestion
import app.brarevel.async.SetupButtonLabel
import app.playback.PhonePairingAction
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.ui.theme.AppColors
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.brarevel.ui4.PremiumDialogContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helpers of the provider setup form: which source kinds take guide and logo policies, the
 * boolean state holders of its toggles, and entering edit mode on a text input.
 */
object ProviderInputKinds {

    /**
     * One option of the premium choice (the first commit's sync4/PremiumDialogContent draws three: Upgrade now,
     * then Manage subscription or Not now): a dialog button with [label], filled with the accent when [primary].
     */
    @Composable
    fun PremiumDialogOption(label: String, primary: Boolean, onClick: () -> Unit) {
        buttons.DialogButton(label, onClick, primary = primary)
    }

    /** Xtream, Stalker and M3U sources carry a guide and a logo source policy; Jellyfin has none. */
    @JvmStatic
    fun supportsGuide(kind: PlaylistType): Boolean = kind != PlaylistType.JELLYFIN

    @JvmStatic
    fun getFlag(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Starts editing [text]: the field takes the text with the cursor at its end, takes focus and
     * shows the keyboard, and is brought into view once laid out. KeyEventHandler's Back ends the
     * edit the opposite way. A disabled input does nothing.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun activateInput(
        text: String,
        enabled: Boolean,
        focusRequester: FocusRequester,
        keyboardController: SoftwareKeyboardController?,
        scope: CoroutineScope,
        focusState: MutableState<Boolean>,
        textState: MutableState<TextFieldValue>,
        bringIntoViewRequester: BringIntoViewRequester,
        isActive: MutableState<Boolean>,
    ) {
        if (!enabled) return
        textState.value = TextFieldValue(text, TextRange(text.length, text.length))
        focusState.value = true
        isActive.value = true
        focusRequester.requestFocus()
        keyboardController?.show()
        scope.launch { delayedInvoke(bringIntoViewRequester) }
    }

    /**
     * The provider setup screen: source kind chips, the fields of that kind, the save button and
     * how the save goes. An [importUri] is copied into a local playlist file first and opens the
     * form as an M3U file source; [providerId] opens it for that provider.
     */
    @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
    @Composable
    @JvmStatic
    fun ProviderSetup(
        onFinished: () -> Unit,
        onBack: () -> Unit,
        providerId: Long?,
        importUri: String?,
        viewModel: ProviderSetupViewModel,
    ) {
        val formState = viewModel.formState.collectAsState()
        val form by formState
        var password by remember { mutableStateOf("") }
        val context = LocalContext.current
        val importError = remember { mutableStateOf<String?>(null) }
        val confirmDrivePull = remember { mutableStateOf(false) }
        LaunchedEffect(providerId) {
            @Suppress("UNCHECKED_CAST")
            (ScheduleTimeoutJob(providerId, viewModel, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Unit)(this)
        }
        // A playlist handed to the app and one picked here are copied into a local file the same way.
        suspend fun importPlaylist(uri: Uri) {
            val form = viewModel.formState.value
            val sourceMode = mutableIntStateOf(form.m3uSourceIndex)
            val url = mutableStateOf(form.m3uUrl)
            val name = mutableStateOf(form.name)
            UriPlaylistImporter(context, uri, importError, mutableStateOf(viewModel.localFileUrls.value.toSet() + form.m3uUrl), sourceMode, url, name)
            if (importError.value == null) {
                viewModel.updateForm { it.copy(selectedTypeIndex = 2, m3uSourceIndex = sourceMode.intValue, m3uUrl = url.value, name = name.value) }
            }
        }
        LaunchedEffect(importUri) {
            if (importUri == null) return@LaunchedEffect
            importPlaylist(Uri.parse(importUri))
        }
        val scope = rememberCoroutineScope()
        val playlistPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) scope.launch { importPlaylist(uri) }
        }
        // A configuration backup picked here is imported through the view model (ViewModelCallback 0, ImportBackupCoroutine).
        val backupPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), ViewModelCallback(viewModel, 0))
        // The Drive sign-in activity's result goes back to the view model (ViewModelCallback 1, DriveSignInFailureCoroutine).
        val driveSignIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ViewModelCallback(viewModel, 1))
        val pairingState = viewModel.pairingState.collectAsState()
        val pairing by pairingState
        // A phone that saved a provider ends the setup as a save here does.
        LaunchedEffect(pairing.status) { CompletionWaiter(onFinished, pairingState) }
        DisposableEffect(viewModel) {
            onDispose { viewModel.stopPhonePairing() }
        }
        // Once saved (ProviderSyncAfterResume): the imported playlists that no provider reads are trimmed, a save whose
        // sync resumes in the background says so, and once the screen is resumed the setup ends if the save completed
        // (RefreshIfEnabledJob).
        val lifecycle = androidx.lifecycle.compose.LocalLifecycleOwner.current.lifecycle
        LaunchedEffect(form.saveState, form.saveCompleted) {
            val effect = this
            @Suppress("UNCHECKED_CAST")
            ProviderSyncAfterResume(
                ProviderSetupUiState(form.saveState, form.errorMessage, form.resumeMessage, form.m3uUrl), context, form.m3uUrl,
                { dir, keep, max ->
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                        (DeleteStaleFilesSuspend(dir, keep, max, null) as suspend (CoroutineScope) -> Unit)(this)
                    }
                },
                context.filesDir, lifecycle,
                { effect.launch { (RefreshIfEnabledJob(onFinished, formState, null) as suspend (CoroutineScope) -> Unit)(this) } },
                viewModel.localFileUrls.value.toSet(),
            )
        }
        val stalker = form.selectedTypeIndex == 1
        val formScroll = rememberScrollState()
        val portalScroll = rememberScrollState()
        BoxWithConstraints(Modifier.fillMaxSize().background(AppColors.Background), contentAlignment = Alignment.TopCenter) {
            // The Stalker form is the first commit's PortalFormContent, which scrolls its own fields: it has the screen's
            // height inside the scrolling form, so its portal URL, MAC address and Sign in are not held in a strip.
            Column(
                Modifier.widthIn(max = 720.dp).verticalScroll(formScroll).padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Text(stringResource(R.string.setup_title), color = AppColors.TextPrimary, fontSize = 30.sp, fontWeight = FontWeight.Bold)
                // Each chip hands its kind to SourceTypeSelectionHandler through SettingsCallbackAction 14-18 (the M3U
                // chip keeps the URL or file the form reads).
                val sourceType = remember(form.sourceType) { mutableStateOf(form.sourceType) }
                val onSourceType = remember(viewModel, sourceType) { SourceTypeSelectionHandler(viewModel, sourceType, confirmDrivePull, 0) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("Xtream", "Stalker", "M3U", "Jellyfin").forEachIndexed { index, label ->
                        FilterChip(
                            selected = form.withSourceType(sourceType.value).selectedTypeIndex == index,
                            onClick = app.brarevel.async.SettingsCallbackAction(listOf(14, 15, 16 + form.m3uSourceIndex, 18)[index], onSourceType)::invoke,
                            label = { Text(label) },
                            enabled = !form.hasProviderId,
                        )
                    }
                }
                if (!stalker) SetupField("Name", form.name) { v -> viewModel.updateForm { it.copy(name = v) } }
                when (form.selectedTypeIndex) {
                    2 -> {
                        SetupField("M3U URL", form.m3uUrl) { v -> viewModel.updateForm { it.copy(m3uUrl = v, m3uSourceIndex = 0) } }
                        FilterChip(form.m3uVodClassificationEnabled, remember(viewModel, formState) { FlagToggleAction(viewModel, formState, 1) }::invoke, { Text("VOD classification") })
                        FilePicker(
                            if (form.m3uUrl.startsWith("file://")) form.m3uUrl.substringAfterLast('/') else null,
                            stringResource(R.string.provider_file_label),
                            stringResource(R.string.provider_file_none),
                            stringResource(R.string.provider_m3u_file_description),
                        ) {
                            runCatching { playlistPicker.launch(arrayOf("*/*")) }
                                .onFailure { importError.value = context.getString(R.string.backup_unable_open_file_picker) }
                        }
                    }
                    1 -> Box(Modifier.height(this@BoxWithConstraints.maxHeight)) { StalkerForm(viewModel, form, portalScroll, pairing, password) { password = it }() }
                    else -> SetupField("Server URL", form.serverUrl) { v -> viewModel.updateForm { it.copy(serverUrl = v) } }
                }
                if (form.selectedTypeIndex == 0 || form.selectedTypeIndex == 3) {
                    SetupField("Username", form.username) { v -> viewModel.updateForm { it.copy(username = v) } }
                    ProviderTextField(password, { password = it }, "Password", isPassword = true)
                }
                // The sync and source policies the save sends, chosen through ProviderSetupDispatcher 0-2.
                if (form.sourceType == PlaylistType.XTREAM) PolicyRow("Live sync", ProviderXtreamLiveSyncMode.entries, form.xtreamLiveSyncMode, ProviderSetupDispatcher(viewModel, 0))
                if (supportsGuide(form.sourceType)) {
                    PolicyRow("Guide", GuideSourcePolicy.entries, form.guideSourcePolicy, ProviderSetupDispatcher(viewModel, 1))
                    PolicyRow("Channel logos", ChannelLogoSourcePolicy.entries, form.channelLogoSourcePolicy, ProviderSetupDispatcher(viewModel, 2))
                }
                val problem = importError.value ?: form.errorMessage.takeUnless { stalker }
                problem?.let { Text(it, color = AppColors.Error) }
                // While a Quick Connect code waits for approval, the status is the hint under it.
                form.status?.takeIf { form.quickConnectCode == null }?.let { Text(it, color = AppColors.TextSecondary) }
                // The code and the wait for its approval: the first commit's QuickConnectCodePanel.
                form.quickConnectCode?.let { QuickConnectCodePanel(null, it, form.status.orEmpty(), null, 8).invoke(null, currentComposer, 0) }
                form.remoteError?.let { Text(it, color = AppColors.Error) }
                // The backup the Drive pull read (runBackupRead): what it holds, imported on request.
                val pulledBackup = form.inspectedUriString
                val preview = form.inspectedPreview
                if (pulledBackup != null && preview != null) {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Backup: ${preview.providers} providers, ${preview.favorites} favourites", color = AppColors.TextSecondary)
                        Button(onClick = { viewModel.importBackup(pulledBackup) }, enabled = !form.isSaving) {
                            Text(stringResource(R.string.backup_restore_title))
                        }
                    }
                }
                form.resumeMessage?.let { Text(it, color = AppColors.TextSecondary) }
                // A new playlist saved while a combined source is on may join it (CombinedSourceOfferAction 20 runs
                // CombinedSourceRefreshCoroutine) or not (21).
                val joinProfile = form.profileId
                val savedPlaylist = form.savedProviderId
                if (joinProfile != null && savedPlaylist != null && !form.saveCompleted) {
                    CombinedSourceQuestion(form).invoke(currentComposer, 0)
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Button(onClick = CombinedSourceOfferAction(viewModel, 20)::invoke) {
                            Text(stringResource(R.string.setup_add_to_combined, form.profileName.orEmpty()))
                        }
                        TextButton(onClick = CombinedSourceOfferAction(viewModel, 21)::invoke) {
                            Text(stringResource(R.string.action_not_now), color = AppColors.TextSecondary)
                        }
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    if (!stalker) {
                        Button(onClick = { viewModel.save(password) }, enabled = !form.isSaving) {
                            SetupButtonLabel(6).invoke(this, currentComposer, 0)
                        }
                    }
                    if (form.selectedTypeIndex == 3) {
                        // Quick Connect signs in without a password: the server shows the code in the status to approve.
                        Button(
                            onClick = { TrimAndSubmitAction(viewModel, mutableStateOf(form.name), mutableStateOf(form.serverUrl), 0).invoke() },
                            enabled = !form.isSaving,
                        ) { Text(stringResource(R.string.provider_action_quick_connect)) }
                    }
                    if (form.saveState == SaveStatus.SAVED_RESUMING || form.canReturnToPlayback) {
                        Button(onClick = onFinished) { Text(stringResource(R.string.action_continue)) }
                    }
                    if (!form.hasProviderId) {
                        TextButton(
                            onClick = {
                                runCatching { backupPicker.launch(arrayOf("application/json", "*/*")) }
                                    .onFailure { importError.value = context.getString(R.string.backup_unable_open_file_picker) }
                            },
                            enabled = !form.isSaving,
                        ) { Text(stringResource(R.string.backup_restore_title), color = AppColors.TextSecondary) }
                    }
                    TextButton(onClick = onBack) { Text(stringResource(R.string.action_back), color = AppColors.TextSecondary) }
                }
                // The next restore's plan, set through the first commit's ViewModelCallback 2-8: the sections a backup
                // picked above brings in and what it does with an item that is there already; an import sets it back to
                // every section (ImportBackupCoroutine).
                if (!form.hasProviderId) {
                    val plan = form.pendingImport
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("Restore includes", color = AppColors.TextSecondary, modifier = Modifier.align(Alignment.CenterVertically))
                        listOf(
                            "Preferences" to plan.importPreferences, "Providers" to plan.importProviders,
                            "Saved Library" to plan.importSavedLibrary, "Playback History" to plan.importPlaybackHistory,
                            "Split Screen Presets" to plan.importMultiViewPresets, "Recording Schedules" to plan.importRecordingSchedules,
                        ).forEachIndexed { index, (label, included) ->
                            FilterChip(included, { ViewModelCallback(viewModel, 3 + index)(!included) }, { Text(label) })
                        }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Items already here", color = AppColors.TextSecondary)
                        FilterChip(plan.conflictStrategy == app.backup.ActionResult.KEEP_EXISTING, { ViewModelCallback(viewModel, 2)(app.backup.ActionResult.KEEP_EXISTING) }, { Text("Keep") })
                        FilterChip(plan.conflictStrategy == app.backup.ActionResult.REPLACE_EXISTING, { ViewModelCallback(viewModel, 2)(app.backup.ActionResult.REPLACE_EXISTING) }, { Text("Replace") })
                    }
                }
                if (!form.hasProviderId && !stalker) {
                    // The Drive account: the first commit's ui4/ConfirmDialogContent on a surface: the account's name and
                    // address, Sign in (DriveSignInAction; busy while a sign-in, save or pull runs), and once signed in
                    // Restore from Google Drive (asked once more below it) and Sign out. Not under the Stalker form, whose
                    // fields take the screen's height: below them it would scroll the form's own Sign in out of view.
                    val driveAccount by viewModel.driveBackup.accountFlow.collectAsState()
                    val account = (driveAccount as? app.backup.SignedIn)?.account
                    androidx.tv.material3.Surface(colors = androidx.tv.material3.SurfaceDefaults.colors(containerColor = AppColors.Card)) {
                        app.brarevel.ui4.ConfirmDialogContent(
                            account?.displayName.orEmpty(), account?.email.orEmpty(),
                            form.isSaving || form.remoteLoading || driveAccount is drive.SignInStarted, "Google Drive",
                            DriveSignInAction(viewModel, IntentLauncher { driveSignIn.launch(it) }, confirmDrivePull)::invoke,
                            { confirmDrivePull.value = true }, form.driveSignedIn, viewModel::signOutDrive,
                        ).invoke(this, currentComposer, 0)
                    }
                    // The pull replaces what the backup holds: asked once more, then FlagToggleAction 0 runs it.
                    if (form.driveSignedIn && confirmDrivePull.value) {
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            Button(onClick = FlagToggleAction(viewModel, confirmDrivePull, 0)::invoke) { SetupButtonLabel(20).invoke(this, currentComposer, 0) }
                            PremiumDialogContent(0, { confirmDrivePull.value = false }).invoke(this, currentComposer, 0)
                        }
                    }
                }
                // Pairing adds a new provider; the Xtream form has none of it, the Stalker form (PortalFormContent) draws its own.
                if (!form.hasProviderId && form.selectedTypeIndex != 0 && !stalker) {
                    SourceOptions(pairing, onStart = PhonePairingAction(viewModel, 16)::invoke, onClose = PhonePairingAction(viewModel, 17)::invoke)
                }
            }
        }
    }

    /**
     * The Stalker portal's form, PortalFormContent: its name, portal URL and MAC address, the
     * pairing while adding, then its AdvancedSettings (sign-in mode, the box the app presents
     * itself as, user name and password), the save's messages and its submit, the save. StateUpdater
     * cleans each edit as the first commit's form did, its index naming the rule.
     */
    private fun StalkerForm(
        viewModel: ProviderSetupViewModel,
        form: ProviderSetupFormState,
        scroll: androidx.compose.foundation.ScrollState,
        pairing: ProviderQrPairingState,
        password: String,
        onPasswordChange: (String) -> Unit,
    ): @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit {
        fun field(read: (ProviderSetupFormState) -> String, write: (ProviderSetupFormState, String) -> ProviderSetupFormState, rule: Int) =
            StateUpdater(ProviderFormField(viewModel, read, write), rule)
        val none: (String) -> Unit = {}
        // The portal's proxy, kept in its advanced options (what the save sends and playback reads).
        val proxy = StalkerPortalParser.parseOptions(form.stalkerAdvancedOptionsJson)
        fun proxyEdit(edit: (String) -> String) = viewModel.updateForm { it.copy(stalkerAdvancedOptionsJson = edit(it.stalkerAdvancedOptionsJson)) }
        return portalFormContent(
            scroll, PlaylistType.STALKER,
            form.name, { v -> viewModel.updateForm { it.copy(name = v) } },
            form, pairing, PhonePairingAction(viewModel, 18)::invoke, PhonePairingAction(viewModel, 19)::invoke,
            host = "", onHostChange = none,
            username = form.username, onUsernameChange = { v -> viewModel.updateForm { it.copy(username = v) } },
            isLoading = false, onCancel = {},
            macAddress = form.serverUrl, onMacChange = { v -> viewModel.updateForm { it.copy(serverUrl = v) } },
            serialNumber = form.stalkerMacAddress, onSerialChange = field({ it.stalkerMacAddress }, { f, v -> f.copy(stalkerMacAddress = v) }, 14),
            authMode = form.stalkerAuthMode,
            password = password, onPasswordChange = onPasswordChange,
            deviceId = "", onDeviceIdChange = none, onRetry = {},
            onPlaylistChange = none, onEpgChange = none, onTimeZoneChange = none, onLanguageChange = none,
            onCategoryChange = StateUpdater(ProviderFormField(viewModel, { it.stalkerAuthMode }) { f, v: app.brarevel.domain.model.StalkerAuthMode -> f.copy(stalkerAuthMode = v) }, 15),
            playlistName = "", onPlaylistNameChange = none, serverName = "", onServerNameChange = none,
            portalName = "", onPortalNameChange = none,
            proxyHost = proxy.proxyHost, onProxyHostChange = { v -> proxyEdit { StalkerProxyOptions.withProxy(it, host = v) } },
            proxyPort = proxy.proxyPort?.toString().orEmpty(), onProxyPortChange = { v -> proxyEdit { StalkerProxyOptions.withProxy(it, port = v) } },
            userAgent = "", onUserAgentChange = none,
            referrer = "", onReferrerChange = none,
            origin = form.stalkerDeviceProfile, onOriginChange = field({ it.stalkerDeviceProfile }, { f, v -> f.copy(stalkerDeviceProfile = v) }, 16),
            streamFormat = form.stalkerDeviceTimezone, onStreamFormatChange = field({ it.stalkerDeviceTimezone }, { f, v -> f.copy(stalkerDeviceTimezone = v) }, 17),
            epgUrl = form.stalkerDeviceLocale, onEpgUrlChange = field({ it.stalkerDeviceLocale }, { f, v -> f.copy(stalkerDeviceLocale = v) }, 18),
            logoUrl = form.stalkerSerialNumber, onLogoUrlChange = field({ it.stalkerSerialNumber }, { f, v -> f.copy(stalkerSerialNumber = v) }, 19),
            backupFile = form.stalkerDeviceId, onBackupFileChange = field({ it.stalkerDeviceId }, { f, v -> f.copy(stalkerDeviceId = v) }, 23),
            useHttps = proxy.proxyEnabled, onUseHttpsChange = { on -> proxyEdit { StalkerProxyOptions.withProxy(it, enabled = on) } },
            cookie = form.stalkerDeviceId2, onCookieChange = field({ it.stalkerDeviceId2 }, { f, v -> f.copy(stalkerDeviceId2 = v) }, 23),
            token = form.stalkerSignature, onTokenChange = field({ it.stalkerSignature }, { f, v -> f.copy(stalkerSignature = v) }, 23),
            focusRequester = FocusRequester(), onAdvanced = {}, advancedContent = {}, onTestConnection = {},
            onConnect = { viewModel.save(password) },
            fileUri = "", onFileUriChange = none, onPickFile = {}, onClearFile = {},
            errorMessage = null, helperText = "", onDismissError = {}, onDismissNotice = {},
        )
    }

    /** A choice of the form: [title], then a chip for each of [values], [selected] marked; a click hands its value to [onSelect]. */
    @Composable
    private fun <T : Enum<T>> PolicyRow(title: String, values: List<T>, selected: T, onSelect: (Any?) -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = AppColors.TextSecondary)
            values.forEach { value ->
                FilterChip(value == selected, { onSelect(value) }, { Text(value.name.lowercase().replace('_', ' ').replaceFirstChar(Char::uppercase)) })
            }
        }
    }

    /** A field of the form, drawn by the first commit's ProviderTextField. */
    @Composable
    private fun SetupField(label: String, value: String, onChange: (String) -> Unit) = ProviderTextField(value, onChange, label)

    /** A source kind of the type picker: its title (and [subtitle]) over its [description]; the chosen one is marked. */
    @Composable
    @JvmStatic
    fun show(title: String, subtitle: String? = null, description: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
        FilterChip(selected = selected, onClick = onClick, enabled = enabled, label = {
            Column {
                Text(if (subtitle != null) "$title · $subtitle" else title)
                Text(description, color = AppColors.TextSecondary, fontSize = 12.sp)
            }
        })
    }

    /** The picker's main action. */
    @Composable
    @JvmStatic
    fun primaryButton(text: String, onClick: () -> Unit, enabled: Boolean, modifier: Modifier) {
        Button(onClick = onClick, enabled = enabled, modifier = modifier) { Text(text) }
    }

    /** One action of the pairing panel. */
    @Composable
    @JvmStatic
    fun button(text: String, onClick: () -> Unit) {
        TextButton(onClick = onClick) { Text(text) }
    }

    /**
     * A provider form's text option, as the first commit's app/channel/ui/LabelContent (kind 1) restarts it (lost
     * wholly; no built form draws it): the text as a button, clickable while enabled.
     */
    @JvmStatic
    fun TextOptionRow(changed: Int, defaults: Int, onClick: () -> Unit, composer: Composer, text: String, enabled: Boolean) =
        composer.invokeComposable(changed) { TextButton(onClick = onClick, enabled = enabled) { Text(text) } }

    /** A provider form's text action (LabelContent kind 2; lost wholly, drawn by no built form): as [TextOptionRow]. */
    @JvmStatic
    fun TextActionRow(changed: Int, defaults: Int, onClick: () -> Unit, composer: Composer, text: String, enabled: Boolean) =
        TextOptionRow(changed, defaults, onClick, composer, text, enabled)
}
