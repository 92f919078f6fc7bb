/*
 * Wraps one object per instance and picks its role through the integer kind that each constructor
 * sets, while value holds the object the chosen role works on. Most methods cast value to the type
 * they need, so calling a method on an instance built for another role fails with
 * ClassCastException. Related methods share one value: the Resources-backed ones call each other
 * to build track labels, the header ones fill one multimap, and the ContentInfo getters read what
 * the ContentInfo constructor or build stored. The companion functions treat a caller's wrapper as
 * external state, using its FloatArray as a growable scratch buffer or its list state as the
 * source of layout data. Snapshot reads in measureLine and buildSnapshot run with read observation
 * suspended, and the previous state is restored in a finally block.
 */
package app.media.bridge

import castmedia.NullableSegmentMapper
import castmedia.QueueItem

import app.dispatch.ContentInfoBuilders
import app.dispatch.ContentTypeSwitchMap

import app.sort.PlayerRouteBuilder

import app.tasks.ItemContent
import app.brarevel.tasks.LazyListState
import app.tasks.MeasureInfo

import pathdata.ArcSegment
import pathdata.ClosePathSegment
import pathdata.CurveSegment
import pathdata.FloatParser
import pathdata.HorizontalSegment
import pathdata.LineSegment
import pathdata.MoveSegment
import pathdata.NavRouting
import pathdata.QuadSegment
import pathdata.ReflectiveCurveSegment
import pathdata.ReflectiveQuadSegment
import pathdata.RelativeArcSegment
import pathdata.RelativeCurveSegment
import pathdata.RelativeHorizontalSegment
import pathdata.RelativeLineSegment
import pathdata.RelativeMoveSegment
import pathdata.RelativeQuadSegment
import pathdata.RelativeReflectiveCurveSegment
import pathdata.RelativeReflectiveQuadSegment
import pathdata.VerticalSegment

import app.cast.CastClient
import app.cast.CastServiceProxy
import app.cast.ItemBatch

import layout.LayerSnapshot

import codec.BackupImporter

import accessibility.NodeInfo
import accessibility.NodeProviderLegacy
import accessibility.NodeProviderModern

import castapi.ConnectionSettings
import castapi.ConnectionSettingsParcel

import castcallbacks.ClientCallback

import castclient.PendingClientRequest
import castclient.RemoteClient
import castclient.RequestResult

import castui.StatusListener

import charsets.Encodings

import collect.HeaderMultimap

import completion.CompletionSource

import datasource.SourceInputStream

import decoder.CryptoData

import graphics.GraphicsErrors

import holder.WeakTarget

import jsonio.BufferLimits
import jsonio.BufferPools
import jsonio.DescriptorKey
import jsonio.StreamReader

import lazygrid.GridMeasureState
import lazygrid.LineConfiguration
import lazygrid.LineItemContent

import loading.StreamParser

import mediaformat.FormatUtils
import mediaformat.ParseError
import mediaformat.TrackFormat

import pool.IdleConnectionPool

import requests.RequestDetails

import rtsp.HeaderNames

import scheduling.TaskScheduler

import serialdesc.TypeDescriptor

import snapshot.Snapshots

import streaming.ManifestElementParser
import streaming.StreamManifest

import tuples.ItemSlot

import units.SizeLimits

import viewcompat.ContentAccess
import viewcompat.ContentBuilder
import viewcompat.ContentPayload
import viewcompat.ViewControllerLegacy
import viewcompat.ViewControllerModern

import android.content.ClipData
import android.content.ComponentName
import android.content.res.Resources
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.n_2
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.cast.B_2

