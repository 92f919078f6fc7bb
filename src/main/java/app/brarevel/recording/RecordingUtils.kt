/*
 * Provides top-level helpers for recording storage, live playback, favorites, device detection and
 * parsing. Recording output goes through these steps: resolveStorageTarget reports a location, its
 * free space and whether it is writable; buildRecordingFileName builds the name;
 * resolveRecordingOutput picks a name that is not taken; openOutputStreamFor opens it;
 * classifyFailure maps errors to a RecordingFailureCategory; deleteRecordingFiles removes results.
 * The PlayerViewModel extensions allow live translation only for live content from an Xtream Codes
 * or M3U provider. When it is not allowed, they release the player. Otherwise they build and start
 * a LiveTranslationSession. Other helpers build WorkManager's database, parse HTTP status lines
 * and read transport-stream clock references.
 */
package app.brarevel.recording

import android.content.ContentResolver
import android.content.Context
import android.os.StatFs
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.R
import androidx.work.impl.CleanupCallback
import androidx.work.impl.Migration_11_12
import androidx.work.impl.Migration_12_13
import androidx.work.impl.Migration_15_16
import androidx.work.impl.Migration_16_17
import androidx.work.impl.Migration_1_2
import androidx.work.impl.Migration_3_4
import androidx.work.impl.Migration_4_5
import androidx.work.impl.Migration_6_7
import androidx.work.impl.Migration_7_8
import androidx.work.impl.Migration_8_9
import androidx.work.impl.Processor
import androidx.work.impl.RescheduleMigration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkMigration9To10
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingStorageState
import V.TouchPoint
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.SyncMetadataRepository
import app.brarevel.util2.Clock
import app.brarevel.util2.TracedRunnable
import app.brarevel.util2.ResultHolder
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.recording3.DocumentTarget
import app.brarevel.recording3.FileTarget
import app.brarevel.recording3.RecordingError
import app.brarevel.recording3.StorageTarget
import app.live.translation.LiveTranslationSession
import app.media.route.ActionCallback
import app.pin.CompositeComparator
import app.pin.SortComparators
import app.playback.PlayerViewModel
import app.playback.Preconditions
import app.core.support.MultiHelper
import browse.CategoryDao
import browse.ChannelDao
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.ProtocolException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.first
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import okio.Buffer
import org.json.JSONObject

var sharedStore: ImageVector? = null

/**
 * Suspends for the first availability value. The provider is looked up only when startMs is
 * positive, so a zero or negative start leaves providerType null and live support false. Support
 * needs all three conditions: availability is true, the content type is LIVE, and the provider
 * type is XTREAM_CODES or M3U. The result is published to _liveAvailable. If unsupported while
 * playing, the player is released with stopPlaying = true, which also switches translation off.
 */
suspend fun PlayerViewModel.resolveLiveAvailability() {
  val isLive = playbackFlows.availability.first()
  val provider = if (startMs > 0L) providerRepository.findProvider(startMs) else null
  val type = contentType
  val providerType = provider?.type
  val liveSupported = isLive && type == ContentType.LIVE &&
      (providerType == ProviderType.XTREAM_CODES || providerType == ProviderType.M3U)
  _liveAvailable.value = liveSupported
  if (!liveSupported && _uiState.playing.value) {
    releasePlayer(stopPlaying = true)
  }
}

/**
 * Detects whether the app is running on a TV device.
 */
@Composable
fun rememberIsTelevision(): Boolean {
    val context = androidx.compose.ui.platform.LocalContext.current
    // Keyed on the context, so the package-manager checks run once per context rather than on
    // every recomposition.
    return remember(context) {
        isTelevisionDevice(context)
    }
}

/**
 * Checks signals in order and returns true on the first match: leanback features, the television
 * hardware feature, the Fire TV feature, then the UI mode. The last fallback is a device with no
 * touchscreen and a width of at least 900dp. For example, a 960dp device without a touchscreen
 * counts as a TV, while a 1280dp device with a touchscreen and none of the other features does
 * not.
 */
