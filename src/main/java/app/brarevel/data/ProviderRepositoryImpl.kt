/*
 * Stores the app's providers (Xtream, M3U, Stalker portal and Jellyfin) in the providers table,
 * and runs their first sync when they are saved. Each save* method builds a ProviderEntity from
 * newEntity plus its own fields, then passes it to store. store encrypts the password, inserts or
 * updates the row, and syncs it. A connection or login failure during that sync undoes the write,
 * and the provider becomes active only after the sync. All row reads and writes go through
 * providerDao, which asks the ProviderStore's database for its DAO; setActiveProvider's
 * transaction and countRows run on that same database. deleteProvider counts the provider's rows
 * first, so the cleanup can report progress against a known total.
 */
package app.brarevel.data

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.remote.jellyfin.JellyfinClient
import app.brarevel.data.remote.jellyfin.LoginCoroutine
import app.brarevel.data.remote.jellyfin.QuickConnectAuthCoroutine
import app.brarevel.data.remote.jellyfin.QuickConnectInitiateCoroutine
import app.brarevel.data.remote.jellyfin.QuickConnectStatusCoroutine
import app.brarevel.data.remote.jellyfin.buildAuthorizationHeader
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderSavedWithSyncErrorException
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.sync.FlowCollectorAdapter
import app.brarevel.sync.ProviderRepository
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import tokens.EntityMappers
import browse.ProviderRepository as ProvidersDao
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.xtream.XtreamApiService
import app.brarevel.data.remote.xtream.XtreamException
import app.brarevel.recording3.RecordingActionDispatcher
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.SyncMetadataRepository
import app.brarevel.sync2.SyncManager
import browse.CatalogueSource
import browse.CategoryDao
import browse.ChannelDao
import browse.MovieIdAssigner
import browse.PrefetchEffect
import browse.ProviderDao
import browse.ProviderStore
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.brarevel.sync.StaleDataCleanup
import app.brarevel.sync.SyncProgress
import kotlin.jvm.internal.Ref
import browse.RecordingDao
import browse.ReminderDao
import reminder.ReminderNotifier
import u4.UserSettings

/**
 * [ProviderRepository] over the providers table; saved passwords are encrypted by [CredentialCrypto],
 * and a saved provider is synced at once through the [SyncManager].
 * It takes the singleton graph's provider dependencies (the providers DAO, the content DAOs, the
 * clients, the sync manager and the recording and reminder notifiers); the providers are read and
 * written through the providers DAO of the same database.
 */
