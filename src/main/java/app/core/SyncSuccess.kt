/*
 * Packs many unrelated small helpers into one class. A constructor picks an integer tag and fills
 * the untyped primary and secondary slots with the objects that role needs. Methods then cast
 * those slots back to the types they expect, so each method works only on an instance built by the
 * constructor that stored those types. Some roles share state across calls: block and unblock2
 * move one AtomicInteger, registerSavedStateProvider and getSavedStateProvider use one provider
 * map under the registry lock, and findViewInRange and isViewFullyVisible reuse a single
 * BoundFlags. The companion keeps one lazily made instance built from the application context.
 */
package app.core

import actionmode.ModeHandle
import android.content.Context
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.lifecycle.ViewModelStore
import api.ApiFailure
import api.ClientOptions
import api.LaunchRequest
import api.LaunchSettings
import appcompat.CompatDelegate
import appcompat.FadeListener
import defaults.ImageDefaults
import binder.BinderProxyBase
import bitmap.BitmapConfigs
import bitmap.DeviceFlags
import bitmap.HardwareGate
import bitmap.LimitedHardwareGate
import cast.DeviceClient
import app.brarevel.cast.DeviceControllerProxy
import cast.RequestListener
import cast.RequestTracker
import castsession.SessionClient
import checks.Guard
import collection.ArrayMapLite
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.internal.cast.B_2
import common.LockToken
import creation.ExtrasBag
import datetime.FormatException
import datetime.ParseOutcome
import datetime.ParseText
import datetime.ParsedFields
import decoding.FormatInfo
import defaults.AnimatedFloatState
import defaults.AnimationDefaults
import defaults.VectorValue
import describing.CommandDescriber
import dispatch.HandlerExecutor
import editing.EditCommand
import editing.EditorState
import emoji.EmojiCallback
import emoji.GlyphInfo
import emoji.GlyphSpan
import emoji.SpannableBuffer
import extractor.FlagHolder
import extractor.OutputSink
import extractor.SampleSink
import extractor.SeekIndex
import extras.ExtraLookup
import extras.ExtraMap
import extras.RequestEngine
import fonts.FailureRunnable
import fonts.FontResult
import fragments.FragmentRegistry
import gapbuffer.GapTextBuffer
import gestures.FlingAnimationBlock
import gestures.ScrollThresholds
import graphics.ConfigChecks
import immutables.Sequences
import immutables.ValueSequence
import inspect.GroupLister
import java.io.PrintWriter
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layout.BoundFlags
import layout.BoundsCallback
import lists.ItemListProvider
import loaders.LoaderRegistryModel
import logging.PlayerLog
import media.RequestPayload
import menu.MenuModel
import menu.MenuWrapper
import messaging.MessageChannel
import options.OptionsBundle
import org.json.JSONException
import playback.PlaybackSession
import playback.SessionTask
import recreation.RecreationTracker
import recreation.StateProvider
import remote.ClientCall
import request.DecodeOptions
import request.ExtraKeys
import request.ImageSpec
import request.TransformKeys
import richtext.AnnotatedText
import richtext.RangePacking
import richtext.SelectionRange
import runners.CallbackRunnable
import savedstate.StateRegistryCore
import sizing.TargetSize
import snapshot.SnapshotScope
import state.GroupCursor
import state.MutableValueHolder
import state.StateFactory
import support.EditBuffer
import support.SharedAdapter
import tasks.CompletionSource
import text.LayoutRequest
import text.LayoutResolver
import text.LayoutSnapshot
import text.ResolvedLayout
import textinput.InputSession
import tracks.FixedTrackOutput
import typeface.FontCallback
import units.PixelDensity
import util.MapUtils
import views.ViewSupport
import workers.WorkerToken

/**
 * Implements several unrelated callback interfaces at once. Each override is meaningful only for
 * the role whose constructor filled the slots it casts.
 */