fun isTelevisionDevice(context: Context): Boolean {
    val pm = context.packageManager
    // Leanback features
    if (pm.hasSystemFeature("android.software.leanback")) return true
    if (pm.hasSystemFeature("android.software.leanback_only")) return true
    // Television hardware type
    if (pm.hasSystemFeature("android.hardware.type.television")) return true
    // Amazon Fire TV specific
    if (pm.hasSystemFeature("amazon.hardware.fire_tv")) return true
    // UI mode reports a television
    val uiModeManager = context.getSystemService(android.app.UiModeManager::class.java)
    if (uiModeManager != null && uiModeManager.currentModeType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) {
        return true
    }
    // Fallback heuristic: no touchscreen + large display (>= 900dp width)
    val screenWidthDp = context.resources.configuration.screenWidthDp
    if (!pm.hasSystemFeature("android.hardware.touchscreen") && screenWidthDp >= 900) {
        return true
    }
    return false
}

/**
 * Returns the display location, the free bytes and the writable flag. A non-blank treeUri takes
 * precedence over outputDirectory. For a tree, free space is always null and the display is the
 * tree's name or, if it has none, the raw URI string. A string that fails toUri yields (null,
 * null, false).
 */
fun resolveStorageTarget(context: Context, treeUri: String?, outputDirectory: String?): Triple<String?, Long?, Boolean> {
    if (!treeUri.isNullOrBlank()) {
        val uri = runCatching { treeUri.toUri() }.getOrNull()
        if (uri == null) return Triple(null, null, false)
        val file = DocumentFile.fromTreeUri(context, uri)!!
        val writable = file.canWrite()
        return Triple(
            file.name ?: treeUri,
            null,
            writable
        )
    }

    // A non-blank outputDirectory is created if missing, and any failure is swallowed. Otherwise
    // the default recordings directory is used, which getRecordingsDirectory also creates.
    val dir = when {
        !outputDirectory.isNullOrBlank() -> File(outputDirectory).apply { runCatching { mkdirs() } }
        else -> getRecordingsDirectory(context)
    }
    // Free space comes from StatFs. It falls back to File.usableSpace when StatFs throws or
    // reports zero. If both readings are zero or less, the value is null rather than 0.
    val availableBytes = runCatching {
        StatFs(dir.absolutePath).availableBytes
    }.getOrNull()?.takeIf { it > 0L } ?: dir.usableSpace.takeIf { it > 0L }
    return Triple(
        dir.absolutePath,
        availableBytes,
        dir.canWrite()
    )
}

/**
 * Every character other than ASCII letters, digits, underscore, space and hyphen becomes an
 * underscore before trimming. An empty channel becomes Channel, and a null or blank title becomes
 * Program.
 */
fun buildRecordingFileName(channelName: String, startTime: Long, programTitle: String?, pattern: String): String {
    val safeChannel = channelName.replace(Regex("[^a-zA-Z0-9_ -]"), "_").trim().ifEmpty { "Channel" }
    val safeProgram = (programTitle ?: "Program")
        .replace(Regex("[^a-zA-Z0-9_ -]"), "_").trim().ifBlank { "Program" }
    // Locale.US keeps the digits ASCII. The time zone is the device default, because none is set
    // on the formatter.
    val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.US)
    val stamp = sdf.format(Date(startTime))
    // Tokens are replaced in this order: ChannelName, ProgramTitle, then the date token. A channel
    // or title containing a later token is therefore rewritten as well. For example, pattern
    // ChannelName_ProgramTitle with channel News/24 and a null title gives News_24_Program.ts.
    val name = pattern
        .replace("ChannelName", safeChannel)
        .replace("ProgramTitle", safeProgram)
        .replace("yyyy-MM-dd_HH-mm", stamp)
    // The suffix check ignores case, so show.TS is kept as is, while show becomes show.ts.
    return if (name.endsWith(".ts", ignoreCase = true)) name else "$name.ts"
}

/**
 * Saturates instead of wrapping. 3_000_000_000L becomes 2147483647, while plain toInt() would give
 * a negative number.
 */
fun Long.toIntClamped(): Int = when {
    this > Int.MAX_VALUE -> Int.MAX_VALUE
    this < Int.MIN_VALUE -> Int.MIN_VALUE
    else -> toInt()
}

/**
 * Category id -999 selects favorites by provider and content type. Any other id is negated into a
 * group key, so category 5 reads group -5. Each loaded program is matched through idSelector
 * against the favorites' contentId. Only the matching favorite entries are passed to
 * updateFavorites, in loaded-program order.
 */
