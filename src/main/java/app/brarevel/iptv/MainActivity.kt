/*
 * Hosts the app's single Compose screen and turns incoming intents into one navigation command,
 * which it publishes through playerRequest. On creation it sets up Hilt's component and
 * saved-state holder, draws edge to edge with the system bars hidden, and parses the launch intent
 * only when there is no saved state. It then starts an initial sync on television devices and sets
 * the Compose content; onNewIntent repeats the parsing for later intents. Intent parsing tries, in
 * order, a player request, a serialized destination, a route string, an M3U file, a JSON backup, a
 * voice search and a plain VIEW action. Picture-in-picture decisions read the mutable pipState,
 * and pipActive reports the current mode.
 */
package app.brarevel.iptv

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.brarevel.sync.ItemService as CombinedM3uRepository
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import app.brarevel.sync.CategoryRepository as FavoriteRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.sync.ProviderRepository
import U4.ContextAvailableListener
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.brarevel.navigation.Destination
import app.brarevel.navigation.DestinationCommand
import app.brarevel.navigation.HomeRoute
import app.brarevel.navigation.ImportBackupCommand
import app.brarevel.navigation.ImportM3uCommand
import app.brarevel.navigation.NavCommand
import app.brarevel.navigation.mainActivityContent
import app.brarevel.navigation.MovieDetailRoute
import app.brarevel.navigation.PlayerCommand
import app.brarevel.navigation.PlayerNavigationRequest
import app.brarevel.navigation.PluginsRoute
import app.brarevel.navigation.ProviderSetupRoute
import app.brarevel.navigation.SearchCommand
import app.brarevel.navigation.SeriesDetailRoute
import app.brarevel.launcher.LauncherRecommendationsManager
import app.brarevel.launcher.WatchNextManager
import app.brarevel.recording.isTelevisionDevice
import routing.pathSegments
import routing.queryParameters
import app.brarevel.settings.ParentalControlRepository
import app.text.ChannelSync