class SyncSuccess : ClientCall, OutputSink, RequestListener, LayoutRequest, EmojiCallback, ItemListProvider, ParseOutcome {
    companion object {
        /**
         * Public and mutable, so getInstance returns whatever non-null object is stored here,
         * whoever stored it.
         */
        @JvmField
        var instance: SyncSuccess? = null

        /**
         * Builds the instance with the Context constructor on the first call and returns the same
         * object on every later call.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SyncSuccess {
            // The instance keeps only the application context, never the context the caller passed
            // in.
            val appContext = context.applicationContext
            
            // The null check and the assignment run together under the class lock, so concurrent
            // first calls create just one instance.
            synchronized(SyncSuccess::class.java) {
                if (instance == null) {
                    instance = SyncSuccess(appContext)
                }
                return instance!!
            }
        }
    }

    /**
     * Set once by every constructor. Only toString reads it, to choose the loader-manager text for
     * tag 23.
     */
    @JvmField
    val type: Int

    /**
     * Second role-specific slot. Several methods replace it later, for example with the cached
     * read-only map, the wifi lock, the animation state or the recreation tracker.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * First role-specific slot. Some methods swap it later, for example with the editor state, the
     * running fling job or the span buffer.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Stores the values as given with no checks. The caller must pass objects of the types that
     * this role's methods later cast to.
     */
    constructor(type: Int, primary: Any?) {
        this.type = type
        this.primary = primary
    }

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Sets only the tag; the flag is ignored and both slots stay null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Same as the three-value form with the arguments in another order; the flag is ignored.
     */
    constructor(secondary: Any?, primary: Any?, flag: Boolean, type: Int) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Tag 3 keeps only the bundle's value, or null when no bundle is passed.
     */
    constructor(options: OptionsBundle?) {
        this.type = 3
        this.primary = if (options == null) null else options.value
    }

    // Preferências da conta Google salva
    constructor(context: Context) {
        // Tag 0 is the shape getInstance builds. Primary holds the storage that clearSavedAccount
        // later wipes, and secondary holds the account read from it at construction.
        this.type = 0
        val storage = ParsedData.getInstance(context)
        this.primary = storage
        this.secondary = storage.savedAccount()
        
        val lastAccountKey = "defaultGoogleSignInAccount"
        // When the stored account name is missing or empty, the whole options step below is
        // skipped.
        val accountEmail = storage.read(lastAccountKey)

        if (!accountEmail.isNullOrEmpty()) {
            // The options entry is keyed per account, so it can be read only after a non-empty
            // name is found.
            val googleSignInOptionsKey = ParsedData.storageKey("googleSignInOptions", accountEmail)
            val googleSignInOptionsString = storage.read(googleSignInOptionsKey)

            if (googleSignInOptionsString != null) {
                try {
                    // The parse result is not kept. A JSONException is swallowed, so malformed
                    // stored options never stop construction.
                    GoogleSignInOptions.b(googleSignInOptionsString)
                } catch (e: JSONException) {
                    // Ignorado
                }
            }
        }
    }

    /**
     * Tag 7 stores the input and the channel; the client options are not kept.
     */
    constructor(input: String?, channel: MessageChannel?, clientOptions: ClientOptions?) {
        this.type = 7
        this.secondary = input
        this.primary = channel
    }

    /**
     * Tag 15 wraps the snapshot in a mutable holder, so getCurrentLayoutState reads whatever value
     * the holder has at call time.
     */
    constructor(session: InputSession?, snapshot: LayoutSnapshot?) {
        this.type = 15
        this.primary = session
        this.secondary = StateFactory.mutableValueOf(snapshot)
    }

    constructor(engine: RequestEngine?) {
        this.type = 21
        this.primary = engine
        // Picks the hardware gate that buildImageRequest and adjustRequestConfig consult. For
        // example, SDK 28 on an unflagged device gets FlagHolder(true), SDK 26 or 27 gets
        // LimitedHardwareGate, and SDK 25 or any flagged device gets FlagHolder(false).
        val sdk = Build.VERSION.SDK_INT
        val limited = DeviceFlags.limited
        this.secondary = if (sdk >= 26 && !limited) {
            if (sdk != 26 && sdk != 27) FlagHolder(true) else LimitedHardwareGate()
        } else {
            FlagHolder(false)
        }
    }

    constructor(token: WorkerToken?) {
        // Tag 12 stores the block counter in primary and, in secondary, the flag that makes block
        // refuse once it is true. They start at 0 and false.
        this.type = 12
        this.primary = AtomicInteger(0)
        this.secondary = AtomicBoolean(false)
    }

    constructor(owner: androidx.lifecycle.v_2?, store: ViewModelStore) {
        // Tag 23 fetches the loader registry model from the given store. The key is the fixed
        // prefix plus the model class's qualified name, and dumpLoaders reads that model.
        this.type = 23
        this.primary = owner
        val factory = LoaderRegistryModel.factory
        val defaultExtras = ExtrasBag.empty
        val provider = SharedAdapter(store, factory, defaultExtras)
        val modelClass = LoaderRegistryModel::class
        // Local and anonymous classes have no qualified name; that case throws before any lookup.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        this.secondary = provider.obtain("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass) as LoaderRegistryModel
    }

    /**
     * The caller chooses the tag here. Tag 29 gets the map that getUnmodifiableMap copies, 11 gets
     * a sparse int array plus the default image instance, 8 gets the two maps used by
     * notifyPendingResults, and any other value gets an animated float at 0 for
     * updateScrollOffset.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            29 -> { 
                this.primary = HashMap<Any?, Any?>() 
            }
            11 -> { 
                val defaultImageDrawable = ImageDefaults.defaultInstance
                this.primary = SparseIntArray()
                this.secondary = defaultImageDrawable
            }
            8 -> { 
                // Both maps are synchronized wrappers. notifyPendingResults locks on the wrapper
                // itself while copying, which is the same lock the wrapper uses internally.
                this.primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                this.secondary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
            else -> {
                 val converter = AnimationDefaults.floatConverter
                 val defaultValue = 0.0f
                 // The start value 0 is also passed through the converter, so the stored vector
                 // matches the stored value.
                 val animatedFloat = AnimatedFloatState(
                     converter,
                     defaultValue,
                     converter.toVector.invoke(defaultValue) as VectorValue,
                     Long.MIN_VALUE,
                     Long.MIN_VALUE,
                     false
                 )
                 this.secondary = animatedFloat
            }
        }
    }

    constructor(registry: FragmentRegistry?) {
        this.type = 18
        // Tag 18 pairs the listener list that every notify method walks with the registry they
        // forward to. CopyOnWriteArrayList allows that walk to overlap with additions.
        this.primary = CopyOnWriteArrayList<Any?>()
        this.secondary = registry
    }

    constructor(callback: BoundsCallback?) {
        this.type = 10
        this.primary = callback
        // Tag 10 keeps a single BoundFlags instance. findViewInRange and isViewFullyVisible
        // overwrite its bounds and set flags before each match, so values from one check never
        // leak into the next.
        val flags = BoundFlags()
        flags.flags = 0
        this.secondary = flags
    }

    constructor(renderer: androidx.media3.exoplayer.video.d_2?) {
        this.type = 20
        // Tag 20 keeps only the renderer, in secondary; primary stays null.
        this.secondary = renderer
    }

    constructor(values: ValueSequence?, indices: IntArray?) {
        this.type = 28
        this.primary = Sequences.copyOf(values)
        // The index array is stored by reference, so later writes by the caller to that array are
        // visible here.
        this.secondary = indices
    }

    constructor(error: String, input: String?) {
        // Tag 26 holds the error text and the input that toFields puts into its FormatException
        // message.
        this.type = 26
        this.primary = error
        this.secondary = input
    }

    /**
     * Forwards to the parent registry's dispatcher first, always passing true whatever tag is
     * given, and only then walks the local list.
     */
    fun notifyPrimaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            // When there is no parent, the forward is skipped and only the local list is walked.
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyPrimaryChanged(true)
        }
        // Callbacks registrados não são suportados: o primeiro encontrado sempre lança exceção
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    /**
     * Prints every loader entry, indenting deeper details with extra spaces after the prefix. With
     * no entries, nothing is printed, not even the Loaders header.
     */
    fun dumpLoaders(prefix: String, writer: PrintWriter) {
        val loaderManagerImpl = (secondary as LoaderRegistryModel)
        val size = loaderManagerImpl.entries.size()
        if (size > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
        }
        // Example: with an empty prefix, entry lines start with two spaces and #, entry details
        // are indented four spaces, and loader details six.
        val innerPrefix = "$prefix    "

        for (i in 0 until loaderManagerImpl.entries.size()) {
            val info = loaderManagerImpl.entries.valueAt(i) as loaders.LoaderEntry
            writer.print(prefix)
            writer.print("  #")
            writer.print(loaderManagerImpl.entries.keyAt(i))
            writer.print(": ")
            writer.println(info.toString())
            
            writer.print(innerPrefix)
            writer.print("mId=")
            // mId and mArgs are printed as the fixed values 0 and null; they are not read from the
            // entry.
            writer.print(0)
            writer.print(" mArgs=")
            writer.println(null as Any?)

            writer.print(innerPrefix)
            writer.print("mLoader=")
            writer.println(info.loader)

            val loader = info.loader
            val l2Prefix = "$innerPrefix  "
            writer.print(l2Prefix)
            writer.print("mId=")
            writer.print(0)
            writer.print(" mListener=")
            writer.println(loader.listener)
            // The started and changed flags are printed only when at least one of them is set;
            // mProcessingChange is always written as false.
            if (loader.started || loader.contentChanged) {
                writer.print(l2Prefix)
                writer.print("mStarted=")
                writer.print(loader.started)
                writer.print(" mContentChanged=")
                writer.print(loader.contentChanged)
                writer.print(" mProcessingChange=")
                writer.println(false)
            }
            // The abandoned and reset line appears only when one of those two flags is true.
            if (loader.abandoned || loader.reset) {
                writer.print(l2Prefix)
                writer.print("mAbandoned=")
                writer.print(loader.abandoned)
                writer.print(" mReset=")
                writer.println(loader.reset)
            }
            if (loader.task != null) {
                writer.print(l2Prefix)
                writer.print("mTask=")
                writer.print(loader.task)
                writer.print(" waiting=")
                writer.println(false)
            }
            if (loader.cancellingTask != null) {
                writer.print(l2Prefix)
                writer.print("mCancellingTask=")
                writer.print(loader.cancellingTask)
                writer.print(" waiting=")
                writer.println(false)
            }

            if (info.callbacks != null) {
                writer.print(innerPrefix)
                writer.print("mCallbacks=")
                writer.println(info.callbacks)
                // callbacks was checked non-null just above, so the !! below only unwraps it.
                val callbacks = info.callbacks
                val l3Prefix = "$innerPrefix  "
                writer.print(l3Prefix)
                writer.print("mDeliveredData=")
                writer.println(callbacks!!.delivered)
            }

            writer.print(innerPrefix)
            writer.print("mData=")
            var data: Any? = null
            val rawData = info.e
            // When e is that exact object, identity-compared, mData prints as null.
            if (rawData !== androidx.lifecycle.D_2.k) {
                data = rawData
            }
            // Non-null data is shown as its simple class name plus identity hash in hex, for
            // example String{1b6d3586}, not through its own toString.
            val builder = StringBuilder(64)
            if (data == null) {
                builder.append("null")
            } else {
                val dataClass = data.javaClass
                builder.append(dataClass.simpleName)
                builder.append("{")
                builder.append(Integer.toHexString(System.identityHashCode(data)))
                builder.append("}")
            }
            writer.println(builder.toString())

            writer.print(innerPrefix)
            writer.print("mStarted=")
            writer.println(info.c > 0)
        }
    }