suspend fun <T> updateFavoriteFlags(
    providerId: Long,
    category: Category,
    loadedPrograms: List<T>,
    contentType: ContentType,
    repository: CategoryRepository,
    idSelector: (T) -> Long
) {
  val contentType1 = if (category.id == -999L) null else -category.id
  val favorites = if (contentType1 != null) {
    repository.observeByGroup(contentType1).first()
  } else {
    repository.observeByType(providerId, contentType).first()
  }

  // If favorites share a contentId, associateBy keeps the last one, so every match for that id
  // gets the same entry.
  val favoriteMap = favorites.associateBy { it.contentId }
  val programsToUpdate = loadedPrograms.mapNotNull { program ->
    val fid = idSelector(program)
    favoriteMap[fid]
  }
  repository.updateFavorites(programsToUpdate)
}

/**
 * Writes into the last frame. Its local area starts at top minus that frame's base, and offset
 * counts from there. A depth of 0 makes the frame index -1 and throws.
 */
inline fun ArgumentStack.storeArgument(offset: Int, value: Any?) {
    val localsBegin = this.top - this.frames[this.depth - 1].base
    slots[localsBegin + offset] = value
}

inline fun ArgumentStack.storeTwoArguments(
    offset0: Int, value0: Any?, offset1: Int, value1: Any?
) {
    // Does the same as storeArgument for two slots, reading top and slots only once.
    val top = this.top
    val localsBegin = top - this.frames[this.depth - 1].base
    val slots = this.slots
    slots[localsBegin + offset0] = value0
    slots[localsBegin + offset1] = value1
}

/**
 * First resets and drops any live translation session, then detaches the player view. The engine
 * must be a Media3PlayerEngine, or the cast throws. stateHolder is cleared in every case, but
 * translation is switched off only when stopPlaying is true.
 */
fun PlayerViewModel.releasePlayer(stopPlaying: Boolean) {
  liveTranslation?.reset()
  liveTranslation = null
  val engineAdapter = engine()
  (engineAdapter as Media3PlayerEngine).playerBinding.clearPlayerView()
  stateHolder.set(null)
  if (stopPlaying) {
    _translationEnabled.value = false
  }
}

fun newPair(a: Any?, b: Any?): Pair<Any?, Any?> {
  return Pair(a, b)
}

/**
 * An IntArrayView is copied from its backing array over start until end. Any other collection is
 * boxed into an array and each Number narrowed with toInt(), so 2.9 becomes 2.
 */
fun toIntArray(collection: Collection<out Number>): IntArray = if (collection is IntArrayView) {
  collection.array.copyOfRange(collection.start, collection.end)
} else {
  val boxed = collection.toTypedArray()
  IntArray(boxed.size) { boxed[it].toInt() }
}

internal fun RecordingStorageEntity.toStorageState(): RecordingStorageState {
    return RecordingStorageState(
        treeUri = treeUri,
        displayName = displayName,
        displayPath = if (treeUri.isNullOrBlank()) outputDirectory else null,
        outputDirectory = outputDirectory,
        availableBytes = availableBytes,
        isWritable = isWritable,
        fileNamePattern = fileNamePattern,
        retentionDays = retentionDays,
        maxSimultaneousRecordings = maxSimultaneousRecordings,
    )
}

fun String.parseIntOrNull(): Int? {
  // Only ASCII digits with an optional leading minus sign are accepted.
  if (any { it == '+' || it >= '\u0080' }) return null
  // toIntOrNull also returns null on overflow, so 2147483648 and the empty string both yield null.
  return toIntOrNull()
}

fun createSampleStream(sampleSize: Int, allocationNode: AllocationNode?): SampleStream {
  // Each stream gets its own new SampleQueue.
  return SampleStream(sampleSize, allocationNode, SampleQueue())
}

internal fun validateSpan(span: Int): Long {
  // Zero or a negative span throws IllegalArgumentException. Positive values widen to Long
  // unchanged.
  require(span > 0) { "The span value should be higher than 0" }
  return span.toLong()
}

@Composable
internal fun ProvideContentColor(contentColor: Color, textStyle: TextStyle, content: @Composable () -> Unit) {
  // textStyle is merged over the inherited style, so properties it leaves unspecified keep their
  // inherited values.
  val mergedStyle = LocalTextStyle.current.merge(textStyle)
  CompositionLocalProvider(
    LocalContentColor provides contentColor,
    LocalTextStyle provides mergedStyle,
    content = content,
  )
}

