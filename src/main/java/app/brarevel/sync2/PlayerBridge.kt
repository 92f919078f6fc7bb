/*
 * Adapts one held object to several unrelated app interfaces, and which role is active depends on
 * the integer kind paired with the mutable target. Each constructor picks a kind and builds or
 * receives the target. Each method casts target to the one type it needs, so a method called on an
 * instance with a different target fails with ClassCastException. The roles cover pointer-change
 * tracking, a depth-sorted node set, retry and fallback decisions, cast session state,
 * profile-install logging, a ClearKey rewrite of Smooth Streaming manifests, building Media3 media
 * sources over shared HTTP clients, and a size-bounded cache directory. State survives between
 * calls only through target, for example the pointer history kept by produceChanges.
 */
package app.brarevel.sync2

import adapters.FunctionBridge
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.support.v4.media.session.n_2
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.media3.exoplayer.dash.DashMediaSource.Factory as DashMediaSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource.Factory as HlsMediaSourceFactory
import androidx.media3.exoplayer.rtsp.RtspMediaSource.Factory as RtspMediaSourceFactory
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource.Factory as SsMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.profileinstaller.ProfileInstallReceiver
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.DrmScheme
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.brarevel.domain.model.VodHttpProtocolMode
import binder.BinderProxy
import captions.CaptionStyle
import cast.CastSession
import cast.SessionListener
import castcontrol.CastConnectionState
import castcontrol.CastManager
import castcontrol.CastStartFailed
import checks.Checks
import collection.LongKeyedArray
import compat.CompatBridge
import convert.LongConverter
import coordinates.PositionCalculator
import diagnostics.ComposeErrors
import drm.DrmConfigBuilder
import emoji.TextViewHelper
import errors.ErrorMatcher
import events.InternalPointerEvent
import extract.ExtractorSettings
import extractor.PsshAtoms
import filtering.FilteredIterator
import filtering.FilteredSequence
import flow.DataFlow
import history.PlaybackHistoryRepository
import http.HttpClient
import http.HttpDispatcher
import httpsource.HttpSourceFactory
import immutable.ArrayBackedList
import immutable.FrozenList
import immutable.FrozenMap
import input.PointerChange
import input.PointerData
import input.PreviousPointer
import install.InstallDiagnostics
import iteration.IteratorSource
import layout.LayoutNode
import layout.NodeComparators
import layout.SortedNodeSet
import media.ClippingSettings
import media.ClippingSettingsBuilder
import media.DrmInitInfo
import media.DrmSettings
import media.LiveSettings
import media.LiveSettingsBuilder
import media.MediaConstants
import media.MediaEntry
import media.Metadata
import media.MetadataBuilder
import media.ParsingException
import media.PlaybackConfig
import media.RequestMetadata
import media.SchemeEntry
import media.TrackFormat
import parcels.ParcelCodec
import parsers.ParserBridge
import parsing.ManifestParser
import pointer.PointerInputBatch
import providers.DrmSupportProvider
import remote.CallListener
import remote.RemoteCall
import requests.CastRequest
import runtime.ManagedValuesStore
import runtime.StoreOwner
import services.ServiceClient
import services.ServiceInterface
import sessions.DrmSessionSupport
import smooth.ProtectionInfo
import smooth.SmoothManifest
import smooth.StreamElement
import source.PlayableSource
import source.ProgressiveSource
import source.StandardSourceFactory
import sources.ProviderBridge
import sources.SourceBridge
import store.ValueStore
import streaming.DataSourceKey
import streaming.HttpClientLoader
import streaming.MediaIds
import streaming.ModuleStatus
import streaming.ReflectiveModule
import streaming.ResolvedStreamType
import streaming.StreamTimeouts
import streaming.TsDefaults
import streaming.UrlRedactor
import subtitles.SubtitleSettings
import tasks.ResultSource
import threads.WorkerThreadFactory
import tracking.AxisTracker
import tracking.PointerVelocityTracker
import upstream.DataSourceFactory
import upstream.LoadInputStream
import util.StateAssertions
import velocity.VelocityBits
import java.io.File
import java.io.Serializable
import java.net.URI
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The kind chooses how initialTarget builds the target and how toString renders it; target may
 * also be reassigned from outside, and every later cast reads its current value.
 */
