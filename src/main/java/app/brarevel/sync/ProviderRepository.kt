package app.brarevel.sync

import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The configured providers as the screens read them; at most one of them is active.
 * Implemented by [app.brarevel.data.ProviderRepositoryImpl].
 */
interface ProviderRepository {
    /** Every provider, in the order they were added. */
    val providers: Flow<List<Provider>>

    /** Every provider, in the order they were added. */
    fun observeProviders(): Flow<List<Provider>>

    /** Same list as [observeProviders]. */
    fun providersFlow(): Flow<List<Provider>>

    /** The active provider, or null while none is active. */
    fun observeActiveProvider(): Flow<Provider?>

    /** The providers of [ids] among [observeProviders] (home/FetchProvidersJob). */
    fun providersFor(ids: List<Long>): Flow<List<Provider>> = observeProviders().map { all -> all.filter { it.id in ids } }

    /** The provider with this id, or null when there is none. */
    suspend fun findProvider(id: Long): Provider?

    /** [findProvider] under the name the player's pieces call (ProviderNameUpdate). */
    suspend fun getProvider(id: Long): Provider? = findProvider(id)

    /**
     * The next [limit] programmes of the guide of provider [listId] on channel [xmltvChannelId] (else the guide id of
     * its channel row [channelId]), from the one on air on, earliest first.
     */
    suspend fun getUpcomingEpgSegments(listId: Long, channelId: Long, xmltvChannelId: String?, limit: Int): Result<List<Program>>

    /** Makes [id] the only active provider. */
    suspend fun setActiveProvider(id: Long)

    /** Makes [id] the only active provider; an error when there is no provider with this id. */
    suspend fun activate(id: Long): Result<Unit>

    /**
     * Deletes the provider [id] with its channels, movies and categories; [progressCallback] is
     * told each step with how far the deletion has come. An error when there is no provider with this id.
     */
    suspend fun deleteProvider(id: Long, progressCallback: ((SyncProgress) -> Unit)?): Result<Unit>

    /**
     * Saves an Xtream provider (a new active one, or [existingProviderId] replaced in place; a blank
     * password keeps the stored one) and answers the saved provider. [progressCallback] is told
     * each step.
     */
    suspend fun saveXtream(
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
    ): Result<Provider>

    /** Saves an M3U playlist provider, as [saveXtream] does. */
    suspend fun saveM3u(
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
    ): Result<Provider>

    /** Saves a Stalker portal provider, as [saveXtream] does. */
    suspend fun saveStalker(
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
    ): Result<Provider>

    /** Signs in to a Jellyfin server with a user name and password, then saves the provider. */
    suspend fun saveJellyfin(
        serverUrl: String,
        username: String,
        password: String,
        name: String,
        progressCallback: ((String) -> Unit)?,
        existingProviderId: Long?,
    ): Result<Provider>

    /**
     * Signs in to a Jellyfin/Emby server by Quick Connect: [onQuickConnectCode] gets the code the
     * user approves on the server, [onAuthenticated] a message once approved; then saves the provider.
     */
    suspend fun saveEmby(
        serverUrl: String,
        name: String,
        onQuickConnectCode: (String) -> Unit,
        onAuthenticated: (String) -> Unit,
        existingProviderId: Long?,
    ): Result<Provider>
}