fun intListOf(vararg elements: Int): List<Int> {
  // A non-empty vararg is wrapped in an IntArrayView covering 0 until its size. Empty input
  // returns the shared empty list.
  return if (elements.size > 0) {
  IntArrayView(0, elements.size, elements)
} else {
  Collections.emptyList()
}
}

/**
 * Returns the tree URI and the display path. File targets give a null URI and their absolute path.
 * Document targets give their URI string and displayPath.
 */
internal fun StorageTarget.toPathPair(): Pair<String?, String?> = when (this) {
  is FileTarget -> Pair(null, file.absolutePath)
  is DocumentTarget -> Pair(uri.toString(), displayPath)
}

fun Long.toIntExact(): Int {
  // toInt() keeps only the low 32 bits, so the round trip equals the original only when it fits.
  // For example, 2147483648 becomes -2147483648 and the comparison is false.
  val result = toInt()
  Preconditions.checkArgument(this, "Out of range: %s", result.toLong() == this)
  return result
}

fun resolveRecordingOutput(
  context: Context,
  entity: RecordingStorageEntity,
  fileName: String,
): StorageTarget {
  // Tries fileName first, then base_1.ts, base_2.ts and so on. The directory is listed again on
  // each attempt. For example, if show.ts and show_1.ts exist, show_2.ts is created.
  if (!entity.treeUri.isNullOrBlank()) {
    val tree = DocumentFile.fromTreeUri(context, entity.treeUri.toUri())!!
    val baseName = fileName.removeSuffix(".ts")
    var suffix = 0
    while (true) {
      val nextName = if (suffix == 0) fileName else "${baseName}_$suffix.ts"
      if (tree.listFiles().none { it.name == nextName }) {
        // The .ts suffix is removed before createFile, which gets the video/mp2t MIME type. A null
        // result ends the search with IllegalArgumentException.
        val created = tree.createFile("video/mp2t", nextName.removeSuffix(".ts"))
          ?: throw IllegalArgumentException("Failed to create recording file.")
        // The display path is the tree's name, or Recordings when it has none, followed by the
        // chosen name.
        val displayPrefix = tree.name ?: "Recordings"
        return DocumentTarget(
          uri = created.uri,
          displayPath = "$displayPrefix/$nextName",
        )
      }
      suffix += 1
    }
  }

  // A null or blank outputDirectory falls back to the default recordings directory.
  val targetDirectory = entity.outputDirectory
    ?.takeIf { it.isNotBlank() }
    ?.let { File(it) }
    ?: getRecordingsDirectory(context)
  // Like the document-tree branch, an existing file with this name is renamed around with a
  // numeric suffix.
  var file = File(targetDirectory, fileName)
  var suffix = 0
  while (file.exists()) {
    suffix += 1
    // If fileName lacks .ts, removeSuffix leaves it unchanged, so show first retries as show_1.ts.
    file = File(targetDirectory, "${fileName.removeSuffix(".ts")}_$suffix.ts")
  }
  // Only the parent directory is created here. The file itself appears when a stream is opened on
  // it.
  file.parentFile?.mkdirs()
  return FileTarget(file)
}

