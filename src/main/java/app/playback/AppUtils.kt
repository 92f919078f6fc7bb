/*
 * Holds the playback layer's shared helpers. httpErrorFor turns HTTP status codes into user-facing
 * probe failures. showMessage and cancelJob drive a PlayerViewModel's transient message through
 * one replaceable coroutine job. AppUtils pairs reflective worker creation with index navigation
 * built on two abstract step functions. Its companion keeps lazily filled process-wide caches
 * (feature flags, preferences, reflective lookups, an icon), wraps sockets, files and streams as
 * buffered sources and sinks, converts HTTP responses and stored requests, updates provider status
 * after a sync, and backports unhandled key dispatch to Android versions below API 28.
 */
package app.playback

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.lifecycle.viewModelScope
import androidx.work.WorkerParameters
import apierror.ErrorEntry
import apierror.ErrorResponse
import apierror.ErrorWrapper
import app.core2.DescriptorWrapper
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.SyncState
import app.media.route.PathBuilder
import browse.CategoryDao
import browse.ChannelDao
import browse.ProviderDetailsDao
import browse.ProviderRepository
import cache.CachedBody
import cache.CachedResponse
import cache.HeaderMap
import cache.RequestData
import content.hasAnyContent
import density.DensityWithConverter
import density.LinearConverter
import descriptors.ElementDescriptor
import descriptors.SerialDescriptor
import encoding.Decoder
import encoding.Encoder
import fallback.AvailabilitySummary
import fetch.ContentFetcher
import fonts.TextWeight
import fontscale.FontScaleConverterFactory
import graphics.Colors
import graphics.SolidColorBrush
import http.Request
import http.Response
import json.JsonDecoder
import json.JsonEncoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.IndexProvider
import prefs.PreferencesLoader
import reflection.SuppressedAccess
import requests.RequestBuilder
import sdkinfo.SdkInfo
import serial.SerialWrapper
import sockets.SocketTimeout
import streams.RawSink
import streams.RawSource
import streams.RealBufferedSink
import streams.RealBufferedSource
import streams.SinkWrapper
import streams.SourceWrapper
import streams.Timeout
import app.brarevel.sync2.SyncManager
import threading.StatusFormatter
import tracks.Availability
import util.StringFormat
import vector.ImageVector
import vector.ImageVectorBuilder
import viewcompat.KeyDispatcher
import viewcompat.KeyTracker
import viewcompat.ViewCompatUtils
import work.AppLogger
import work.AppWorker
import work.LogTags
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.Socket

/**
 * Returns null for any status without its own entry, including 200 and the 4xx codes not listed,
 * so callers treat null as no recognised failure. The 5xx range is attributed to NETWORK and the
 * listed codes to SOURCE. For example, 503 gives the server-error message ending in "(503)".
 */
fun httpErrorFor(statusCode: Int): PlaybackProbeFailure? = when (statusCode) {
    204 -> PlaybackProbeFailure(
        message = "Portal issued an empty temporary link for this stream (HTTP 204). Retrying the channel may refresh the portal session.",
        source = ErrorSource.SOURCE
    )

    // 401 and 403 share one message, but the actual code is put into it, so a 403 reads "(403
    // Unauthorized/Forbidden)".
    401, 403 -> PlaybackProbeFailure(
        message = "This provider stream was rejected ($statusCode Unauthorized/Forbidden).",
        source = ErrorSource.SOURCE
    )

    404 -> PlaybackProbeFailure(
        message = "This provider stream is unavailable right now (404).",
        source = ErrorSource.SOURCE
    )

    456 -> PlaybackProbeFailure(
        message = "This provider rejected playback for this channel (HTTP 456). The MAC or subscription may not have access to this stream.",
        source = ErrorSource.SOURCE
    )

    in 500..599 -> PlaybackProbeFailure(
        message = "The provider returned a server error for this stream ($statusCode).",
        source = ErrorSource.NETWORK
    )

    else -> null
}