@AndroidEntryPoint
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    
    /**
     * Set in initSavedStateHandleHolder only when the application hosts a Hilt generated
     * component, and cleared in onDestroy; it stays null otherwise, so onDestroy uses a safe call.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    @JvmField
    var injected = false
    @Inject
    lateinit var preferencesRepository: ParentalControlRepository
    @Inject
    lateinit var combinedM3uRepository: CombinedM3uRepository
    @Inject
    lateinit var favoriteRepository: FavoriteRepository
    @Inject
    lateinit var playbackHistoryRepository: PlaybackHistoryRepository
    @Inject
    lateinit var channelRepository: ChannelRepository
    @Inject
    lateinit var providerRepository: ProviderRepository
    @Inject
    lateinit var launcherRecommendationsManager: LauncherRecommendationsManager
    @Inject
    lateinit var watchNextManager: WatchNextManager
    @Inject
    lateinit var tvInputChannelSyncManager: ChannelSync

    /**
     * Registered in the constructor so the listener is in place before onCreate makes the context
     * available.
     */
    init {
        addOnContextAvailableListener(ContextAvailableListener(this, 1))
    }

    /**
     * Backing flow for pipActive, written in onCreate and onPictureInPictureModeChanged so
     * observers see the current mode.
     */
    private val pipActiveState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val pipActive: StateFlow<Boolean> = pipActiveState.asStateFlow()
    /**
     * Holds the latest command from handleIntent, which only writes non-null commands, so an
     * intent that maps to nothing leaves the previous value in place.
     */
    internal val playerRequestState: MutableStateFlow<NavCommand?> = MutableStateFlow(null)
    val playerRequest: StateFlow<NavCommand?> = playerRequestState.asStateFlow()
    /**
     * Read on each call of updatePictureInPictureParams and enterPictureInPicture; its enabled,
     * isPlaying and aspectRatio values decide whether PiP is offered and with which shape, so it
     * must be updated before those calls.
     */
    var pipState: PlayerPictureInPictureState = PlayerPictureInPictureState()
    
    /**
     * Delegates to the lazily created manager, so Hilt's activity component is built on first
     * request.
     */
    public override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }
    
    /**
     * Wraps the default factory with Hilt's activity factory so view models obtained here can
     * receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    
    public override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        
        return activityComponentManager!!
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: this call also performs super.onCreate, which has to precede the window
        // changes and setContent.
        initSavedStateHandleHolder(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        hideSystemBars()
        // Seeds the flow from the current mode, since a recreated activity may already be in PiP
        // before any mode-change callback arrives.
        pipActiveState.value = isInPictureInPictureMode
        
        // A recreated activity (rotation, locale) keeps its back stack: the launch intent was
        // handled when it was first created.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        
        // The sync runs only on television devices and in lifecycleScope, so it is cancelled if
        // the activity is destroyed first.
        if (isTelevisionDevice(this)) {
            lifecycleScope.launch {
                InitialSyncCoroutine(this@MainActivity)()
            }
        }
        
        // Set last, after the launch intent has already produced playerRequest's first value.
        setContent(content = mainActivityContent(this@MainActivity))
    }
    
    /**
     * When the application hosts a Hilt generated component, the holder is kept for onDestroy and,
     * if it reports itself invalid, is given the default view model creation extras.
     */
    private fun initSavedStateHandleHolder(saved: Bundle?) {
        super.onCreate(saved)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }
    
    /**
     * Leaving the app tries PiP with isFromUserLeaveHint true, which only succeeds while playback
     * is running; a false result is ignored.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPictureInPicture(true)
    }
    
    /**
     * Bars are hidden again on resume and on regaining focus, because other windows or returning
     * from another app can bring them back.
     */
    override fun onResume() {
        super.onResume()
        hideSystemBars()
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemBars()
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }
    
    /**
     * setIntent makes getIntent return this newer intent; unlike in onCreate, every new intent is
     * parsed regardless of saved state.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }
    
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, 
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipActiveState.value = isInPictureInPictureMode
    }
    
    /**
     * Uses the first source that yields a command, so priority matters: an intent carrying both a
     * player request and an external route only opens the player. A null intent or no match
     * changes nothing.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        
        // API 33 and above use the typed getter; older releases use the untyped one with a safe
        // cast, so an extra of another type becomes null rather than throwing.
        val playerRequest = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(
                "app.brarevel.iptv.extra.PLAYER_REQUEST", 
                PlayerNavigationRequest::class.java
            )
        } else {
            intent.getSerializableExtra(
                "app.brarevel.iptv.extra.PLAYER_REQUEST"
            ) as? PlayerNavigationRequest
        }
        
        val command = if (playerRequest != null) {
            PlayerCommand(playerRequest)
        } else {
            val destination: Destination? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(
                    "app.brarevel.iptv.extra.EXTERNAL_DESTINATION", 
                    Destination::class.java
                )
            } else {
                intent.getSerializableExtra(
                    "app.brarevel.iptv.extra.EXTERNAL_DESTINATION"
                ) as? Destination
            }
            
            // A serialized Destination wins; otherwise the EXTERNAL_ROUTE string is parsed, and a
            // string that is blank after trimming gives no route.
            val externalDestination = destination
                ?.let { DestinationCommand(it) } 
                ?: run {
                    val routeInput: String? = 
                        intent.getStringExtra("app.brarevel.iptv.extra.EXTERNAL_ROUTE")
                    
                    val route: Destination? = routeInput?.let { routeString ->
                        val trimmed = routeString.trim()
                        if (trimmed.length == 0) {
                            return@let null
                        }
                        
                        when {
                            trimmed == "home" -> HomeRoute
                            trimmed == "plugins" -> PluginsRoute
                            trimmed.startsWith(
                                "provider_setup?providerId={providerId}&importUri={importUri}"
                                    .substringBefore('?')
                            ) -> {
                                // Provider setup route parsing
                                val params = queryParameters(trimmed)
                                val providerId: String? = 
                                    params["providerId"] as String?
                                val parsedProviderId = providerId
                                    ?.toLongOrNull()
                                    ?.takeIf { it >= 0L }
                                val importUri: String? = 
                                    params["importUri"] as String?
                                ProviderSetupRoute(
                                    parsedProviderId, 
                                    importUri?.takeIf { !it.isBlank() }
                                )
                            }
                            // Needs the second segment from pathSegments to parse as a Long, else
                            // no route is built; if that segment is "x", the result is null. A
                            // blank returnRoute becomes null.
                            trimmed.startsWith("movie_detail/") -> {
                                val movieIdStr = pathSegments(trimmed).getOrNull(1)
                                val movieId = movieIdStr?.toLongOrNull()
                                
                                if (movieIdStr == null) return@let null
                                if (movieId == null) return@let null
                                
                                val params = queryParameters(trimmed)
                                val returnRoute: String? = params["returnRoute"] as String?
                                MovieDetailRoute(
                                    returnRoute?.takeIf { !it.isBlank() }, 
                                    movieId
                                )
                            }
                            else -> {
                                // Every other string ends here: only a "series_detail/" prefix
                                // with a numeric second segment becomes SeriesDetailRoute, and
                                // anything else, such as "settings", yields null.
                                val seriesIdStr = if (trimmed.startsWith("series_detail/")) {
                                    pathSegments(trimmed).getOrNull(1)
                                } else {
                                    null
                                }
                                
                                val seriesId = seriesIdStr?.toLongOrNull()
                                
                                if (seriesIdStr == null) return@let null
                                if (seriesId == null) return@let null
                                
                                val params = queryParameters(trimmed)
                                val returnRoute: String? = params["returnRoute"] as String?
                                SeriesDetailRoute(
                                    returnRoute?.takeIf { !it.isBlank() }, 
                                    seriesId
                                )
                            }
                        }
                    }
                    
                    // An EXTERNAL_ROUTE extra that was present but produced no route (blank,
                    // unknown or with a bad id) falls back to HomeRoute; only intents without that
                    // extra go on to the file and search checks.
                    route?.let { DestinationCommand(it) } ?: when {
                        intent.hasExtra("app.brarevel.iptv.extra.EXTERNAL_ROUTE") -> 
                            DestinationCommand(HomeRoute)
                        else -> {
                            // The M3U check runs before the backup check, so a VIEW intent for an
                            // .m3u file never reaches the backup code, whose cache clean-up and
                            // copy run only when no M3U matched.
                            val normalizedM3UUri = parseM3UFromIntent(intent)
                            importM3uCommand(normalizedM3UUri)
                                ?: run {
                                    val importedBackupUri = importBackupCommand(intent)
                                    importedBackupUri
                                        ?.let { ImportBackupCommand(it) }
                                        ?: run {
                                            // A query that is blank after trimming counts as
                                            // absent; then a bare VIEW intent still opens Home and
                                            // any other action yields no command.
                                            val searchQuery = extractVoiceSearchQuery(intent)
                                                ?.let { it.trim() }
                                                ?.takeIf { !it.isBlank() }
                                            
                                            when {
                                                searchQuery != null -> SearchCommand(searchQuery)
                                                intent.action == "android.intent.action.VIEW" -> 
                                                    DestinationCommand(HomeRoute)
                                                else -> null
                                            }
                                        }
                                }
                        }
                    }
                }
            
            externalDestination
        }
        
        if (command != null) {
            playerRequestState.value = command
        }
    }
    
    private fun parseM3UFromIntent(intent: Intent): String? {
        var m3uUrl: String? = null
        
        if (intent.action == "android.intent.action.VIEW") {
            val uri = intent.data
            val normalizedUri = uri?.toString()?.let { 
                it.substringBefore('?').lowercase(Locale.ROOT)
            } ?: ""
            
            val mimeType = intent.type?.lowercase(Locale.ROOT) ?: ""
            
            val isM3UMimeType = mimeType in arrayOf(
                "audio/x-mpegurl", "audio/mpegurl", "application/x-mpegurl", 
                "application/vnd.apple.mpegurl", "application/mpegurl"
            )
            val isM3UExtension = normalizedUri.endsWith(".m3u") || 
                normalizedUri.endsWith(".m3u8")
            
            if (isM3UMimeType || isM3UExtension) {
                val scheme = uri?.scheme?.lowercase(Locale.ROOT)
                // A null data URI leaves scheme null, so the && stops before uri!! is reached.
                if ((scheme == "content" || scheme == "file") && !isAppPrivateFile(uri!!)) {
                    m3uUrl = uri.toString()
                }
            }
        }
        
        return m3uUrl
    }
    
    /**
     * Null passes through, letting the caller's elvis chain move on to the backup check.
     */
    private fun importM3uCommand(normalizedUri: String?): ImportM3uCommand? {
        return normalizedUri?.let { ImportM3uCommand(it) }
    }
    
    /**
     * SEND intents take EXTRA_STREAM, falling back to the first ClipData item; VIEW intents use
     * the data URI; any other action gives null.
     */
    private fun importBackupCommand(intent: Intent): String? {
        val uri = when (intent.action) {
            "android.intent.action.SEND" -> {
                val stream = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("android.intent.extra.STREAM", Uri::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("android.intent.extra.STREAM") as? Uri
                }
                stream ?: intent.clipData.let { it ->
                    if (it == null || it.itemCount <= 0) null else it.getItemAt(0)?.uri
                }
            }
            
            "android.intent.action.VIEW" -> intent.data
            else -> null
        }
        
        if (uri == null) {
            return null
        }
        
        // Import requires a JSON MIME type or a .json path (query removed, lowercased), plus a
        // content or file scheme outside the app's data directory; "application/octet-stream" with
        // "backup.JSON" passes through the extension test.
        val normalizedUri = uri.toString().let { it.substringBefore('?').lowercase(Locale.ROOT) }
        val mimeType = intent.type?.lowercase(Locale.ROOT) ?: ""
        // Sharing apps often omit the MIME type or send "application/octet-stream",
        // so the file extension is accepted as well.
        val isSupportedMime = mimeType in arrayOf(
            "application/json", "text/json", "application/x-json"
        )
        val hasJsonExtension = normalizedUri.endsWith(".json")
        val looksLikeBackupArtifact = mimeType == "application/octet-stream" && hasJsonExtension
        val isTrustedScheme = uri.scheme?.lowercase(Locale.ROOT) in listOf("content", "file")
        
        val shouldImport = (isSupportedMime || hasJsonExtension || looksLikeBackupArtifact) &&
            isTrustedScheme && !isAppPrivateFile(uri)
        if (!shouldImport) {
            return null
        }
        
        // Clean up imported backup copies older than 7 days.
        val cutoff = System.currentTimeMillis() - 604800000L
        // Before each new copy, files in backup_imports modified before the cutoff are deleted;
        // listFiles returns null when the directory does not exist yet, which skips this step.
        val staleFiles = File(cacheDir, "backup_imports").listFiles()
        if (staleFiles != null) {
            staleFiles.filter { it.isFile && it.lastModified() < cutoff }.forEach { it.delete() }
        }
        
        // The name uses the current time in milliseconds, so each import gets its own copy.
        val importsDir = File(cacheDir, "backup_imports").apply { mkdirs() }
        val importedFile = File(
            importsDir, 
            "streamvault_import_${System.currentTimeMillis()}.json"
        )
        
        // Copy the shared backup into the cache and expose it through the FileProvider.
        val importedUri = runCatching {
            // use closes both streams; if openInputStream returns null, or copying or
            // getUriForFile throws, importedUri is null and the original URI string is returned
            // instead.
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(importedFile).use { output ->
                    input.copyTo(output)
                }
                FileProvider.getUriForFile(this, "app.brarevel.iptv.fileprovider", importedFile)
            }
        }.getOrNull()
        
        // Fallback: if the cache copy fails, use the original URI
        return importedUri?.toString() ?: uri.toString()
    }
    
    /**
     * True when a file: URI points at or below the data directory after canonicalization, which
     * resolves ".." and symlinks. Appending the separator keeps a sibling whose name merely starts
     * with the same path from matching. Non-file schemes, content included, give false, while a
     * missing path or failed canonicalization counts as private, blocking the import.
     */
    private fun isAppPrivateFile(uri: Uri): Boolean {
        if (uri.scheme?.lowercase(Locale.ROOT) != "file") {
            return false
        }
        val path = uri.path ?: return true
        val target = runCatching { File(path).canonicalFile }.getOrNull() ?: return true
        val dataDir = runCatching { File(applicationInfo.dataDir).canonicalFile }.getOrNull()
            ?: return true
        return target.path == dataDir.path ||
            target.path.startsWith(dataDir.path + File.separator)
    }
    
    /**
     * Handles ASSIST, VOICE_SEARCH_HANDS_FREE and SEARCH only; the "query" extra wins, otherwise
     * the first recognition result is used, and an empty result list gives null.
     */
    private fun extractVoiceSearchQuery(intent: Intent): String? {
        val query = if (intent.action == "android.intent.action.ASSIST" || 
                        intent.action == "android.speech.action.VOICE_SEARCH_HANDS_FREE" || 
                        intent.action == "android.intent.action.SEARCH") {
            intent.getStringExtra("query") 
                ?: intent.getStringArrayListExtra("android.speech.extra.RESULTS")
                    ?.let { it.firstOrNull() }
        } else {
            null
        }
        
        return query
    }
    
    /**
     * Both checks are needed: the PiP builder exists only from API 26, and the feature may be
     * absent on a given device.
     */
    fun isPipSupported(): Boolean {
        return Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature(
            "android.software.picture_in_picture"
        )
    }
    
    /**
     * Pushes the current pipState without entering PiP; on API 31+ auto-enter is on only while PiP
     * is enabled and playing, so calling this again after a pause switches it off. Framework
     * errors are swallowed by runCatching.
     */
    fun updatePictureInPictureParams() {
        if (!isPipSupported()) {
            return
        }
        
        runCatching {
            val paramsBuilder = PictureInPictureParams.Builder()
            pipState.aspectRatio?.also { 
                paramsBuilder.setAspectRatio(it) 
            }
            
            if (Build.VERSION.SDK_INT >= 31) {
                paramsBuilder.setAutoEnterEnabled(pipState.enabled && pipState.isPlaying)
            }
            
            setPictureInPictureParams(paramsBuilder.build())
        }
    }
    
    /**
     * True only when the system entered PiP. It refuses when PiP is unsupported, already active or
     * disabled, and for a user-leave hint when nothing plays; explicit calls with false need only
     * enabled. Any exception, e.g. from an aspect ratio outside the allowed range, yields false.
     */
    fun enterPictureInPicture(isFromUserLeaveHint: Boolean): Boolean {
        if (!isPipSupported() || isInPictureInPictureMode) {
            return false
        }
        
        // Reads the property once so every check and the builder use the same state object even if
        // pipState is reassigned meanwhile.
        val pipState = pipState
        if (!pipState.enabled || (isFromUserLeaveHint && !pipState.isPlaying)) {
            return false
        }
        
        return runCatching {
            val params = PictureInPictureParams.Builder()
            pipState.aspectRatio?.also { 
                params.setAspectRatio(it) 
            }
            
            if (Build.VERSION.SDK_INT >= 31) {
                params.setAutoEnterEnabled(pipState.enabled && pipState.isPlaying)
            }
            
            val builtParams = params.build()
            setPictureInPictureParams(builtParams)
            enterPictureInPictureMode(builtParams)
        }.getOrDefault(false)
    }
    
    /**
     * Applies both the legacy visibility flags and the compat controller; with the swipe behaviour
     * a swipe shows the bars only transiently before they hide again.
     */
    fun hideSystemBars() {
        val decorView = window.decorView
        // Immersive sticky fullscreen with hidden navigation
        decorView.systemUiVisibility = 5894
        
        val window = window
        val view = decorView
        
        // The compat controller picks the implementation for the running API level.
        val controller = WindowInsetsControllerCompat(window, view)
        
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