    // Retorna a primeira view que atende às flags preferidas; senão, a última aceitável
    fun findViewInRange(boundsStart: Int, boundsEnd: Int, preferredBoundsFlags: Int, acceptableBoundsFlags: Int): View? {
        // The parent bounds are read once; only the child bounds change on each step.
        val helper = (primary as BoundsCallback)

        val myBoundsStart = helper.parentStart()
        val myBoundsEnd = helper.parentEnd()

        // Walks from boundsStart toward boundsEnd, excluding boundsEnd, in either direction.
        // Example: start 5 and end 1 checks children 5, 4, 3, 2. Equal bounds check nothing and
        // return null.
        val step = if (boundsEnd > boundsStart) 1 else -1
        var acceptableMatch: View? = null

        var i = boundsStart
        while (i != boundsEnd) {
            val child = helper.layoutOwner.childAt(i)
            val start = helper.childStart(child)
            val end = helper.childEnd(child)

            val predicate = (secondary as BoundFlags) 
            predicate.parentStart = myBoundsStart
            predicate.parentEnd = myBoundsEnd
            predicate.childStart = start
            predicate.childEnd = end

            // A zero flag set skips that test. Flags are set again before each boundsMatch because
            // both tests share one predicate object.
            if (preferredBoundsFlags != 0) {
                predicate.flags = preferredBoundsFlags
                if (predicate.boundsMatch()) {
                    return child
                }
            }

            if (acceptableBoundsFlags != 0) {
                predicate.flags = acceptableBoundsFlags
                if (predicate.boundsMatch()) {
                    acceptableMatch = child
                }
            }

            i += step
        }

        return acceptableMatch
    }