/**
 * Index navigation base that also creates workers; the companion holds shared helpers.
 */
abstract class AppUtils : IndexProvider {

    /**
     * Calls prepareWorker first, then loads the class by name, requires it to extend AppWorker and
     * instantiates it through its (Context, WorkerParameters) constructor. Each reflective step
     * logs under WORKER_FACTORY and rethrows the original throwable, so the caller still sees the
     * failure. A worker whose isUsed flag is already set is rejected, because a worker instance
     * may be run only once.
     */
    fun createWorker2(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): AppWorker {
        prepareWorker(appContext, workerClassName, workerParameters)
        val workerClass: Class<out AppWorker> = try {
            // asSubclass throws ClassCastException when the named class does not extend AppWorker,
            // and that is logged and rethrown the same way as a missing class.
            Class.forName(workerClassName).asSubclass(AppWorker::class.java)
        } catch (e: Throwable) {
            AppLogger.instance().error(LogTags.WORKER_FACTORY, "Invalid class: $workerClassName", e)
            throw e
        }
        val constructor = try {
            // Only a constructor declaring exactly (Context, WorkerParameters) matches. Declared
            // constructors of any visibility are found here, so access is checked only when
            // newInstance runs.
            workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
        } catch (e: Throwable) {
            AppLogger.instance().error(LogTags.WORKER_FACTORY, "Could not instantiate $workerClassName", e)
            throw e
        }
        val instance = try {
            // An exception thrown inside the worker's constructor arrives wrapped in
            // InvocationTargetException and is rethrown in that wrapped form.
            constructor.newInstance(appContext, workerParameters)
        } catch (e: Throwable) {
            AppLogger.instance().error(LogTags.WORKER_FACTORY, "Could not instantiate $workerClassName", e)
            throw e
        }
        if (instance.isUsed) {
            throw java.lang.IllegalStateException(
                "WorkerFactory (" + javaClass.name + ")" +
                        " returned an instance of a ListenableWorker (" + workerClassName + ")" +
                        " which has already been invoked. createWorker() must always return a new" +
                        " instance of a ListenableWorker."
            )
        }
        return instance
    }

    /**
     * Abstract hook called at the very start of createWorker2 with the same three arguments,
     * before the class name is resolved.
     */
    protected abstract fun prepareWorker(
        appContext: Context,
        workerClassName: kotlin.String,
        workerParameters: WorkerParameters
    )

    /**
     * Returns the neighbouring index, with -1 meaning there is none. The OrNone variants below
     * depend on that sentinel.
     */
    abstract fun getNextIndex(index: kotlin.Int): Int

    abstract fun getPreviousIndex(index: kotlin.Int): Int

    // Next index, or -1 when there is none or it has no next index itself
    override fun getNextIndexOrNone(index: kotlin.Int): Int =
        getNextIndex(index).let { nextIndex ->
            if (nextIndex == -1 || getNextIndex(nextIndex) == -1) -1 else nextIndex
        }

    // Previous index, or -1 when there is none or it has no previous index itself
    override fun getPreviousIndexOrNone(index: kotlin.Int): Int =
        getPreviousIndex(index).let { previousIndex ->
            if (previousIndex == -1 || getPreviousIndex(previousIndex) == -1) -1 else previousIndex
        }

    /**
     * Plain delegation with no look-ahead, so it returns the neighbour even when that neighbour is
     * the last one in its direction.
     */
    override fun getPreviousIndex2(index: kotlin.Int): Int = getPreviousIndex(index)

    /**
     * Example with indexes 0, 1 and 2 where getNextIndex(2) is -1: getNextIndex2(1) returns 2, but
     * getNextIndexOrNone(1) returns -1 because 2 has no next index.
     */
    override fun getNextIndex2(index: kotlin.Int): Int = getNextIndex(index)

