/*
 * Bundles many unrelated adapters and helpers into one class whose behaviour depends on which
 * constructor built it: each constructor stores an integer kind and fills the untyped fields
 * target and holder, and each method casts those fields to the types its constructor put there.
 * Callers must only use the methods that match their constructor, since any other method fails its
 * cast with a ClassCastException. The roles include a MediaCodec adapter, per-key request
 * throttling over two concurrent maps, a cast launch call, a slot reuse policy, a growable int
 * index array with span-item position tracking, an extractor factory and a data source factory.
 * The companion object holds helpers that are independent of the instance state: failure
 * classification, a recursive position-callback dispatch and wake-lock handling.
 */
package common

import app.brarevel.tasks.ActionRunner
import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.support.v4.media.session.n_2
import android.view.Surface
import android.view.View
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.d0_2
import androidx.media3.exoplayer.video.k_2
import app.brarevel.data.remote.xtream.HttpStatusException
import app.brarevel.data.remote.xtream.RequestTimeoutException
import app.brarevel.data.remote.xtream.ThrottledException
import app.brarevel.iptv.HiltServiceBuilder
import app.brarevel.iptv.ServiceComponentImpl
import app.brarevel.iptv.SingletonComponentImpl
import async.PendingTask
import atomic.AtomicState
import cancellation.Cancellable
import cast.CastClient
import cast.CastService
import castapi.CastConnection
import castcallback.MessageCallback
import collect.ElementSource
import collect.ImmutableLists
import collection.KeyIntMap
import collection.OrderedSet
import crypto.CryptoData
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import datasource.ContextSource
import datasource.Source
import datasource.SourceFactory
import defaults.DefaultSourceFactory
import emoji.EditableFactory
import emoji.EmojiTextWatcher
import extension.ConstructorSupplier
import extractor.Extractor
import imageload.BitmapCallback
import imageload.ImageTask
import insets.CompatInsets
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import launch.LaunchRequest
import launch.LaunchSettings
import lazylayout.ItemContentFactory
import log.AppLog
import mediacodec.CodecAdapter
import mediacodec.FrameRenderedRelay
import modifier.ModifierNode
import node.DelegatingNode
import node.LayoutNode
import node.LayoutState
import node.NodeSupport
import node.PositionAwareNode
import operation.PendingOperation
import parsing.Segment
import parsing.SegmentParseException
import parsing.SegmentRecord
import recycler.ItemStore
import recycler.SpanItem
import remote.RemoteCall
import repository.MovieRepository
import store.ValueHolder
import subcompose.SlotIdSet
import subcompose.SlotReusePolicy
import taskexecutor.WorkTaskExecutor
import tasks.CompletionListener
import tasks.TaskSource
import throttle.FailureKind
import throttle.FailureRecord
import throttle.RequestGate
import throttle.RequestType
import util.BuilderChecks
import util.Checks
import vector.ArrayVector
import verify.StateChecks
import work.Processor
import work.WorkSpecId
import workrunnable.WorkControlTask