fun createWorkDatabase(
    context: Context,
    configuration: Configuration,
): WorkManagerImpl {
  // Setup runs in dependency order: the task executor first, then the database using the
  // executor's serial executor for queries, then Trackers and Processor. Schedulers are built from
  // all of these, and WorkManagerImpl last.
  val taskExecutor = WorkManagerTaskExecutor(configuration.executorService)
  val applicationContext = context.applicationContext
  val queryExecutor = taskExecutor.serialTaskExecutor
  // When the workmanager_test_configuration boolean resource is true, the database is in-memory
  // and allows main-thread queries. Otherwise it is file-backed under androidx.work.workdb.
  val useTestConfiguration = context.resources.getBoolean(R.bool.workmanager_test_configuration)
  val clock = configuration.clock
  val builder =
      if (useTestConfiguration) {
        Room.inMemoryDatabaseBuilder(applicationContext, WorkDatabase::class.java)
            .allowMainThreadQueries()
      } else {
        Room
            .databaseBuilder(
                applicationContext,
                WorkDatabase::class.java,
                "androidx.work.workdb",
            ).openHelperFactory(ActionCallback(13, applicationContext))
      }
  // The registered migrations cover versions 1 through 13, 15 through 17, and 21 to 22. Any
  // upgrade path without a registered migration drops and recreates the tables, because
  // destructive fallback is enabled. CleanupCallback receives the configured clock.
  val database =
      builder
          .setQueryExecutor(queryExecutor)
          .addCallback(CleanupCallback(clock))
          .addMigrations(Migration_1_2)
          .addMigrations(RescheduleMigration(applicationContext, 2, 3))
          .addMigrations(Migration_3_4)
          .addMigrations(Migration_4_5)
          .addMigrations(RescheduleMigration(applicationContext, 5, 6))
          .addMigrations(Migration_6_7)
          .addMigrations(Migration_7_8)
          .addMigrations(Migration_8_9)
          .addMigrations(WorkMigration9To10(applicationContext))
          .addMigrations(RescheduleMigration(applicationContext, 10, 11))
          .addMigrations(Migration_11_12)
          .addMigrations(Migration_12_13)
          .addMigrations(Migration_15_16)
          .addMigrations(Migration_16_17)
          .addMigrations(RescheduleMigration(applicationContext, 21, 22))
          .fallbackToDestructiveMigration(true)
          .build()

  val trackers = Trackers(context.applicationContext, taskExecutor)
  val processor = Processor(context.applicationContext, configuration, taskExecutor, database)
  val schedulers = createSchedulers(context, configuration, taskExecutor, database, trackers, processor)
  return WorkManagerImpl(context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers)
}

private const val logPrefix: String = "TransportRuntime."

fun logDebug(tag: String, msg: String, value: Any?) {
  // msg is a format string with one placeholder. For example, logDebug("Upload", "sent %d", 3)
  // logs sent 3 under the tag TransportRuntime.Upload.
  Log.d("$logPrefix$tag", String.format(msg, value))
}

fun getRecordingsDirectory(context: Context): File {
    // Prefers a recordings folder in the app's external Movies directory. It falls back to
    // internal filesDir when getExternalFilesDir returns null. A mkdirs failure is not reported.
    val dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES)?.let {
        File(it, "recordings")
    } ?: File(context.filesDir, "recordings")
    if (!dir.exists()) dir.mkdirs()
    return dir
}

/**
 * Each location is tried independently, and all failures are swallowed, so a bad URI does not stop
 * the path deletion. treeUri is treated as a single document. outDir is deleted with File.delete,
 * which removes only a file or an empty directory.
 */
fun deleteRecordingFiles(context: Context, treeUri: String?, outDir: String?) {
    treeUri?.let {
        runCatching {
            val uri = it.toUri()
            if (DocumentFile.fromSingleUri(context, uri)?.exists() == true) {
                runCatching { android.provider.DocumentsContract.deleteDocument(context.contentResolver, uri) }
            }
        }
    }
    outDir?.takeIf { it.isNotBlank() }?.let {
        runCatching {
            val f = File(it)
            if (f.exists()) f.delete()
        }
    }
}

/**
 * The guards run in order, and each one ends by releasing the player. Not playing releases without
 * switching translation off. A non-positive startMs, unsupported live content or a null streamUrl
 * each release with stopPlaying = true.
 */
