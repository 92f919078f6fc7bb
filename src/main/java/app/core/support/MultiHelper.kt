/*
 * Holds two untyped slots, primary and secondary, and gives them a different meaning depending on
 * which constructor or setter filled them. Each method casts the slots to the types it needs, so
 * an instance only supports the methods that match how it was built; any other call fails with a
 * ClassCastException. Some methods fill a slot lazily and cache it there: getBackendFactory stores
 * the backend map, lockFile stores the open channel, and savedStateHandleHolder stores the holder
 * that build reads. The override methods mostly forward to whatever object sits in primary,
 * sometimes using secondary as a lock, key, filter or boundary source.
 */
package app.core.support

import A3.B_2
import A3.C_2
import A3.b_2
import A3.m_2
import A3.n_2
import A3.o_2
import A3.q_2
import A3.z
import E2.J_2
import I2.f0_2
import L3.U_2
import L3.d0_2
import P0.M_2
import P0.o0_2
import P0.p0_2
import R0.G_2
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.util.SparseIntArray
import app.brarevel.iptv.ActivityRetainedCBuilder
import app.brarevel.iptv.ActivityRetainedCImpl
import app.brarevel.iptv.SingletonCImpl
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import d0.W
import d0.i0_2
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import f7.x0_2
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import k2.N_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r.E_2
import r.I_2
import r.T_2
import app.playback.U2_2
import app.playback.e0_2

/**
 * Implements several unrelated interfaces. Each override only works when the slots hold the
 * objects that override casts them to.
 */
class MultiHelper : M2.r_2, F6.n_2, W3.b_2, o0_2, ActivityRetainedCBuilder, e1.d_2, e7.j_2, o0.k_2 {
    /**
     * First slot. For most pairings it holds the main object: the record map, the buffer, the
     * text, the context, the composition or the registry.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. getBackendFactory, lockFile and savedStateHandleHolder write it after
     * construction, and a(fileName) clears a lock's copy of it once the connection is open.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Swaps the arguments so that primary holds the connection opener and secondary the manager,
     * which is the layout a(fileName) expects.
     */
    constructor(manager: M3.y_2, actual: W3.b_2) : this(actual, manager)

    /**
     * Only secondary matters to parseSdpTracks and resumePlayback, which read the session from it
     * and ignore primary.
     */
    constructor(session: E2.o_2) : this(n2.J_2.p(null), session)

    /**
     * kind picks the pairing. 10 gives a record map and a holder list for the listener-flag
     * methods. 18 gives a byte buffer and a stream for serializeEvent. 29 gives two hash maps for
     * the primitive registries. Any value without its own branch gives two SparseIntArrays, which
     * clearCounts uses.
     */
    constructor(kind: Int) {
        when (kind) {
            10 -> {
                this.primary = T_2(0)
                val holders = r.s_2(null)
                this.secondary = holders
            }
            18 -> {
                val stream = ByteArrayOutputStream(512)
                this.primary = stream
                // The stream wraps the same buffer, so bytes written through secondary land in
                // primary, where serializeEvent resets and reads them.
                this.secondary = DataOutputStream(stream)
            }
            20 -> {
                this.primary = I_2()
                this.secondary = I_2()
            }
            29 -> {
                this.primary = HashMap<Any, Any>()
                this.secondary = HashMap<Any, Any>()
            }
            else -> {
                this.primary = SparseIntArray()
                this.secondary = SparseIntArray()
            }
        }
    }

    /**
     * Stores both values as given. Which methods then work depends entirely on their runtime
     * types.
     */
    constructor(native: Any?, data: Any?) {
        this.primary = native
        this.secondary = data
    }

    // Same two values as the plain constructor, stored in reverse order.
    constructor(first: Any?, second: Any?, swapped: Boolean) {
        this.primary = second
        this.secondary = first
    }

    /**
     * primary keeps the registry that initSavedStateRegistry, performRestore and performSave cast
     * and use.
     */
    constructor(registry: U3.a_2) {
        this.primary = registry
        this.secondary = z6.i(17, registry)
    }

    /**
     * Builds new maps from the registry's two maps, so later register calls add to these maps and
     * leave registry.a and registry.b as they were.
     */
    constructor(registry: t7.p_2) {
        this.primary = HashMap<Any, Any>(registry.a)
        this.secondary = HashMap<Any, Any>(registry.b)
    }

