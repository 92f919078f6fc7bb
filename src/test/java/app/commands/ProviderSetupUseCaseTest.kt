/*
 * Runs setup commands through ProviderSetupUseCase, with a real ProviderSetupValidator in front of
 * a repository that only records save calls. Invalid form input must come back as a SaveFailure
 * without any save. Valid input must reach the repository already rewritten: a get.php playlist
 * link becomes an Xtream save with decoded credentials, and a Stalker MAC is upper-cased with
 * colon separators. Every save answers an error, so the checks compare the recorded arguments
 * rather than stored providers.
 */
package app.commands

import app.backup.ProviderSetupValidator
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ProviderSetupUseCaseTest {
    /** Records what reaches the repository; every save answers an error so nothing is stored. */
    private class RecordingRepository : ProviderRepository {
        /**
         * One entry per save call: the provider kind first, then the arguments the checks below
         * compare.
         */
        val saves = mutableListOf<List<Any?>>()
        /**
         * Read and lookup members answer empty flows, null or errors, because the test drives only
         * the save calls.
         */
        override val providers: Flow<List<Provider>> = emptyFlow()
        override fun observeProviders(): Flow<List<Provider>> = emptyFlow()
        override fun providersFlow(): Flow<List<Provider>> = emptyFlow()
        override fun observeActiveProvider(): Flow<Provider?> = emptyFlow()
        override suspend fun findProvider(id: Long): Provider? = null
        override suspend fun setActiveProvider(id: Long) = Unit
        override suspend fun getUpcomingEpgSegments(listId: Long, channelId: Long, xmltvChannelId: String?, limit: Int):
            Result<List<app.brarevel.domain.model.Program>> = Result.Error("recorded")
        override suspend fun activate(id: Long): Result<Unit> = Result.Error("recorded")
        override suspend fun deleteProvider(id: Long, progressCallback: ((app.brarevel.sync.SyncProgress) -> Unit)?): Result<Unit> = Result.Error("recorded")
        /**
         * Server URL, username and password are kept exactly as received, so the way a get.php
         * link was split can be compared.
         */
        override suspend fun saveXtream(
            serverUrl: String, username: String, password: String, name: String, httpUserAgent: String,
            httpHeaders: String, xtreamFastSyncEnabled: Boolean, epgSyncMode: ProviderEpgSyncMode,
            xtreamLiveSyncMode: ProviderXtreamLiveSyncMode, guideSourcePolicy: GuideSourcePolicy,
            channelLogoSourcePolicy: ChannelLogoSourcePolicy, progressCallback: ((String) -> Unit)?, existingProviderId: Long?,
        ): Result<Provider> { saves += listOf("xtream", serverUrl, username, password); return Result.Error("recorded") }
        /**
         * An M3U save records only its kind and its URL; a get.php link is expected never to
         * arrive here.
         */
        override suspend fun saveM3u(
            url: String, name: String, httpUserAgent: String, httpHeaders: String, epgSyncMode: ProviderEpgSyncMode,
            m3uVodClassificationEnabled: Boolean, guideSourcePolicy: GuideSourcePolicy, channelLogoSourcePolicy: ChannelLogoSourcePolicy,
            progressCallback: ((String) -> Unit)?, existingProviderId: Long?,
        ): Result<Provider> { saves += listOf("m3u", url); return Result.Error("recorded") }
        /**
         * Portal URL and MAC are recorded as received, which shows whether the MAC was normalized
         * before the save.
         */
        override suspend fun saveStalker(
            portalUrl: String, macAddress: String, name: String, authMode: StalkerAuthMode, username: String, password: String,
            httpUserAgent: String, httpHeaders: String, deviceProfile: String, timezone: String, locale: String, serialNumber: String,
            deviceId: String, deviceId2: String, signature: String, advancedOptionsJson: String, epgSyncMode: ProviderEpgSyncMode,
            guideSourcePolicy: GuideSourcePolicy, channelLogoSourcePolicy: ChannelLogoSourcePolicy,
            progressCallback: ((String) -> Unit)?, existingProviderId: Long?,
        ): Result<Provider> { saves += listOf("stalker", portalUrl, macAddress); return Result.Error("recorded") }
        override suspend fun saveJellyfin(
            serverUrl: String, username: String, password: String, name: String, progressCallback: ((String) -> Unit)?, existingProviderId: Long?,
        ): Result<Provider> { saves += listOf("jellyfin", serverUrl); return Result.Error("recorded") }
        override suspend fun saveEmby(
            serverUrl: String, name: String, onQuickConnectCode: (String) -> Unit, onAuthenticated: (String) -> Unit, existingProviderId: Long?,
        ): Result<Provider> { saves += listOf("emby", serverUrl); return Result.Error("recorded") }
    }

    /**
     * Only the MAC varies between calls: MAC-only auth, the name Portal, and every other text
     * field empty.
     */
    private fun stalker(mac: String) = StalkerProviderSetupCommand(
        "http://portal.test/c/", mac, "Portal", StalkerAuthMode.MAC_ONLY, "", "", "", "", "", "", "", "", "", "", "",
        ProviderEpgSyncMode.BACKGROUND, GuideSourcePolicy.AUTO, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null,
    )

    @Test
    fun setupFormInputIsCheckedAndGetPhpLinksSaveAsXtream() = runBlocking {
        val repository = RecordingRepository()
        // Wiring the real validator to the recording repository shows both what gets refused and
        // what gets passed on.
        val useCase = ProviderSetupUseCase(ProviderSetupValidator(), repository)

        // A URL made of a single space is refused just like an empty one.
        assertEquals(SaveFailure("Please enter server URL"), useCase.submitXtream(XtreamProviderSetupCommand(" ", "u", "p", "n"), null))
        // Once a URL is present, a blank username is the next thing refused.
        assertEquals(SaveFailure("Please enter username"), useCase.submitXtream(XtreamProviderSetupCommand("http://panel.test", " ", "p", "n"), null))
        // A MAC with four groups instead of six fails the format check.
        assertEquals(
            SaveFailure("MAC address must look like 00:1A:79:XX:XX:XX."),
            useCase.submitStalker(stalker("00:1A:79:12"), null),
        )
        // None of the refused commands reached the repository.
        assertEquals(emptyList<Any>(), repository.saves)

        // A get.php playlist link with credentials is saved as the Xtream panel it points at.
        useCase.submitM3u(M3uProviderSetupCommand("http://panel.test:8080/get.php?username=al%20ice&password=pw&type=m3u_plus", "Mine"), null)
        // A lower-case MAC with '-' separators is normalized before it is saved.
        useCase.submitStalker(stalker("00-1a-79-ab-cd-ef"), null)
        // The link keeps its scheme, host and port but loses its path and query, "al%20ice" is
        // decoded to "al ice", and no M3U save is recorded. The MAC "00-1a-79-ab-cd-ef" arrives as
        // "00:1A:79:AB:CD:EF".
        assertEquals(
            listOf(
                listOf("xtream", "http://panel.test:8080", "al ice", "pw"),
                listOf("stalker", "http://portal.test/c/", "00:1A:79:AB:CD:EF"),
            ),
            repository.saves,
        )
    }
}
