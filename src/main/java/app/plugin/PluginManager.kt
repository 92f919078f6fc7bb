package app.plugin

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderSavedWithSyncErrorException
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import app.commands.M3uProviderSetupCommand
import app.text.ChannelSync
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient

/**
 * Finds the installed plugins (separate APKs exporting a service for [PluginClient.ACTION]),
 * keeps their enabled state in the "plugins" preferences, reads and saves their settings through
 * the [PluginClient], and installs new plugin APKs from a URL or a picked file by handing them to
 * the system package installer.
 */
class PluginManager(
    @JvmField val context: Context,
    val pluginClient: PluginClient,
    /** Where a plugin that provides an M3U source ("provider.m3u") keeps its provider. */
    val providerRepository: ProviderRepository,
    /** The active live source, which such a provider becomes unless a combined M3U profile is active. */
    val combinedM3uRepository: ItemService,
    /** Publishes such a provider's channels to the system's Live TV app. */
    val channelSync: ChannelSync,
    val http: OkHttpClient,
    val json: Json,
) {
    /** Enabled state per plugin id, stored under "enabled.<id>". */
    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The installed plugins, one per manifest id, sorted by app label. */
    suspend fun getPlugins(): List<InstalledStreamVaultPlugin> = DiscoverPluginsJob(this).discover()

    /** Downloads the APK at [url] and opens the installer for it. */
    suspend fun install(url: String): Result<Unit> = DownloadPluginJob(url, this).download()

    /** Copies the APK picked at [uri] into the plugin cache and opens the installer for it. */
    suspend fun readApk(uri: Uri): Result<Unit> =
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, ApkCopyContinuation(this, uri, null) as suspend CoroutineScope.() -> Result<Unit>)

    /** The plugin's settings form: its schema and stored values. */
    suspend fun loadPluginData(plugin: InstalledStreamVaultPlugin): Result<PluginConfig> =
        FetchConfigSchemaJob(plugin, this).fetchSchema()

    /**
     * [stream] as the enabled plugins that rewrite stream addresses ("cast.rewriteUrl") leave it:
     * the first plugin that handles it gives the address played; one that handles it and fails
     * makes it an error; with none handling it the stream plays as it is.
     */
    suspend fun resolve(stream: StreamInfo): Result<StreamInfo> =
        when (val url = rewriteUrlResolver(stream, this)) {
            null -> Result.error("A plugin could not resolve the stream")
            stream.url -> Result.success(stream)
            else -> Result.success(stream.copy(url = url))
        }

    /**
     * Registers the M3U provider of a plugin that was just turned on ("provider.m3u"): the plugin
     * names its playlist, which is saved (or the provider it registered before updated) and synced,
     * made the active live source unless a combined M3U profile is active, and published to the
     * system's Live TV app. [listener] is told each of the [PROVIDER_STAGES] stages as (stage, total).
     * Null when the provider is in place, else the failure to show.
     */
    suspend fun registerProvider(
        plugin: InstalledStreamVaultPlugin,
        listener: (Int, Int) -> Unit,
    ): PluginActionResult? = resolveProvider(plugin) { stage -> listener(stage, PROVIDER_STAGES) }

    /**
     * Reloads what a plugin that was just turned off registered: the M3U provider it named stays with
     * its favourites and history (turning the plugin on again updates it in place), and the rows in
     * the system's Live TV app are published again. Null when done, else the failure to show.
     */
    suspend fun reloadPlugin(plugin: InstalledStreamVaultPlugin): PluginActionResult? {
        storedProvider(plugin) ?: return null
        channelSync.trySyncChannels()
        return null
    }

    private suspend fun resolveProvider(plugin: InstalledStreamVaultPlugin, onStage: (Int) -> Unit): PluginActionResult? {
        onStage(1)
        // The plugin answers request code 4 with its playlist address ("m3u_url") and, optionally,
        // the provider's name ("provider_name"); a thrown request or a refusal stops here.
        val response = runCatching {
            pluginClient.send(plugin.packageName, plugin.serviceClassName, 4, Bundle(), timeoutMs = 120_000L)
        }
        val reply = response.getOrElse { error ->
            return PluginActionResult(false, error.message ?: "Plugin did not name its provider")
        }
        if (!reply.getBoolean("success", false)) {
            return PluginActionResult(false, reply.getString("message").orEmpty().ifBlank { "Plugin did not name its provider" })
        }
        val url = reply.getString("m3u_url").orEmpty().trim()
        if (url.isBlank()) return PluginActionResult(false, "Plugin gave no playlist address")
        val name = reply.getString("provider_name").orEmpty().ifBlank { plugin.manifest.providerName.orEmpty() }
            .ifBlank { plugin.resolveLabel }
        val provider = storedProvider(plugin)
        onStage(2)
        // Saved with the M3U setup form's defaults; the provider this plugin registered before is
        // updated in place.
        val command = M3uProviderSetupCommand(url = url, name = name, existingProviderId = provider?.id)
        val saved = providerRepository.saveM3u(
            command.url, command.name, command.httpUserAgent, command.httpHeaders, command.epgSyncMode,
            command.m3uVodClassificationEnabled, command.guideSourcePolicy, command.channelLogoSourcePolicy,
            null, command.existingProviderId,
        )
        // A provider saved whose first sync failed is kept (and removed again when the plugin is
        // turned off); the sync error is reported once it is in place.
        val resolvedProvider = when (saved) {
            is Result.Success -> saved.data
            is Result.Error -> (saved.exception as? ProviderSavedWithSyncErrorException)?.provider
                ?: return PluginActionResult(false, saved.message)
            Result.Loading -> return PluginActionResult(false, "Plugin provider is still being saved")
        }
        preferences.edit().putLong(providerKey(plugin), resolvedProvider.id).apply()
        onStage(3)
        val activeSource = combinedM3uRepository.activeSource.first()
        if (activeSource !is ActiveLiveSource.CombinedM3uSource) {
            providerRepository.activate(resolvedProvider.id)
            combinedM3uRepository.refresh(ActiveLiveSource.ProviderSource(resolvedProvider.id))
        }
        channelSync.trySyncChannels()
        return (saved as? Result.Error)?.let { PluginActionResult(false, it.message) }
    }

    /** The provider [plugin] registered, or null when it registered none or it was deleted. */
    private suspend fun storedProvider(plugin: InstalledStreamVaultPlugin): Provider? {
        val id = preferences.getLong(providerKey(plugin), 0L)
        return if (id > 0L) providerRepository.findProvider(id) else null
    }

    /** Where the id of the provider a plugin registered is kept, beside its "enabled.<id>" flag. */
    private fun providerKey(plugin: InstalledStreamVaultPlugin): String = "provider.${plugin.manifest.id}"

    /** A file in the plugin download cache. */
    fun cacheFile(name: String): File = File(File(context.cacheDir, CACHE_DIR), name)

    /** Hands [file] to the system package installer. */
    fun installFromFile(file: File): Result<Unit> {
        if (!file.isFile || file.length() == 0L) {
            return Result.error("Plugin APK is empty")
        }
        return runCatching {
            context.startActivity(installerIntent(context, file))
        }.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { error -> Result.error("Could not open the plugin installer", error) },
        )
    }

    companion object {
        const val PREFERENCES_NAME = "plugins"
        const val CACHE_DIR = "plugins"
        const val FILE_PROVIDER_AUTHORITY = "app.brarevel.iptv.fileprovider"
        const val APK_MIME_TYPE = "application/vnd.android.package-archive"

        /** The system package installer's intent for [file], read through the app's file provider. */
        fun installerIntent(context: Context, file: File): Intent =
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file), APK_MIME_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        /** Asking the plugin for its playlist, saving and syncing the provider, making it live. */
        const val PROVIDER_STAGES = 3
    }
}

/** A plugin's settings form as the plugin describes it: the schema and the values it stores. */
data class PluginConfig(
    val plugin: InstalledStreamVaultPlugin,
    val schema: PluginConfigurationSchema,
    val values: JsonObject,
)

/**
 * The request a plugin gets for a stream: its address ("input_url"), the stream type, and the user
 * agent, referer and headers it is played with.
 */
internal fun buildRequestBundle(client: PluginManager, request: StreamInfo): Bundle = Bundle().apply {
    putString("input_url", request.url)
    putString(
        "stream_type",
        when (request.streamType) {
            StreamType.DASH -> "dash"
            StreamType.SMOOTH_STREAMING -> "smooth_streaming"
            StreamType.HLS -> "hls"
            StreamType.MPEG_TS -> "mpeg_ts"
            StreamType.PROGRESSIVE -> "progressive"
            StreamType.RTSP -> "rtsp"
            StreamType.UNKNOWN -> "unknown"
        },
    )
    request.userAgent?.let { putString("user_agent", it) }
    request.refererUrl?.let { putString("referer", it) }
    putString("headers_json", client.json.encodeToString<Map<String, String>>(request.headers))
}