    /**
     * Leaves both slots null. savedStateHandleHolder later fills secondary before build is called.
     */
    constructor()

    companion object {
        // primary holds the application id, secondary the list of namespaces.
        @JvmStatic
        fun buildCastCategory(criteria: MultiHelper): String {
            // The result always has three slash-led slots after this prefix: the app id, the
            // comma-joined namespaces and an empty one. A slot can be empty. The string then ends
            // with //ALLOW_IPV6.
            val builder = StringBuilder("com.google.android.gms.cast.CATEGORY_CAST")
            val appId = criteria.primary as String?
            if (appId != null) {
                // Upper-casing before the check lets lower-case ids through: "abc12" becomes
                // "ABC12" and passes. An empty id fails, because the pattern needs at least one
                // character.
                val upperAppId = appId.uppercase(Locale.ROOT)
                if (!upperAppId.matches(Regex("[A-F0-9]+"))) {
                    throw IllegalArgumentException("Invalid application ID: ".plus(appId))
                }
                builder.append("/")
                builder.append(upperAppId)
            }
            var hasAppId = false
            val namespaces = criteria.secondary as List<String>?
            if (namespaces != null) {
                // A null list means the namespaces slot is left empty, but a present list must not
                // be empty.
                if (namespaces.isEmpty()) {
                    throw IllegalArgumentException("Must specify at least one namespace")
                }
                hasAppId = appId != null
                if (appId == null) {
                    // Without an app id, this extra slash leaves the id slot empty: appId null
                    // with ["a","b"] gives CATEGORY_CAST//a,b//ALLOW_IPV6.
                    builder.append("/")
                }
                builder.append("/")
                var first = true
                for (namespace in namespaces) {
                    var encoded = namespace
                    F6.a_2.c(encoded)
                    if (!first) {
                        builder.append(",")
                    }
                    // Only namespaces that fail F6.a_2.a are rewritten. Letters, digits and _ - .
                    // : are kept, and every other character becomes % followed by four hex digits
                    // of its code, so a space becomes %0020.
                    if (!F6.a_2.a.matcher(encoded).matches()) {
                        val escaped = StringBuilder(encoded.length)
                        for (index in 0 until encoded.length) {
                            val ch = encoded[index]
                            if (ch in 'A'..'Z' || ch in 'a'..'z' || ch in '0'..'9'
                                || ch == '_' || ch == '-' || ch == '.' || ch == ':'
                            ) {
                                escaped.append(ch)
                            } else {
                                escaped.append(String.format("%%%04x", ch.code))
                            }
                        }
                        encoded = escaped.toString()
                    }
                    builder.append(encoded)
                    first = false
                }
            } else if (appId != null) {
                hasAppId = true
            }
            // True only when both the app id and the namespaces are null. It adds the empty id
            // slot, so that case gives CATEGORY_CAST////ALLOW_IPV6.
            if (!hasAppId && namespaces == null) {
                builder.append("/")
            }
            // Closes the empty namespaces slot. With appId "ABC12" and no namespaces the result is
            // CATEGORY_CAST/ABC12///ALLOW_IPV6.
            if (namespaces == null) {
                builder.append("/")
            }
            return builder.append("//ALLOW_IPV6").toString()
        }

        // Counts how many groups of at most groupSize items are needed for count items.
        @JvmStatic
        fun countGroups(count: Int, groupSize: Int): Int {
            // The group that the item at [count] falls in: count 5 with groupSize 2 fills two full
            // groups and leaves one item over, so item 5 joins that third group, giving 2.
            var filled = 0
            // When count is 0 or less the loop does not run, so the result is 0 for a groupSize of
            // 1 or more.
            var groups = 0
            for (index in 0 until count) {
                if (++filled == groupSize) {
                    groups++
                    filled = 0
                } else if (filled > groupSize) {
                    // Reached only when groupSize is below 1. For a groupSize of 1 or more, filled
                    // goes back to 0 on reaching groupSize and never passes it. With groupSize 0,
                    // every item adds one group and leaves filled at 1.
                    groups++
                    filled = 1
                }
            }
            // The next item opens a new group only when it no longer fits in the last one, as it
            // always does when groupSize is 1, because filled + 1 is then 1.
            return if (filled + 1 > groupSize) groups + 1 else groups
        }
    }