class PlayerBridge(val kind: Int, var target: Any?) : LongConverter, ManifestParser, InstallDiagnostics, RemoteCall,
    IteratorSource, ValueStore<Any?>, SessionListener<CastSession>, StoreOwner {

    /**
     * Cache directory role: target is the "timeshift" folder under the app cache dir, which
     * cacheSize, trimCache and hasCacheSpace walk.
     */
    constructor(source: Context) : this(13, File(source.cacheDir, "timeshift"))

    constructor(playbackHistoryRepository: PlaybackHistoryRepository) : this(20, playbackHistoryRepository)

    /**
     * Only scope is kept as the target; producerScope is not stored.
     */
    constructor(scope: HttpDispatcher, producerScope: CallListener) : this(8, scope)

    /**
     * Kinds without a dedicated constructor get their target from initialTarget, for example 4,
     * which produces the ParserBridge used by parse.
     */
    constructor(kind: Int) : this(kind, initialTarget(kind))

    constructor(synced: Boolean) : this(21, AtomicBoolean(synced))

    constructor(field: TextView) : this(29, TextViewHelper(field))

    constructor(field: EditText) : this(28, CompatBridge(field))

    /**
     * With zero core threads, an unbounded maximum and a SynchronousQueue, each submitted task is
     * handed directly to an idle thread or to a new one, and threads idle for 60 seconds are
     * discarded.
     */
    constructor(field: WorkerThreadFactory) : this(1, ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), field))

    companion object {
        @JvmStatic
        fun mediaIdFor(streamInfo: StreamInfo): String {
            val drmInfo = streamInfo.drmInfo
            val drmKey = if (drmInfo != null) {
                "${drmInfo.scheme}:${drmInfo.licenseUrl}"
            } else {
                // A null license URL still yields a key, because string interpolation writes
                // "null", for example "WIDEVINE:null".
                null
            }
            val title = streamInfo.title
            return MediaIds.fromKey(streamInfo.url + "|" + (title ?: "") + "|" + (drmKey ?: ""))
        }

        @JvmStatic
        fun mergeCategories(primary: List<CategoryEntity>?, secondary: List<CategoryEntity>?): List<CategoryEntity>? {
            if (primary != null && !primary.isEmpty()) {
                if (secondary != null && !secondary.isEmpty()) {
                    val merged = LinkedHashMap<Any, CategoryEntity>()
                    for (entity in primary) {
                        // A repeated key inside primary keeps its first position but its last
                        // entity.
                        merged[Pair(entity.categoryId, entity.type)] = entity
                    }
                    for (entity in secondary) {
                        val key = Pair(entity.categoryId, entity.type)
                        val existing = merged[key]
                        // A secondary entity with no match is stored as is. With a match the
                        // existing entity is copied, so only the flags and a replacement for a
                        // blank name come from secondary.
                        var result = entity
                        if (existing != null) {
                            val adult = existing.isAdult || entity.isAdult
                            val userProtected = existing.isUserProtected || entity.isUserProtected
                            var name = existing.name
                            if (name.isBlank()) {
                                name = entity.name
                            }
                            // Example: existing (1, LIVE, "News", adult=false) and secondary (1,
                            // LIVE, "", adult=true) give (1, LIVE, "News", adult=true). If
                            // existing had a blank name, the secondary name would be used.
                            result = existing.copy(name = name, isAdult = adult, isUserProtected = userProtected)
                        }
                        // Re-putting an existing key leaves its position in the LinkedHashMap
                        // unchanged, so merged entries stay where primary placed them.
                        merged[key] = result
                    }
                    return merged.values.toList()
                }
                return primary
            }
            if (secondary != null && !secondary.isEmpty()) {
                return secondary
            }
            return null
        }

        @JvmStatic
        fun itemsOf(result: ListResult): List<*> {
            return when (result) {
                is CompleteListResult -> result.items
                is CachedListResult -> result.items
                is PartialListResult -> result.items
                is FailedListResult -> result.items
            }
        }

        @JvmStatic
        fun categoriesFor(accountId: Long): List<Any?> {
            val type = ContentType.LIVE
            return LinkedHashMap<Any?, Any?>().values.toList()
        }

        // Builds the default target for the int-only constructor. Any kind without a case,
        // including 4, gets a ParserBridge.
        private fun initialTarget(kind: Int): Any? {
            return when (kind) {
                5 -> ReflectiveModule()
                10 -> androidx.lifecycle.d0_2(18)
                11 -> LongKeyedArray<PreviousPointer>()
                14 -> PointerVelocityTracker()
                15 -> AtomicInteger(0)
                16 -> CopyOnWriteArrayList<Any?>()
                17 -> null
                23 -> SortedNodeSet(NodeComparators.DEPTH)
                25 -> {
                    val store = ManagedValuesStore()
                    // A closed store is returned without entering it. An open one is entered
                    // exactly once, and a second entry is reported through ComposeErrors.fail.
                    if (!store.closed) {
                        if (store.entered) {
                            ComposeErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                        }
                        store.enter()
                        store.entered = true
                    }
                    store
                }
                else -> ParserBridge(28, 0.toByte())
            }
        }
    }

    /**
     * Turns one batch of raw pointers into changes that pair each pointer's current state with the
     * state remembered from the previous batch. target is the per-id history map, and it persists
     * across calls.
     */
    fun produceChanges(batch: PointerInputBatch, positionCalculator: PositionCalculator): InternalPointerEvent {
        val pointers = batch.pointers as ArrayList<PointerData>
        // Keyed by pointer id, so two entries with the same id in one batch leave only the last
        // change for that id.
        val changes = LongKeyedArray<PointerChange>(pointers.size)
        for (index in 0 until pointers.size) {
            val data = pointers[index]
            val previousPointers = target as LongKeyedArray<PreviousPointer>
            val previous = previousPointers.get(data.id)
            val previousUptime: Long
            val previousDown: Boolean
            val previousPosition: Long
            // A pointer with no history is treated as newly appearing: its previous uptime and
            // position equal the current ones and previousDown is false.
            if (previous == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // History stores the screen position, converted back to local coordinates here so
                // the change stays correct if the node moved between batches.
                previousPosition = positionCalculator.screenToLocal(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                data.id,
                PointerChange(
                    data.id, data.uptime, data.position, data.down, data.pressure, previousUptime,
                    previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalPosition
                )
            )
            // Only pressed pointers keep history. A released pointer is forgotten, so its next
            // press starts with previousDown=false.
            if (data.down) {
                previousPointers.put(data.id, PreviousPointer(data.uptime, data.positionOnScreen, data.down))
            } else {
                previousPointers.remove(data.id)
            }
        }
        return InternalPointerEvent(changes, batch)
    }

    /**
     * Checks attachment before touching the set, so an unattached node is reported through
     * Checks.fail instead of being looked up.
     */
    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached) {
            Checks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (target as SortedNodeSet).remove(node)
    }

    /**
     * Decides whether to give up on the current approach after repeated failures. target must be
     * an ErrorMatcher that classifies errors, and nothing is decided until attempts exceeds 1.
     */
    fun shouldFallback(attempts: Int, failures: Int, consecutiveFailures: Int, outcomes: ArrayList<AttemptOutcome>): Boolean {
        if (attempts > 1) {
            val failureRatio = failures.toFloat() / attempts
            // Takes at most the first four outcomes in list order; which attempts those are
            // depends on how the caller orders the list.
            val recent = outcomes.take(Math.min(4, outcomes.size))
            val matchingErrors = recent.count {
                it is FailedAttempt && (target as ErrorMatcher).invoke(it.error) as Boolean
            }
            // Example: 4 attempts with 3 failures gives a ratio of 0.75, which is enough. With 2
            // attempts, 2 consecutive failures reach min(3, 2)=2. An empty outcomes list makes
            // min(3, 0)=0, so the third test passes whenever attempts exceeds 1.
            if (failureRatio >= 0.75f || consecutiveFailures >= Math.min(3, attempts) ||
                matchingErrors >= Math.min(3, recent.size)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Allows another retry only after more than one attempt with at least one failure. Unlike
     * shouldFallback, it counts matching errors across all outcomes.
     */
    fun shouldRetry(attempts: Int, failures: Int, forced: Boolean, outcomes: ArrayList<AttemptOutcome>): Boolean {
        if (attempts > 1 && failures != 0) {
            val matchingErrors = outcomes.count {
                it is FailedAttempt && (target as ErrorMatcher).invoke(it.error) as Boolean
            }
            // Example: 5 attempts with 2 failures passes because 2 <= min(2, 5). With 3 failures,
            // no matching error and forced false, it returns false.
            if (forced || matchingErrors > 0 || failures <= Math.min(2, attempts)) {
                return true
            }
        }
        return false
    }

    /**
     * Clears any pending load without emitting a failure, unlike the start-failed and
     * resume-failed callbacks.
     */
    override fun onSessionEnded(session: CastSession, error: Int) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.DISCONNECTED)
        manager.pendingLoad = null
    }

    /**
     * Delegates to the wrapped ValueStore, passing each value through the suspending transform.
     */
    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        return (target as ValueStore<Any?>).updateData { value -> transform(value) }
    }

    /**
     * Any Number is accepted and fractional values truncate toward zero, for example 2.9 becomes
     * 2. A non-Number input throws ClassCastException.
     */
    override fun toLong(value: Any?): Long {
        return (value as Number).toLong()
    }

    override fun onSessionStarting(session: CastSession) {
        (target as CastManager).connectionState.update(null, CastConnectionState.CONNECTING)
    }

    /**
     * The failure event is emitted only when a load was waiting, so a resume failure with nothing
     * queued just marks the session disconnected.
     */
    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.DISCONNECTED)
        val pending = manager.pendingLoad
        manager.pendingLoad = null
        if (pending != null) {
            manager.events.tryEmit(CastStartFailed(error))
        }
    }

    /**
     * Maps install result codes to names for the log. Codes without a name log an empty message,
     * and the code is still passed on to the receiver.
     */
    override fun onResult(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data as the cause, so data must then be a
        // Throwable or null; every other code is a debug line.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    // Adds a ClearKey protection element built from the manifest's 16-byte key ids.
    @Throws(ParsingException::class)
    override fun parse(uri: Uri, input: LoadInputStream): Any {
        // The base ParserBridge parses the manifest first. Only its encryption boxes drive the
        // rewrite, and a manifest without protection is returned untouched.
        val manifest = (target as ParserBridge).parseManifest(uri, input)
        val protection = manifest.protection ?: return manifest
        val encryptionBoxes = protection.encryptionBoxes
        // Only 16-byte keys are used, and duplicates are removed by content, because arrays
        // compare by identity. Each key becomes a UUID by reading two big-endian longs; for
        // example bytes 00 01 … 0F give 00010203-0405-0607-0809-0a0b0c0d0e0f.
        val keyIds = encryptionBoxes
            .mapNotNull { box -> box.cryptoData.encryptionKey.takeIf { it.size == 16 } }
            .distinctBy { Arrays.toString(it) }
            .map { keyId ->
                val buffer = ByteBuffer.wrap(keyId)
                val mostSignificant = buffer.long
                val leastSignificant = buffer.long
                UUID(mostSignificant, leastSignificant)
            }
        if (keyIds.isEmpty()) {
            return manifest
        }
        val clearKeyUuid = MediaConstants.CLEARKEY_UUID
        // All collected key ids go into a single PSSH box under the ClearKey UUID, shared by the
        // manifest-level protection and every rewritten format.
        val psshData = PsshAtoms.build(clearKeyUuid, keyIds.toTypedArray(), null)
        val protectionInfo = ProtectionInfo(clearKeyUuid, psshData, encryptionBoxes)
        val drmInitInfo = DrmInitInfo(arrayOf(SchemeEntry(clearKeyUuid, null, "video/mp4", psshData)))
        val streamElements = manifest.streamElements
        val updatedElements = ArrayList<StreamElement>(streamElements.size)
        for (element in streamElements) {
            var updated = element
            val type = element.type
            // Only elements of type 1 or 2 get DRM init data attached; other elements are copied
            // through unchanged.
            if (type == 1 || type == 2) {
                val formats = element.formats
                val protectedFormats = ArrayList<TrackFormat>(formats.size)
                for (format in formats) {
                    val builder = format.buildUpon()
                    builder.drmInitInfo = drmInitInfo
                    protectedFormats.add(TrackFormat(builder))
                }
                updated = element.copyWithFormats(protectedFormats.toTypedArray())
            }
            updatedElements.add(updated)
        }
        val durationUs = manifest.durationUs
        val dvrWindowLengthUs = manifest.dvrWindowLengthUs
        // The manifest is rebuilt with the new protection and elements, and a duration or DVR
        // window equal to the sentinel -9223372036854775807 is stored as 0.
        return SmoothManifest(
            manifest.majorVersion,
            manifest.minorVersion,
            1000000L,
            if (durationUs == -9223372036854775807L) 0L else durationUs,
            if (dvrWindowLengthUs == -9223372036854775807L) 0L else dvrWindowLengthUs,
            manifest.lookAheadCount,
            manifest.isLive,
            protectionInfo,
            updatedElements.toTypedArray()
        )
    }

    override fun onSessionEnding(session: CastSession) {
        (target as CastManager).connectionState.update(null, CastConnectionState.DISCONNECTED)
    }

    /**
     * Same state handling as a resume failure, plus a warning log that runs whether or not a load
     * was pending.
     */
    override fun onSessionStartFailed(session: CastSession, error: Int) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.DISCONNECTED)
        val pending = manager.pendingLoad
        manager.pendingLoad = null
        if (pending != null) {
            manager.events.tryEmit(CastStartFailed(error))
        }
        Log.w("CastManager", "Cast session failed to start: $error")
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.CONNECTED)
        // The pending load is cleared only after loadMedia returns, so if loadMedia throws, the
        // request stays queued.
        val pending = manager.pendingLoad ?: return
        manager.loadMedia(session, pending)
        manager.pendingLoad = null
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.CONNECTED)
        val pending = manager.pendingLoad ?: return
        manager.loadMedia(session, pending)
        manager.pendingLoad = null
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * A suspended session is reported as CONNECTING, not DISCONNECTED, because a resume may still
     * follow.
     */
    override fun onSessionSuspended(session: CastSession, reason: Int) {
        (target as CastManager).connectionState.update(null, CastConnectionState.CONNECTING)
    }

    override fun dataFlow(): DataFlow<Any?> {
        return (target as ValueStore<Any?>).dataFlow()
    }

    /**
     * Each call returns a fresh iterator over the filtered sequence held in target.
     */
    override fun iterator(): Iterator<Any?> {
        val sequence = target as FilteredSequence
        return FilteredIterator(sequence)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        (target as CastManager).connectionState.update(null, CastConnectionState.CONNECTING)
    }

    fun add(node: LayoutNode) {
        if (!node.isAttached) {
            Checks.fail("DepthSortedSet.add called on an unattached node")
        }
        (target as SortedNodeSet).add(node)
    }

    /**
     * Copies the user's subtitle settings onto the player's subtitle view and does nothing when
     * the view or its subtitle view is missing.
     */
    fun applySubtitleStyle(playerView: PlayerView?) {
        val subtitleView = playerView?.subtitleView ?: return
        subtitleView.setApplyEmbeddedStyles((this.target as SubtitleSettings).applyEmbeddedStyles)
        subtitleView.setApplyEmbeddedFontSizes((this.target as SubtitleSettings).applyEmbeddedStyles)
        val settings = this.target as SubtitleSettings
        subtitleView.setStyle(CaptionStyle(settings.textColor, settings.backgroundColor, 0, settings.edgeType, -16777216, null))
        // The text size is the user's scale times 0.0533, for example a textScale of 1.5 gives a
        // fraction of 0.07995.
        subtitleView.setFractionalTextSize((this.target as SubtitleSettings).textScale * 0.0533f)
        subtitleView.setBottomPaddingFraction((this.target as SubtitleSettings).bottomPaddingFraction)
    }

    /**
     * Reports whether an optional module loaded by reflection is present. Each failure point
     * yields (false, null) rather than an exception.
     */
    fun moduleStatus(): ModuleStatus {
        val moduleClass = (target as ReflectiveModule).moduleClass.value as Class<*>? ?: return ModuleStatus(false, null)
        // A null result from the reflective isAvailable call is treated like a missing module.
        val available = ReflectiveModule.callBoolean(moduleClass, "isAvailable") ?: return ModuleStatus(false, null)
        var version: String? = null
        if (available) {
            // The version is read only when the module is available. Any exception, or a result
            // that is not a String, leaves it null.
            version = runCatching { moduleClass.getMethod("getVersion").invoke(null) as? String }.getOrNull()
        }
        return ModuleStatus(available, version)
    }

    /**
     * Only kind 23, the node-set role, delegates to its set; every other kind uses the default
     * object string.
     */
    override fun toString(): String {
        return when (kind) {
            23 -> (target as SortedNodeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * maximumVelocity packs the x and y limits into one Long. Each limit must be above zero, and
     * NaN also fails this test, because NaN > 0 is false.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = target as PointerVelocityTracker
        if (!(VelocityBits.x(maximumVelocity) > 0.0f) || !(VelocityBits.y(maximumVelocity) > 0.0f)) {
            Checks.fail("maximumVelocity should be a positive value. You specified=" + VelocityBits.describe(maximumVelocity))
        }
        // Each axis tracker is capped by its own limit, and the two results are packed back into
        // one Long.
        return VelocityPacking.pack(
            (tracker.xAxis as AxisTracker).calculate(VelocityBits.x(maximumVelocity)),
            (tracker.yAxis as AxisTracker).calculate(VelocityBits.y(maximumVelocity))
        )
    }

    /**
     * Sends the CastRequest held in target as a binder transaction and then completes resultSource
     * with null.
     */
    override fun accept(client: Any?, resultSource: Any?) {
        val serviceClient: com.google.android.gms.common.internal.a_2 = client as ServiceClient
        val completion = resultSource as ResultSource<Any?>
        val service: BinderProxy = serviceClient.r() as ServiceInterface
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        val codecMarker = ParcelCodec.marker
        // A presence flag precedes the payload: 0 for a null request, or 1 followed by the
        // request's parcel form.
        val request = target as CastRequest?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        // No reply parcel is passed. The parcel is recycled even if transact throws, and in that
        // case setResult is never reached.
        try {
            service.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        completion.setResult(null)
    }

    /**
     * Builds a playable source for a stream and returns it with the timeouts chosen for it. target
     * must be a SourceBridge, whose store caches HTTP clients and whose target supplies the
     * Context.
     */
    fun createMediaSource(
        streamInfo: StreamInfo,
        resolvedStreamType: ResolvedStreamType,
        retryPolicy: n_2,
        vodHttpProtocolMode: VodHttpProtocolMode,
        preload: Boolean
    ): Pair<StreamTimeouts, PlayableSource> {
        val owner = target as SourceBridge
        val timeouts = StreamTimeouts.resolve(streamInfo, resolvedStreamType, preload)
        var headers: Map<String, String> = streamInfo.headers
        // A non-blank user agent replaces every User-Agent header whatever its case. Example:
        // {"user-agent":"A","Referer":"R"} with userAgent " B " becomes
        // {"Referer":"R","User-Agent":"B"}.
        val userAgent = streamInfo.userAgent?.trim() ?: ""
        if (!userAgent.isBlank()) {
            val originalHeaders = headers
            headers = buildMap(originalHeaders.size + 1) {
                for ((key, value) in originalHeaders) {
                    if (!key.equals("User-Agent", ignoreCase = true)) {
                        put(key, value)
                    }
                }
                put("User-Agent", userAgent)
            }
        }
        // Header diagnostics are logged only for streams that carry X-User-Agent or Authorization,
        // or a Cookie containing "mac=". The log records which headers are present, never their
        // values. These lookups are case-sensitive map keys.
        val hasXUserAgent = headers.containsKey("X-User-Agent")
        if (hasXUserAgent || headers.containsKey("Authorization") ||
            headers["Cookie"]?.contains("mac=", ignoreCase = true) == true
        ) {
            val requestUri = runCatching { URI(streamInfo.url) }.getOrNull()
            val host = requestUri?.host ?: ""
            val path = requestUri?.path ?: ""
            val hasUserAgent = !streamInfo.userAgent.isNullOrBlank()
            val hasReferer = headers.containsKey("Referer")
            val hasCookie = headers.containsKey("Cookie")
            val hasAuthorization = headers.containsKey("Authorization")
            val hasXua = headers.containsKey("X-User-Agent")
            Log.d(
                "PlayerDataSource",
                "Playback request headers preload=$preload host=$host path=$path ua=$hasUserAgent referer=$hasReferer cookie=$hasCookie auth=$hasAuthorization xua=$hasXua"
            )
        }
        // HTTP/1.1 is forced only for progressive streams in compatibility mode.
        val forceHttp11 = resolvedStreamType == ResolvedStreamType.PROGRESSIVE &&
            vodHttpProtocolMode == VodHttpProtocolMode.COMPATIBILITY_HTTP1
        // An unparsable URL leaves uri null, so the port falls to -1.
        val uri = runCatching { URI(streamInfo.url) }.getOrNull()
        // Explicit port, else the scheme's default port.
        val port = uri?.port?.takeIf { it > 0 } ?: when (uri?.scheme?.lowercase(Locale.ROOT)) {
            "http" -> 80
            "https" -> 443
            else -> -1
        }
        // The key leaves out the URL and headers, so streams that share timeouts, protocol, port,
        // SSL setting and proxy share one HttpClient. That client is built from the first stream
        // that needs the key.
        val key = DataSourceKey(timeouts, forceHttp11, port, streamInfo.allowInvalidSsl, streamInfo.proxyHost.trim(), streamInfo.proxyPort)
        val clients = owner.store as ConcurrentHashMap<Any, Any>
        val loader = HttpClientLoader(streamInfo, owner, timeouts, port, forceHttp11)
        // computeIfAbsent on the ConcurrentHashMap builds at most one client per key, even under
        // concurrent calls.
        val client = clients.computeIfAbsent(key, FunctionBridge(7, loader)) as HttpClient
        if (forceHttp11) {
            Log.i("PlayerDataSource", "data-source streamType=$resolvedStreamType timeout=$timeouts httpProtocol=HTTP_1_1")
        }
        val httpSourceFactory = HttpSourceFactory(client)
        // Headers are set per source factory, not per client, which is why clients can be shared
        // across streams.
        if (!headers.isEmpty()) {
            httpSourceFactory.setDefaultHeaders(headers)
        }
        val defaultFactory = CompatBridge(owner.target as Context, httpSourceFactory)
        val hls = ResolvedStreamType.HLS
        // HLS and live MPEG-TS reads are wrapped in a SourceBridge that knows the stream type and
        // URL; all other types read straight from the default factory.
        val sourceFactory: DataSourceFactory =
            if (resolvedStreamType != hls && resolvedStreamType != ResolvedStreamType.MPEG_TS_LIVE) {
                defaultFactory
            } else {
                SourceBridge(defaultFactory, resolvedStreamType, streamInfo.url)
            }
        val clippingBuilder = ClippingSettingsBuilder()
        var drmBuilder = DrmConfigBuilder()
        val subtitles = Collections.EMPTY_LIST
        val subtitleConfigs = ArrayBackedList.EMPTY
        val liveBuilder = LiveSettingsBuilder()
        val requestMetadata = RequestMetadata.EMPTY
        val mediaUri = Uri.parse(streamInfo.url)
        val mediaId = mediaIdFor(streamInfo)
        val metadataBuilder = MetadataBuilder()
        metadataBuilder.title = streamInfo.title
        val metadata = Metadata(metadataBuilder)
        val drmInfo = streamInfo.drmInfo
        // A DRM config is built only when the stream has DRM info, mapping each scheme to its UUID
        // and freezing a copy of the license headers.
        if (drmInfo != null) {
            val drmSchemeUuid = when (drmInfo.scheme) {
                DrmScheme.WIDEVINE -> MediaConstants.WIDEVINE_UUID
                DrmScheme.PLAYREADY -> MediaConstants.PLAYREADY_UUID
                DrmScheme.CLEARKEY -> MediaConstants.CLEARKEY_UUID
            }
            val schemeBuilder = DrmConfigBuilder(drmSchemeUuid)
            val licenseUrl = drmInfo.licenseUrl
            schemeBuilder.licenseUri = if (licenseUrl == null) null else Uri.parse(licenseUrl)
            schemeBuilder.licenseHeaders = FrozenMap.copyOf(drmInfo.headers)
            schemeBuilder.multiSession = drmInfo.multiSession
            schemeBuilder.forceDefaultLicenseUri = drmInfo.forceDefaultLicenseUrl
            schemeBuilder.playClearContentWithoutKey = drmInfo.playClearContentWithoutKey
            drmBuilder = DrmSettings(schemeBuilder).toBuilder()
        }
        // Guards the rule that a license URI requires a scheme UUID; DRM settings are then
        // attached only when a scheme is present.
        val licenseUri = drmBuilder.licenseUri as Uri?
        val schemeUuid = drmBuilder.schemeUuid as UUID?
        StateAssertions.check(licenseUri == null || schemeUuid != null)
        val playbackConfig = if (mediaUri != null) {
            PlaybackConfig(
                mediaUri, null, if (schemeUuid != null) DrmSettings(drmBuilder) else null, null, subtitles, null,
                subtitleConfigs, -9223372036854775807L
            )
        } else {
            null
        }
        val mediaEntry = MediaEntry(mediaId, ClippingSettings(clippingBuilder), playbackConfig, LiveSettings(liveBuilder), metadata, requestMetadata)
        val mediaSource: PlayableSource
        // RTSP is chosen when either the declared or the resolved type says RTSP, and that route
        // bypasses the custom data source factory.
        if (streamInfo.streamType != StreamType.RTSP && resolvedStreamType != ResolvedStreamType.RTSP) {
            if (resolvedStreamType == hls) {
                val factory = HlsMediaSourceFactory(sourceFactory)
                factory.j = true
                factory.i = retryPolicy
                mediaSource = factory.c(mediaEntry)
            } else if (resolvedStreamType == ResolvedStreamType.DASH) {
                val factory = DashMediaSourceFactory(sourceFactory)
                factory.e = retryPolicy
                mediaSource = factory.c(mediaEntry)
            } else if (resolvedStreamType == ResolvedStreamType.SMOOTH_STREAMING) {
                val factory = SsMediaSourceFactory(sourceFactory)
                // For ClearKey Smooth Streaming the manifest parser is a kind-4 PlayerBridge,
                // which routes parsing through parse above and injects ClearKey protection.
                if (streamInfo.drmInfo?.scheme == DrmScheme.CLEARKEY) {
                    factory.g = PlayerBridge(4)
                }
                factory.e = retryPolicy
                mediaSource = factory.c(mediaEntry)
            } else if (resolvedStreamType == ResolvedStreamType.MPEG_TS_LIVE) {
                val defaultFormats = TsDefaults.subtitleFormats
                val extractorSettings = ExtractorSettings()
                synchronized(extractorSettings) {}
                synchronized(extractorSettings) {
                    extractorSettings.tsFlags = 25
                }
                val subtitleFormats = TsDefaults.subtitleFormats
                synchronized(extractorSettings) {
                    extractorSettings.subtitleFormats = FrozenList.copyOf(subtitleFormats)
                }
                val extractorProvider = ProviderBridge(4, extractorSettings)
                val lock = Any()
                // These non-null assertions throw if no playback config was built.
                playbackConfig!!
                val drmSettings = mediaEntry.playback!!.drm
                val drmSupport: DrmSessionSupport
                // Without DRM settings the source gets DrmSessionSupport.NONE; otherwise a
                // provider is created from the stream's settings.
                if (drmSettings == null) {
                    drmSupport = DrmSessionSupport.NONE
                } else {
                    drmSupport = synchronized(lock) {
                        val created = if (!drmSettings.equals(null)) DrmSupportProvider.create(drmSettings) else null
                        created!!
                    }
                }
                mediaSource = ProgressiveSource(mediaEntry, sourceFactory, extractorProvider, drmSupport, retryPolicy, 1048576, null)
            } else if (resolvedStreamType == ResolvedStreamType.PROGRESSIVE) {
                val extractorSettings = ExtractorSettings()
                val extractorProvider = ProviderBridge(4, extractorSettings)
                val lock = Any()
                playbackConfig!!
                val drmSettings = mediaEntry.playback!!.drm
                val drmSupport: DrmSessionSupport
                if (drmSettings == null) {
                    drmSupport = DrmSessionSupport.NONE
                } else {
                    drmSupport = synchronized(lock) {
                        val created = if (!drmSettings.equals(null)) DrmSupportProvider.create(drmSettings) else null
                        created!!
                    }
                }
                mediaSource = ProgressiveSource(mediaEntry, sourceFactory, extractorProvider, drmSupport, retryPolicy, 1048576, null)
            } else {
                val extractorSettings = ExtractorSettings()
                synchronized(extractorSettings) {
                    extractorSettings.tsFlags = 25
                }
                val subtitleFormats = TsDefaults.subtitleFormats
                synchronized(extractorSettings) {
                    extractorSettings.subtitleFormats = FrozenList.copyOf(subtitleFormats)
                }
                val factory = StandardSourceFactory(sourceFactory, extractorSettings)
                factory.setErrorPolicy(retryPolicy)
                mediaSource = factory.create(mediaEntry)
            }
        } else {
            mediaSource = RtspMediaSourceFactory().c(mediaEntry)
        }
        val simpleName = mediaSource.javaClass.simpleName
        val redactionPattern = UrlRedactor.pattern
        // The logged target is the redacted URL, so the raw stream URL never reaches this log
        // line.
        val redactedTarget = UrlRedactor.redact(streamInfo.url)
        Log.i(
            "PlayerMediaSourceFactory",
            "media-source streamType=$resolvedStreamType timeout=$timeouts source=$simpleName target=$redactedTarget"
        )
        return Pair(timeouts, mediaSource)
    }

    /**
     * Sums the sizes of every regular file under the cache directory, recursively; directory
     * entries add nothing.
     */
    fun cacheSize(): Long {
        val directory = target as File
        var total = 0L
        for (file in directory.walk(FileWalkDirection.TOP_DOWN).filter { it.isFile }) {
            total += file.length()
        }
        return total
    }

    /**
     * Deletes whole subdirectories, oldest modification time first, until the cache falls below
     * the trim limit. current is never deleted, and loose files at the top level are never
     * removed.
     */
    fun trimCache(current: File) {
        val files = (target as File).listFiles() ?: return
        val directories = ArrayList<File>()
        for (file in files) {
            if (file.isDirectory && file != current) {
                directories.add(file)
            }
        }
        val oldestFirst = directories.sortedWith(compareBy { it.lastModified() })
        // Limit = 2147483648 × 0.8 = 1717986918.4, truncated to 1717986918 bytes.
        val limit = (2147483648L * 0.8).toLong()
        for (directory in oldestFirst) {
            // The size is walked again after each deletion, and the loop stops at the first check
            // that finds the cache under the limit.
            if (cacheSize() >= limit) {
                directory.deleteRecursively()
                continue
            }
            return
        }
    }

    /**
     * The space check uses 2147483648 bytes, above the 1717986918 target of trimCache, so a
     * trimmed cache keeps some headroom.
     */
    fun hasCacheSpace(): Boolean {
        return cacheSize() < 2147483648L
    }
}