    /**
     * Reads the holder's current value, so it reflects writes made after construction, not only
     * the constructor's snapshot.
     */
    fun getCurrentLayoutState(): LayoutSnapshot {
        return (secondary as MutableValueHolder).value as LayoutSnapshot
    }

    /**
     * Scans providers in insertion order under the registry lock. Returns the one under the
     * saved-state-handles key, or null if that key is absent or maps to null.
     */
    fun getSavedStateProvider(): StateProvider? {
        val retainedStateRegistry = (primary as StateRegistryCore)
        synchronized(retainedStateRegistry.lock as LockToken) {
            for ((key, provider) in retainedStateRegistry.providers as LinkedHashMap<*, *>) {
                val k = key as String?
                val p = provider as StateProvider?
                if (k == "androidx.lifecycle.internal.SavedStateHandlesProvider" && p != null) {
                    return p
                }
            }
            return null
        }
    }

    @Synchronized
    fun getUnmodifiableMap(): Map<*, *>? {
        if (secondary as Map<*, *>? == null) secondary = Collections.unmodifiableMap(HashMap<Any?, Any?>(primary as HashMap<*, *>))
        return secondary as Map<*, *>?
    }

    /**
     * Loads the same bounds as findViewInRange, but applies one fixed flag set with no fallback.
     * The result is simply whether this view passes.
     */
    fun isViewFullyVisible(view: View): Boolean {
        val helper = (primary as BoundsCallback)
        val myBoundsStart = helper.parentStart()
        val myBoundsEnd = helper.parentEnd()
        val start = helper.childStart(view)
        val end = helper.childEnd(view)

        val predicate = (secondary as BoundFlags)
        predicate.parentStart = myBoundsStart
        predicate.parentEnd = myBoundsEnd
        predicate.childStart = start
        predicate.childEnd = end
        predicate.flags = 24579

        return predicate.boundsMatch()
    }