internal suspend fun PlayerViewModel.startMetadataSync() {
  if (!_uiState.playing.value) {
    releasePlayer(stopPlaying = false)
    return
  }

  if (startMs <= 0L) {
    releasePlayer(stopPlaying = true)
    return
  }

  val isLive = playbackFlows.availability.first()
  val provider = providerRepository.findProvider(startMs)
  val type = contentType
  val providerType = provider?.type

  val liveSupported = isLive && type == ContentType.LIVE &&
    (providerType == ProviderType.XTREAM_CODES || providerType == ProviderType.M3U)

  if (!liveSupported) {
    releasePlayer(stopPlaying = true)
    return
  }

  if (streamUrl == null) {
    releasePlayer(stopPlaying = true)
    return
  }

  // Only after all guards pass is the endpoint read and a session built. It uses the current
  // engine, the view model scope and callbacks back into this view model.
  val endpoint = playbackFlows.streamEndpoint.first()
  val playerEngine = engine()
  val translationSession = LiveTranslationSession(
    scope = viewModelScope,
    engine = playerEngine,
    transport = MultiHelper(okHttpClient = remoteApi, endpoint = endpoint),
    liveStreamUrl = liveStreamUrl,
    startMs = startMs,
    endMs = endMs,
    onPlayerReady = { player -> onPlayerReady(player) },
    onStopPlayback = { stopPlayback() },
  )
  // Must run before liveTranslation is assigned, because releasePlayer resets and nulls the
  // current session. Called afterwards, it would discard the new one. stopPlaying = false keeps
  // the translation flag on.
  releasePlayer(stopPlaying = false)
  liveTranslation = translationSession
  // The session is reset, its streams opened, its event sink attached to the engine, and then
  // ticked once. The cast throws if the engine is not a Media3PlayerEngine.
  translationSession.reset()
  translationSession.openTranslationStreams()
  val emitEvent = ActionCallback(7, translationSession)
  (playerEngine as Media3PlayerEngine).eventSink = emitEvent
  translationSession.tick()
}

fun bytesToInt(b0: Byte, b1: Byte, b2: Byte, b3: Byte): Int {
  // Combines the bytes big-endian. b1 to b3 are masked with 0xFF so that sign extension cannot
  // reach higher bits, while shifting b0 by 24 pushes its extended bits out. For example, 0x12,
  // 0x34, 0x56, 0x78 gives 0x12345678, and four 0xFF bytes give -1.
  return b0.toInt() shl 24 or
          (b1.toInt() and 0xFF shl 16) or
          (b2.toInt() and 0xFF shl 8) or
          (b3.toInt() and 0xFF)
}

suspend fun hasAnyContent(
    providerId: Long,
    providerType: ProviderType,
    channelRepository: ChannelDao,
    categoryRepository: CategoryDao,
    syncMetadataRepository: SyncMetadataRepository,
): Boolean {
    // Every provider type other than XTREAM_CODES and STALKER_PORTAL counts as having content. For
    // those two types, the first hit returns true: a positive channel count, a positive movie or
    // series count in the metadata, then any MOVIE or SERIES category. Missing metadata counts as
    // zero.
    if (providerType != ProviderType.XTREAM_CODES && providerType != ProviderType.STALKER_PORTAL) return true
    // Check channels
    val chCount = channelRepository.observeChannels(providerId).first()
    if (chCount > 0) return true
    // Check metadata counts
    val metadata = syncMetadataRepository.loadMetadata(providerId)
    if ((metadata?.movieCount ?: 0) > 0 || (metadata?.seriesCount ?: 0) > 0) return true
    // Check categories by content type
    if (categoryRepository.findCategory(providerId, "MOVIE").isNotEmpty()) return true
    if (categoryRepository.findCategory(providerId, "SERIES").isNotEmpty()) return true
    return false
}

fun headersToJson(headers: Map<String, String>): String {
    // Each map entry becomes one string property. An empty map gives {}.
    val array = JSONObject()
    for (entry in headers) {
        array.put(entry.key, entry.value)
    }
    return array.toString() ?: "{}"
}

fun indexOfInt(target: Int, start: Int, end: Int, array: IntArray): Int {
  // A linear scan over start until end, with end excluded. It returns the first matching index or
  // -1. When start is not below end, it returns -1 without reading the array.
  for (i in start until end) {
    if (array[i] == target) {
      return i
    }
  }
  return -1
}

fun Throwable?.classifyFailure(): RecordingFailureCategory {
    (this as? RecordingError)?.let { return it.category }
    val root = this?.cause ?: this
    return when {
        root is java.net.SocketTimeoutException ||
            root is java.net.SocketException ||
            root is java.net.UnknownHostException ||
            root is java.net.ConnectException -> RecordingFailureCategory.NETWORK
        root is javax.net.ssl.SSLException -> RecordingFailureCategory.NETWORK
        else -> {
            // Matching uses the outer throwable's message, not the root's, and the first matching
            // rule wins, so "token timeout" is classified as TOKEN_EXPIRED rather than NETWORK.
            val message = this?.message.orEmpty().lowercase()
            // Example: "HTTP 403 Forbidden" gives AUTH, "No space left" gives STORAGE, and "HTTP
            // 500" gives NETWORK through the generic http rule.
            when {
                message.isBlank() -> RecordingFailureCategory.UNKNOWN
                "drm" in message -> RecordingFailureCategory.DRM_UNSUPPORTED
                "storage" in message || "space" in message || "writable" in message -> RecordingFailureCategory.STORAGE
                "conflict" in message -> RecordingFailureCategory.SCHEDULE_CONFLICT
                "http 401" in message || "http 403" in message || "forbidden" in message -> RecordingFailureCategory.AUTH
                "token" in message || "expired" in message -> RecordingFailureCategory.TOKEN_EXPIRED
                "dash" in message || "unsupported" in message -> RecordingFailureCategory.FORMAT_UNSUPPORTED
                "network" in message || "timeout" in message || "http" in message || "connection" in message -> RecordingFailureCategory.NETWORK
                else -> RecordingFailureCategory.UNKNOWN
            }
        }
    }
}

