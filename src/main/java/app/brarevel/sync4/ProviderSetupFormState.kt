package app.brarevel.sync4

import app.backup.BackupImportPlan
import app.backup.BackupPreview
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode

/** The form state the first commit names PlaylistFormState (PortalFormContent). */
typealias PlaylistFormState = ProviderSetupFormState

/**
 * The provider setup form: the chosen source kind (0 Xtream, 1 Stalker, 2 M3U, 3 Jellyfin; an M3U
 * from a URL or, with [m3uSourceIndex] 1, a local file), its fields, the provider being edited and
 * how the last save went, whether a Drive account is signed in for backups ([driveSignedIn]) and
 * whether an imported backup brought providers to return to ([canReturnToPlayback]). Passwords are
 * not held here; the screen keeps them.
 */
data class ProviderSetupFormState(
    val hasProviderId: Boolean = false,
    val providerId: Long? = null,
    val selectedTypeIndex: Int = 0,
    val m3uSourceIndex: Int = 0,
    val epgSyncMode: ProviderEpgSyncMode = ProviderEpgSyncMode.BACKGROUND,
    val xtreamLiveSyncMode: ProviderXtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO,
    val guideSourcePolicy: GuideSourcePolicy = GuideSourcePolicy.AUTO,
    val channelLogoSourcePolicy: ChannelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
    val m3uVodClassificationEnabled: Boolean = false,
    val stalkerAuthMode: StalkerAuthMode = StalkerAuthMode.AUTO,
    @JvmField val name: String = "",
    val serverUrl: String = "",
    @JvmField val username: String = "",
    val m3uUrl: String = "",
    val httpUserAgent: String = "",
    val httpHeaders: String = "",
    val stalkerMacAddress: String = "",
    val stalkerDeviceProfile: String = "",
    val stalkerDeviceTimezone: String = "",
    val stalkerDeviceLocale: String = "",
    val stalkerSerialNumber: String = "",
    val stalkerDeviceId: String = "",
    val stalkerDeviceId2: String = "",
    val stalkerSignature: String = "",
    val stalkerAdvancedOptionsJson: String = "",
    val isSaving: Boolean = false,
    val status: String? = null,
    val message: String? = null,
    val validationError: String? = null,
    val saveCompleted: Boolean = false,
    val saveState: SaveStatus = SaveStatus.NONE,
    val resumeMessage: String? = null,
    val savedProviderId: Long? = null,
    val driveSignedIn: Boolean = false,
    val canReturnToPlayback: Boolean = false,
    /** The sections the next backup import reads (ImportBackupCoroutine resets it once done). */
    val pendingImport: BackupImportPlan = BackupImportPlan(),
    /** The playlist just saved, and the combined source active meanwhile that it may join (PlaylistSaveCoroutine). */
    val savedName: String? = null,
    val profileId: Long? = null,
    val profileName: String? = null,
    /** The Drive pull (drivePull, runBackupRead): its error and note, whether it runs, the backups listed, the backup read. */
    val remoteError: String? = null,
    val infoMessage: String? = null,
    val remoteLoading: Boolean = false,
    val remoteBackups: List<String>? = null,
    val inspectedPreview: BackupPreview? = null,
    val inspectedUriString: String? = null,
    /** The code Jellyfin's Quick Connect shows to approve on the server (ViewModelCallback 11). */
    val quickConnectCode: String? = null,
) {
    /**
     * The lost form state's fields that the first commit's LoadStalkerAccountJob reads (as Java fields) of a Stalker
     * provider loaded to edit: [loaded] once one is, its portal address ([url]), MAC address, device values and sign-in
     * mode, and its stored portal options ([portal], the advanced options). The form holds no mode, password, firmware,
     * account login, account password, MAC key or secret: those are empty; the device model is the device profile.
     */
    @JvmField val loaded: Boolean = hasProviderId
    @JvmField val mode: Int = 0
    @JvmField val url: String = serverUrl
    @JvmField val mac: String = stalkerMacAddress
    @JvmField val password: String = ""
    @JvmField val serialNumber: String = stalkerSerialNumber
    @JvmField val deviceId: String = stalkerDeviceId
    @JvmField val deviceId2: String = stalkerDeviceId2
    @JvmField val authMode: StalkerAuthMode = stalkerAuthMode
    @JvmField val timezone: String = stalkerDeviceTimezone
    @JvmField val model: String = stalkerDeviceProfile
    @JvmField val firmware: String = ""
    @JvmField val login: String = ""
    @JvmField val accountPassword: String = ""
    @JvmField val macKey: String = ""
    @JvmField val secretValue: String = ""
    @JvmField val portal: String = stalkerAdvancedOptionsJson

    /** The names the question of the combined source offer reads (the first commit's DispatchLambda 28, CombinedSourceQuestion). */
    val playlistName: String? get() = savedName
    val combinedSourceName: String? get() = profileName

    /** The copy a provider coming in leaves (ProviderSyncAction 0): the last save's validation message goes. */
    fun withoutValidationError() = copy(validationError = null)

    /** The flag the form's toggle flips (FlagToggleAction 1): the M3U playlist's VOD classification. */
    val flagEnabled: Boolean get() = m3uVodClassificationEnabled

    /** What PortalFormContent reads: a provider being edited, a save running, and why the last one failed. */
    val isEditing: Boolean get() = hasProviderId
    val isSubmitting: Boolean get() = isSaving
    val errorMessage: String? get() = message ?: validationError

    /** The source kind the form shows (its chip, and for an M3U whether it is read from a URL or a file). */
    val sourceType: PlaylistType
        get() = when (selectedTypeIndex) {
            0 -> PlaylistType.XTREAM
            1 -> PlaylistType.STALKER
            2 -> if (m3uSourceIndex == 1) PlaylistType.M3U_FILE else PlaylistType.M3U_URL
            else -> PlaylistType.JELLYFIN
        }

    /** The copy showing the source kind [type]; an M3U kind also chooses between the URL and the file. */
    fun withSourceType(type: PlaylistType) = when (type) {
        PlaylistType.XTREAM -> copy(selectedTypeIndex = 0)
        PlaylistType.STALKER -> copy(selectedTypeIndex = 1)
        PlaylistType.M3U_URL -> copy(selectedTypeIndex = 2, m3uSourceIndex = 0)
        PlaylistType.M3U_FILE -> copy(selectedTypeIndex = 2, m3uSourceIndex = 1)
        PlaylistType.JELLYFIN -> copy(selectedTypeIndex = 3)
    }

    /** The copy the Drive account's state leaves (ProviderSyncAction 2). */
    fun withDriveSignedIn(signedIn: Boolean) = copy(driveSignedIn = signedIn)
}