    /**
     * Same parent-first order as notifyPrimaryChanged, with the matching dispatcher call.
     */
    fun notifySecondaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifySecondaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    fun notifyTertiaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyTertiaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    /**
     * Reads the host's activity before forwarding; otherwise it follows the same parent-first
     * order.
     */
    fun notifyQuaternaryChanged(tag: Boolean) {
        val fragmentStateManager = (secondary as FragmentRegistry).host
        val fragment = fragmentStateManager.activity
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyQuaternaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    fun notifyQuinaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyQuinaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    fun notifySenaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifySenaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    fun notifySeptenaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifySeptenaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    fun notifyOctonaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyOctonaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    /**
     * Like notifyQuaternaryChanged, it reads the host's activity first, then forwards with true
     * before walking the list.
     */
    fun notifyNonaryChanged(tag: Boolean) {
        val fragmentStateManager = (secondary as FragmentRegistry).host
        val fragment = fragmentStateManager.activity
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyNonaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    fun notifyDenaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyDenaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    fun notifyUndenaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyUndenaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    fun notifyDuodenaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyDuodenaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    /**
     * Last of the forwarding group; the parent call again receives true regardless of the tag.
     */
    fun notifyTredenaryChanged(tag: Boolean) {
        val fragmentManagerController = (secondary as FragmentRegistry).parent
        if (fragmentManagerController != null) {
            fragmentManagerController.parentRegistry().lifecycleDispatcher.notifyTredenaryChanged(true)
        }
        for (callback in (primary as CopyOnWriteArrayList<*>)) {
            if (callback != null) {
                throw ClassCastException()
            } else if (tag) {
                throw NullPointerException()
            } else {
                throw NullPointerException()
            }
        }
    }

    /**
     * Tells the wrapped callback first, then tears down the delegate's action-mode UI: cancels any
     * queued popup show, fades the bar out, clears the mode, and refreshes insets and back
     * handling.
     */
    fun onActionModeDestroyed(actionMode: ModeHandle) {
        val helper = (primary as SharedAdapter)
        val wrappedMode = helper.actionModeFor(actionMode)

        (helper.callback as ActionMode.Callback).onDestroyActionMode(wrappedMode)

        val targetDelegate = this.secondary as CompatDelegate
        
        if (targetDelegate.actionModePopup != null) {
            targetDelegate.window.decorView.removeCallbacks(targetDelegate.showActionModePopup)
        }
        if (targetDelegate.actionModeView != null) {
            // A running fade is cancelled before the new one starts. The new animator is stored so
            // that a later call can cancel it in turn.
            val animator = targetDelegate.fadeAnimator
            animator?.cancel()
            val anim = ViewSupport.animate(targetDelegate.actionModeView)
            anim.alpha(0.0f)
            targetDelegate.fadeAnimator = anim
            
            anim.setListener(FadeListener(2, this)) 
        }
        // Cleared after the fade is set up and before the insets and back-callback refresh calls.
        targetDelegate.actionMode = null
        targetDelegate.subDecor.requestApplyInsets()
        targetDelegate.refreshBackCallbackState()
    }

    /**
     * Requests insets first, then hands the callback a wrapped mode and menu and returns its
     * decision about the prepared menu.
     */
    fun onActionModePrepared(actionMode: ModeHandle, menu: MenuModel): Boolean {
        (secondary as CompatDelegate).subDecor.requestApplyInsets()

        val helper = (primary as SharedAdapter)
        val wrappedMode = helper.actionModeFor(actionMode)

        // Wrappers are cached per framework menu object, so repeated prepares of the same menu
        // reuse one MenuWrapper.
        val cache = (helper.menuCache as ArrayMapLite<Any?, Any?>)
        var wrappedMenu = cache.get(menu) as Menu?

        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(helper.context as Context, menu)
            cache.put(menu, wrappedMenu)
        }

        return (helper.callback as ActionMode.Callback).onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    fun dispatchCommandResult(result: FontResult) {
        val status = result.status
        val executor = secondary as HandlerExecutor
        val callback = primary as FontCallback
        // Status 0 takes the success path and passes the typeface to the callback. Any other
        // status goes to a failure runnable. Both are posted through the executor instead of being
        // called directly.
        if (status == 0) {
            executor.execute(CallbackRunnable(3, callback, result.typeface))
            return
        }
        executor.execute(FailureRunnable(callback, status, 0))
    }

    /**
     * Turns an image spec into decode options. It falls back to ARGB_8888 when the requested
     * config cannot be used, and enables RGB_565 only when that is allowed.
     */
    fun buildImageRequest(request: ImageSpec, sizeResolver: TargetSize): DecodeOptions {
        val context = request.context
        val configKey = ExtraKeys.bitmapConfig
        var config = ExtraLookup.readFromSpec(request, configKey) as Bitmap.Config?
        val rgb565Key = ExtraKeys.allowRgb565
        val allowRgb565 = ExtraLookup.readFromSpec(request, rgb565Key) as Boolean
        val transformationsKey = TransformKeys.transformations
        val noTransformations = (ExtraLookup.readFromSpec(request, transformationsKey) as List<*>).isEmpty()
        var useRgb565 = false
        // With no transformations any config passes this check; with transformations, the config
        // must be in the transformable set.
        val configValid = noTransformations ||
            BitmapConfigs.transformable.contains(ExtraLookup.readFromSpec(request, configKey) as Bitmap.Config?)
        // Non-hardware configs always pass. A hardware config passes only when the request allows
        // hardware and the gate accepts this size. Example: HARDWARE with allowHardware false
        // falls back to ARGB_8888 whatever the gate says.
        val hardwareAllowed = !(ConfigChecks.isHardware(ExtraLookup.readFromSpec(request, configKey) as Bitmap.Config?) &&
            (ConfigChecks.isHardware(ExtraLookup.readFromSpec(request, configKey) as Bitmap.Config?) &&
                !(ExtraLookup.readFromSpec(request, ExtraKeys.allowHardware) as Boolean) ||
                !(secondary as HardwareGate).allowsFor(sizeResolver)))
        // Força ARGB_8888 quando a configuração pedida não é utilizável
        if (!configValid || !hardwareAllowed) {
            config = Bitmap.Config.ARGB_8888
        }
        // Decided after the fallback, so a config replaced by ARGB_8888 can still qualify.
        // ALPHA_8, or any transformation, rules RGB_565 out.
        if (allowRgb565 && (ExtraLookup.readFromSpec(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8) {
            useRgb565 = true
        }
        val extras = (request.defaults.extras.entries + request.extras.entries).toMutableMap() as MutableMap<Any?, Any?>
        // Only differences from the spec are written. An unchanged config leaves that key exactly
        // as it came.
        if (config != ExtraLookup.readFromSpec(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                extras[configKey] = config
            } else {
                extras.remove(configKey)
            }
        }
        // Written whenever it differs from the request, including switching it off. Example:
        // allowRgb565 true with one transformation gives false, which is then stored.
        if (useRgb565 != ExtraLookup.readFromSpec(request, rgb565Key) as Boolean) {
            extras[rgb565Key] = useRgb565
        }
        val extraMap = ExtraMap(MapUtils.toReadOnly(extras))
        // The fifth argument is null here, while adjustRequestConfig copies request.cacheKey into
        // the same position.
        return DecodeOptions(
            context, sizeResolver, request.scale, request.precision, null,
            request.fileStore, request.memoryCache, request.diskCache, request.networkCache, extraMap
        )
    }

    fun registerSavedStateProvider(key: String?, provider: StateProvider) {
        val retainedStateRegistry = (primary as StateRegistryCore)
        synchronized(retainedStateRegistry.lock as LockToken) {
            // Keys must be unique: a duplicate throws instead of replacing. The check and the
            // insert share one lock, so two threads cannot both pass the check.
            if ((retainedStateRegistry.providers as LinkedHashMap<*, *>).containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            } else {
                (retainedStateRegistry.providers as LinkedHashMap<String?, StateProvider>)[key] = provider
            }
        }
    }

    /**
     * Checks run in a fixed order: the saving check comes first, then the tracker is created
     * lazily, and the class must have a no-argument constructor before its name is recorded. A
     * class that cannot be rebuilt is never added.
     */
    fun ensureSavedStateRegistered() {
        if (!(primary as StateRegistryCore).allowsSaving) {
            throw IllegalStateException("Can not perform this action after onSaveInstanceState")
        }
        if (secondary == null) {
            secondary = RecreationTracker(this)
        }
        try {
            androidx.lifecycle.k_2::class.java.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class " + androidx.lifecycle.k_2::class.java.simpleName + " must have default constructor in order to be automatically recreated",
                e
            )
        }

        val tracker = secondary as RecreationTracker?
        if (tracker != null) {
            // The names go into a LinkedHashSet, so repeated calls keep a single entry per class.
            val name = androidx.lifecycle.k_2::class.java.name
            (tracker.classNames as LinkedHashSet<String>).add(name)
        }
    }

    fun unblock2() {
        synchronized(this) {
            (primary as AtomicInteger).decrementAndGet()
            // The counter is decremented before the check, so an extra unblock leaves it negative,
            // for example 0 becomes -1, and then throws.
            if ((primary as AtomicInteger).get() < 0)
                throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }

    /**
     * Falls back from a hardware config to ARGB_8888 when the gate allows no hardware bitmaps at
     * all. buildImageRequest asks the gate per size instead.
     */
    fun adjustRequestConfig(request: DecodeOptions): DecodeOptions {
        var config = request.extras
        val configKey = ExtraKeys.bitmapConfig
        var isModified = false

        if (ConfigChecks.isHardware(ExtraLookup.readFromOptions(request, configKey) as Bitmap.Config?) &&
            !((secondary as HardwareGate).allowsAny())) {
            val map = config.entries.toMutableMap() as MutableMap<Any?, Any?>
            val opaqueConfig = Bitmap.Config.ARGB_8888

            if (opaqueConfig != null) {
                map[configKey] = opaqueConfig
            } else {
                map.remove(configKey)
            }

            config = ExtraMap(MapUtils.toReadOnly(map))
            isModified = true
        }

        // A new options object is built only when the extras changed. All other fields, including
        // cacheKey, are copied; otherwise the same request object is returned.
        if (isModified) {
            return DecodeOptions(
                request.context, request.size, request.scale, request.precision,
                request.cacheKey, request.fileStore, request.memoryCache, request.diskCache, request.networkCache, config
            )
        } else {
            return request
        }
    }

    fun updateScrollOffset(scrollValue: Float, consumePosition: PixelDensity, scope: CoroutineScope) {
        
        // Example: if the threshold comes to 24 px at this density, a value of 24 returns at once,
        // while 30 restarts the animation.
        val prevOffset = consumePosition.toPixels(ScrollThresholds.minimum)

        if (scrollValue <= prevOffset) {
            return
        }

        // The state is read and swapped with snapshot read observation turned off. The finally
        // block restores the previous snapshot even if launching throws.
        val currentSnapshot = SnapshotScope.current()
        val previousSnapshot = currentSnapshot?.readObserver()
        val prevId = SnapshotScope.makeCurrentNonObservable(currentSnapshot)
        try {
            val currentF = ((secondary as AnimatedFloatState).valueHolder.value as Number).toFloat()
            (this.primary as Job?)?.cancel(null)

            val state = secondary as AnimatedFloatState
            // A running animation keeps its progress: at value 10 with a scroll of 30, it
            // continues from -20. An idle one starts fresh at -scrollValue.
            this.secondary = if (state.isRunning) {
                AnimationDefaults.copyWith(state, currentF - scrollValue)
            } else {
                AnimatedFloatState(AnimationDefaults.floatConverter, -scrollValue)
            }

            // The job is stored so that the next call can cancel it before starting another.
            this.primary = scope.launch(block = FlingAnimationBlock(this, null))
        } finally {
            SnapshotScope.restoreNonObservable(currentSnapshot, prevId, previousSnapshot)
        }
    }

    fun updateWifiLock(enabled: Boolean, stayAwake: Boolean) {
        // The lock is created lazily on the first enabled call. A missing permission or a missing
        // service only logs and returns, leaving no lock.
        if (enabled && secondary as WifiManager.WifiLock? == null) {
            val context = primary as Context
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                PlayerLog.warn("WifiLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                return
            }
            val systemService = context.applicationContext.getSystemService("wifi") as WifiManager?
            if (systemService == null) {
                PlayerLog.warn("WifiLockManager", "WifiManager is null, therefore not creating the WifiLock.")
                return
            }
            val lock = systemService.createWifiLock(3, "ExoPlayer:WifiLockManager")
            secondary = lock
            // Not reference counted, so a single release undoes any number of earlier acquires.
            lock.setReferenceCounted(false)
        }
        val lock = secondary as WifiManager.WifiLock? ?: return
        // The lock is held only when both arguments are true. Every other call releases it. With
        // no lock yet and enabled false, nothing happens.
        if (enabled && stayAwake) {
            lock.acquire()
            return
        }
        lock.release()
    }

    fun notifyPendingResults(includeAll: Boolean, status: Status) {
        // Each map is copied under its own lock, and notification happens outside those locks on
        // the copies.
        val results = synchronized(primary as Map<*, *>) {
            HashMap<Any?, Any?>(primary as Map<*, *>)
        }
        val completions = synchronized(secondary as Map<*, *>) {
            HashMap<Any?, Any?>(secondary as Map<*, *>)
        }
        // With includeAll false, only entries whose value is true are notified. Results receive
        // the status directly, and completion sources fail with an ApiFailure wrapping it.
        for ((key, value) in results) {
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).S(status)
        }
        for ((key, value) in completions) {
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as CompletionSource).trySetFailure(ApiFailure(status))
        }
    }

    @Synchronized
    fun clearSavedAccount() {
        // Clears every stored preference, not just the account keys, while holding the storage
        // lock.
        val storage = primary as ParsedData
        val lock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
        // The cached account is dropped only after the storage has been cleared.
        secondary = null
    }

    /**
     * Returns the buffer that handleEmoji creates, or null while no span has been added.
     */
    override fun getResult(): Any? {
        return primary as SpannableBuffer?
    }

    /**
     * Resolves whatever value is currently in secondary, using the resolver in primary.
     */
    override fun apply(): ResolvedLayout {
        return (primary as LayoutResolver).resolve(secondary)
    }

    /**
     * The wrapped provider is always asked with null; the index argument goes only to GroupLister.
     */
    override fun itemsFor(index: Int?): List<*> {
        val list = (primary as ItemListProvider).itemsFor(null)
        val cursor = secondary as GroupCursor
        val current = cursor.currentIndex
        // A negative current index means there is no current group, so the provider's list is
        // returned as is.
        if (current < 0) {
            return list
        }
        // Otherwise the current group's items come first, followed by the provider's list.
        return GroupLister.collect(cursor, index, current, cursor.sizeOf(cursor.base, current)) + list
    }

    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, rasterizer: GlyphInfo): Boolean {
        // When cacheFlags has the 4 bit set, no span is added, but true is still returned.
        if ((rasterizer.cacheFlags and 4) > 0) {
            return true
        }
        // The buffer is made from the first emoji's text, reusing the sequence when it is already
        // Spannable. getResult stays null until a span is needed.
        if (primary as SpannableBuffer? == null) {
            primary = SpannableBuffer(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        // Each emoji range gets its own GlyphSpan carrying the rasterizer.
        val span = GlyphSpan(rasterizer)
        (primary as SpannableBuffer).setSpan(span, start, end, 33)
        return true
    }

    override fun cancel() {}

    override fun onRequestCompleted(
        message: String?,
        requestId: Long,
        resultCode: Int,
        payload: RequestPayload?,
        elapsed: Long,
        timestamp: Long
    ) {
        (secondary as RequestTracker).pendingRequest = null
        // The tracker's pending request was cleared above, even when no listener is set.
        val listener = primary as RequestListener?
        if (listener != null) {
            listener.onRequestCompleted(message, requestId, resultCode, payload, elapsed, timestamp)
        }
    }

    /**
     * Forwards the call unchanged; unlike completion, it leaves the tracker untouched.
     */
    override fun onRequestSent(requestId: Long, elapsed: Long, timestamp: Long, message: String?) {
        val listener = primary as RequestListener?
        if (listener != null) {
            listener.onRequestSent(requestId, elapsed, timestamp, message)
        }
    }

    /**
     * Never returns; it always throws, quoting the input after ParseText.truncate with a limit of
     * 64. Example: error Invalid and input abc give Invalid when parsing an Instant from "abc".
     */
    override fun toFields(): ParsedFields {
        throw FormatException(
            (primary as String) + " when parsing an Instant from \"" + ParseText.truncate(64, secondary as String) + "\""
        )
    }

    /**
     * Posts the release work to the session's handler instead of running it inline.
     */
    override fun onReleased() {
        val session = secondary as PlaybackSession
        session.handler.post(SessionTask(session, 0))
    }

    /**
     * Every format is accepted, and isReady below likewise always reports true.
     */
    override fun isSupported(format: FormatInfo): Boolean {
        return true
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Applies the commands in list order to the edit buffer. On success it stores a new
     * EditorState in primary, and the next call reads that state's selection.
     */
    fun applyEditCommands(commands: List<*>): EditorState {
        var keptSelection: SelectionRange? = null
        var command: EditCommand? = null
        try {
            val size = commands.size
            // Holds the last command reached, so the error report can point to the one that threw.
            command = null
            for (index in 0 until size) {
                command = commands[index] as EditCommand
                command.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {
            // The rethrown message records buffer length, composition and selection at the moment
            // of failure, followed by the whole batch.
            val builder = StringBuilder()
            val length = ((secondary as EditBuffer).buffer as GapTextBuffer).length()
            val composition = (secondary as EditBuffer).composition().toString()
            val buffer = secondary as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + SelectionRange.describe(RangePacking.pack(buffer.selectionStart, buffer.selectionEnd)) + "):"
            )
            builder.append('\n')
            commands.joinTo(builder, transform = CommandDescriber(1, command, this))
            val message = builder.toString()
            throw RuntimeException(message, e)
        }
        val buffer = secondary as EditBuffer
        val text = (buffer.buffer as GapTextBuffer).toString()
        val annotated = AnnotatedText(text)
        val current = secondary as EditBuffer
        val selection = RangePacking.pack(current.selectionStart, current.selectionEnd)
        val range = SelectionRange(selection)
        // Orientation follows the previous state: when that was not reversed, the buffer's
        // selection is kept; otherwise start and end are swapped. Example: 2..5 after a reversed
        // state becomes 5..2.
        if (!SelectionRange.isReversed((primary as EditorState).selection)) {
            keptSelection = range
        }
        val finalSelection = keptSelection?.packed
            ?: RangePacking.pack(SelectionRange.endOf(selection), SelectionRange.startOf(selection))
        val composition = (secondary as EditBuffer).composition()
        val state = EditorState(annotated, finalSelection, composition)
        primary = state
        return state
    }

    fun block(): Boolean {
        synchronized(this) {
            // The flag check and the increment share this object's lock with unblock2. When the
            // flag is set, the counter is left untouched and false is returned.
            if (!(secondary as AtomicBoolean).get()) {
                (primary as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    fun consumeRestoredStateForKey(key: String): Bundle? {
        val registry = primary as StateRegistryCore
        // Valid only after restore; until then it throws instead of returning null.
        if (!registry.restored) {
            throw IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        }
        // Returns null when nothing was restored.
        val restored = registry.restoredState as Bundle? ?: return null
        val bundle = if (restored.containsKey(key)) com.google.android.gms.internal.auth.j_2.v(key, restored) else null
        // Removed whether or not the key was present, so each key yields its bundle at most once.
        restored.remove(key)
        // When the last key is consumed, the whole restored bundle is dropped.
        if (restored.isEmpty) {
            registry.restoredState = null
        }
        return bundle
    }

    /**
     * Every track id and type receives the same output object.
     */
    override fun track(id: Int, trackType: Int): SampleSink {
        return primary as FixedTrackOutput
    }

    override fun seekMap(index: SeekIndex) {}

    override fun toString(): String {
        // Only tag 23 gets custom text, for example LoaderManager{1b6d3586 in
        // MainActivity{4554617c}}. Every other tag falls back to the default.
        when (type) {
            23 -> {
                val builder = StringBuilder(128).append("LoaderManager{")
                    .append(Integer.toHexString(System.identityHashCode(this))).append(" in ")
                val hostClass = (primary as androidx.lifecycle.v_2).javaClass
                return builder.append(hostClass.simpleName).append("{")
                    .append(Integer.toHexString(System.identityHashCode(primary))).append("}}").toString()
            }
            else -> return super.toString()
        }
    }

    override fun accept(client: Any?, completion: Any?) {
        val session = primary as SessionClient
        val applicationId = secondary as String
        val castClient: com.google.android.gms.common.internal.a_2 = client as DeviceClient
        val result = completion as CompletionSource
        // The connection check comes first, before any parcel is built or sent.
        Guard.checkState("Not connected to device", session.connectionState == 3)
        val settings = LaunchSettings(-1, -1, 0, true)
        val service: BinderProxyBase = castClient.r() as DeviceControllerProxy
        val launchRequest = LaunchRequest(settings)
        val parcel = service.obtainData()
        parcel.writeString(applicationId)
        B_2.c(parcel, launchRequest)
        // Sent before the pending slot is examined below.
        service.transactOneWay(parcel, 5)
        // Só um pedido pendente por vez; os demais falham com o status 2001
        synchronized(session.resultLock) {
            // The first caller's completion source is stored here and is not completed in this
            // method.
            if (session.pendingLaunch == null) {
                session.pendingLaunch = result
                return
            }
            result.setFailure(Guard.toException(Status(2001, null, null, null)))
        }
    }
}