fun isTouchInsideBounds(
  focusedItem: TouchPoint, newBounds: Boolean
): Boolean {
  val state = focusedItem.state
  if (state != null) {
    val coordinates = state.layoutCoordinates()
    if (coordinates != null) {
      val bounds = coordinates.visibleBounds()
      // The packed Long holds the Float bits of x in its high 32 bits and y in its low 32. Both
      // are compared to the visible bounds with the edges included. A missing state or missing
      // coordinates gives false.
      val packed = focusedItem.packedPosition(newBounds)
      val x = Float.fromBits((packed shr 32).toInt())
      if (bounds.left <= x && x <= bounds.right) {
        val y = Float.fromBits((packed and 4294967295L).toInt())
        if (bounds.top <= y && y <= bounds.bottom) {
          return true
        }
      }
    }
  }
  return false
}

fun wrapWithTracing(tracer: Clock, label: String, executor: Executor, action: () -> Unit): Clock {
    val result = ResultHolder(0)
    // The action is wrapped together with the executor, tracer, label and a fresh ResultHolder,
    // then passed to dispatch.
    val traced = TracedRunnable(executor, tracer, label, action, result)
    dispatch(traced)
    return Clock(0)
}

suspend fun <T> loadFavoriteEntries(
  providerId: Long,
  category: Category,
  contentType: ContentType,
  repository: CategoryRepository,
  contentRepository: suspend (ArrayList<Long>) -> List<T>,
  idSelector: (T) -> Long
): List<T> {
  // Non-virtual categories yield an empty list. Favorites are selected the same way as in
  // updateFavoriteFlags, sorted with SortComparators(3), and their ids passed to contentRepository
  // in that order.
  if (!category.isVirtual) return emptyList()
  val contentType1 = if (category.id == -999L) null else -category.id
  val favorites = if (contentType1 != null) {
    repository.observeByGroup(contentType1).first()
  } else {
    repository.observeByType(providerId, contentType).first()
  }.sortedWith(SortComparators(3))

  val ids = ArrayList<Long>()
  for (favorite in favorites) {
    ids.add(favorite.contentId)
  }
  if (ids.isEmpty()) {
    return emptyList()
  }
  val entries = contentRepository(ids)
  // Position of each id in the favorites order, used to sort the loaded entries.
  val positions = ids.withIndex().associate { it.value to it.index }
  // If favorites repeat a contentId, the later index wins in positions. For example, ids [7, 3, 7]
  // map 7 to 2.
  return entries.sortedWith(CompositeComparator(0, positions, idSelector))
}

fun findRootView(inputConnection: InputConnection?, info: EditorInfo, view: TextView) {
  if (inputConnection == null || info.hintText != null) return
  // Walks up the parent chain; nothing is collected along the way.
  var current: ViewParent? = view.parent
  while (current is View) {
    current = current.parent
  }
}

/**
 * Files are opened with append = false, which truncates existing content, and buffered. Documents
 * open in mode "w". The document branch can return null. FileNotFoundException from either branch
 * propagates.
 */
@Throws(FileNotFoundException::class)
fun openOutputStreamFor(
  target: StorageTarget,
  contentResolver: ContentResolver,
): OutputStream? = when (target) {
  is FileTarget -> FileOutputStream(target.file, false).buffered()
  is DocumentTarget -> contentResolver.openOutputStream(target.uri, "w")
}

