package app.brarevel.sync4

import app.brarevel.recording2.signOut
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.recording2.DriveBackup
import app.brarevel.sync.ProviderRepository
import app.commands.ProviderSetupUseCase
import app.commands.BackupScheduler
import app.commands.InspectBackupCommand
import app.commands.SaveFailure
import app.commands.SaveResult
import app.commands.SaveResuming
import app.commands.SaveSuccess
import app.commands.SaveValidationError
import app.commands.JellyfinProviderSetupCommand
import app.net.ProviderQrPairingState
import app.net.SyncUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.brarevel.sync.ItemService as CombinedM3uRepository
import usecase.LiveUseCase

/**
 * The provider setup screen: loads a provider to edit, and saves the form through
 * [ProviderSetupUseCase], which checks the input and stores the provider. It also runs the QR
 * pairing session ([SyncUseCase]), follows the Drive backup account ([DriveBackup]) and imports a
 * configuration backup ([LiveUseCase]). [api] is the combined M3U profiles' repository the
 * combined-source actions read.
 */
@HiltViewModel
class ProviderSetupViewModel @Inject constructor(
    val repository: ProviderRepository,
    val api: CombinedM3uRepository,
    val commandHandler: ProviderSetupUseCase,
    val backupRepository: LiveUseCase,
    val driveBackup: DriveBackup,
    val syncUseCase: SyncUseCase,
) : ViewModel() {

    val formState = MutableStateFlow(ProviderSetupFormState())

    /**
     * The local playlist files (file:// M3U URLs) the saved providers read; an import of a new file
     * never trims these away.
     */
    val localFileUrls = MutableStateFlow<List<String>>(emptyList())

    init {
        viewModelScope.launch { PortalStateCollector(this@ProviderSetupViewModel).run() }
        viewModelScope.launch { PortalRefreshCollector(this@ProviderSetupViewModel).run() }
        viewModelScope.launch { ProviderSyncSuspend(this@ProviderSetupViewModel).run() }
    }

    /** The QR pairing session a phone sends a playlist or an Xtream account through. */
    val pairingState: StateFlow<ProviderQrPairingState> = syncUseCase.state

    /** Opens a new pairing session (an open one is closed first); the pairing buttons run it through PhonePairingAction 16 and 18. */
    fun startPhonePairing() {
        viewModelScope.launch(block = ProviderSetupCollector(this))
    }

    /** Ends the pairing session (PhonePairingAction 17 and 19). */
    fun stopPhonePairing() = syncUseCase.stop()

    /** Adds the playlist [playlistId] just saved to the combined source [profileId] that is on (CombinedSourceOfferAction 20). */
    suspend fun combinedRefresh(profileId: Long, playlistId: Long) = CombinedSourceRefreshCoroutine(this, profileId, playlistId).run()

    override fun onCleared() {
        syncUseCase.stop()
    }

    /** Imports the configuration backup at [uriString] with the pending import's sections (SearchSuspendAction). */
    fun importBackup(uriString: String) {
        viewModelScope.launch(block = SearchSuspendAction(this, uriString, null))
    }

    /** Sets the form's flag (FlagToggleAction 1), the M3U playlist's VOD classification. */
    fun setFlag(enabled: Boolean) = updateForm { it.copy(m3uVodClassificationEnabled = enabled) }

    /** Pulls the last pushed backup from Drive and reads it (drivePull); the form shows what it holds. */
    fun pullFromDrive() {
        viewModelScope.launch { drivePull(this@ProviderSetupViewModel) }
    }

    /**
     * Signs the Drive account out through the first commit's recording2/SignOutJob (the sign-in client's signOut, then
     * the account marked signed out), so the setup's account panel (ConfirmDialogContent) offers the sign-in again.
     */
    fun signOutDrive() {
        viewModelScope.launch { driveBackup.signOut() }
    }

    /** Previews the backup the [command] names (runBackupRead). */
    fun inspectBackup(command: InspectBackupCommand) = BackupScheduler(backupRepository.backupManager)(command)

    /** The form's state by the name the Drive sign-in coroutines write it under. */
    val state: MutableStateFlow<ProviderSetupFormState> get() = formState

    /** The sign-in activity's result [data] (DriveSignInFailureCoroutine); a failure goes to the status line. */
    fun onDriveSignInResult(data: Intent) {
        viewModelScope.launch(block = HandleResultAction(this, data, null))
    }

    /** Reads the saved providers' local playlist files again, as after an import. */
    suspend fun refresh() {
        ProviderSyncAction(this, 1).emit(repository.providers.first())
    }

    /** Opens the form in edit mode for [providerId]; an unknown id leaves the form as it is. */
    fun loadProvider(providerId: Long) {
        viewModelScope.launch { ProviderFormLoader(this@ProviderSetupViewModel, providerId)() }
    }

    /** Changes the form fields; a change clears the message of the last failed save. */
    fun updateForm(change: (ProviderSetupFormState) -> ProviderSetupFormState) {
        formState.update { change(it).copy(message = null, validationError = null) }
    }

    /** The live sync mode, guide and logo source policies the save sends (ProviderSetupDispatcher 0-2). */
    fun updateXtreamLiveSyncMode(mode: ProviderXtreamLiveSyncMode) = updateForm { it.copy(xtreamLiveSyncMode = mode) }

    fun updateGuideSourcePolicy(policy: GuideSourcePolicy) = updateForm { it.copy(guideSourcePolicy = policy) }

    fun updateChannelLogoSourcePolicy(policy: ChannelLogoSourcePolicy) = updateForm { it.copy(channelLogoSourcePolicy = policy) }

    /** Saves the form as the source kind it shows; [password] is the typed secret. */
    fun save(password: String) {
        val form = formState.value
        if (form.isSaving) return
        viewModelScope.launch {
            formState.update { it.copy(isSaving = true, status = "Connecting...", message = null, validationError = null) }
            // Each source kind runs its save job, which writes the outcome onto the form.
            when (form.selectedTypeIndex) {
                0 -> return@launch XtreamLoginJob(form.username, password, form.httpUserAgent, form.httpHeaders)
                // The Stalker save is the first commit's submit, SubmitCredentialsAction, over the form's fields.
                1 -> {
                    stalkerSubmit(password).invoke()
                    return@launch
                }
                2 -> return@launch PlaylistSaveCoroutine(this@ProviderSetupViewModel, form.m3uUrl, form.name, form.httpUserAgent, form.httpHeaders).run()
            }
            ConnectProviderAction(this@ProviderSetupViewModel, form.name, form.serverUrl, form.username, password)()
        }
    }

    /**
     * The first commit's Stalker submit (SubmitCredentialsAction 0) over the form's fields, each a [ProviderFormField],
     * in the order it hands them to [submitCredentials]; [password] is the typed secret. The list and option states it
     * builds its last value from (ContentQueries.buildCredentialsSummary) are the lost form's: the written form has
     * none but its four policies, so the others are empty.
     */
    private fun stalkerSubmit(password: String): SubmitCredentialsAction {
        fun <T> field(read: (ProviderSetupFormState) -> T, write: (ProviderSetupFormState, T) -> ProviderSetupFormState) =
            ProviderFormField(this, read, write)
        return SubmitCredentialsAction(
            this,
            field({ it.name }) { f, v: String -> f.copy(name = v) },
            field({ it.serverUrl }) { f, v: String -> f.copy(serverUrl = v) },
            field({ it.stalkerAuthMode }) { f, v: StalkerAuthMode -> f.copy(stalkerAuthMode = v) },
            field({ it.stalkerMacAddress }) { f, v: String -> f.copy(stalkerMacAddress = v) },
            field({ it.username }) { f, v: String -> f.copy(username = v) },
            mutableStateOf(password),
            field({ it.httpHeaders }) { f, v: String -> f.copy(httpHeaders = v) },
            field({ it.stalkerDeviceProfile }) { f, v: String -> f.copy(stalkerDeviceProfile = v) },
            field({ it.stalkerDeviceTimezone }) { f, v: String -> f.copy(stalkerDeviceTimezone = v) },
            field({ it.stalkerDeviceLocale }) { f, v: String -> f.copy(stalkerDeviceLocale = v) },
            field({ it.stalkerSerialNumber }) { f, v: String -> f.copy(stalkerSerialNumber = v) },
            field({ it.stalkerDeviceId }) { f, v: String -> f.copy(stalkerDeviceId = v) },
            field({ it.stalkerDeviceId2 }) { f, v: String -> f.copy(stalkerDeviceId2 = v) },
            field({ it.stalkerSignature }) { f, v: String -> f.copy(stalkerSignature = v) },
            mutableStateListOf<Any?>(),
            field({ it.xtreamLiveSyncMode }) { f, v: ProviderXtreamLiveSyncMode -> f.copy(xtreamLiveSyncMode = v) },
            field({ it.epgSyncMode }) { f, v: ProviderEpgSyncMode -> f.copy(epgSyncMode = v) },
            field({ it.guideSourcePolicy }) { f, v: GuideSourcePolicy -> f.copy(guideSourcePolicy = v) },
            field({ it.channelLogoSourcePolicy }) { f, v: ChannelLogoSourcePolicy -> f.copy(channelLogoSourcePolicy = v) },
            mutableStateOf<Any?>(null), mutableStateOf<Any?>(null), mutableStateOf<Any?>(null), mutableStateOf<Any?>(null),
            0,
        )
    }

    /**
     * The Stalker form's submit (the first commit's SubmitCredentialsAction hands it the form's fields in this order,
     * the advanced options last): saved by StalkerLoginJob, which takes the portal and MAC first. The lost form built
     * the advanced options from its own list and option states (ContentQueries.buildCredentialsSummary, none here);
     * the written form keeps them whole, as a loaded provider has them, and those go where the summary gives none.
     */
    fun submitCredentials(
        name: String, url: String, authMode: StalkerAuthMode, mac: String, username: String, password: String,
        httpHeaders: String, deviceProfile: String, timezone: String, locale: String, serialNumber: String,
        deviceId: String, deviceId2: String, signature: String, advancedOptionsJson: String,
    ) {
        viewModelScope.launch {
            StalkerLoginJob(url, mac, name, authMode, username, password, httpHeaders, deviceProfile, timezone, locale,
                serialNumber, deviceId, deviceId2, signature, advancedOptionsJson.ifBlank { formState.value.stalkerAdvancedOptionsJson })
        }
    }

    /**
     * The lost setup form's three four-text submits (the first commit's DialogConfirmAction, modes 0-5): which save each
     * ran is in no file, so they save nothing.
     */
    fun submitPin(first: String, second: String, third: String, fourth: String) = Unit
    fun submitMac(first: String, second: String, third: String, fourth: String) = Unit
    fun submitUrl(first: String, second: String, third: String, fourth: String) = Unit

    /** Jellyfin's Quick Connect for the server at [url], named [name] (both trimmed by TrimAndSubmitAction). */
    fun submitTrimmed(name: String, url: String) {
        viewModelScope.launch { TestConnectionAction(this@ProviderSetupViewModel, name, url)() }
    }

    /** The text shown for a save that the provider refused or that failed on the way. */
    fun mapValidationError(result: SaveValidationError): String {
        val cause = result.exception?.message?.takeIf { it.isNotBlank() && it !in result.message }
        return if (cause != null) "${result.message} ($cause)" else result.message
    }

    /** True when the Stalker auth mode asks for a user name and password. */
    fun stalkerNeedsCredentials(mode: StalkerAuthMode): Boolean =
        mode == StalkerAuthMode.CREDENTIALS_ONLY || mode == StalkerAuthMode.MAC_PLUS_CREDENTIALS
}

/**
 * A source kind chosen on the setup screen (SourceTypeSelectionHandler, run by the type chips'
 * SettingsCallbackAction 14 to 18): the chip row shows [type] at once ([sourceType]), the question
 * still open ([pending], the Drive pull's) closes, and the form shows that kind's fields.
 */
fun onSourceTypeSelected(viewModel: ProviderSetupViewModel, sourceType: MutableState<SourceType>, pending: MutableState<Boolean>, type: SourceType) {
    sourceType.value = type
    pending.value = false
    viewModel.updateForm { it.withSourceType(type) }
}