class ProviderRepositoryImpl(
    private val providerStore: ProviderDao,
    val categoryDao: CategoryDao,
    val channelDao: ChannelDao,
    val movieDao: MovieIdAssigner,
    val seriesDao: PrefetchEffect,
    val programDao: CatalogueSource,
    val recordingRunDao: RecordingDao,
    val programReminderDao: ReminderDao,
    val stalkerPortalApi: StalkerPortalApi,
    val xtreamApiService: XtreamApiService,
    private val credentialCrypto: CredentialCrypto,
    val parentalControlRepository: ParentalControlRepository,
    val syncManager: SyncManager,
    val syncMetadataRepository: SyncMetadataRepository,
    val userSettings: UserSettings,
    val recordingActionDispatcher: RecordingActionDispatcher,
    val reminderNotifier: ReminderNotifier,
    private val jellyfinClient: JellyfinClient,
) : ProviderRepository {

    /**
     * The getter runs on every access and casts twice: providerStore must be a ProviderStore whose
     * database is a StreamVaultDatabase, or each call throws ClassCastException.
     */
    internal val providerDao: ProvidersDao
        get() = ((providerStore as ProviderStore).database as StreamVaultDatabase).providerRepository()

    /** The programmes of the providers' own guides. */
    val epgDao: CatalogueSource
        get() = programDao

    /**
     * Each read of this property builds a fresh flow through observeProviders, not a cached one.
     */
    override val providers: Flow<List<Provider>>
        get() = observeProviders()

    // Each row list goes through the first commit's ProviderEntityMapper (its list variant).
    @Suppress("UNCHECKED_CAST")
    override fun observeProviders(): Flow<List<Provider>> =
        FlowCollectorAdapter(providerDao.observeProviders(), this, 1) as Flow<List<Provider>>

    /**
     * Same flow as observeProviders, under the name other callers use.
     */
    override fun providersFlow(): Flow<List<Provider>> = observeProviders()

    // The first active row wins should the table ever hold more than one.
    override fun observeActiveProvider(): Flow<Provider?> =
        observeProviders().map { list -> list.firstOrNull { it.isActive } }.distinctUntilChanged()

    /**
     * Returns null when no row has this id; otherwise the row is mapped to the domain Provider.
     */
    override suspend fun findProvider(id: Long): Provider? =
        providerDao.findProviderById(id)?.let(EntityMappers::toProvider)

    /**
     * Returns the next programmes of one channel, at most limit of them, ordered by start time.
     */
    override suspend fun getUpcomingEpgSegments(listId: Long, channelId: Long, xmltvChannelId: String?, limit: Int): Result<List<Program>> = try {
        // An explicit xmltvChannelId wins; otherwise the channel's stored epgChannelId is used.
        // When both are null, the result is an empty success, not an error.
        val guideId = xmltvChannelId ?: channelDao.getChannelBrowseById(channelId)?.epgChannelId
        val now = System.currentTimeMillis()
        // Queries from now to Long.MAX_VALUE. Programmes already over are then dropped by their
        // endTime, so a programme still running at now is kept.
        val programs = guideId?.let { programDao.queryProgramsForChannels(listId, listOf(it), now, Long.MAX_VALUE) }.orEmpty()
        // Example with limit 2 and rows ending at now-1, now+10 and now+5: the first row is
        // dropped, and the other two are sorted by start and both returned.
        Result.success(programs.map(EntityMappers::toProgram).filter { it.endTime > now }.sortedBy { it.startTime }.take(limit))
    } catch (e: Exception) {
        // Any exception, including one from the DAO or the mapping, becomes an error result
        // instead of propagating.
        Result.error(e.message ?: "Could not read the guide", e)
    }

    // The first commit's two statements (all off, then id on) run in one transaction, so no reader
    // sees none active between them and two switches at once leave one active.
    override suspend fun setActiveProvider(id: Long) {
        // Runs ProvidersDao.setActiveProvider against providerDao inside one transaction on the
        // provider store's database.
        performInTransactionSuspending((providerStore as ProviderStore).database) { ProvidersDao.setActiveProvider(providerDao, id) }
    }

    /**
     * Refuses an id with no row before touching any active flag, so an unknown id leaves the
     * current active provider as it is.
     */
    override suspend fun activate(id: Long): Result<Unit> {
        providerDao.findProviderById(id) ?: return Result.Error("Provider $id no longer exists")
        setActiveProvider(id)
        return Result.Success(Unit)
    }

    /**
     * progressCallback may be null; the lambda passed below guards every report with a safe call.
     */
    override suspend fun deleteProvider(id: Long, progressCallback: ((SyncProgress) -> Unit)?): Result<Unit> {
        // A missing provider returns an error before any counting or deleting.
        providerDao.findProviderById(id) ?: return Result.Error("Provider $id no longer exists")
        // The guide, channels, movies and series go through the first commit's StaleDataCleanup,
        // which reports each step against the rows there are; then the provider's categories.
        val counts = listOf("programs", "channels", "movies", "series").map { table -> countRows(table, id) }
        // The counts go in fixed positions: programs, then channels, movies and series. The total
        // handed over is their sum plus 200. Example: 1000 programmes and 50 channels with no
        // movies or series give 1250 steps.
        StaleDataCleanup(
            counts[0], this, id, Ref.IntRef(), counts[1], counts[2], counts[3],
            { progress -> progressCallback?.invoke(progress) }, counts.sum() + 200,
        ).run()
        // Categories are cleared by provider id and content-type name, once for each ContentType
        // entry, after the cleanup has finished.
        ContentType.entries.forEach { categoryDao.clearForProvider(id, it.name) }
        return Result.Success(Unit)
    }

    override suspend fun saveXtream(
        serverUrl: String,
        username: String,
        password: String,
        name: String,
        httpUserAgent: String,
        httpHeaders: String,
        xtreamFastSyncEnabled: Boolean,
        epgSyncMode: ProviderEpgSyncMode,
        xtreamLiveSyncMode: ProviderXtreamLiveSyncMode,
        guideSourcePolicy: GuideSourcePolicy,
        channelLogoSourcePolicy: ChannelLogoSourcePolicy,
        progressCallback: ((String) -> Unit)?,
        existingProviderId: Long?,
    ): Result<Provider> = store(
        newEntity(
            name = name.ifBlank { hostOf(serverUrl) },
            type = ProviderType.XTREAM_CODES,
            epgSyncMode = epgSyncMode,
            guideSourcePolicy = guideSourcePolicy,
            channelLogoSourcePolicy = channelLogoSourcePolicy,
            xtreamLiveSyncMode = xtreamLiveSyncMode,
        ).copy(
            serverUrl = serverUrl.trimEnd('/'),
            username = username,
            password = password,
            httpUserAgent = httpUserAgent,
            httpHeaders = httpHeaders,
            xtreamFastSyncEnabled = xtreamFastSyncEnabled,
        ),
        existingProviderId,
        progressCallback,
    )

    /**
     * The name falls back to the URL's host, and then to "M3U". A URL without a host, or one URI
     * cannot parse, gives "M3U".
     */
    override suspend fun saveM3u(
        url: String,
        name: String,
        httpUserAgent: String,
        httpHeaders: String,
        epgSyncMode: ProviderEpgSyncMode,
        m3uVodClassificationEnabled: Boolean,
        guideSourcePolicy: GuideSourcePolicy,
        channelLogoSourcePolicy: ChannelLogoSourcePolicy,
        progressCallback: ((String) -> Unit)?,
        existingProviderId: Long?,
    ): Result<Provider> = store(
        newEntity(
            name = name.ifBlank { hostOf(url).ifBlank { "M3U" } },
            type = ProviderType.M3U,
            epgSyncMode = epgSyncMode,
            guideSourcePolicy = guideSourcePolicy,
            channelLogoSourcePolicy = channelLogoSourcePolicy,
        ).copy(
            m3uUrl = url,
            httpUserAgent = httpUserAgent,
            httpHeaders = httpHeaders,
            m3uVodClassificationEnabled = m3uVodClassificationEnabled,
        ),
        existingProviderId,
        progressCallback,
    )

    /**
     * The two "required" flags are derived from authMode: MAC_PLUS_CREDENTIALS sets both, MAC_ONLY
     * or CREDENTIALS_ONLY sets one, and any other mode sets neither.
     */
    override suspend fun saveStalker(
        portalUrl: String,
        macAddress: String,
        name: String,
        authMode: StalkerAuthMode,
        username: String,
        password: String,
        httpUserAgent: String,
        httpHeaders: String,
        deviceProfile: String,
        timezone: String,
        locale: String,
        serialNumber: String,
        deviceId: String,
        deviceId2: String,
        signature: String,
        advancedOptionsJson: String,
        epgSyncMode: ProviderEpgSyncMode,
        guideSourcePolicy: GuideSourcePolicy,
        channelLogoSourcePolicy: ChannelLogoSourcePolicy,
        progressCallback: ((String) -> Unit)?,
        existingProviderId: Long?,
    ): Result<Provider> = store(
        newEntity(
            name = name.ifBlank { hostOf(portalUrl) },
            type = ProviderType.STALKER_PORTAL,
            epgSyncMode = epgSyncMode,
            guideSourcePolicy = guideSourcePolicy,
            channelLogoSourcePolicy = channelLogoSourcePolicy,
            stalkerAuthMode = authMode,
        ).copy(
            serverUrl = portalUrl,
            username = username,
            password = password,
            httpUserAgent = httpUserAgent,
            httpHeaders = httpHeaders,
            stalkerMacAddress = macAddress,
            stalkerDeviceProfile = deviceProfile,
            stalkerDeviceTimezone = timezone,
            stalkerDeviceLocale = locale,
            stalkerSerialNumber = serialNumber,
            stalkerDeviceId = deviceId,
            stalkerDeviceId2 = deviceId2,
            stalkerSignature = signature,
            stalkerAdvancedOptionsJson = advancedOptionsJson,
            stalkerCredentialsRequired = authMode == StalkerAuthMode.CREDENTIALS_ONLY || authMode == StalkerAuthMode.MAC_PLUS_CREDENTIALS,
            stalkerMacRequired = authMode == StalkerAuthMode.MAC_ONLY || authMode == StalkerAuthMode.MAC_PLUS_CREDENTIALS,
        ),
        existingProviderId,
        progressCallback,
    )

    /**
     * Signs in to Jellyfin with a username and password before anything is stored; a failed
     * sign-in writes nothing.
     */
    override suspend fun saveJellyfin(
        serverUrl: String,
        username: String,
        password: String,
        name: String,
        progressCallback: ((String) -> Unit)?,
        existingProviderId: Long?,
    ): Result<Provider> {
        // A blank password on an edit keeps the stored one, which is what the sign-in then checks.
        val signInPassword = if (password.isBlank() && existingProviderId != null) {
            // The stored password is decrypted before use. If the row is gone or has no password,
            // the sign-in is attempted with an empty string.
            providerDao.findProviderById(existingProviderId)?.password?.let(credentialCrypto::decryptIfNeeded).orEmpty()
        } else {
            password
        }
        // Reports progress before the network call, so the UI can show it while the login is in
        // flight.
        progressCallback?.invoke("Signing in...")
        // Only an IOException turns into an error result here; any other exception from the login
        // propagates to the caller.
        val session = try {
            LoginCoroutine(jellyfinClient, serverUrl, username, signInPassword).invoke()
        } catch (e: IOException) {
            return Result.Error(e.message ?: "Jellyfin login failed", e)
        }
        // The typed password is stored, not signInPassword. When it is blank on an edit, store
        // keeps the row's existing encrypted password. The server URL is the one the session
        // reports.
        return store(
            newEntity(name, ProviderType.JELLYFIN, ProviderEpgSyncMode.BACKGROUND, GuideSourcePolicy.AUTO, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED)
                .copy(serverUrl = session.serverUrl, username = username, password = password),
            existingProviderId,
            progressCallback,
        )
    }

    /**
     * Emby servers are stored as ProviderType.JELLYFIN. The access token from Quick Connect is
     * stored as the password, and no username is kept.
     */
    override suspend fun saveEmby(
        serverUrl: String,
        name: String,
        onQuickConnectCode: (String) -> Unit,
        onAuthenticated: (String) -> Unit,
        existingProviderId: Long?,
    ): Result<Provider> {
        // The whole handshake runs inside one try, so an IOException from any of its calls ends
        // the save with an error.
        val session = try {
            val start = QuickConnectInitiateCoroutine(jellyfinClient, serverUrl).invoke()
            // A null or blank secret stops the save before any code is shown, since every later
            // call needs the secret.
            val secret = start.secret?.takeIf { it.isNotBlank() }
                ?: return Result.Error("Quick Connect is not available: the server returned no code")
            // The code is shown to the user here, before any polling starts; a null code is shown
            // as an empty string.
            onQuickConnectCode(start.code.orEmpty())
            // The server answers Authenticated once the code was approved by a signed-in user.
            val deadline = System.currentTimeMillis() + QUICK_CONNECT_TIMEOUT_MS
            // If the server already reports approval in its first answer, the loop is skipped and
            // the session is fetched at once.
            var approved = start.authenticated
            while (!approved) {
                // The deadline is checked before each wait. With a 5 s interval and a 5 min
                // timeout, that allows about 60 status calls before the timeout error.
                if (System.currentTimeMillis() > deadline) {
                    return Result.Error("Quick Connect was not approved in time")
                }
                delay(QUICK_CONNECT_POLL_MS)
                approved = QuickConnectStatusCoroutine(jellyfinClient, serverUrl, secret).invoke().authenticated
            }
            // Exchanges the approved secret for the session, which gives the server URL, the user
            // and the access token.
            QuickConnectAuthCoroutine(jellyfinClient, serverUrl, secret).invoke()
        } catch (e: IOException) {
            return Result.Error(e.message ?: "Quick Connect failed", e)
        }
        // Uses userId for the message when the server sent no userName.
        onAuthenticated("Signed in as ${session.userName ?: session.userId}")
        // Passes no progress callback, so store reports nothing during this save.
        return store(
            newEntity(name, ProviderType.JELLYFIN, ProviderEpgSyncMode.BACKGROUND, GuideSourcePolicy.AUTO, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED)
                .copy(serverUrl = session.serverUrl, password = session.accessToken),
            existingProviderId,
            null,
        )
    }

    /**
     * Inserts [entity] as the active provider, or writes it over [existingId] keeping that row's id,
     * creation time, active flag and (when [entity]'s is blank) password. Passwords are stored
     * encrypted.
     */
    private suspend fun store(entity: ProviderEntity, existingId: Long?, progressCallback: ((String) -> Unit)?): Result<Provider> {
        // Reports before any write. Every later step reports through the same nullable callback.
        progressCallback?.invoke("Saving provider...")
        // Encrypts the password before any write; the encrypt-if-needed call is used on every
        // save, blank passwords included.
        val sealed = entity.copy(password = credentialCrypto.encryptIfNeeded(entity.password))
        // An existingId whose row has vanished returns an error before anything is written. A null
        // existingId means this is an insert.
        val existing = existingId?.let { providerDao.findProviderById(it) ?: return Result.Error("Provider $it no longer exists") }
        val id = if (existing != null) {
            // existing.password is already in stored form, so it is kept unchanged when the new
            // password is blank.
            providerDao.saveProviderChanges(
                sealed.copy(
                    id = existing.id,
                    password = sealed.password.ifBlank { existing.password },
                    isActive = existing.isActive,
                    createdAt = existing.createdAt,
                    lastSyncedAt = existing.lastSyncedAt,
                ),
            )
            // On an update, the row keeps its id, so the sync and the later reads use existing.id.
            existing.id
        } else {
            // New rows are inserted inactive, and this call's return value is the new row's id.
            // Activation waits until the sync has not failed on a connection or login error.
            providerDao.saveProvider(sealed.copy(isActive = false))
        }
        // Reads the row back so the result reflects what the DAO stored; a missing row ends the
        // save with an error.
        val saved = providerDao.findProviderById(id)
            ?: return Result.Error("Provider could not be saved")
        progressCallback?.invoke("Provider saved")
        // The first sync runs right away. When the provider can't be reached or refuses the
        // login, nothing is saved: a new row goes again and an edited one gets its old values
        // back. When it fails otherwise the provider stays saved and the error says so, for setup
        // to go on with it. A new provider becomes the active one only past that point, so a
        // refused sign-in leaves the one active before active.
        progressCallback?.invoke("Syncing provider...")
        // The sync runs before store returns, and its result decides whether the write is kept.
        val sync = syncManager.syncProvider(id, true)
        // An IOException or an XtreamException counts as unreachable or refused. Other sync errors
        // keep the saved row.
        if (sync is Result.Error && (sync.exception is java.io.IOException || sync.exception is XtreamException)) {
            // deleteProvider also clears any content the partial sync wrote. An edit is rolled
            // back by writing back the entity read before the change.
            if (existing == null) deleteProvider(id, null) else providerDao.saveProviderChanges(existing)
            return Result.Error(sync.message, sync.exception)
        }
        // Only a new provider is activated here; an edited one keeps the active flag copied from
        // its old row.
        if (existing == null) setActiveProvider(id)
        // Reads the row again so the result includes whatever the sync wrote to it, falling back
        // to the earlier read.
        val synced = providerDao.findProviderById(id) ?: saved
        // The error carries the saved provider inside ProviderSavedWithSyncErrorException, so
        // callers can tell the row exists despite the failure.
        if (sync is Result.Error) {
            val provider = EntityMappers.toProvider(synced)
            return Result.Error(sync.message, ProviderSavedWithSyncErrorException(provider, sync.message, sync.exception))
        }
        return Result.Success(EntityMappers.toProvider(synced))
    }

    /**
     * Sets every Stalker and policy field to a fixed starting value. Callers only pass the fields
     * that differ, then copy in their own connection fields.
     */
    private fun newEntity(
        name: String,
        type: ProviderType,
        epgSyncMode: ProviderEpgSyncMode,
        guideSourcePolicy: GuideSourcePolicy,
        channelLogoSourcePolicy: ChannelLogoSourcePolicy,
        xtreamLiveSyncMode: ProviderXtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO,
        stalkerAuthMode: StalkerAuthMode = StalkerAuthMode.AUTO,
    ): ProviderEntity = ProviderEntity(
        name = name,
        type = type,
        stalkerAuthMode = stalkerAuthMode,
        stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC,
        stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
        stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE,
        stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
        stalkerEndpointPreference = StalkerEndpointPreference.AUTO,
        stalkerCookieMode = StalkerCookieMode.NONE,
        stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO,
        epgSyncMode = epgSyncMode,
        guideSourcePolicy = guideSourcePolicy,
        channelLogoSourcePolicy = channelLogoSourcePolicy,
        xtreamLiveSyncMode = xtreamLiveSyncMode,
        status = ProviderStatus.UNKNOWN,
    )

    private fun hostOf(url: String): String = runCatching { URI(url).host }.getOrNull().orEmpty()

    /** The answer of /QuickConnect/Initiate and /QuickConnect/Connect. */
    /** How many rows of [table] belong to the provider [providerId]. */
    private suspend fun countRows(table: String, providerId: Long): Int =
        performSuspending((providerStore as ProviderStore).database, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM $table WHERE provider_id = ?").use { statement ->
                statement.bindLong(1, providerId)
                // The table name is put into the SQL text directly; only the four fixed names from
                // deleteProvider reach it. A query with no result row counts as 0.
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    /**
     * Holds the progress helper used during deletion and the Quick Connect timing constants.
     */
    companion object {
        /** Tells [report] the next step of a provider's deletion: [message], with the rows deleted so far of [totalSteps]. */
        fun reportProgress(report: (SyncProgress) -> Unit, totalDeleted: Ref.IntRef, totalSteps: Int, message: String) {
            // Reports the running count held in totalDeleted at the moment of the call, so callers
            // update it before each report.
            report(SyncProgress(message, totalDeleted.element, totalSteps))
        }

        /**
         * The wait between two Quick Connect status checks.
         */
        private const val QUICK_CONNECT_POLL_MS = 5_000L
        /**
         * The total time saveEmby waits for approval, measured from just after the code is shown.
         */
        private const val QUICK_CONNECT_TIMEOUT_MS = 5 * 60_000L
    }
}