/**
 * Accepts the HTTP/1.0, HTTP/1.1 and ICY prefixes. ICY is reported as HTTP_1_0. The code is the
 * three characters after the prefix.
 */
fun parseStatusLine(statusLine: String): StatusLine {
  val codeStart: Int
  val protocol: Protocol
  when {
    statusLine.startsWith("HTTP/1.") -> {
      // Index 8 must be a space. This guarantees the HTTP line has at least 9 characters and that
      // the code starts at index 9.
      if (statusLine.length < 9 || statusLine[8] != ' ') {
        throw ProtocolException("Unexpected status line: $statusLine")
      }
      when (statusLine[7]) {
        '0' -> {
          protocol = Protocol.HTTP_1_0
          codeStart = 9
        }
        '1' -> {
          protocol = Protocol.HTTP_1_1
          codeStart = 9
        }
        else -> throw ProtocolException("Unexpected status line: $statusLine")
      }
    }
    statusLine.startsWith("ICY ") -> {
      protocol = Protocol.HTTP_1_0
      codeStart = 4
    }
    else -> throw ProtocolException("Unexpected status line: $statusLine")
  }

  // Example: "HTTP/1.1 404 Not Found" gives code 404 with message Not Found, and "ICY 200" gives
  // 200 with an empty message.
  val codeEnd = codeStart + 3
  if (statusLine.length < codeEnd) {
    throw ProtocolException("Unexpected status line: $statusLine")
  }
  val code = try {
    statusLine.substring(codeStart, codeEnd).toInt()
  } catch (e: NumberFormatException) {
    throw ProtocolException("Unexpected status line: $statusLine")
  }

  val message = when {
    statusLine.length > codeEnd -> {
      // After the code, only a space or the end of the line is allowed. So "HTTP/1.1 200OK" is
      // rejected, while a trailing space yields an empty message.
      if (statusLine[codeEnd] != ' ') {
        throw ProtocolException("Unexpected status line: $statusLine")
      }
      statusLine.substring(codeStart + 4)
    }
    else -> ""
  }
  return StatusLine(protocol, code, message)
}

suspend fun collectFlowToList(source: SourceHolder): Buffer {
 val buffer = Buffer()
 // use closes the source even when writeTo throws.
 source.use { source.writer.writeTo(buffer) }
 return buffer
}

fun readTimestamp(packet: ParsableByteArray, position: Int, codeStart: Int): Long {
  // Returns the PCR only when the packet has no transport error, has the PID passed as codeStart,
  // and has an adaptation field with the PCR flag set. Every other case returns C.TIME_UNSET.
  packet.setPosition(position)
  // Five bytes are needed: the four header bytes plus the adaptation-field length byte.
  if (packet.bytesLeft() < 5) {
    return C.TIME_UNSET
  }
  val ptsDtsFlags = packet.readInt()
  if ((ptsDtsFlags and 0x800000) != 0) { // transport_error_indicator
    return C.TIME_UNSET
  }
  if (((ptsDtsFlags shr 8) and 0x1FFF) != codeStart) { // PID
    return C.TIME_UNSET
  }
  if (ptsDtsFlags and 0x20 != 0) { // adaptation_field_control
    val adaptationLength = packet.readUnsignedByte()
    // A length of at least 7 covers the flags byte plus the six PCR bytes, and that many bytes
    // must remain to be read.
    if (adaptationLength >= 7 && packet.bytesLeft() >= 7) {
      if ((packet.readUnsignedByte() and 0x10) == 0x10) { // PCR_flag
        val pcrBytes = ByteArray(6)
        packet.readBytes(pcrBytes, /* offset= */ 0, pcrBytes.size)
        // Builds the 33-bit PCR base, which counts 90 kHz ticks. Bytes 0 to 3 land at shifts 25,
        // 17, 9 and 1, followed by the top bit of byte 4. The remaining extension bits are
        // ignored. For example, bytes 00 00 00 01 80 give 3.
        return ((pcrBytes[0].toLong() and 0xFFL) shl 25) or
            ((pcrBytes[1].toLong() and 0xFFL) shl 17) or
            ((pcrBytes[2].toLong() and 0xFFL) shl 9) or
            ((pcrBytes[3].toLong() and 0xFFL) shl 1) or
            ((pcrBytes[4].toLong() and 0xFFL) shr 7)
      }
    }
  }
  return C.TIME_UNSET
}