@Suppress("UNCHECKED_CAST")
open class PlaybackRetryContext : RemoteCall, CodecAdapter, BitmapCallback, SlotReusePolicy, CompletionListener,
    HiltServiceBuilder, Cancellable, SourceFactory {
    /**
     * Tag chosen by the constructor; toString uses it to pick a format (5 for inset bounds, 11 for
     * the field list), and the no-argument-beyond-kind constructor uses it to decide which
     * containers to create.
     */
    var kind: Int = 0
    /**
     * Primary object for the current role, such as the MediaCodec, the failure map, the index
     * array or the application context.
     */
    var target: Any? = null
    /**
     * Secondary object for the current role, such as the loudness helper, the gate map, the span
     * item list or the lazy input method manager; some methods replace it after construction.
     */
    var holder: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, holder: Any?, target: Any?) {
        this.kind = kind
        this.target = target
        this.holder = holder
    }

    /**
     * The flag argument is ignored; only kind is stored, leaving target and holder null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The callback is not stored; accept later reads the connection from target and the string
     * from holder.
     */
    constructor(connection: CastConnection?, value: String?, callback: MessageCallback?) {
        this.kind = 1
        this.target = connection
        this.holder = value
    }

    constructor(primary: Any?, secondary: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = primary
        this.holder = secondary
    }

    /**
     * Sets up the kind-11 field list: addField appends "name=value" entries to target, and
     * toString prefixes them with the simple class name of holder.
     */
    constructor(target: Any?) {
        this.kind = 11
        this.holder = target
        this.target = ArrayList<String>()
    }

    /**
     * Creates empty containers for the given kind; any kind not listed falls to the else branch,
     * whose two concurrent maps are what throttleRequest and removeEntry expect (failure records
     * in target, request gates in holder).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> target = ArrayVector(arrayOfNulls<LayoutNode>(16))
            17 -> {
                target = ArrayVector(arrayOfNulls<Reference<*>>(16))
                holder = ReferenceQueue<Any>()
            }
            19 -> {
                target = LinkedHashMap<Any, Any>()
                holder = LinkedHashMap<Any, Any>()
            }
            20 -> target = ByteBuffer.allocateDirect(500)
            24 -> {
                target = d0_2(14)
                holder = ItemStore(16)
            }
            else -> {
                target = ConcurrentHashMap<Any, Any>()
                holder = ConcurrentHashMap<Any, Any>()
            }
        }
    }

    constructor(runReminderActionImpl: ActionRunner, runRecordingActionImpl: ActionRunner) {
        kind = 26
        target = runReminderActionImpl
        holder = runRecordingActionImpl
    }

    constructor(movieRepository: MovieRepository) {
        kind = 13
        target = movieRepository
        holder = Logger.getLogger("GetRecommendations")
    }

    constructor(operation: PendingOperation?) {
        kind = 22
        target = operation
        holder = AtomicState(0)
    }

    constructor(processor: Processor, workTaskExecutor: WorkTaskExecutor) {
        kind = 25
        target = processor
        holder = workTaskExecutor
    }

    constructor(view: View?) {
        kind = 0
        target = view
        // NONE mode means the lazy has no locking, so the manager is looked up on first use with
        // no guard against concurrent first access.
        holder = lazy(LazyThreadSafetyMode.NONE) {
            (target as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * Wraps sources from a default factory when no base factory is supplied.
     */
    constructor(context: Context) : this(context, DefaultSourceFactory(6))

    constructor(context: Context, baseFactory: SourceFactory?) {
        this.kind = 29
        // Keeps the application context rather than the passed one, so the factory does not hold
        // on to an activity or service context.
        this.target = context.applicationContext
        this.holder = baseFactory
    }

    constructor(codec: MediaCodec, loudness: n_2?) {
        kind = 2
        target = codec
        holder = loudness
        // Registration only happens on API 35 and above with a helper present; release mirrors the
        // same condition when tearing down.
        if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
            val controller = loudness.p as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                Checks.checkState((loudness.n as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    constructor(factory: ItemContentFactory?) {
        kind = 6
        target = factory
        holder = KeyIntMap()
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 5
        target = CompatInsets.from(bounds.lowerBound)
        holder = CompatInsets.from(bounds.upperBound)
    }

    constructor(editText: EditText) {
        kind = 18
        target = editText
        val watcher = EmojiTextWatcher(editText)
        holder = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking creates the shared editable factory once; the second null test
        // inside the lock stops two threads that both saw null from each creating one.
        if (EditableFactory.instance == null) {
            synchronized(EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    // A failed class lookup is swallowed, so the factory is still published with
                    // watcherClass left as it was.
                    try {
                        EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, EditableFactory::class.java.classLoader)
                    } catch (_: Throwable) {
                    }
                    EditableFactory.instance = factory
                }
            }
        }
        // Every EditText built this way gets the same shared factory instance.
        editText.setEditableFactory(EditableFactory.instance)
    }

    constructor(source: ElementSource?, values: IntArray?) {
        kind = 28
        // Stores a copy of the source elements, so later changes to the source do not reach
        // target.
        target = ImmutableLists.copyOf(source)
        holder = values
    }

    constructor(supplier: ConstructorSupplier?) {
        kind = 14
        target = supplier
        // Becomes true once loading the constructor hits ClassNotFoundException, after which
        // createExtractor returns null without trying again.
        holder = AtomicBoolean(false)
    }

    // ── bindings ────────────────────────────────────────────────────────────
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        // Skip "output buffers changed" results (-3).
        var index: Int
        // A zero timeout makes each call return at once, so the loop only repeats while the codec
        // keeps reporting the skipped code; any other result, including a negative "try again"
        // code, is returned as is.
        while (true) {
            index = (target as MediaCodec).dequeueOutputBuffer(info, 0L)
            if (index != -3) break
        }
        return index
    }

    /** Waits out any failure cooldown for [key], then spaces category requests by a failure-dependent delay. */
    suspend fun throttleRequest(key: Long, type: RequestType) {
        val failures = target as ConcurrentHashMap<Long, FailureRecord>
        // A missing record counts as blockedUntil 0, which gives a large negative cooldown and no
        // wait.
        val cooldown = (failures[key]?.blockedUntil ?: 0L) - System.currentTimeMillis()
        if (cooldown > 0L) {
            delay(cooldown)
        }
        // Only CATEGORY requests are spaced; every other type gets spacing 0 and returns right
        // after the cooldown.
        val spacing = if (type != RequestType.CATEGORY) {
            0L
        } else {
            // A key with no record is treated as having zero failures.
            val record = failures[key] ?: FailureRecord()
            val base = when (type) {
                RequestType.CATEGORY -> 250L
                else -> 0L
            }
            val level = record.failureCount
            // Spacing is 250 ms plus a step by failure count; for example 2 failures give 250 +
            // 400 = 650 ms, and 4 or more cap it at 250 + 900 = 1150 ms.
            base + when {
                level >= 4 -> 900L
                level >= 3 -> 650L
                level >= 2 -> 400L
                level >= 1 -> 200L
                else -> 0L
            }
        }
        if (spacing <= 0L) {
            return
        }
        // computeIfAbsent creates at most one gate per key, so all callers for a key share one
        // mutex and one nextAllowedAt.
        val gate = (holder as ConcurrentHashMap<Long, RequestGate>).computeIfAbsent(key) { RequestGate() }
        // Holding the mutex while waiting makes callers for the same key pass one by one, each at
        // least spacing milliseconds after the one before.
        gate.mutex.withLock {
            var wait = gate.nextAllowedAt - System.currentTimeMillis()
            if (wait < 0L) {
                wait = 0L
            }
            if (wait > 0L) {
                delay(wait)
            }
            // Measured after the wait, so the next slot counts from when this request was actually
            // let through.
            gate.nextAllowedAt = System.currentTimeMillis() + spacing
        }
    }

    override fun dequeueInputBufferIndex(): Int {
        return (target as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun setParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (target as MediaCodec).getInputBuffer(index)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (target as MediaCodec).getOutputBuffer(index)
    }

    /**
     * The framework call takes offset 0 and the arguments in a different order from this method's
     * signature: presentation time before flags.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun releaseOutputBuffer(index: Int, renderTimeNs: Long) {
        (target as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    /**
     * Decryption details come from the crypto data's frameworkInfo; offset is always 0.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoData: CryptoData, presentationTimeUs: Long, flags: Int) {
        val cryptoInfo = cryptoData.frameworkInfo
        (target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
    }

    override fun releaseOutputBuffer(index: Int) {
        (target as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun detachOutputSurface() {
        (target as MediaCodec).detachOutputSurface()
    }

    override fun flush() {
        (target as MediaCodec).flush()
    }

    /**
     * The loudness cleanup and codec.release sit in finally, so they still run if stop throws.
     */
    override fun release() {
        val loudness = holder as n_2?
        val codec = target as MediaCodec
        try {
            // stop is called before release only on API 30 to 32; other levels go straight to
            // release.
            if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
                codec.stop()
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
                loudness.L(codec)
            }
            codec.release()
        }
    }

    override fun cancel() {
        // compareAndSet(1, 1) succeeds only while the state is 1, so abort runs only when the
        // state is anything other than 1.
        if (!(holder as AtomicState).compareAndSet(1, 1)) {
            (target as PendingOperation).abort()
        }
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (target as MediaCodec).setVideoScalingMode(scalingMode)
    }

    override fun subscribeToVendorParameters(list: ArrayList<String>) {
        (target as MediaCodec).subscribeToVendorParameters(list)
    }

    override fun unsubscribeFromVendorParameters(list: ArrayList<String>) {
        (target as MediaCodec).unsubscribeFromVendorParameters(list)
    }

    override fun setOutputSurface(surface: Surface) {
        (target as MediaCodec).setOutputSurface(surface)
    }

    override fun getOutputFormat(): MediaFormat {
        return (target as MediaCodec).outputFormat
    }

    override fun setOnFrameRenderedListener(listener: k_2, handler: Handler?) {
        // The relay receives this adapter and the listener, and is what the codec calls on each
        // rendered frame.
        val relay = FrameRenderedRelay(this, listener, 1)
        (target as MediaCodec).setOnFrameRenderedListener(relay, handler)
    }

    /**
     * Each call asks the base factory for a new source and wraps it with the stored application
     * context.
     */
    override fun createSource(): Source {
        val base = (holder as SourceFactory).createSource()
        val context = target as Context
        return ContextSource(context, base)
    }

    /**
     * Must be called before build, which checks that holder holds a Service; returns this so calls
     * can be chained.
     */
    override fun service(service: Service): ServiceComponentBuilder {
        holder = service
        return this
    }

    /**
     * The service stored in holder is only checked here; the component is built from the singleton
     * component in target.
     */
    override fun build(): ServiceComponent {
        BuilderChecks.checkRequirement(holder as Service?, Service::class.java)
        return ServiceComponentImpl(target as SingletonComponentImpl)
    }

    /**
     * Two slots can be reused for each other only when the factory gives them equal content types;
     * two null types also count as equal.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        val factory = target as ItemContentFactory
        return factory.contentTypeOf(slotId) == factory.contentTypeOf(reusableSlotId)
    }

    override fun accept(client: Any?, source: Any?) {
        val castClient = client as CastClient
        val completion = source as TaskSource
        // The message is passed together with a test of the connection state, which must run
        // before any call goes out.
        StateChecks.checkState("Not active connection", (target as CastConnection).connectionState != 1)
        // The same launch request and the same string from holder go into both calls, which differ
        // only in their transaction code (12, then 11); the task result is set to null only after
        // both are sent.
        val settings = LaunchSettings(-1, -1, 0, true)
        val request = LaunchRequest(settings)
        val service = castClient.r() as CastService
        val value = holder as String?
        val parcel = service.obtainData()
        parcel.writeString(value)
        com.google.android.gms.internal.cast.B_2.c(parcel, request)
        service.transactOneway(parcel, 12)
        val secondService = castClient.r() as CastService
        val secondParcel = secondService.obtainData()
        secondParcel.writeString(value)
        com.google.android.gms.internal.cast.B_2.c(secondParcel, request)
        secondService.transactOneway(secondParcel, 11)
        completion.setResult(null)
    }

    /**
     * Entries keep insertion order and appear in that order in toString for kind 11.
     */
    fun addField(value: Any?, name: String?) {
        (target as ArrayList<String>).add("$name=$value")
    }

    /**
     * Drops the map entry keyed by the task source in target once the task completes, so the
     * holder's map no longer tracks it.
     */
    override fun onComplete(task: PendingTask) {
        ((holder as ValueHolder).value as MutableMap<Any?, Any?>).remove(target as TaskSource)
    }

    /** Keeps at most 7 reusable slots per content type and drops the rest. */
    override fun retainSlots(slotIds: SlotIdSet) {
        // The per-type counts are cleared first, so each call counts from zero.
        val counts = holder as KeyIntMap
        counts.clear()
        val set = slotIds.set as OrderedSet
        val elements = set.elements
        val links = set.links
        var index = set.head
        // Walks the ordered set as a linked list from head; Int.MAX_VALUE marks the end.
        while (index != Int.MAX_VALUE) {
            // The next index is read before the current slot may be removed, so removal does not
            // break the walk.
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val contentType = (target as ItemContentFactory).contentTypeOf(slotId)
            val found = counts.indexOf(contentType)
            var count = if (found >= 0) counts.values[found] else 0
            // Slots are counted in list order, so for example with 9 slots of one type the first 7
            // stay and the last 2 are removed.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                counts.put(count, contentType)
            }
            index = next
        }
    }

    /**
     * Puts the bitmap into the holder in target, which may be null, attaches that holder to the
     * task as its result and then finishes the task.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val result = target as ValueHolder
        result.value = bitmap
        val task = holder as ImageTask
        task.result = result
        task.finish()
    }

    /**
     * Marks every index slot empty with -1 and drops the span item list in holder; the array
     * itself keeps its size.
     */
    fun clearIndices() {
        val indices = target as IntArray?
        if (indices != null) {
            Arrays.fill(indices, -1)
        }
        holder = null
    }

    /**
     * Grows the index array so that index is a valid position; new slots are filled with -1.
     */
    fun ensureCapacity(index: Int) {
        val prev = target as IntArray?
        if (prev == null) {
            // First allocation has at least 11 slots; for example index 3 gives an array of 11 and
            // index 40 gives 41.
            target = IntArray(Math.max(index, 10) + 1)
            Arrays.fill(target as IntArray, -1)
        } else if (index >= prev.size) {
            var newCapacity = prev.size
            // Capacity doubles until it exceeds index; for example size 10 and index 25 go 10, 20,
            // 40.
            while (newCapacity <= index) newCapacity *= 2
            val newData = IntArray(newCapacity)
            System.arraycopy(prev, 0, newData, 0, prev.size)
            target = newData
            Arrays.fill(newData, prev.size, newData.size, -1)
        }
    }

    /**
     * Returns null when the extension's class could not be found, now or on an earlier call.
     */
    fun createExtractor(vararg os: Any?): Extractor? {
        var constructor: Constructor<*>? = null

        // Locking on the flag object keeps one thread at a time in the lookup and in setting the
        // flag; the constructor is loaded again on every call while the flag stays false.
        synchronized(holder as AtomicBoolean) {
            if (!(holder as AtomicBoolean).get()) {
                try {
                    constructor = (target as ConstructorSupplier).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    // Remember the missing class so later calls skip the lookup.
                    (holder as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    // Any failure other than a missing class is wrapped and thrown, and leaves the
                    // flag unset.
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }

        val resolved = constructor ?: return null
        return try {
            // The arguments are passed to the constructor unchanged; any error it throws is
            // wrapped in an IllegalStateException.
            resolved.newInstance(*os) as Extractor?
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Resolves the manager on first call from the view's context; only valid for instances built
     * from a View.
     */
    fun getInputMethodManager(): InputMethodManager {
        val lazyManager = holder as Lazy<*>
        return lazyManager.value as InputMethodManager
    }

    /**
     * Does nothing when no array exists yet or start is past its end.
     */
    fun shiftForInsert(start: Int, count: Int) {
        val data = target as IntArray?
        if (data == null || start >= data.size) return
        // Grows the array when start + count passes its end, so the copy below has room.
        ensureCapacity(start + count)

        val newData = target as IntArray
        // Shifts entries right by count; entries pushed past the end are dropped. For example,
        // with size 10, start 2 and count 3, entries 2 to 6 move to 5 to 9 and slots 2 to 4 become
        // -1.
        System.arraycopy(newData, start, newData, start + count, newData.size - start - count)
        Arrays.fill(target as IntArray, start, start + count, -1)

        // Move recorded span items at or after the insertion point.
        val updateList = holder as ArrayList<SpanItem>? ?: return
        // A span item at or after start moves by count, so an item at position 4 with start 2 and
        // count 3 ends at 7.
        for (i in updateList.size - 1 downTo 0) {
            val record = (holder as ArrayList<SpanItem>)[i]
            if (record.position >= start) {
                record.position = record.position + count
            }
        }
    }

    /**
     * Does nothing when no array exists yet or start is past its end.
     */
    fun shiftForRemove(start: Int, count: Int) {
        val data = target as IntArray?
        if (data == null || start >= data.size) return
        ensureCapacity(start + count)

        val newData = target as IntArray
        // Shifts entries left by count and blanks the last count slots; for example with size 10,
        // start 2 and count 3, entries 5 to 9 move to 2 to 6 and slots 7 to 9 become -1.
        System.arraycopy(newData, start + count, newData, start, newData.size - start - count)
        Arrays.fill(target as IntArray, newData.size - count, newData.size, -1)

        // Drop recorded span items inside the removed range and move the ones after it.
        val updateList = holder as ArrayList<SpanItem>? ?: return
        // Walks backwards so removeAt does not shift items that have not been checked yet.
        for (i in updateList.size - 1 downTo 0) {
            val record = (holder as ArrayList<SpanItem>)[i]
            if (record.position >= start) {
                // For start 2 and count 3, items at positions 2 to 4 are removed and an item at 6
                // moves to 3.
                if (record.position < start + count) {
                    (holder as ArrayList<SpanItem>).removeAt(i)
                } else {
                    record.position = record.position - count
                }
            }
        }
    }

    fun removeEntry(key: Long) {
        val failures = target as ConcurrentHashMap<Long, FailureRecord>
        // Returning null from compute removes the mapping atomically; a missing key is left
        // absent.
        failures.compute(key) { _, _ -> null }
    }

    fun startWork(workSpecId: WorkSpecId, reason: Int) {
        // Queues the task on the serial executor, so tasks submitted here run one after another in
        // order.
        val runnable = WorkControlTask(target as Processor, workSpecId, false, reason)
        (holder as WorkTaskExecutor).serialExecutor.execute(runnable)
    }

    /**
     * Each segment of type 1 replaces holder, so after the loop holder holds the record of the
     * last such segment, or null if that one failed to parse; holder is left unchanged when there
     * is none.
     */
    fun prepareRecords(list: ArrayList<Segment>) {
        for (i in 0 until list.size) {
            if (list[i].type == 1) {
                val event = list[i]
                val record = try { SegmentRecord(event) } catch (e: SegmentParseException) { null }
                holder = record
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            5 -> toString_kind5()
            11 -> toString_kind11()
            else -> super.toString()
        }
    }

    private fun toString_kind5(): String {
        return "Bounds{lower=" + (this.target as CompatInsets) + " upper=" + (this.holder as CompatInsets) + "}"
    }

    private fun toString_kind11(): String {
        // Output looks like the holder's simple class name followed by the fields in braces, for
        // example Name{a=1, b=2}.
        val builder = StringBuilder(100)
        builder.append(holder!!::class.java.simpleName)
        builder.append('{')
        val list = target as ArrayList<String>
        for (index in 0 until list.size) {
            builder.append(list[index])
            if (index < list.size - 1) builder.append(", ")
        }
        builder.append('}')
        return builder.toString()
    }

    companion object {
        @JvmStatic
        fun classifyFailure(e: Throwable): FailureKind {
            if (e is ThrottledException) {
                return FailureKind.THROTTLED
            }
            // HTTP 403 and 429 count as throttling like ThrottledException; other status codes
            // fall through to the message checks.
            if (e is HttpStatusException && setOf(403, 429).contains(e.statusCode)) {
                return FailureKind.THROTTLED
            }
            if (messageContains("timeout", e) || messageContains("timed out", e)) {
                return FailureKind.TIMEOUT
            }
            if (messageContains("connection reset", e) || messageContains("reset by peer", e)) {
                return FailureKind.CONNECTION_RESET
            }
            if (messageContains("connection refused", e) || messageContains("failed to connect", e) ||
                messageContains("unable to resolve host", e) || messageContains("broken pipe", e)
            ) {
                return FailureKind.CONNECTION_FAILURE
            }
            // An IOException or RequestTimeoutException whose message matched none of the phrases
            // counts as a timeout; any other unmatched throwable gives NONE.
            if (e !is RequestTimeoutException && e !is IOException) {
                return FailureKind.NONE
            }
            return FailureKind.TIMEOUT
        }

        /** Runs the position callbacks of [layoutNode] and then of its whole subtree. */
        @JvmStatic
        fun dispatchOnPositioned(layoutNode: LayoutNode) {
            // Nodes with no positioned callbacks are skipped together with their whole subtree,
            // since the recursion into children is inside this check.
            if (layoutNode.positionedCallbackCount > 0) {
                // Callbacks of this node run only when it is idle, has no pending measure or
                // layout, is not deactivated and is placed; the children are still visited when
                // that test fails.
                if (layoutNode.layoutDelegate.layoutState == LayoutState.Idle && !layoutNode.measurePending() &&
                    !layoutNode.layoutPending() && !layoutNode.isDeactivated && layoutNode.isPlaced()
                ) {
                    var node = layoutNode.nodes.head as ModifierNode?
                    if (node!!.aggregateKindSet and 0x100 != 0) {
                        while (node != null) {
                            if (node.kindSet and 0x100 != 0) {
                                var current: ModifierNode? = node
                                var stack: ArrayVector<ModifierNode>? = null
                                // Depth-first walk through the delegates of one node: a single
                                // matching delegate is followed directly, while two or more are
                                // pushed on a stack that is popped after each branch ends.
                                while (current != null) {
                                    if (current is PositionAwareNode) {
                                        current.onPositioned(NodeSupport.requireCoordinator(current, 256))
                                    } else if (current.kindSet and 0x100 != 0 && current is DelegatingNode) {
                                        var delegate = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if (delegate.kindSet and 0x100 != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    val pending = stack
                                                        ?: ArrayVector(arrayOfNulls<ModifierNode>(16)).also { stack = it }
                                                    if (current != null) {
                                                        pending.add(current)
                                                        current = null
                                                    }
                                                    pending.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With exactly one matching delegate, current already
                                        // points at it, so the loop goes on without popping.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = NodeSupport.pop(stack)
                                }
                            }
                            // The aggregate bit covers this node and those after it, so once it is
                            // clear no later node in the chain can match.
                            if (node.aggregateKindSet and 0x100 == 0) {
                                break
                            }
                            node = node.child
                        }
                    }
                }
                // The flag is cleared whether or not this node's callbacks ran.
                layoutNode.needsPositionedDispatch = false
                val children = layoutNode.childNodes()
                val content = children.content
                val size = children.size
                // Recurses into every child, so the whole subtree is visited depth-first.
                for (i in 0 until size) {
                    dispatchOnPositioned(content[i] as LayoutNode)
                }
            }
        }

        @JvmStatic
        fun messageContains(fragment: String, e: Throwable): Boolean {
            val message = e.message
            // A null message counts as empty, so it never matches; the match ignores case.
            return (message ?: "").contains(fragment, ignoreCase = true)
        }

        @JvmStatic
        fun updateWakeLock(manager: PlaybackRetryContext, enabled: Boolean, stayAwake: Boolean) {
            synchronized(manager) {
                // The lock is created only when enabling; a call that disables before any lock
                // exists returns below without doing anything.
                if (enabled && manager.holder as PowerManager.WakeLock? == null) {
                    val context = manager.target as Context
                    // Without the permission no lock is created, so every later call that enables
                    // will check again.
                    if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                        AppLog.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                        return
                    }
                    val powerManager = context.getSystemService("power") as PowerManager?
                    if (powerManager == null) {
                        AppLog.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
                        return
                    }
                    val lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager")
                    manager.holder = lock
                    // With reference counting off, one release undoes any number of acquire calls.
                    lock.setReferenceCounted(false)
                }
                val lock = manager.holder as PowerManager.WakeLock? ?: return
                // The lock is held only when both flags are true; any other combination releases
                // it.
                if (enabled && stayAwake) {
                    lock.acquire()
                } else {
                    lock.release()
                }
            }
        }
    }
}