    /**
     * The mutable fields here are shared caches that the first caller fills and later callers
     * reuse. Only getPreferences guards its cache with a lock.
     */
    companion object {

        // Null until isWatchDevice first asks the package manager; afterwards it holds that answer
        // for the life of the process.
        var watchFeature: Boolean? = null
        var cnGoogleFeature: Boolean? = null

        // Each feature is queried once per process. On a device with the watch feature but without
        // cn.google, the result is true. With cn.google it is true only when
        // AnalyticsEvents.isEnabled() is false or the SDK is R (API 30) or newer. Without the
        // watch feature it is always false.
        fun isWatchDevice(context: Context): Boolean {
            val pm = context.packageManager
            if (watchFeature == null) watchFeature = pm.hasSystemFeature(
                "android.hardware.type.watch"
            )
            // Cannot be null here, because the line above assigns it whenever it was null.
            val watch = watchFeature!!

            if (cnGoogleFeature == null) cnGoogleFeature = context.packageManager.hasSystemFeature(
                "cn.google"
            )
            val chinaOnly = cnGoogleFeature == true

            // The result requires the watch feature. With the cn.google feature it also depends on
            // the analytics or SDK check.
            return watch && (!chinaOnly || !AnalyticsEvents.isEnabled() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        }

        var systemFeatureFlag: Boolean? = null

        // Closes the resource without losing an exception that is already in flight. With no
        // pending exception, a failure from close propagates. Otherwise the close failure is
        // attached to the pending exception as suppressed, so the original stays the primary
        // error. A null closeable does nothing.
        fun closeSafely(closeable: AutoCloseable?, exception: Throwable?) {
            when {
                closeable == null -> { /* no-op */
                }

                exception == null -> closeable.close()
                else -> try {
                    closeable.close()
                } catch (e2: Throwable) {
                    exception.addSuppressed(e2)
                }
            }
        }

        var systemFeatureCache: Boolean? = null

        fun areEqual(first: kotlin.Long, second: kotlin.Long): Boolean = first == second

        var sharedPrefs: SharedPreferences? = null

        // Fails fast when the serializer is used with a non-JSON format; the message names the
        // concrete decoder class that was passed in.
        fun requireJsonDecoder(decoder: Decoder): JsonDecoder = decoder as? JsonDecoder
            ?: throw IllegalStateException(
                ((
                        ("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got ") +
                                decoder::class) + "")
            )

        // Performs the same check as requireJsonDecoder for encoding, but returns nothing and only
        // throws.
        fun requireJsonEncoder(encoder: Encoder) {
            if (encoder !is JsonEncoder) throw IllegalStateException(
                ((
                        ("This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got ") +
                                encoder::class) + "")
            )
        }

        // These two flags record that the reflective lookup was attempted. A missing method or
        // field is therefore searched for only once, and the cached null is reused afterwards.
        var menuKeyChecked = false
        var dialogListenerChecked = false
        var dialogListenerField: Field? = null
        var onMenuKeyEventMethod: Method? = null

        // Writes the provider's hasContent, status and lastSyncAt from a sync Result. An Error
        // sets ERROR with no content; a Loading writes nothing. A Success takes its status from
        // the sync manager's state, but the content check can override it.
        suspend fun updateProviderStatus(
            repository: ProviderRepository,
            channelDao: ChannelDao,
            categoryDao: CategoryDao,
            contentFetcher: ContentFetcher,
            syncManager: SyncManager,
            provider: ProviderEntity,
            result: Result<Unit>,
            nowMs: Long
        ) {
            when (result) {
                is Result.Error -> {
                    // A PARTIAL provider keeps its status through a failed sync. No write happens
                    // in that case, so its lastSyncAt is not touched either.
                    if (provider.status != ProviderStatus.PARTIAL) {
                        repository.updateProvider(provider.copy(hasContent = false, status = ProviderStatus.ERROR))
                    }
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    // Only SyncState.Partial maps to PARTIAL; every other sync state counts as
                    // ACTIVE.
                    val syncState = syncManager.getSyncState(provider.id)
                    val snapshot = if (syncState is SyncState.Partial)
                        ProviderStatus.PARTIAL else ProviderStatus.ACTIVE
                    // A successful sync that left no content marks the provider as PARTIAL.
                    val hasContent = hasAnyContent(provider.id, provider.type, channelDao, categoryDao, contentFetcher)
                    // Example: a Partial sync state with content present gives hasContent=true and
                    // PARTIAL. Any sync state with no content gives hasContent=false and PARTIAL.
                    // An ACTIVE result requires both a non-partial state and content.
                    if (!hasContent) {
                        repository.updateProvider(
                            provider.copy(hasContent = false, status = ProviderStatus.PARTIAL, lastSyncAt = nowMs)
                        )
                    } else {
                        repository.updateProvider(
                            provider.copy(hasContent = true, status = snapshot, lastSyncAt = nowMs)
                        )
                    }
                }
            }
        }

        // Only Xtream Codes providers have stored details.
        suspend fun hasProviderDetails(entity: ProviderEntity, detailsDao: ProviderDetailsDao): Boolean {
            if (entity.type != ProviderType.XTREAM_CODES) return false
            // Details exist exactly when the DAO returns a row for this provider id.
            return detailsDao.getByProviderId(entity.id) != null
        }

        /**
         * Attaches the errors returned by [action] to [receiver] as a suppressed [ErrorWrapper],
         * unless one is already attached. Returns whether errors were attached.
         */
        fun addSuppressedExceptions(receiver: Throwable, action: () -> ErrorResponse?): Boolean {
            // The check runs before action, so action is not invoked at all for a throwable that
            // is already annotated.
            if (isExceptionRather(receiver)) return false
            var suppressedError: Throwable? = null
            // A null response or an empty errors list attaches nothing and returns false. If
            // action throws, that throwable is attached as suppressed instead and the result is
            // also false, so the return value alone cannot tell a failing action apart from one
            // that had no errors.
            val addedErrorResponse = try {
                action()?.takeIf { it.errors.isNotEmpty() }
                    ?.also { suppressedError = ErrorWrapper(it) } != null
            } catch (e: Throwable) {
                suppressedError = e; false
            }
            suppressedError?.let { receiver.addSuppressed(it) }
            return addedErrorResponse
        }

        private fun isExceptionRather(receiver: Throwable): kotlin.Boolean {
            // A null sdkVersion takes the direct Throwable.suppressed path.
            val sdkVersion = SdkInfo.sdkVersion
            // Below API 19 the suppressed exceptions are read reflectively.
            @Suppress("UNCHECKED_CAST")
            val suppressed: List<Throwable> =
                if (sdkVersion != null && sdkVersion < 19) {
                    (SuppressedAccess.getSuppressed?.invoke(receiver) as Array<Throwable>?)?.asList() ?: emptyList()
                } else {
                    receiver.suppressed.asList()
                }
            // Only an ErrorWrapper counts. Other suppressed throwables, such as one attached after
            // action threw, do not stop a later call from attaching errors.
            return suppressed.any { it is ErrorWrapper }
        }

        fun bufferSink(rawSink: RawSink): RealBufferedSink = RealBufferedSink(rawSink)

        fun bufferSource(rawSource: RawSource): RealBufferedSource = RealBufferedSource(rawSource)

        fun currentThreadId(): Long = Thread.currentThread().id

        // Lowercases header names and groups repeated names in arrival order, so "Set-Cookie" and
        // "set-cookie" end up in one list under "set-cookie". When the response has a body, it is
        // wrapped around that body's source; a null body stays null. The original response is kept
        // alongside the copied fields.
        fun buildRequest(response: Response): CachedResponse {
            val headerMap = LinkedHashMap<String, MutableList<String>>()
            for ((name, value) in response.headers) {
                // LinkedHashMap keeps header names in first-seen order.
                headerMap.getOrPut(name.lowercase()) { ArrayList() }.add(value)
            }
            return CachedResponse(
                code = response.code,
                sentAtMillis = response.sentAt,
                receivedAtMillis = response.receivedAt,
                responseHeaders = HeaderMap(headerMap.toMap()),
                body = response.body?.source()?.let { CachedBody(it) },
                response = response,
            )
        }

        // Rebuilds a Request from stored request data: the URL, the method with a null body, and
        // the headers flattened into alternating name and value entries. A header name that fails
        // validation throws IllegalArgumentException from require, which aborts the whole build.
        suspend fun createRequest(requestData: RequestData): Request {
            val builder = RequestBuilder(1)
            builder.url(requestData.url)
            builder.method(requestData.method, null)
            // 20 is only the initial capacity; the list grows for larger header sets.
            val namesAndValues = ArrayList<String>(20)
            for ((name, values) in requestData.headers.map) {
                for (value in values) {
                    // Validation runs once per value, so a name with an empty value list is
                    // neither validated nor added.
                    require(name.isNotEmpty()) { "name is empty" }
                    for (i in name.indices) {
                        val c = name[i]
                        // Only printable ASCII from '!' to '~' is accepted, which excludes space,
                        // control characters and non-ASCII. For example, "X Test" fails at index 1
                        // with char 0x20.
                        require(c in '!'..'~') {
                            StringFormat.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                        }
                    }
                    namesAndValues.add(name)
                    // Values are trimmed of surrounding whitespace but are not otherwise
                    // validated.
                    namesAndValues.add(value.trim())
                }
            }
            // Entries are stored as name, value, name, value, so position 2k holds a name and 2k+1
            // holds its value.
            val namesAndValuesArray = namesAndValues.toTypedArray()
            val headers = PathBuilder(2)
            headers.items.addAll(namesAndValuesArray.asList())
            builder.headers = headers
            return builder.build()
        }

        // Recurses through nested DescriptorWrapper layers, and the innermost original descriptor
        // decides the result.
        fun unwrapBody(descriptor: SerialDescriptor): SerialWrapper? = when (descriptor) {
            is DescriptorWrapper -> unwrapBody(descriptor.original)
            is ElementDescriptor -> null
            else -> null
        }

        // Loads the shared preferences once, guarded by the SharedPreferences class lock
        fun getPreferences(context: Context): SharedPreferences? = synchronized(SharedPreferences::class.java) {
            // The null check sits inside the lock, so concurrent first calls load the preferences
            // only once. A null result from the loader is not cached, and the next call tries
            // again.
            if (sharedPrefs == null) {
                sharedPrefs = StatusFormatter.runSync(PreferencesLoader(0, context)) as SharedPreferences?
            }
            sharedPrefs
        }

        // Pairs the display density with the current font scale. When the factory returns null for
        // that scale, a LinearConverter built from the same scale is used instead.
        fun createDensity(context: Context): DensityWithConverter {
            val fontScale = context.resources.configuration.fontScale
            return DensityWithConverter(
                context.resources.displayMetrics.density,
                fontScale,
                FontScaleConverterFactory.forScale(fontScale) ?: LinearConverter(fontScale)
            )
        }

        fun getDefaultTextWeight(): TextWeight = TextWeight.DEFAULT

        // Wraps the socket's output stream in a sink bound to a SocketTimeout, then wraps that
        // sink again with the same timeout, so both layers share one timeout object.
        fun socketSink(socket: Socket): SinkWrapper {
            val timeout = SocketTimeout(socket)
            val outputStream = socket.getOutputStream()
            val sink = SinkWrapper(1, outputStream, timeout)
            return SinkWrapper(0, timeout, sink)
        }

        // File reads use Timeout.NONE. The FileInputStream is opened immediately, so a missing
        // file throws FileNotFoundException here rather than on the first read.
        fun fileSource(file: File): SourceWrapper = SourceWrapper(FileInputStream(file), Timeout.NONE)

        // Each stream gets its own new Timeout, so settings made on one source do not affect
        // another.
        fun inputStreamSource(stream: InputStream): SourceWrapper = SourceWrapper(stream, Timeout())

        // Mirrors socketSink for reading: both the inner and the outer source share one
        // SocketTimeout.
        fun socketSource(socket: Socket): SourceWrapper {
            val timeout = SocketTimeout(socket)
            val inputStream = socket.getInputStream()
            val source = SourceWrapper(inputStream, timeout)
            return SourceWrapper(timeout, source)
        }

        // Accepts only 0..255, because value shr 8 is zero exactly for those values. For example,
        // 255 passes and becomes the byte -1, while 256 or any negative value fails the check.
        fun checkedCast(value: Long): Byte {
            Checks.checkArgument(value, "out of range: %s", value shr 8 == 0L)
            return value.toByte()
        }

        fun summarizeAvailability(availability: Availability): AvailabilitySummary {
            // elapsedRealtime is a monotonic clock that includes deep sleep, so changes to the
            // wall clock do not shift availability checks.
            val nowMs = SystemClock.elapsedRealtime()
            val length = availability.length()
            var unavailableCount = 0
            for (i in 0 until length) {
                if (availability.isUnavailable(i, nowMs)) {
                    unavailableCount++
                }
            }
            // Example: a length of 5 with two unavailable entries produces a summary whose last
            // two arguments are 5 and 2.
            return AvailabilitySummary(1, 0, length, unavailableCount)
        }

        // Prettify the cornerRadius; the packed value holds x in the high and y in the low 32 bits
        fun cornerRadiusToString(packedValue: Long): String {
            // shr is arithmetic, but toInt keeps only the low 32 bits, so sign extension does not
            // affect x.
            val x = Float.fromBits((packedValue shr 32).toInt())
            val y = Float.fromBits((packedValue and 0xffffffffL).toInt())
            // the corner x / y of the cornerRadius are the same
            return if (x == y) {
                "CornerRadius.circular(${MediaUiUtils.formatFloat(x)})"
            } else {
                "CornerRadius.elliptical(${MediaUiUtils.formatFloat(x)}, " +
                        "${MediaUiUtils.formatFloat(y)})"
            }
        }

        // Membership is tested through a Set, so the order of these codes does not matter.
        private val ignorableInternalCodes = setOf(
            201,
            202,
            204,
            206,
            207,
            125,
            (-127),
            126665345,
            200
        )

        // Drops ignorable entries; a 100 entry removes the last kept entry,
        // unless the entry two places after it is 1000, which ends the scan.
        fun filterIgnoredCodes(response: ErrorResponse): ArrayList<ErrorEntry> {
            val errors = response.errors
            val lastFiltered = ArrayList<ErrorEntry>()
            var errorCode = 0
            // Example: codes [5, 201, 100, 7] keep 5, skip 201, then the 100 removes 5, leaving
            // [7]. With [5, 100, 9, 1000], the scan stops at the 100, leaving [5]. A 100 entry is
            // never kept itself.
            while (errorCode < errors.size) {
                // errorCode is post-incremented, so from here on it already points at the entry
                // after the current one.
                val error = errors[errorCode++]
                if (error.code in ignorableInternalCodes) {
                    continue
                } else if (error.code == 100) {
                    val checkIndex = errorCode + 1
                    if (checkIndex < errors.size && errors[checkIndex].code == 1000) break
                    lastFiltered.removeLast()
                } else {
                    lastFiltered.add(error)
                }
            }

            return lastFiltered
        }

        // Null until searchIconRes first builds the icon.
        var searchIcon: ImageVector? = null

        // Builds the 24x24 search vector on first access and caches it in searchIcon, so later
        // reads return the same instance.
        val searchIconRes: ImageVector
            get() {
                val cached = searchIcon
                if (cached != null) return cached
                val builder = ImageVectorBuilder("Filled.Search", 24.0F, 24.0F, 24.0F, 24.0F)
                val fill = SolidColorBrush(Colors.BLACK)
                val path = PathBuilder(1)
                // The first closed subpath traces an outer circle of radius 6.5 around (9.5, 9.5),
                // ending in a handle to (20.49, 19). The second subpath is a circle of radius 4.5
                // around the same centre.
                path.moveTo(15.5F, 14.0F)
                path.horizontalLineToRelative(-0.79f)
                path.lineToRelative(-0.28f, -0.27f)
                path.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                path.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                path.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                path.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                path.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                path.lineToRelative(0.27f, 0.28f)
                path.verticalLineToRelative(0.79f)
                path.lineToRelative(5.0f, 4.99f)
                path.lineTo(20.49f, 19.0f)
                path.lineToRelative(-4.99f, -5.0f)
                path.close()
                path.moveTo(9.5f, 14.0f)
                path.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                path.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                path.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                path.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                path.close()
                ImageVectorBuilder.addPath(builder, path.items, fill, 1.0F, 2, 1.0F)
                return builder.build().also { searchIcon = it }
            }

        // Below API 28, tracks the key captured for a view and reports whether this event was already seen for it.
        fun preDispatchUnhandledKey(view: View, event: KeyEvent): Boolean {
            if (Build.VERSION.SDK_INT < 28) {
                // The KeyTracker is stored as a view tag and created on first use, so each view
                // keeps its own capture state.
                var tracker = view.getTag(2131362165) as KeyTracker?
                if (tracker == null) {
                    tracker = KeyTracker()
                    view.setTag(2131362165, tracker)
                }
                val lastEvent = tracker.lastEvent
                // Calling again with the same event object skips all of this and returns false,
                // because the weak reference still points at that event.
                if (lastEvent == null || lastEvent.get() !== event) {
                    tracker.lastEvent = WeakReference(event)
                    var capturedKeys = tracker.capturedKeys
                    if (capturedKeys == null) {
                        capturedKeys = SparseArray()
                        tracker.capturedKeys = capturedKeys
                    }
                    var reference: WeakReference<View>? = null
                    // On ACTION_UP, the capture for that key code is removed as it is read, so the
                    // next down event starts fresh.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index)
                            capturedKeys.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        // For other actions, or an up event with no capture, the lookup only reads
                        // and does not remove.
                        reference = capturedKeys.get(event.keyCode)
                    }
                    if (reference != null) {
                        val target = reference.get()
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(2131362166) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    // No listener type exists that the stored entries could be cast to.
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        // Returns true whenever a capture exists for this key code, even if the
                        // target view has been collected or is detached from its window.
                        return true
                    }
                }
            }
            return false
        }

        // Below API 28, dispatches the key event through the Activity or Dialog like the framework does.
        fun dispatchKeyEventCompat(
            keyDispatcher: KeyDispatcher?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            if (keyDispatcher == null) return false
            // From API 28 the dispatcher handles the event directly, and the emulation below is
            // skipped.
            if (Build.VERSION.SDK_INT >= 28) return keyDispatcher.dispatchKeyEvent(event)
            when (callback) {
                is Activity -> {
                    // onUserInteraction runs before any handler, as it does for a normal activity
                    // key event.
                    callback.onUserInteraction()
                    val window = callback.window
                    if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                        val actionBar = callback.actionBar
                        if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                            // onMenuKeyEvent is looked up once. If the action bar class lacks it,
                            // the cached null makes later MENU presses skip this step.
                            if (!menuKeyChecked) {
                                try {
                                    val onMenuKeyEventMethod = actionBar.javaClass.getMethod(
                                        "onMenuKeyEvent",
                                        KeyEvent::class.java
                                    )
                                    this.onMenuKeyEventMethod = onMenuKeyEventMethod
                                } catch (ignored: NoSuchMethodException) {
                                }
                                menuKeyChecked = true
                            }
                            val onMenuKeyEventMethod = this.onMenuKeyEventMethod
                            if (onMenuKeyEventMethod != null) {
                                val handled =
                                    try {
                                        // A null or non-Boolean return counts as not handled, and
                                        // reflective access or invocation failures fall through to
                                        // normal dispatch.
                                        onMenuKeyEventMethod.invoke(actionBar, event) as? Boolean ?: false
                                    } catch (ignored: IllegalAccessException) {
                                        false
                                    } catch (ignored: InvocationTargetException) {
                                        false
                                    }
                                if (handled) {
                                    return true
                                }
                            }
                        }
                    }
                    // Order: window first, then the decor view's unhandled-key listeners, then the
                    // event's own dispatch back to the activity. The first step that handles the
                    // event ends the chain.
                    if (window.superDispatchKeyEvent(event)) {
                        return true
                    }
                    val decorView = window.decorView
                    if (ViewCompatUtils.dispatchKeyEventHandled(decorView, event)) {
                        return true
                    }
                    return event.dispatch(callback, decorView?.keyDispatcherState, callback)
                }

                is Dialog -> {
                    // The private mOnKeyListener field is resolved once. If it is absent, no
                    // dialog key listener is consulted on any later call.
                    if (!dialogListenerChecked) {
                        try {
                            dialogListenerField =
                                Dialog::class.java.getDeclaredField("mOnKeyListener").apply {
                                    isAccessible = true
                                }
                        } catch (ignored: NoSuchFieldException) {
                        }
                        dialogListenerChecked = true
                    }
                    val dialogListenerField = dialogListenerField
                    val dialogOnKeyListener: DialogInterface.OnKeyListener? = if (dialogListenerField != null) {
                        try {
                            dialogListenerField.get(callback) as? DialogInterface.OnKeyListener
                        } catch (ignored: IllegalAccessException) {
                            null
                        }
                    } else null
                    // The dialog's own OnKeyListener gets the first chance, ahead of the window
                    // and the decor view.
                    if (dialogOnKeyListener != null && dialogOnKeyListener.onKey(callback, event.keyCode, event)) {
                        return true
                    }
                    val window1 = callback.window!!
                    if (window1.superDispatchKeyEvent(event)) {
                        return true
                    }
                    val decorView = window1.decorView
                    if (ViewCompatUtils.dispatchKeyEventHandled(decorView, event)) {
                        return true
                    }
                    return event.dispatch(callback, decorView?.keyDispatcherState, callback)
                }

                else -> {
                    // For any other callback, unhandled-key listeners on the given view run before
                    // the dispatcher; a null view skips straight to the dispatcher.
                    if (view != null && ViewCompatUtils.dispatchKeyEventHandled(view, event)) {
                        return true
                    }
                    return keyDispatcher.dispatchKeyEvent(event)
                }
            }
        }
    }

}