    /**
     * Hands out the listener stored under bit 4 (field b) or bit 8 (field c) of the holder's
     * record and clears that bit. An unknown holder, or a bit that is not set, returns null.
     */
    fun takeListenerForFlag(holder: U_2, flag: Int): F1.r_2? {
        val records = primary as T_2
        val index = records.c(holder)
        if (index >= 0) {
            val record = records.i(index) as d0_2?
            if (record != null) {
                val flags = record.a
                if ((flags and flag) != 0) {
                    // The bit is cleared before the flag is checked against 4 and 8. A flag such
                    // as 1 that is set in the record therefore throws only after losing its bit.
                    val remaining = flags and flag.inv()
                    record.a = remaining
                    val info: F1.r_2?
                    if (flag == 4) {
                        info = record.b
                    } else {
                        if (flag != 8) {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                        info = record.c
                    }
                    // 0xc covers bits 4 and 8. Once neither is set, the record leaves the map and
                    // is reset. With flags 12, taking 4 keeps the record, and taking 8 afterwards
                    // removes it. Bit 1 alone does not keep a record.
                    if ((remaining and 0xc) == 0) {
                        records.g(index)
                        record.a = 0
                        record.b = null
                        record.c = null
                        // The record's fields are cleared before it is passed to d0_2.d.p, so no
                        // listener stays reachable through it.
                        d0_2.d.p(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(constructor: t7.n_2) {
        // The key pairs the constructor's a with u7.g_2, so one constructor is kept for each value
        // of a.
        val key = t7.o_2(constructor.a, u7.g_2::class.java)
        val constructors = primary as HashMap<Any, Any>
        if (constructors.containsKey(key)) {
            val existing = constructors[key] as t7.n_2
            // Registering an equal constructor again is silently accepted. Equality is checked in
            // both directions, so the call throws if either side reports a difference.
            if (existing != constructor || constructor != existing) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: $key")
            }
        } else {
            constructors[key] = constructor
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: m7.m_2?) {
        // The null check comes before any map access, so a null wrapper never touches the map.
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        // Wrappers are keyed by the class that wrapper.c() returns. As with constructors, a second
        // equal wrapper is accepted and a non-equal one throws.
        val inputClass = wrapper.c()
        val wrappers = secondary as HashMap<Any, Any>
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as m7.m_2
            if (existing != wrapper || wrapper != existing) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type$inputClass")
            }
        } else {
            wrappers[inputClass] = wrapper
        }
    }

    fun getEntry(id: p4.g_2): i4.j_2? {
        // secondary is the lock shared by getEntry, obtainEntry and hasEntry. It must be set, or
        // !! throws NullPointerException before any lookup.
        val lock = secondary!!
        synchronized(lock) {
            return (primary as B8.A_2).i(id)
        }
    }

    fun clearPendingFlag(holder: U_2) {
        val records = primary as T_2
        val record = records.get(holder) as d0_2?
        if (record != null) {
            // Only bit 1 is cleared. Bits 4 and 8 and the stored listeners stay, and a missing
            // record is ignored.
            record.a = record.a and 1.inv()
        }
    }

    /**
     * Drops the holder from both structures: its slot in the holder list and its record in the
     * map.
     */
    fun removeEntry(holder: U_2) {
        val holders = secondary as r.s_2
        // Scans from the end and compares by identity, so only the last slot that holds this exact
        // holder is marked.
        var index = holders.f() - 1
        while (true) {
            if (index >= 0) {
                if (holder !== holders.g(index)) {
                    index--
                    continue
                }
                val values = holders.o
                val current = values[index]
                val deleted = r.t_2.a
                // The slot is overwritten with the shared r.t_2.a value rather than removed, and m
                // is set on the list. A slot already holding that value is left as it is.
                if (current !== deleted) {
                    values[index] = deleted
                    holders.m = true
                }
                break
            } else {
                break
            }
        }
        val records = primary as T_2
        // The record is reset and passed to d0_2.d.p the same way takeListenerForFlag does when
        // the record's last listener bit is cleared.
        val record = records.remove(holder) as d0_2?
        if (record != null) {
            record.a = 0
            record.b = null
            record.c = null
            d0_2.d.p(record)
        }
    }

    fun setMediaCallback(callback: o_2, handler: Handler) {
        val impl = primary as q_2
        val lock = impl.d
        // Locks impl.d first and then callback.b, so both the session and the callback change
        // together under the session lock.
        synchronized(lock) {
            impl.l = callback
            impl.a.setCallback(callback.e as n_2, handler)
            val callbackLock = callback.b
            synchronized(callbackLock) {
                callback.d = WeakReference(impl)
                // Pending messages on the previous handler are removed before it is replaced, so
                // work queued for the old looper does not run after the switch.
                val oldHandler = callback.f as m_2?
                oldHandler?.removeCallbacksAndMessages(null)
                callback.f = m_2(callback, handler.looper, 0)
            }
        }
    }

    fun publishPlaybackState(state: C_2) {
        val impl = primary as q_2
        // The new state is stored before the broadcast, so any code that reads impl.g sees it even
        // if a listener call fails.
        impl.g = state
        val lock = impl.d
        synchronized(lock) {
            // The loop runs downward from beginBroadcast() - 1 over every registered listener.
            // finishBroadcast below must follow each beginBroadcast, which is why it is called
            // after the loop inside the same lock.
            for (index in impl.f.beginBroadcast() - 1 downTo 0) {
                val broadcastItem = impl.f.getBroadcastItem(index) as b_2
                try {
                    broadcastItem.M(state)
                } catch (e: RemoteException) {
                    n2.a_2.d("MediaSessionCompat", "Dead object in setPlaybackState.", e)
                } catch (e: SecurityException) {
                    n2.a_2.d("MediaSessionCompat", "Dead object in setPlaybackState.", e)
                }
            }
            impl.f.finishBroadcast()
        }
        val session = impl.a
        // The framework PlaybackState is built once and cached in state.x. Publishing the same
        // state object again reuses it.
        if (state.x == null) {
            val builder = PlaybackState.Builder()
            builder.setState(state.m, state.n, state.p, state.t)
            builder.setBufferedPosition(state.o)
            builder.setActions(state.q)
            builder.setErrorMessage(state.s)
            for (customAction in state.u as List<B_2>) {
                val icon = customAction.o
                val action = customAction.m
                val name = customAction.n
                val actionBuilder = PlaybackState.CustomAction.Builder(action, name, icon)
                actionBuilder.setExtras(customAction.p)
                val built = actionBuilder.build()
                // Custom actions whose build returns null are skipped rather than added.
                if (built != null) {
                    builder.addCustomAction(built)
                }
            }
            builder.setActiveQueueItemId(state.v)
            builder.setExtras(state.w)
            state.x = builder.build()
        }
        session.setPlaybackState(state.x)
    }

    suspend fun invokeWithContext(start: Long, end: Long, name: String): Any {
        // Suspends the caller while the Y4.h_2 block runs on the IO dispatcher, and returns what
        // the block produces.
        return withContext(Dispatchers.IO, Y4.h_2(name, start, end, this, null))
    }

    fun obtainEntry(id: p4.g_2): i4.j_2? {
        // Uses the same lock as getEntry, so l(id) never runs at the same time as a lookup or a
        // containsKey check.
        val lock = secondary!!
        synchronized(lock) {
            return (primary as B8.A_2).l(id)
        }
    }

    /**
     * primary and secondary are parallel arrays. The first index whose track type matches picks
     * the output: types [1, 2] with trackType 2 give secondary[1].
     */
    fun getOutputForTrackType(trackType: Int): P2.K_2 {
        var index = 0
        while (true) {
            val trackTypes = primary as IntArray
            if (index >= trackTypes.size) {
                // When no type matches, the miss is logged and a new P2.o_2 is returned instead of
                // throwing.
                n2.a_2.c("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
                return P2.o_2()
            }
            if (trackType == trackTypes[index]) {
                return (secondary as Array<f0_2>)[index]
            }
            index++
        }
    }

    fun validateMultiValue(key: W) {
        // A missing key passes. A present value passes only if it is an E_2 whose b is 0 or less.
        val value = (secondary as I_2).g(key)
        if (value != null) {
            if (value !is E_2) {
                throw ClassCastException()
            }
            if (value.b > 0) {
                throw ClassCastException()
            }
        }
    }

    override fun a(fileName0: String): W3.a_2 {
        var fileName = fileName0
        val manager = secondary as M3.y_2
        // ":memory:" is passed on as is. Any other name becomes an absolute path from the
        // context's database directory.
        if (fileName != ":memory:") {
            fileName = (manager.d as M3.a_2).a.getDatabasePath(fileName).absolutePath
        }
        // The cross-process file lock is requested only for a file database when the manager has
        // neither b nor c set. The thread lock from the same call is always taken.
        val fileLocks = N3.b_2(fileName, !manager.b && !manager.c && fileName != ":memory:")
        val threadLock: ReentrantLock = fileLocks.a
        // The thread lock is held for the whole open, including initialization, and is released in
        // the outer finally whether the open succeeds or fails.
        threadLock.lock()
        val processLock = fileLocks.b
        try {
            if (processLock != null) {
                try {
                    processLock.lockFile()
                } catch (e: Throwable) {
                    throw IllegalStateException(
                        "Unable to open database '" + fileName + "'. Was a proper path / name used in Room's database builder?",
                        e
                    )
                }
            }
            val connection: W3.a_2
            try {
                // manager.c stays true while M3.y_2.a runs, so opening the same manager again from
                // inside that call throws here instead of recursing.
                if (manager.c) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                connection = (primary as W3.b_2).a(fileName)
                if (!manager.b) {
                    manager.c = true
                    try {
                        M3.y_2.a(manager, connection)
                    } finally {
                        // c is reset in finally, so a failed initialization does not leave later
                        // opens reporting recursion.
                        manager.c = false
                    }
                } else {
                    M3.y_2.b(connection)
                    // After the manager's b is set, each new connection goes through M3.y_2.b,
                    // gets synchronous NORMAL under write-ahead logging or FULL otherwise, and is
                    // handed to manager.e.
                    if ((manager.d as M3.a_2).g == M3.B_2.WRITE_AHEAD_LOGGING) {
                        F5.l.p(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        F5.l.p(connection, "PRAGMA synchronous = FULL")
                    }
                    (manager.e as L3.w_2).s(connection)
                }
            } catch (e: Throwable) {
                // On failure the file lock's channel is closed and its secondary set to null
                // before rethrowing, so a later lockFile call opens and locks the file again.
                if (processLock != null) {
                    val channel = processLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.secondary = null
                        }
                    }
                }
                throw e
            }
            // The cross-process lock is released on success too, so it is held only while opening
            // and never by the returned connection.
            if (processLock != null) {
                val channel = processLock.secondary as FileChannel?
                if (channel != null) {
                    try {
                        channel.close()
                    } finally {
                        processLock.secondary = null
                    }
                }
            }
            return connection
        } finally {
            threadLock.unlock()
        }
    }

    override fun apply(): p0_2 {
        // If a current request exists, composition.b receives it with false before composition.e
        // is applied to secondary.
        val request = findCurrentRequest()
        val composition = primary as M_2
        if (request != null) {
            composition.b(request, false)
        }
        return composition.e(secondary)
    }

    override fun b(offset: Int): Int {
        var boundary = offset
        while (true) {
            // The offset is advanced with m until the character at the boundary is not whitespace.
            // Returns -1 once m does.
            boundary = (secondary as O2.f_2).m(boundary)
            if (boundary == -1) {
                return -1
            }
            if (!Character.isWhitespace((primary as CharSequence)[boundary])) {
                return boundary
            }
        }
    }

    override fun build(): ActivityRetainedComponent {
        // savedStateHandleHolder stores the holder in secondary and returns this. build passes
        // that holder and its class to e0_2.j before creating the component from the singleton in
        // primary.
        e0_2.j(secondary as SavedStateHandleHolder?, SavedStateHandleHolder::class.java)
        return ActivityRetainedCImpl(primary as SingletonCImpl)
    }

    override fun c(key: o0.b_2, value: Any?): Any? {
        return (primary as b8.e_2).g(key, value)
    }

    override fun cancel() {
        val request = findCurrentRequest()
        // Calls M_2.a only when there is a current request with a pending f. Otherwise cancel does
        // nothing.
        if (request?.f != null) {
            M_2.a(primary as M_2, secondary)
        }
    }

    override fun d(name: String?, first: Long, status: Int, payload: p4.d_2?, second: Long, third: Long) {
        var code = status
        // A null listener drops the event, including the 2001 handling below.
        val listener = primary as F6.n_2?
        if (listener != null) {
            // For code 2001, the queue's i is logged and d() is called on every C6 callback whose
            // a is 1, before the event is forwarded unchanged.
            if (code == 2001) {
                val args = arrayOfNulls<Any>(1)
                val queue = secondary as F6.m_2
                args[0] = queue.i
                val logger = queue.b as F6.b_2
                Log.w(
                    logger.a,
                    logger.d(
                        "Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d",
                        *args
                    )
                )
                for (callback in (queue.h.n as C6.h_2).h) {
                    if (callback.a == 1) {
                        (callback.b as C6.c_2).d()
                    }
                }
                code = 2001
            }
            listener.d(name, first, code, payload, second, third)
        }
    }

    override fun e(first: Long, second: Long, third: Long, name: String?) {
        val listener = primary as F6.n_2?
        listener?.e(first, second, third, name)
    }

    override fun f(offset: Int): Int {
        var boundary = offset
        while (true) {
            // Advances with j and accepts a boundary whose preceding character is not whitespace.
            boundary = (secondary as O2.f_2).j(boundary)
            if (boundary == -1) {
                return -1
            }
            if (!Character.isWhitespace((primary as CharSequence)[boundary - 1])) {
                return boundary
            }
        }
    }

    override fun g(uri: Uri, stream: p2.k_2): Any? {
        val manifest = (primary as M2.r_2).g(uri, stream) as D2.a_2
        // The manifest is filtered with a(streamKeys) only for a non-empty key list. A null or
        // empty list returns the parsed manifest as is.
        val streamKeys = secondary as List<Nothing>?
        return if (streamKeys != null && streamKeys.isNotEmpty()) manifest.a(streamKeys) as D2.a_2 else manifest
    }

    override fun h(shouldPause: B2.z): Boolean {
        val request = findCurrentRequest()
        val pending: i0_2? = request?.f
        // Returns true without doing anything when there is no pending request or when pending.c()
        // is already true.
        if (pending != null && !pending.c()) {
            val composition = primary as M_2
            val snapshot = p0.p_2.e()
            val observer: b8.c_2? = snapshot?.e()
            // The snapshot entered here is restored in finally through p0.p_2.k, even if pending.e
            // throws.
            val previous = p0.p_2.h(snapshot)
            return try {
                val group = composition.m
                // group.E is true only while pending.e runs.
                group.E = true
                val resumed = pending.e(shouldPause)
                group.E = false
                resumed
            } finally {
                p0.p_2.k(snapshot, previous, observer)
            }
        }
        return true
    }

    override fun i(): Boolean {
        val request = findCurrentRequest()
        var result = true
        if (request != null) {
            val pending = request.f
            if (pending != null) {
                // Reports pending.c(), and true when there is no request or no pending f.
                result = pending.c()
            }
        }
        return result
    }

    override fun j(): Boolean {
        return (primary as W3.b_2).j()
    }

    override fun k(offset: Int): Int {
        var boundary = offset
        while (true) {
            boundary = (secondary as O2.f_2).j(boundary)
            if (boundary == -1) {
                return -1
            }
            val text = primary as CharSequence
            // A boundary equal to the text length has no character to test, so the search ends
            // there with -1.
            if (boundary == text.length) {
                break
            }
            if (!Character.isWhitespace(text[boundary])) {
                return boundary
            }
        }
        return -1
    }

    override fun l(offset: Int): Int {
        var boundary = offset
        while (true) {
            boundary = (secondary as O2.f_2).m(boundary)
            // Stops at 0 as well as -1, because the check below reads the character before the
            // boundary.
            if (boundary == -1 || boundary == 0) {
                return -1
            }
            if (!Character.isWhitespace((primary as CharSequence)[boundary - 1])) {
                return boundary
            }
        }
    }

    fun putListener(holder: U_2, info: F1.r_2?) {
        val records = primary as T_2
        var record = records.get(holder) as d0_2?
        if (record == null) {
            // Creates and stores a record on first use, then sets its c listener and bit 8.
            // takeListenerForFlag(holder, 8) later returns that listener.
            record = d0_2.a()
            records.put(holder, record)
        }
        record.c = info
        record.a = record.a or 8
    }

    fun hasEntry(id: p4.g_2): Boolean {
        val lock = secondary!!
        synchronized(lock) {
            // Reads the map field a directly under the shared lock, so unlike getEntry it calls no
            // method on B8.A_2.
            return (primary as B8.A_2).a.containsKey(id)
        }
    }

    fun serializeEvent(event: a3.a_2): ByteArray {
        val buffer = primary as ByteArrayOutputStream
        // The buffer is reset first, so the returned array holds only this event even though the
        // buffer is reused.
        buffer.reset()
        val output = secondary as DataOutputStream
        try {
            // Layout: a, a 0 byte, b, a 0 byte, the longs c and d (eight big-endian bytes each),
            // then the raw bytes of e. writeBytes keeps only the low byte of each character.
            output.writeBytes(event.a)
            output.writeByte(0)
            output.writeBytes(event.b)
            output.writeByte(0)
            output.writeLong(event.c)
            output.writeLong(event.d)
            output.write(event.e)
            output.flush()
            return buffer.toByteArray()
        } catch (e: IOException) {
            // IOException is rethrown unchecked, so callers need no try block.
            throw RuntimeException(e)
        }
    }

    fun getBackendFactory(name: String): CctBackendFactory? {
        // The backend map is built on the first call and cached in secondary. Even an empty map is
        // cached, so the metadata is read only once.
        if (secondary == null) {
            val context = primary as Context
            val bundle: Bundle?
            try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(
                            context,
                            TransportBackendDiscovery::class.java
                        ), 128
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val map: Map<String, String>
            if (bundle == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                map = Collections.EMPTY_MAP as Map<String, String>
            } else {
                val backends = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only string values under keys starting with "backend:" count. Each
                    // comma-separated name maps to the key without that 8-character prefix.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (entry in names) {
                            val trimmed = entry.trim()
                            if (trimmed.isNotEmpty()) {
                                // Key "backend:com.x.Factory" with value "cct, cct2" maps both
                                // "cct" and "cct2" to "com.x.Factory". A name listed under two
                                // keys keeps whichever key is read last.
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            secondary = map
        }
        // An unknown name returns null without trying to load any class.
        val className = (secondary as Map<String, String>)[name] ?: return null
        try {
            // The class must be a CctBackendFactory subtype with a no-argument constructor. Every
            // listed reflection failure is logged and ends in null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate ".plus(className), e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate ".plus(className), e)
        }
        return null
    }

    fun findCurrentRequest(): P0.E_2? {
        val composition = primary as M_2
        // Two lookups: secondary gives a group through v, and that group gives the request through
        // r_3. A miss at either step returns null.
        val group = composition.v.g(secondary) as G_2?
        if (group != null) {
            return composition.r_3.g(group) as P0.E_2?
        }
        return null
    }

    fun clearCounts() {
        (primary as SparseIntArray).clear()
    }

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        this.secondary = holder
        return this
    }

    fun hasPermission(userInfo: z, permission: String): Boolean {
        val pid = userInfo.b
        val context = primary as Context
        // A negative pid checks the permission by the package name in a. Otherwise it checks by
        // pid and the uid in c. A result of 0 is PackageManager.PERMISSION_GRANTED.
        return if (pid < 0) {
            context.packageManager.checkPermission(permission, userInfo.a) == 0
        } else {
            context.checkPermission(permission, pid, userInfo.c) == 0
        }
    }

    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String
        // Does nothing while a channel is already held. The lock is released only when another
        // caller closes the channel and sets secondary back to null, as a(fileName) does.
        if (secondary == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                parentFile?.mkdirs()

                // The channel is stored before lock() is called, so the catch block can close it
                // if locking fails. FileChannel.lock blocks until the lock is granted.
                val channel = FileOutputStream(file).channel
                secondary = channel
                channel?.lock()
            } catch (th: Throwable) {
                val channel = secondary as FileChannel?
                channel?.close()

                secondary = null
                // The failed channel is closed and cleared first, so a later call can try again
                // from scratch.
                throw IllegalStateException("Unable to lock file: '$path'.", th)
            }
        }
    }

    fun parseSdpTracks(response: T.q_2) {
        var timing = E2.G_2.c
        val range = (response.o as J_2).a.get("range") as String?
        val session = secondary as E2.o_2
        // Without a range attribute, the default timing E2.G_2.c is kept. A malformed range
        // reports the error through session.m and stops before any track is created.
        if (range != null) {
            try {
                timing = E2.G_2.a(range)
            } catch (e: N_2) {
                session.m.g("SDP format error.", e)
                return
            }
        }
        val uri = session.t
        val list: MutableList<E2.z> = ArrayList()
        for (index in 0 until (response.o as J_2).b.p) {
            val media = (response.o as J_2).b.get(index) as E2.c_2
            // Only media whose h0-mapped encoding is in this list become tracks. Other media are
            // skipped silently.
            when (t5.p0_2.h0(media.j.b)) {
                "MPEG4-GENERIC", "L8", "AC3", "AMR", "L16", "VP8", "VP9", "H264", "H265", "OPUS", "PCMA", "PCMU", "MP4A-LATM", "AMR-WB", "MP4V-ES", "H263-1998", "H263-2000" -> list.add(
                    E2.z(response.n as E2.p_2, media, uri)
                )
            }
        }
        val tracks: x0_2 = f7.M_2.p(list.size, list.toTypedArray<Any?>())
        // When no media qualify, "No playable track." is reported and neither the tracks nor the
        // timeline are touched.
        if (tracks.isEmpty()) {
            session.m.g("No playable track.", null)
            return
        }
        val listener = session.m
        var index = 0
        while (true) {
            val count = tracks.p
            val player = listener.n as E2.u_2
            if (index < count) {
                val track = tracks.get(index) as E2.z
                // Each track gets a load entry in player.q and is started right away through f
                // with player.o.
                val loadInfo = E2.t_2(player, track, index, player.t)
                player.q.add(loadInfo)
                loadInfo.b.f(loadInfo.a.b, player.o, 0)
                index += 1
            } else {
                val timeline = player.s
                val start = timing.a
                val end = timing.b
                // The duration is end minus start, converted through n2.J_2.Q. When end is
                // -9223372036854775807, y is false and z is true; otherwise the reverse.
                val duration = n2.J_2.Q(end - start)
                val source = timeline.n as E2.y_2
                source.x = duration
                source.y = (end != -9223372036854775807L)
                source.z = (end == -9223372036854775807L)
                source.A = false
                source.z()
                // session.B is set only after every track has started and the timeline is updated.
                session.B = true

                return
            }
        }
    }

    fun resumePlayback() {
        val session = secondary as E2.o_2
        // The session's A is passed through U2_2.I as A == 2 before A is set to 1.
        U2_2.I(session.A == 2)
        session.A = 1
        session.D = false
        val pendingPosition = session.E
        // A seek through session.o happens only when E is not -9223372036854775807.
        if (pendingPosition != -9223372036854775807L) {
            session.o(n2.J_2.f0(pendingPosition))
        }
    }

    fun initSavedStateRegistry() {
        (primary as U3.a_2).a()
    }

    fun performRestore(bundle: Bundle?) {
        val registry = primary as U3.a_2
        if (!registry.a) {
            registry.a()
        }
        val owner = registry.d as S3.e_2
        // Restoring is allowed only before the owner's lifecycle reaches STARTED, and only once,
        // because b is set at the end.
        if (owner.i().d.compareTo(androidx.lifecycle.o_2.STARTED) >= 0) {
            val message = "performRestore cannot be called when owner is " + owner.i().d
            throw IllegalStateException(message.toString())
        }
        if (registry.b) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }
        // Only the nested bundle under the registry key is kept. A null bundle, or one without
        // that key, leaves h null.
        registry.h = if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            com.google.android.gms.internal.auth.j_2.v("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        } else {
            null
        }
        registry.b = true
    }

    fun performSave(bundle: Bundle) {
        val registry = primary as U3.a_2
        val state = R6.a_2.k()
        val restored = registry.h as Bundle?
        if (restored != null) {
            // Restored state that has not been consumed goes in first. Each provider's output then
            // replaces any entry under the same key.
            state.putAll(restored)
        }
        // Holds registry.f while iterating g, so the provider map does not change during the save.
        synchronized(registry.f as N3.a_2) {
            for (entry in (registry.g as LinkedHashMap<*, *>).entries) {
                g4.a_2.A(state, entry.key as String, (entry.value as S3.d_2).a())
            }
        }
        // An empty state leaves the caller's bundle untouched instead of adding an empty entry.
        if (!state.isEmpty) {
            g4.a_2.A(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", state)
        }
    }

    override fun apply(o1: Any?): Any? {
        // Forwards to the e7.j_2 held in m of the V0.c_2 in primary.
        return (((primary as V0.c_2).m) as e7.j_2).apply(o1)
    }
}