import java.io.IOException
import java.io.InputStream
import java.io.PushbackInputStream
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/** Multi-purpose holder: [kind] selects the role and [value] holds the wrapped object. */
open class CompatWrapper :
    BackupImporter,
    ContentTypeSwitchMap,
    PlayerRouteBuilder,
    ItemBatch,
    ContentBuilder,
    ContentAccess,
    StreamParser {
    /**
     * Role selector, set by every constructor; toString reads it to choose between the kind 8,
     * kind 21 and default output.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The wrapped object for the current role; it stays mutable so parsePathData can swap in a
     * larger FloatArray while it parses.
     */
    @JvmField
    var value: Any? = null

    /**
     * Sets only kind and leaves value null, so any method that casts value fails until something
     * assigns the field.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * General entry point for roles that no other constructor creates, such as MediaCodec,
     * RemoteClient, PendingClientRequest or FloatArray; the caller must pair kind and value with
     * the methods it will call.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(info: MediaInfo?) {
        kind = 1
        // Builds the queue item with fixed default arguments; the check below then rejects a null
        // info with IllegalArgumentException, so no wrapper around a null media is returned.
        val item = QueueItem(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
        if (info == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        value = item
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        // QueueItem reads its fields from the JSON itself, and any JSONException reaches the
        // caller unchanged.
        kind = 1
        value = QueueItem(json)
    }

    constructor(
        profile: Int,
        flag: Byte,
    ) {
        // kind takes the profile number even for the fallback branch, so profile 3 gives kind 3
        // with a ConcurrentHashMap value.
        kind = profile
        when (profile) {
            // Profile 16 feeds addHeader and addHeaders, which cast value to this multimap.
            16 -> value = HeaderMultimap()
            25 -> {
                // Passes this wrapper to the provider, and API level 26 decides which provider
                // class is used.
                value = if (Build.VERSION.SDK_INT >= 26) NodeProviderModern(this) else NodeProviderLegacy(this)
            }
            28 -> {
                try {
                    value = XmlPullParserFactory.newInstance()
                } catch (e: XmlPullParserException) {
                    // Wraps the checked parser exception in RuntimeException so the constructor
                    // needs no throws clause.
                    throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                }
            }
            // Profile 29 backs stableHash, which needs at least 8 digest bytes; SHA-256 gives 32.
            29 -> value = MessageDigest.getInstance("SHA-256")
            else -> value = ConcurrentHashMap<Any?, Any?>(16)
        }
    }

    constructor(resources: Resources) {
        // Kind 6 is the role that joinNonEmpty, describeRoleFlags, formatLanguageLabel and
        // describeTrack need, because each of them casts value to Resources.
        kind = 6
        value = resources
    }

    constructor(poolSize: Int) {
        kind = 18
        // The pool size passes straight through, together with the shared TaskScheduler.INSTANCE.
        value = IdleConnectionPool(TaskScheduler.INSTANCE, poolSize)
    }

    constructor(target: WeakTarget) {
        kind = 23
        // Holds the target only weakly, so this wrapper does not keep it reachable.
        value = WeakReference(target)
    }

    constructor(view: View) {
        kind = 22
        // From API level 30 the modern controller is used, and its view field is also set
        // explicitly.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = ViewControllerModern(view)
            controller.view = view
            value = controller
        } else {
            value = ViewControllerLegacy(view)
        }
    }

    /**
     * Delegates to profile 16 first so value is already a HeaderMultimap when addHeader casts it.
     * For example cseq 3 yields the header value "3", and a null session adds no Session header.
     */
    constructor(userAgent: String, cseq: Int, session: String?) : this(16, 0.toByte()) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cseq.toString())
        if (session != null) {
            addHeader("Session", session)
        }
    }

    constructor(stream: PushbackInputStream) {
        kind = 12
        // Kind 12 wraps the stream in a reader with the default encoding; releaseBuffer later
        // returns this reader's buffer to the pool.
        value = StreamReader(stream, Encodings.DEFAULT)
    }

    constructor(info: ContentInfo) {
        // Kind 21 is the role that getFlags, getClip, getSource, getWrapped and toString expect.
        kind = 21
        value = info
    }

    constructor(clip: ClipData, flags: Int) {
        kind = 20
        // value is whatever ContentInfoBuilders.create returns, and the builder methods below cast
        // value to ContentInfo.Builder.
        value = ContentInfoBuilders.create(clip, flags)
    }

    /** Shrinks the drawing area by the given insets and moves the origin to the top-left inset. */
    fun inset(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        // The long read from z() is split into two floats, the high 32 bits as width and the low
        // 32 bits as height. For example 100 by 50 with left and right insets of 10 and top and
        // bottom insets of 5 gives 80 by 40.
        val context = value as n_2
        val canvas = context.q()
        val width = Float.fromBits((context.z() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((context.z() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        // The low half is masked because toLong sign-extends: a negative height has its sign bit
        // set, and without the mask it would overwrite the width bits in the high half.
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // A negative result on either axis goes to GraphicsErrors.illegalArgument before U
        // receives the packed size.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            GraphicsErrors.illegalArgument("Width and height must be greater than or equal to zero")
        }
        context.U(size)
        // The translate comes after the size change and moves the origin by the left and top
        // insets only.
        canvas.translate(left, top)
    }

    /**
     * The first non-empty part is taken as it is, and each later non-empty part is merged through
     * the string resource with the text so far and the new part as arguments. With zero or one
     * non-empty part, value is never read, so only two or more parts require the Resources role.
     */
    fun joinNonEmpty(vararg parts: String): String {
        var s = ""
        for (part in parts) {
            if (!part.isEmpty()) {
                if (TextUtils.isEmpty(s)) {
                    s = part
                } else {
                    val res = value as Resources
                    s = res.getString(2131755492, s, part)
                }
            }
        }
        return s
    }

    @Throws(ParseError::class)
    fun parseMetadata(
        uri: Uri,
        input: InputStream,
    ): StreamManifest =
        try {
            // A fresh parser is made on each call from the kind 28 factory, and the null encoding
            // lets the parser detect the encoding itself.
            val parser = (value as XmlPullParserFactory).newPullParser()
            parser.setInput(input, null)
            ManifestElementParser(uri.toString()).parse(parser) as StreamManifest
        } catch (e: XmlPullParserException) {
            // An IOException hidden in the XML error's detail is rethrown as it is, so I/O
            // failures stay distinct from malformed content, which ParseError.wrap reports.
            val cause = e.detail
            if (cause is IOException) {
                throw cause
            } else {
                throw ParseError.wrap(null, e)
            }
        }

    /**
     * Returns false for every event and does not read value.
     */
    fun onEvent(
        eventId: Int,
        page: Int,
        msg: Bundle?,
    ): Boolean = false

    /** Hands the reader's buffer back to the shared pool while the pool has room. */
    fun releaseBuffer() {
        // Needs the kind 12 role; the array behind the reader's buffer is what goes back into the
        // pool.
        val reader = value as StreamReader
        val pool = BufferPools.byteArrays
        val bytes = reader.buffer.array()
        // The pool is shared, so the size check and the append happen under its lock as one step.
        synchronized(pool) {
            val total = pool.totalSize
            // When adding the array would reach the limit, it is not pooled and is simply left for
            // garbage collection.
            if (bytes.size + total < BufferLimits.maxPoolSize) {
                pool.totalSize = total + bytes.size / 2
                pool.arrays.addLast(bytes)
            }
        }
    }

    /** Scales the canvas around the packed pivot point. */
    fun scale(
        scaleX: Float,
        scaleY: Float,
        pivot: Long,
    ) {
        // The pivot packs x in the high 32 bits and y in the low 32 bits, the same layout inset
        // uses for sizes.
        val canvas = (value as n_2).q()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        // Translating to the pivot, scaling, then translating back keeps the pivot fixed. With
        // pivot (10, 20) and scale 2, (10, 20) stays put and (11, 20) moves to (12, 20).
        canvas.translate(pivotX, Float.fromBits(pivotYBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    fun measureLine(lineIndex: Int): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val state = value as GridMeasureState
        val scheme = Snapshots.current()
        val readObserver = if (scheme != null) scheme.readObserver() else null
        // Observation is suspended for the line lookup and for every measure call below, and the
        // finally block restores the previous state even if measuring throws.
        val previous = Snapshots.enterUnobserved(scheme)
        try {
            // A cached line configuration takes priority, and the provider is read only when no
            // cached line exists; a null configuration leaves the returned list empty.
            val line = if (state.hasCachedLine) state.cachedLine else state.lineProvider.value as LineConfiguration?
            if (line != null) {
                val counter = kotlin.jvm.internal.u_2(0)
                counter.m = 1
                val slots = line.itemsInLine.invoke(lineIndex) as List<*>
                val size = slots.size
                // Slots are measured in line order, so the list index matches the slot position,
                // and every slot's content shares the same counter object and slot list.
                for (i in 0 until size) {
                    val slot = slots[i] as ItemSlot
                    val measurer = state.itemMeasurer
                    val itemIndex = (slot.index as Number).toInt()
                    val constraints = (slot.constraints as SizeLimits).packed
                    list.add(measurer.measure(itemIndex, constraints, false, LineItemContent(null, counter, slots, lineIndex, line)))
                }
            }
        } finally {
            Snapshots.exitUnobserved(scheme, previous, readObserver)
        }
        return list
    }

    fun translate(
        dx: Float,
        dy: Float,
    ) {
        (value as n_2).q().translate(dx, dy)
    }

    @Suppress("UNCHECKED_CAST")
    fun notifyStatusUpdated() {
        val client = value as RemoteClient
        val iterator = client.legacyListeners.iterator()
        if (iterator.hasNext()) {
            iterator.next()!!
            throw ClassCastException()
        }
        // A CopyOnWriteArrayList iterates over a snapshot, so callbacks added or removed during
        // notification do not disturb this loop.
        for (callback in client.callbacks as CopyOnWriteArrayList<ClientCallback>) {
            // Only kind 2 callbacks have their target treated as a StatusListener; all other kinds
            // are skipped.
            when (callback.kind) {
                2 -> (callback.target as StatusListener).onStatusUpdated()
                else -> {}
            }
        }
    }

    override fun queueInputBuffer(
        index: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long,
    ) {
        val codec = value as MediaCodec
        // The interface passes flags before the timestamp, but MediaCodec takes the timestamp
        // first. The offset is always 0, so the data must start at the beginning of the buffer.
        codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun setParameters(params: Bundle) {
        val codec = value as MediaCodec
        codec.setParameters(params)
    }

    override fun build(): ContentPayload {
        val builder = value as ContentInfo.Builder
        // The built ContentInfo is wrapped in a new kind 21 wrapper, so the ContentInfo getters
        // work on the result.
        return ContentPayload(CompatWrapper(builder.build()))
    }

    override fun queueSecureInputBuffer(
        index: Int,
        info: CryptoData,
        presentationTimeUs: Long,
        flags: Int,
    ) {
        val codec = value as MediaCodec
        // Offset 0 again, with the crypto settings unwrapped from the CryptoData holder.
        codec.queueSecureInputBuffer(index, 0, info.cryptoInfo, presentationTimeUs, flags)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onRequestCompleted(
        requestType: String,
        requestId: Long,
        statusCode: Int,
        details: RequestDetails?,
        sentAtMs: Long,
        elapsedMs: Long,
    ) {
        val request = value as PendingClientRequest
        try {
            // The request's status comes straight from statusCode.
            request.setResult(RequestResult(Status(statusCode, null, null, null), 2))
        } catch (e: IllegalStateException) {
            val log = RemoteClient.LOG
            Log.e(log.tag, log.format("Result already set when calling onRequestCompleted"), e)
        }
        // Listeners are notified after the result is set, each with the original type, id, status
        // and timings.
        for (callback in request.client.callbacks as CopyOnWriteArrayList<ClientCallback>) {
            callback.onRequestFinished(requestType, requestId, statusCode, sentAtMs, elapsedMs)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onRequestReplaced(
        requestId: Long,
        sentAtMs: Long,
        elapsedMs: Long,
        requestType: String,
    ) {
        val request = value as PendingClientRequest
        try {
            // A replaced request always completes with status code 2103 rather than a
            // caller-supplied code, and listeners receive that same code.
            val status = Status(2103, null, null, null)
            request.setResult(RequestResult(status, 1))
        } catch (e: IllegalStateException) {
            val log = RemoteClient.LOG
            Log.e(log.tag, log.format("Result already set when calling onRequestReplaced"), e)
        }
        for (callback in request.client.callbacks as CopyOnWriteArrayList<ClientCallback>) {
            callback.onRequestFinished(requestType, requestId, 2103, sentAtMs, elapsedMs)
        }
    }

    override fun setExtras(payload: Bundle?) {
        val builder = value as ContentInfo.Builder
        // The builder methods need the value created by the ClipData constructor, cast to
        // ContentInfo.Builder.
        ContentInfoBuilders.setExtras(builder, payload)
    }

    /**
     * Does nothing, and neither do awaitIdle, start and shutdown.
     */
    override fun flush() {}

    @Throws(ParseError::class)
    override fun parse(
        uri: Uri,
        input: SourceInputStream,
    ): Any = parseMetadata(uri, input)

    override fun awaitIdle() {}

    override fun setLinkUri(uri: Uri?) {
        val builder = value as ContentInfo.Builder
        ContentInfoBuilders.setLinkUri(builder, uri)
    }

    override fun getFlags(): Int {
        // The getters below need the kind 21 role; any other value type fails the cast.
        val contentInfo = value as ContentInfo
        return contentInfo.flags
    }

    override fun getClip(): ClipData {
        val contentInfo = value as ContentInfo
        return contentInfo.clip
    }

    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    override fun getSource(): Int {
        val contentInfo = value as ContentInfo
        return contentInfo.source
    }

    override fun setFlags(flags: Int) {
        val builder = value as ContentInfo.Builder
        ContentInfoBuilders.setFlags(builder, flags)
    }

    fun addHeader(
        name: String,
        headerValue: String,
    ) {
        // Both name and value lose leading and trailing characters up to and including space,
        // which covers control characters. The name is then put in canonical form by HeaderNames
        // so different spellings map to one key.
        val normalizedName = HeaderNames.canonicalize(name.trim { it <= ' ' })
        val trimmedValue = headerValue.trim { it <= ' ' }
        (value as HeaderMultimap).put(normalizedName, trimmedValue)
    }

    /** Adds every "name: value" line; lines without a colon are skipped. */
    fun addHeaders(lines: List<*>) {
        for (i in 0 until lines.size) {
            val line = lines[i] as String
            // The limit of 2 splits only at the first colon and drops at most one following
            // whitespace character. "Transport: RTP/AVP;x=a:b" gives the name "Transport" and the
            // value "RTP/AVP;x=a:b", and a line with no colon gives one part and is skipped.
            val parts = line.split(":\\s?".toRegex(), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    /**
     * Ignores every argument and does nothing.
     */
    fun onSessionEvent(
        eventId: Int,
        node: NodeInfo?,
        session: String?,
        msg: Bundle?,
    ) {}

    /**
     * A NaN startTime passes, while any other negative start fails. playbackDuration only has to
     * be a number, so infinity passes. preloadTime must be a number and at least zero. The same
     * QueueItem object is returned.
     */
    fun validateMedia(): QueueItem {
        val media = value as QueueItem
        if (media.media == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        if (!java.lang.Double.isNaN(media.startTime) && media.startTime < 0) {
            throw IllegalArgumentException("startTime cannot be negative or NaN.")
        }
        if (java.lang.Double.isNaN(media.playbackDuration)) {
            throw IllegalArgumentException("playbackDuration cannot be NaN.")
        }
        if (java.lang.Double.isNaN(media.preloadTime) || media.preloadTime < 0) {
            throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
        }
        return media
    }

    fun formatLanguageLabel(q: TrackFormat): String {
        val normalizedLanguage = q.language
        val empty = TextUtils.isEmpty(normalizedLanguage)
        val s = ""
        var languageLabel: String
        // An empty tag or "und" counts as no language, so only the role and label fallbacks can
        // produce text.
        if (!empty && "und" != normalizedLanguage) {
            // The tag is named in the user's display locale, so "fr" reads as "français" under a
            // French display locale.
            val locale = Locale.forLanguageTag(normalizedLanguage)
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            languageLabel = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // Capitalizes the first code point only
                    val offset = languageLabel.offsetByCodePoints(0, 1)
                    languageLabel = languageLabel.substring(0, offset).uppercase(displayLocale) + languageLabel.substring(offset)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                languageLabel = ""
            }
        } else {
            languageLabel = ""
        }
        // describeRoleFlags casts value to Resources on every call, so this method always needs
        // the kind 6 role, even for an empty language.
        var combined = joinNonEmpty(languageLabel, describeRoleFlags(q))
        if (TextUtils.isEmpty(combined)) {
            val fallback = q.label
            // The track's own label is used only when both the language and the role text are
            // empty; otherwise the result is empty text.
            combined = if (!TextUtils.isEmpty(fallback)) fallback else s
        }
        return combined
    }

    override fun shutdown() {}

    override fun start() {}

    fun describeRoleFlags(q: TrackFormat): String {
        val r = value as Resources
        // Each tested bit adds its own resource string through joinNonEmpty. For example roleFlags
        // 6 gives the strings for bits 2 and 4 merged, and either bit 64 or bit 1024 adds one
        // shared string once.
        var s = if ((q.roleFlags and 2) != 0) r.getString(2131755496) else ""
        if ((q.roleFlags and 4) != 0) s = joinNonEmpty(s, r.getString(2131755499))
        if ((q.roleFlags and 8) != 0) s = joinNonEmpty(s, r.getString(2131755498))
        if ((q.roleFlags and (64 or 1024)) != 0) s = joinNonEmpty(s, r.getString(2131755497))
        return s
    }

    override fun toString(): String =
        when (kind) {
            // Kind 8 is set by no dedicated constructor, so a ComponentName reaches this branch
            // only through the general constructor or direct assignment.
            8 -> {
                val name = value as ComponentName
                "ProviderMetadata{ componentName=" + name.flattenToShortString() + " }"
            }
            21 -> {
                val contentInfo = value as ContentInfo
                "ContentInfoCompat{$contentInfo}"
            }
            else -> super.toString()
        }

    /**
     * Always returns null, and findFocus does the same.
     */
    fun createNodeInfo(eventId: Int): NodeInfo? = null

    override fun accept(
        target: Any?,
        completion: Any?,
    ) {
        val client = target as CastClient
        val result = completion as CompletionSource
        val ctx = client.o
        // One settings object is shared by both parcels.
        val settings = ConnectionSettings(-1, -1, 0, true)
        val proxy = client.r() as CastServiceProxy
        val settingsParcel = ConnectionSettingsParcel(settings)
        val mapper = value as NullableSegmentMapper
        val data = proxy.obtainParcel()
        // Only the first parcel carries the mapper's token, and it is sent with code 18 before a
        // second, settings-only parcel goes out with code 17.
        B_2.d(data, mapper.token)
        B_2.c(data, settingsParcel)
        proxy.sendParcel(data, 18)
        val secondProxy = client.r() as CastServiceProxy
        val secondSettingsParcel = ConnectionSettingsParcel(settings)
        val secondData = secondProxy.obtainParcel()
        B_2.c(secondData, secondSettingsParcel)
        secondProxy.sendParcel(secondData, 17)
        // The completion gets a null result only after both sends; an exception from either send
        // leaves it unset.
        result.setResult(null)
    }

    fun findFocus(eventId: Int): NodeInfo? = null

    fun getCached(
        descriptor: TypeDescriptor,
        startIndicesKey: DescriptorKey?,
    ): Any? {
        // A two-level lookup: the outer map is keyed by descriptor and the inner map by key, and a
        // missing entry at either level yields null. The outer map is the default branch of the
        // profile constructor.
        val map = (value as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        val cached = if (map != null) map[startIndicesKey] else null
        if (cached == null) {
            return null
        }
        return cached
    }

    /** Builds a display label for a track from its type, role flags, size, channels and bitrate. */
    fun describeTrack(q: TrackFormat): String {
        // The sample MIME type decides first. When it gives -1, codec strings, then dimensions,
        // then channel or sample-rate data decide, so a track with only width 1920 counts as kind
        // 2, and a track with none of these gets -1.
        val mediaKind =
            FormatUtils.trackTypeOf(q.sampleMimeType).takeIf { it != -1 }
                ?: when {
                    FormatUtils.videoMimeOf(q.codecs) != null -> 2
                    FormatUtils.audioMimeOf(q.codecs) != null -> 1
                    q.width != -1 || q.height != -1 -> 2
                    q.channelCount != -1 || q.sampleRate != -1 -> 1
                    else -> -1
                }
        val r = value as Resources
        // The bitrate is shown in millions, so 2500000 is passed to the resource as 2.5, and an
        // unknown bitrate of -1 gives empty text.
        val bitrate = q.bitrate.takeIf { it != -1 }?.let { r.getString(2131755493, it / 1_000_000f) }.orEmpty()
        val label =
            when (mediaKind) {
                2 -> {
                    // The size appears only when both dimensions are known; a single known
                    // dimension adds nothing.
                    val size = if (q.width != -1 && q.height != -1) r.getString(2131755495, q.width, q.height) else ""
                    var label = joinNonEmpty(describeRoleFlags(q), size)
                    label = joinNonEmpty(label, bitrate)
                    label
                }
                1 -> {
                    val language = formatLanguageLabel(q)
                    val channels =
                        when (q.channelCount) {
                            1 -> r.getString(2131755494)
                            2 -> r.getString(2131755503)
                            6, 7 -> r.getString(2131755505)
                            8 -> r.getString(2131755506)
                            else -> if (q.channelCount >= 1) r.getString(2131755504) else ""
                        }
                    var label = joinNonEmpty(language, channels)
                    label = joinNonEmpty(label, bitrate)
                    label
                }
                else -> formatLanguageLabel(q)
            }
        val trackLanguage = q.language
        return when {
            label.isNotEmpty() -> label
            // If every part is empty, a non-blank language tag still shows up raw through a
            // formatted resource; otherwise the generic resource is returned.
            trackLanguage != null && !trackLanguage.trim { it <= ' ' }.isEmpty() -> r.getString(2131755508, trackLanguage)
            else -> r.getString(2131755507)
        }
    }

    /** First eight bytes of the input's digest as a non-negative long. */
    fun stableHash(input: String): Long {
        val bytes = input.toByteArray(Encodings.DEFAULT)
        val digest = (value as MessageDigest).digest(bytes)
        var hash = 0L
        // The first eight digest bytes are folded in big-endian order, and masking each byte with
        // 0xff stops sign extension from smearing ones into the upper bits.
        for (i in 0 until 8) {
            hash = (hash shl 8) or (digest[i].toLong() and 0xffL)
        }
        // Clearing the top bit makes the result non-negative, so a digest starting with 0x80
        // followed by seven zero bytes gives 0.
        return hash and 0x7fffffffffffffffL
    }

    companion object {
        /** Parses SVG path data into segments, using the source's float array as a growable buffer. */
        @JvmStatic
        fun parsePathData(
            source: CompatWrapper,
            pathData: String,
        ): ArrayList<Any?> {
            val pathNodes = ArrayList<Any?>()

            fun appendSegment(segment: Any?) {
                pathNodes.add(segment)
            }
            // Whitespace here means any character with code 32 or below, trimmed from both ends
            // before scanning.
            var index = 0
            var length = pathData.length
            while (index < length && pathData[index].code <= 32) index++
            while (length > index && pathData[length - 1].code <= 32) length--

            var valueCount = 0
            var currentIndex: Int
            var command = '\u0000'
            while (index < length) {
                currentIndex = index
                while (true) {
                    index = currentIndex + 1
                    command = pathData[currentIndex]
                    val lowerCode = command.code or 32
                    // A command is any letter except 'e'/'E', which belongs to exponents
                    if ((lowerCode - 122) * (lowerCode - 97) <= 0 && lowerCode != 101) {
                        break
                    }

                    currentIndex = index
                    if (index >= length) {
                        // No command letter before the end marks the end of parsing.
                        command = '\u0000'
                        break
                    }
                }
                if (command == '\u0000') break

                when (command.code or 32) {
                    // Close commands take no numbers, so nothing is read for them.
                    122 -> {}
                    else -> {
                        while (index < length && pathData[index].code <= 32) index++
                        valueCount = 0
                        var floatValue: Float
                        val allowCompactFlags = (command.code or 32) == 97
                        do {
                            // Arc flags may be written without separators, so they are read one character at a time
                            val packed =
                                if (allowCompactFlags && valueCount in 3..4) {
                                    FloatParser.nextFloat(
                                        pathData,
                                        index,
                                        Math.min(index + 1, length),
                                    )
                                } else {
                                    FloatParser.nextFloat(
                                        pathData,
                                        index,
                                        length,
                                    )
                                }
                            // nextFloat packs the next index in the high 32 bits and the float
                            // bits in the low 32 bits, and NaN means no number was found, which
                            // ends this command's values.
                            index = (packed ushr 32).toInt()
                            floatValue = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!floatValue.isNaN()) {
                                val parsedValues = source.value as FloatArray
                                val nextCount = valueCount + 1
                                parsedValues[valueCount] = floatValue
                                // The buffer grows to twice the new count as soon as it fills up,
                                // so the next write is always in bounds. A size 4 buffer becomes 8
                                // after its fourth value. This assumes the buffer the caller
                                // supplied holds at least one element.
                                if (nextCount >= parsedValues.size) {
                                    val grown = FloatArray(nextCount * 2)
                                    source.value = grown
                                    System.arraycopy(parsedValues, 0, grown, 0, parsedValues.size)
                                }
                                valueCount = nextCount
                            }
                            // Commas and whitespace both count as separators between numbers.
                            while (index < length && (pathData[index].code <= 32 || pathData[index] == ',')) index++
                        } while (index < length && !floatValue.isNaN())
                    }
                }

                val parsedValues = source.value as FloatArray
                when {
                    command == 'z' || command == 'Z' -> appendSegment(ClosePathSegment.INSTANCE)
                    command == 'm' -> {
                        // Under SVG rules the first pair is a move and each later pair is a line;
                        // leftover values that do not complete a pair are ignored, and zero values
                        // add nothing.
                        for (pairIndex in 0..valueCount - 2 step 2) {
                            val (x, y) = arrayOf(parsedValues[pairIndex], parsedValues[pairIndex + 1])
                            appendSegment(if (pairIndex > 0) RelativeLineSegment(x, y) else RelativeMoveSegment(x, y))
                        }
                    }
                    command == 'M' -> {
                        for (i in 0..valueCount - 2 step 2) {
                            val (x, y) = arrayOf(parsedValues[i], parsedValues[i + 1])
                            appendSegment(if (i > 0) LineSegment(x, y) else MoveSegment(x, y))
                        }
                    }
                    command in "lL" ->
                        for (pair in 0..valueCount - 2 step 2) {
                            appendSegment(
                                if (command == 'l') {
                                    RelativeLineSegment(parsedValues[pair], parsedValues[pair + 1])
                                } else {
                                    LineSegment(parsedValues[pair], parsedValues[pair + 1])
                                },
                            )
                        }
                    // Horizontal and vertical commands use one value per segment.
                    command in "hH" ->
                        for (i in 0..valueCount - 1) {
                            appendSegment((if (command == 'h') RelativeHorizontalSegment(parsedValues[i]) else HorizontalSegment(parsedValues[i])))
                        }
                    command in "vV" ->
                        for (i in 0..valueCount - 1) {
                            // Lowercase builds NavRouting and uppercase builds VerticalSegment,
                            // one for each value.
                            appendSegment((if (command == 'v') NavRouting(parsedValues[i]) else VerticalSegment(parsedValues[i])))
                        }
                    command in "cC" ->
                        for (curveIndex in 0..valueCount - 6 step 6) {
                            appendSegment(
                                if (command == 'c') {
                                    RelativeCurveSegment(
                                        parsedValues[curveIndex],
                                        parsedValues[curveIndex + 1],
                                        parsedValues[curveIndex + 2],
                                        parsedValues[curveIndex + 3],
                                        parsedValues[curveIndex + 4],
                                        parsedValues[curveIndex + 5],
                                    )
                                } else {
                                    CurveSegment(
                                        parsedValues[curveIndex],
                                        parsedValues[curveIndex + 1],
                                        parsedValues[curveIndex + 2],
                                        parsedValues[curveIndex + 3],
                                        parsedValues[curveIndex + 4],
                                        parsedValues[curveIndex + 5],
                                    )
                                },
                            )
                        }
                    command in "sS" ->
                        for (k in 0..valueCount - 4 step 4) {
                            appendSegment(
                                if (command == 's') {
                                    RelativeReflectiveCurveSegment(parsedValues[k], parsedValues[k + 1], parsedValues[k + 2], parsedValues[k + 3])
                                } else {
                                    ReflectiveCurveSegment(parsedValues[k], parsedValues[k + 1], parsedValues[k + 2], parsedValues[k + 3])
                                },
                            )
                        }
                    command in "qQ" ->
                        for (k in 0..valueCount - 4 step 4) {
                            appendSegment(
                                if (command == 'q') {
                                    RelativeQuadSegment(parsedValues[k], parsedValues[k + 1], parsedValues[k + 2], parsedValues[k + 3])
                                } else {
                                    QuadSegment(parsedValues[k], parsedValues[k + 1], parsedValues[k + 2], parsedValues[k + 3])
                                },
                            )
                        }
                    command in "tT" ->
                        for (k in 0..valueCount - 2 step 2) {
                            appendSegment(
                                if (command == 't') {
                                    RelativeReflectiveQuadSegment(parsedValues[k], parsedValues[k + 1])
                                } else {
                                    ReflectiveQuadSegment(parsedValues[k], parsedValues[k + 1])
                                },
                            )
                        }
                    command in "aA" -> {
                        // Arcs use groups of seven values, with positions 3 and 4 turned into
                        // booleans.
                        for (k in 0..valueCount - 7 step 7) {
                            appendSegment(
                                if (command == 'a') {
                                    RelativeArcSegment(
                                        parsedValues[k],
                                        parsedValues[k + 1],
                                        parsedValues[k + 2],
                                        java.lang.Float.compare(parsedValues[k + 3], 0.0f) != 0,
                                        java.lang.Float.compare(parsedValues[k + 4], 0.0f) != 0,
                                        parsedValues[k + 5],
                                        parsedValues[k + 6],
                                    )
                                } else {
                                    ArcSegment(
                                        parsedValues[k],
                                        parsedValues[k + 1],
                                        parsedValues[k + 2],
                                        java.lang.Float.compare(parsedValues[k + 3], 0.0f) != 0,
                                        java.lang.Float.compare(parsedValues[k + 4], 0.0f) != 0,
                                        parsedValues[k + 5],
                                        parsedValues[k + 6],
                                    )
                                },
                            )
                        }
                    }
                    else -> throw IllegalArgumentException("Unknown command for: " + command)
                }
            }
            return pathNodes
        }

        @JvmStatic
        fun buildSnapshot(
            lazyState: CompatWrapper,
            index: Int,
        ): LayerSnapshot {
            // The caller's wrapper must hold a LazyListState, and only the layout info read
            // happens with observation suspended.
            val state = lazyState.value as LazyListState
            val scheme = Snapshots.current()
            val readObserver = scheme?.readObserver()
            val previous = Snapshots.enterUnobserved(scheme)
            val info: MeasureInfo
            try {
                info = state.layoutInfo.value as MeasureInfo
            } finally {
                Snapshots.exitUnobserved(scheme, previous, readObserver)
            }

            val key = info.constraints
            val type = state.reverseLayout
            val content = ItemContent(index, info)
            // Measuring runs after the previous observation state is restored, unlike measureLine,
            // which measures inside the suspended window.
            return state.itemMeasurer.measure(index, key, type, content)
        }
    }
}