/** Cancels the pending message job and clears the current message. */
fun cancelJob(viewModel: PlayerViewModel) {
    // Cancelling first stops the pending auto-clear job from running after the state has already
    // been reset.
    viewModel.messageJob?.cancel()
    viewModel.messageState.value = null
}

/**
 * Replaces any message on screen and schedules it to clear after delayMs. The previous job is
 * cancelled first, so its timer cannot clear the new message.
 */
fun showMessage(
    viewModel: PlayerViewModel,
    message: String,
    errorSource: ErrorSource = ErrorSource.UNKNOWN,
    actions: List<ErrorAction> = emptyList(),
    delayMs: Long = viewModel.defaultDelayMs,
    shouldShowRetry: Boolean = false
) {
    viewModel.messageJob?.cancel()
    // toList copies the actions, so later changes to the caller's list do not reach the message on
    // screen.
    val source = ErrorMessage(message, errorSource, actions.toList(), shouldShowRetry)
    viewModel.messageState.value = source
    viewModel.messageJob = viewModel.viewModelScope.launch {
        delay(delayMs)
        // The comparison uses only the text. A different message set directly on messageState in
        // the meantime is left alone, but one with the same text is cleared.
        if (viewModel.messageState.value?.message == message) {
            viewModel.messageState.value = null
        }
    }
}
