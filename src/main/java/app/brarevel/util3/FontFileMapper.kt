/*
 * Gathers unrelated static helpers for playback strategy choice, catch-up playback,
 * WorkManager-style value encoding, font temp files, spans, channel lookup and Compose wrappers.
 * Several helpers come in matching pairs: dataToByteArray and writeDataValue write the byte layout
 * that deserializeData and readDataValue read back, serializeTriggers pairs with
 * deserializeUriSet, serializeNetworkRequest with deserializeNetworkRequest, and each int
 * converter with its reverse. runCatchUpPlayback resolves each candidate through
 * fetchLiveStreamInfo before starting it. pickDistinctChannels builds its lookup with
 * buildChannelIndex. Font files come from createTempFontFile and are then filled by
 * copyRawResourceToFile through copyStreamToFile.
 */
package app.brarevel.util3

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import app.brarevel.data.remote.stalker.DirectBackend
import app.brarevel.data.remote.stalker.DirectUrlStrategy
import app.brarevel.data.remote.stalker.FlussonicLinkStrategy
import app.brarevel.data.remote.stalker.ModeLambda
import app.brarevel.data.remote.stalker.NginxLinkStrategy
import app.brarevel.data.remote.stalker.PlayLivePortalStrategy
import app.brarevel.data.remote.stalker.PlayMoviePortalStrategy
import app.brarevel.data.remote.stalker.PlaybackDescriptor
import app.brarevel.data.remote.stalker.StalkerChannelEntry
import app.brarevel.data.remote.stalker.StalkerLinkStrategy
import app.brarevel.data.remote.stalker.StalkerPlaybackPolicy
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.domain.model.StreamInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import player.PlaybackErrorSource
import player.PlayerViewModel
import player.retryActionFor
import player.showPlaybackError
import app.network.client.StreamType2

object FontFileMapper {

    /**
     * Mutable, nullable static field exposed to Java as a plain field; nothing in this object
     * reads or writes it.
     */
    @JvmField
    var imageVector: E0.f_2? = null

    /**
     * Builds an ordered list of candidates from the hints, drops later entries that repeat a
     * strategyId, and returns the first candidate whose canHandle accepts the inputs. Example:
     * null linkStrategy, AUTO backend, a variant with TEMP_LINK_NGINX, default cookie and profile
     * hints, and a descriptor with only usesNginx give [Nginx, Nginx, DirectUrl], which
     * deduplicates to [Nginx, DirectUrl].
     */
    @JvmStatic fun pickPlaybackStrategy(descriptor: PlaybackDescriptor, variant: StalkerChannelEntry, portalProfileHint: StalkerPortalProfile, linkStrategy: StalkerLinkStrategy?, backendHint: StalkerPlaybackBackendHint, cookieModeHint: StalkerCookieMode): StalkerPlaybackPolicy {
        val strategies = ArrayList<StalkerPlaybackPolicy>()
        // An explicit link strategy is added first, so it outranks every other hint; DIRECT_URL,
        // LOCALHOST_CMD and MULTI_CMD all map to the same direct strategy.
        linkStrategy?.let { strategies.add((when(it){StalkerLinkStrategy.TEMP_LINK_FLUSSONIC->FlussonicLinkStrategy;StalkerLinkStrategy.TEMP_LINK_WOWZA->ModeLambda;StalkerLinkStrategy.TEMP_LINK_NGINX->NginxLinkStrategy;StalkerLinkStrategy.PLAY_LIVE_PORTAL->PlayLivePortalStrategy;StalkerLinkStrategy.PLAY_MOVIE_PORTAL->PlayMoviePortalStrategy;StalkerLinkStrategy.DIRECT_URL,StalkerLinkStrategy.LOCALHOST_CMD,StalkerLinkStrategy.MULTI_CMD->DirectUrlStrategy})) }
        (when(backendHint) {StalkerPlaybackBackendHint.DIRECT->DirectBackend
            StalkerPlaybackBackendHint.PLAY_LIVE->PlayLivePortalStrategy
            StalkerPlaybackBackendHint.PLAY_MOVIE->PlayMoviePortalStrategy
            StalkerPlaybackBackendHint.TEMP_LINK,StalkerPlaybackBackendHint.TEMP_LINK_STRICT->NginxLinkStrategy
            // AUTO maps to null, so no backend candidate is added and the order falls through to
            // the variant's own strategy.
            StalkerPlaybackBackendHint.AUTO->null}?.let{strategies.add(it)})
        // The variant's strategy is always added; any value not listed falls to DirectUrlStrategy
        // through else.
        strategies.add(when(variant.linkStrategy){StalkerLinkStrategy.TEMP_LINK_FLUSSONIC->FlussonicLinkStrategy;StalkerLinkStrategy.TEMP_LINK_WOWZA->ModeLambda;StalkerLinkStrategy.TEMP_LINK_NGINX->NginxLinkStrategy;StalkerLinkStrategy.PLAY_LIVE_PORTAL->PlayLivePortalStrategy;StalkerLinkStrategy.PLAY_MOVIE_PORTAL->PlayMoviePortalStrategy;else->DirectUrlStrategy})
        // The cookie hint PLAYBACK or BOTH adds DirectBackend after the variant's strategy.
        if(listOf(StalkerCookieMode.PLAYBACK,StalkerCookieMode.BOTH).contains(cookieModeHint)) strategies.add(DirectBackend)
        if(portalProfileHint==StalkerPortalProfile.MAG_STRICT) strategies.add(NginxLinkStrategy)
        // Portal traits are appended in the order Flussonic, Wowza (ModeLambda), Nginx, so a
        // portal with several traits tries them in that order.
        if(descriptor.portalTraits.usesFlussonic) strategies.add(FlussonicLinkStrategy)
        if(descriptor.portalTraits.usesWowza) strategies.add(ModeLambda)
        // Either usesNginx or usesTempLinks selects the same Nginx strategy.
        if(descriptor.portalTraits.usesNginx||descriptor.portalTraits.usesTempLinks) strategies.add(NginxLinkStrategy)
        // DirectUrlStrategy is always the last candidate, so it is tried even when every earlier
        // one refuses.
        strategies.add(DirectUrlStrategy)
        // HashSet.add returns false for a repeated strategyId, so only the first occurrence keeps
        // its place; this is what lets earlier hints outrank later ones.
        val seenKeys=HashSet<Any?>(); val distinctStrategies=ArrayList<StalkerPlaybackPolicy>(); for(strategy in strategies){if(seenKeys.add(strategy.strategyId))distinctStrategies.add(strategy)}
        // The first candidate that accepts wins; later ones are never asked.
        for(strategy in distinctStrategies){if(strategy.canHandle(descriptor,variant,portalProfileHint,backendHint,cookieModeHint))return strategy}
        // Reached only when no candidate accepts, including the DirectUrlStrategy already in the
        // list.
        return DirectUrlStrategy
    }

    /** Returns the closest `int` to the argument, with ties rounding up. */
    @JvmStatic
    fun Double.roundToInt(): Int {
        // NaN has no integer value and is rejected with IllegalArgumentException.
        if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        // Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
        return when {
            // Out-of-range values are clamped before rounding because Math.round returns a Long
            // whose toInt would wrap; 3e9 gives Int.MAX_VALUE.
            this > Int.MAX_VALUE -> Int.MAX_VALUE
            this < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> Math.round(this).toInt()
        }
    }

    /** Returns the closest `int` to the argument, with ties rounding up. */
    @JvmStatic
    fun Float.roundToInt(): Int {
        if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        // Math.round on a Float already returns an Int and saturates at the Int bounds, so no
        // clamping is needed here.
        return Math.round(this)
    }

    /** Returns the closest `long` to the argument, with ties rounding up. */
    @JvmStatic
    fun Double.roundToLong(): Long {
        if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        // Math.round on a Double saturates at the Long bounds by itself.
        return Math.round(this)
    }

    /**
     * Layout written through ObjectOutputStream: an int count, then for each trigger the string
     * form of a followed by the boolean b; deserializeUriSet reads a string and a boolean per
     * entry in the same order.
     */
    @JvmStatic
    fun serializeTriggers(triggers: Set<h4.d_2>): ByteArray {
        // An empty set gives an empty array with no header, and deserializeUriSet returns an empty
        // set for empty input, so the two agree.
        if (triggers.isEmpty()) { return ByteArray(0) }
        // toByteArray is read only after the inner ObjectOutputStream is closed, which flushes its
        // buffered bytes into byteStream.
        ByteArrayOutputStream().use { byteStream -> ObjectOutputStream(byteStream).use { objectStream -> objectStream.writeInt(triggers.size); for (trigger in triggers) { objectStream.writeUTF(trigger.a.toString()); objectStream.writeBoolean(trigger.b) } }; return byteStream.toByteArray() }
    }

    @JvmStatic
    suspend fun runCatchUpPlayback(playerModel: PlayerViewModel, candidateTsAndVod: List<String>, start: String?, stop: String?, beforeTTips: Long?) {
        // With no caller-supplied token the current one is captured now, so the loop stops once
        // isPlaybackRequestActive reports that this token is no longer active.
        val requestToken = beforeTTips ?: playerModel.currentPlaybackToken()
        // Trims, drops blanks and removes repeats while keeping first order; [" a ", "", "a", "b"]
        // becomes ["a", "b"].
        val candidates = candidateTsAndVod.asSequence().map { it.trim() }.filter { it.isNotEmpty() }.distinct().toList()
        // With no usable candidate the method returns before touching any player state, and no
        // error is shown.
        if (candidates.isEmpty()) return
        playerModel.setCatchUpLabel(start)
        playerModel.catchUpCandidates = candidates
        // Cleared so the list only records URLs tried in this run.
        playerModel.attemptedCatchUpUrls.clear()
        playerModel.setSourceName("Catch-up")
        playerModel.setStatusMessage(stop)
        var anyCandidateResolved = false
        var lastCandidateFailed = false
        for ((index, candidateUrl) in candidates.withIndex()) {
            // A newer playback request replaced this one
            if (!playerModel.isPlaybackRequestActive(null, requestToken)) return
            playerModel.setCurrentStreamUrl(candidateUrl)
            playerModel.attemptedCatchUpUrls.add(candidateUrl)
            playerModel.setStatusMessage("Trying catch-up candidate " + (index + 1) + "/" + candidates.size)
            Log.i("PlayerVM", "catch-up candidate selected index=" + (index + 1) + "/" + candidates.size)
            // Each candidate is resolved as live content under the player's current title, channel
            // and profile.
            val streamInfo = fetchLiveStreamInfo(candidateUrl, playerModel.currentTitle, playerModel.currentChannelId, playerModel.currentProfileId, playerModel::resolvePlaybackStreamInfo)
            if (streamInfo == null) {
                Log.w("PlayerVM", "catch-up candidate unresolved index=" + (index + 1) + "/" + candidates.size)
                // An unresolved candidate is skipped and does not count as a start failure.
                continue
            }
            anyCandidateResolved = true
            // startPlayback is told whether this is the final attempt.
            val isLastCandidate = index == candidates.lastIndex
            if (playerModel.startPlayback(streamInfo, requestToken, isLastCandidate)) {
                playerModel.setStatusMessage("Started catch-up candidate " + (index + 1) + "/" + candidates.size)
                Log.i("PlayerVM", "catch-up candidate prepared index=" + (index + 1) + "/" + candidates.size)
                (playerModel.player as H5.A_2).r()
                return
            }
            // Set only when the final candidate resolved but startPlayback returned false.
            if (isLastCandidate) lastCandidateFailed = true
            Log.w("PlayerVM", "catch-up candidate failed index=" + (index + 1) + "/" + candidates.size)
        }
        // The error is shown only if this request is still active and the final candidate did not
        // fail in startPlayback, for example when every candidate was unresolved or only the final
        // one was unresolved.
        if (playerModel.isPlaybackRequestActive(null, requestToken) && !lastCandidateFailed) {
            // When some candidate resolved, the error already in uiState is reused; otherwise, or
            // if that error is null, the fixed message is used.
            val message = (if (anyCandidateResolved) playerModel.uiState.value.errorMessage else null)
                ?: "Replay is unavailable for the selected program right now."
            playerModel.setPlaybackError(message)
            val errorSource = PlaybackErrorSource.CATCH_UP
            playerModel.showPlaybackError(message, errorSource, playerModel.retryActionFor(errorSource))
        }
    }

    /**
     * From API 26 the start goes through F1.n_2.n; older versions call startService directly.
     */
    @JvmStatic
    fun startServiceCompat(context: Context, intent: Intent) { if (Build.VERSION.SDK_INT >= 26) { F1.n_2.n(context, intent) } else { context.startService(intent) } }

    /**
     * The codes 0 to 5 must stay identical to intToState so stored values round-trip.
     */
    @JvmStatic
    fun workStateToInt(state: WorkInfo.State): Int { return when (state) { WorkInfo.State.ENQUEUED -> { 0 }; WorkInfo.State.RUNNING -> { 1 }; WorkInfo.State.SUCCEEDED -> { 2 }; WorkInfo.State.FAILED -> { 3 }; WorkInfo.State.BLOCKED -> { 4 }; WorkInfo.State.CANCELLED -> { 5 } } }

    @JvmStatic
    fun dataToByteArray(data: Data): ByteArray {
        val byteStream = ByteArrayOutputStream()
        val outStream = DataOutputStream(byteStream)
        try {
            // Header is the short -21521 and version 1, then an int entry count, then each entry
            // as written by writeDataValue; deserializeData checks both header values and rejects
            // anything else.
            outStream.writeShort(-21521); outStream.writeShort(1); val values = data.a; outStream.writeInt(values.size); for (entry in values.entries) { writeDataValue(outStream, entry.key, entry.value) }; outStream.flush()
            // The limit is checked after writing, and this IllegalStateException is not caught
            // below, so it reaches the caller; deserializeData enforces the same 10240-byte limit.
            if (outStream.size() > 10240) throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
            return byteStream.toByteArray()
        } catch (exception: IOException) { h4.x_2.e().d(h4.j_2.a, "Error in Data#toByteArray: ", exception) } finally { outStream.close() }
        return ByteArray(0)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeDataValue(stream: DataOutputStream, key: String, value: Any?) {
        // Each value starts with a type tag 0 to 14 that readDataValue switches on, so tags and
        // payload widths must match there exactly.
        when (value) { null -> { stream.writeByte(0) }
            is Boolean -> { stream.writeByte(1); stream.writeBoolean(value) }
            is Byte -> { stream.writeByte(2); stream.writeByte(value.toInt()) }
            is Int -> { stream.writeByte(3); stream.writeInt(value) }
            is Long -> { stream.writeByte(4); stream.writeLong(value) }
            is Float -> { stream.writeByte(5); stream.writeFloat(value) }
            is Double -> { stream.writeByte(6); stream.writeDouble(value) }
            is String -> { stream.writeByte(7); stream.writeUTF(value) }
            is Array<*> -> { val type = when (value::class) { Array<Boolean>::class -> 8; Array<Byte>::class -> 9; Array<Int>::class -> 10; Array<Long>::class -> 11; Array<Float>::class -> 12; Array<Double>::class -> 13; Array<String>::class -> 14; else -> throw IllegalArgumentException("Unsupported value type " + value::class.qualifiedName) }; stream.writeByte(type); stream.writeInt(value.size); for (element in value) { when (type) { 8 -> stream.writeBoolean(element as? Boolean ?: false)
                        // Null elements in non-string arrays are written as zero or false and come
                        // back as those values, not as null.
                        9 -> stream.writeByte((element as? Byte)?.toInt() ?: 0)
                        10 -> stream.writeInt(element as? Int ?: 0)
                        11 -> stream.writeLong(element as? Long ?: 0L)
                        12 -> stream.writeFloat(element as? Float ?: 0f)
                        13 -> stream.writeDouble(element as? Double ?: 0.0)
                        // A null string element is written as this fixed marker, and readDataValue
                        // maps the marker back to null, so null entries in string arrays survive a
                        // round trip.
                        14 -> stream.writeUTF(element as? String ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") } } }
            else -> throw IllegalArgumentException("Unsupported value type " + value::class.simpleName) }
        // The key goes after the value, matching the reader's order of tag, value, key.
        stream.writeUTF(key)
    }


    @SuppressLint("NewApi")
    @JvmStatic
    @Throws(IOException::class)
    fun deserializeNetworkRequest(bytes: ByteArray): q4.g_2 {
        // Below API P, or for empty input, the result wraps null, which mirrors
        // serializeNetworkRequest returning an empty array in those cases. Otherwise it reads a
        // transport count and that many ints.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || bytes.isEmpty()) { q4.g_2(null) } else { val inStream = ByteArrayInputStream(bytes); val objectStream = ObjectInputStream(inStream); objectStream.use { stream -> val transportsSize = stream.readInt(); val transports = IntArray(transportsSize); for (i in 0 until transportsSize) { transports[i] = stream.readInt() }
            // Then it reads a capability count and ints, and passes capabilities before transports
            // to q4.h_2.c.
            val capabilitiesSize = stream.readInt(); val capabilities = IntArray(capabilitiesSize); for (i in 0 until capabilitiesSize) { capabilities[i] = stream.readInt() }; q4.h_2.c(capabilities, transports) } }
    }

    /**
     * Offsets are packed as longs with the first float's raw bits in the high 32 and the second's
     * in the low 32. The bottom-right offset is built that way from bounds.c and bounds.d, both
     * points are converted through coordinates.h, and the four results are unpacked in the order
     * top-left high, top-left low, bottom-right high, bottom-right low.
     */
    @JvmStatic
    fun readBoundsFromBuffer(coordinates: P0.v_2): x0.c_2 { val bounds=P0.y_2.f(coordinates,true); val topLeft=coordinates.h(bounds.d()); val bottomRightOffset=(bounds.c.toRawBits().toLong() shl 32) or (bounds.d.toRawBits().toLong() and 0xFFFFFFFFL);val bottomRight=coordinates.h(bottomRightOffset); return x0.c_2(Float.fromBits((topLeft shr 32).toInt()),Float.fromBits((topLeft and 0xFFFFFFFFL).toInt()),Float.fromBits((bottomRight shr 32).toInt()),Float.fromBits((bottomRight and 0xFFFFFFFFL).toInt())) }

    /**
     * ALL and LIBRARY add no label; FAVORITES with TITLE gives "Favorites · A-Z", ALL with RATING
     * gives "Rating", and ALL with LIBRARY gives an empty join that takeIf turns into null.
     */
    @JvmStatic
    fun buildLibraryLabel(filter: LibraryFilterType, sort: LibrarySortBy): String? { val filterLabel=when(filter){LibraryFilterType.ALL->null;LibraryFilterType.FAVORITES->"Favorites";LibraryFilterType.IN_PROGRESS->"Resume";LibraryFilterType.UNWATCHED->"Unwatched";LibraryFilterType.RECENTLY_UPDATED->"Recent";LibraryFilterType.TOP_RATED->"Top Rated"}; val sortLabel=when(sort){LibrarySortBy.LIBRARY->null;LibrarySortBy.TITLE->"A-Z";LibrarySortBy.RELEASE->"Newest";LibrarySortBy.UPDATED->"Updated";LibrarySortBy.RATING->"Rating";LibrarySortBy.WATCH_COUNT->"Recent Activity"}; return listOfNotNull(filterLabel,sortLabel).joinToString(" · ").takeIf { it.isNotEmpty() } }

    @JvmStatic
    fun Format(vararg args: Any?): String {
        val template = "expected a non-null reference"
        // Each argument is turned into text; a null becomes "null", and a toString that throws is
        // logged at WARNING and replaced by "<ClassName@hexhash threw ExceptionClass>".
        val formattedArgs = Array(args.size) { i -> val arg = args[i]; if (arg == null) "null" else try { arg.toString() } catch (e: Exception) { val fallback=arg::class.java.name+"@"+Integer.toHexString(System.identityHashCode(arg)); Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING,"com.google.common.base.Strings","lenientToString","Exception during lenientFormat for $fallback",e); "<$fallback threw ${e::class.java.name}>" } }
        // Fills each %s in the template with the next argument in turn; the template here has no
        // %s, so the loop copies nothing and the whole template is appended after it.
        val placeholder = "%s"; val result = StringBuilder(template.length + 16 * args.size); var argIndex = 0; var placeholderIndex = 0; while (argIndex < formattedArgs.size) { val closeIndex=template.indexOf(placeholder,placeholderIndex); if (closeIndex == -1) { break }; result.append(template,placeholderIndex,closeIndex); result.append(formattedArgs[argIndex]); argIndex++; placeholderIndex = closeIndex + placeholder.length }; result.append(template,placeholderIndex,template.length)
        // Arguments not consumed by a placeholder are appended in brackets, so Format(1, null)
        // gives "expected a non-null reference [1, null]" and Format() gives only the template.
        if (argIndex < formattedArgs.size) { result.append(" ["); result.append(formattedArgs[argIndex]); for (j in argIndex + 1 until formattedArgs.size) { result.append(", "); result.append(formattedArgs[j]) }; result.append(']') }
        return result.toString()
    }

    @Composable
    @JvmStatic
    fun ComposeBackHandler(enabled: Boolean = true, onBack: () -> Unit) {
        // The owner from I3.a_2.a is preferred, e.j_2.a is the fallback, and composition fails
        // with IllegalStateException when both are null.
        val dispatcherOwner: Any = I3.a_2.a() ?: e.j_2.a()
            ?: throw IllegalStateException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
        val dispatcher = remember(dispatcherOwner) {
            // Each safe cast yields null when the owner is not of that type, so one of the two
            // arguments is usually null.
            f.b_2((dispatcherOwner as? H3.c_2)?.c(), (dispatcherOwner as? d.r_2)?.a())
        }
        // The composite key hash differs by call site, so each use of this composable in the tree
        // gets its own handler.
        val compositeKeyHash = currentCompositeKeyHashCode
        // The handler is recreated only when the dispatcher or the call site's key hash changes;
        // onBack is not a key.
        val handler = remember(dispatcher, compositeKeyHash) {
            e.e_2(e.b_2(compositeKeyHash, dispatcherOwner)).also { it.c = V.U_2(18) }
        }
        // This runs after every successful composition with the current onBack, so a new lambda
        // reaches the remembered handler without recreating it.
        SideEffect(A5.n_2(21, handler, onBack))
        // Restarted whenever enabled or the handler changes.
        DisposableEffect(enabled, handler, null, O4.k_2(handler, enabled, 1))
        // Restarted when the dispatcher or handler changes, so a new owner gets the handler bound
        // again.
        DisposableEffect(dispatcher, handler, C.g0_2(24, dispatcher, handler))
    }

    /**
     * The first non-null image wins: for a c6.m_2 failure it tries request.n, then request.t.j,
     * then request.m, then request.t.i_2; any other throwable tries only request.m and then
     * request.t.i_2. The image may stay null.
     */
    @JvmStatic
    fun createErrorResult(request: c6.g_2, throwable: Throwable): c6.c_2 {
        val image: O5.k_2?
        if (throwable is c6.m_2) {
            image = request.n.invoke(request) as O5.k_2? ?: request.t.j.invoke(request) as O5.k_2?
                ?: request.m.invoke(request) as O5.k_2? ?: request.t.i_2.invoke(request) as O5.k_2?
        } else {
            image = request.m.invoke(request) as O5.k_2? ?: request.t.i_2.invoke(request) as O5.k_2?
        }
        return c6.c_2(image, request, throwable)
    }

    @Composable
    @JvmStatic
    fun LazyGridList(
        columns: F.a_2,
        modifier: r0.p_2,
        state: F.w_2 = F.y_2.a(),
        contentPadding: C.l0_2,
        verticalArrangement: C.h_2,
        horizontalArrangement: C.f_2,
        flingBehavior: y.k_2 = com.google.android.gms.internal.auth.e_2.t(),
        userScrollEnabled: Boolean = true,
        overscrollEffect: w.q_2 = w.H0_2.a(),
        content: (Any?) -> Unit
    ) {
        // Cell sizes are remembered per columns only, so a new horizontalArrangement alone does
        // not rebuild them.
        val cellSizes = remember(columns) { F.c_2(A5.m_2(8, columns, horizontalArrangement)) }
        // Every argument, including the remembered cell sizes, is passed on to g4.a_2.a.
        g4.a_2.a(modifier, state, cellSizes, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect, verticalArrangement, horizontalArrangement, content)
    }

    @JvmStatic
    fun applySpanUnique(builder: SpannableStringBuilder, spanObject: Any, startIndex: Int, endIndex: Int) {
        // Existing spans of the same class that cover exactly startIndex to endIndex with flags 33
        // are removed first, so repeated calls replace rather than stack. A span of that class on
        // 0..5 is replaced by a new 0..5 span, while one on 0..4 is kept. The new span is set with
        // the same flags.
        for (existingSpan in builder.getSpans(startIndex, endIndex, spanObject::class.java)) { if (builder.getSpanStart(existingSpan) == startIndex && builder.getSpanEnd(existingSpan) == endIndex && builder.getSpanFlags(existingSpan) == 33) { builder.removeSpan(existingSpan) } }; builder.setSpan(spanObject, startIndex, endIndex, 33)
    }

    @JvmStatic
    fun Throwable.addSuppressedSafely(exception: Throwable) {
        // A throwable cannot suppress itself, since addSuppressed throws IllegalArgumentException
        // for that, so self-suppression is skipped.
        if (this !== exception) {
            val sdkVersion = V7.a_2.a
            // When V7.a_2.a is null or at least 19, addSuppressed is called directly; otherwise
            // the call goes through U7.a_2.a if that is set, and does nothing if it is null.
            if (sdkVersion == null || sdkVersion >= 19) { this.addSuppressed(exception); return }
            U7.a_2.a?.invoke(this, exception)
        }
    }

    @JvmStatic
    fun List<Channel>.buildChannelIndex(): Map<Long, Channel> {
        // Maps every variant raw id to its channel; buildMap keeps insertion order.
        return buildMap {
            for (channel in this@buildChannelIndex) {
                for (variantId in channel.allVariantRawIds()) {
                    // putIfAbsent keeps the first channel in list order when two channels share a
                    // variant id.
                    putIfAbsent(variantId.toLong(),channel)
                }
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun deserializeUriSet(bytes: ByteArray): LinkedHashSet<h4.d_2> {
        val uriSet = LinkedHashSet<h4.d_2>()
        // Empty input gives an empty set, matching serializeTriggers' output for an empty set.
        if (bytes.isEmpty()) { return uriSet }
        val byteStream = ByteArrayInputStream(bytes)
        try {
            val inStream = ObjectInputStream(byteStream)
            // Reads an int count, then a URI string and a boolean per entry; LinkedHashSet keeps
            // the stream order and drops equal entries.
            inStream.use { stream -> val uriCount = stream.readInt(); for (i in 0 until uriCount) { val uri = Uri.parse(stream.readUTF()); val isTriggerForDescendants = stream.readBoolean(); uriSet.add(h4.d_2(isTriggerForDescendants, uri)) } }
        } catch (exception: IOException) { exception.printStackTrace() }
        byteStream.close()
        return uriSet
    }

    @JvmStatic
    fun checkPermissionStatus(context: Context, permission: String?): Int {
        // Returns 0 for granted and -1 for denied, as checkPermission does.
        if (permission == null) { throw NullPointerException("permission must be non-null") }
        // Below API 33 the notification permission is answered from whether notifications are
        // enabled rather than from a runtime grant.
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) { return if (v1.s_2(context).b.areNotificationsEnabled()) 0 else -1 }
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
    }

    @JvmStatic
    fun copyRawResourceToFile(file: File, resources: Resources, resourceId: Int): Boolean {
        var inputStream: InputStream? = null
        try {
            inputStream = resources.openRawResource(resourceId)
            // The result is whatever copyStreamToFile returns; an exception from openRawResource
            // propagates, and the finally block still runs.
            return copyStreamToFile(file, inputStream)
        } finally {
            // Errors on close are ignored so they cannot replace the copy result.
            if (inputStream != null) { try { inputStream.close() } catch (ignored: IOException) {} }
        }
    }

    @JvmStatic
    fun copyStreamToFile(file: File, stream: InputStream): Boolean {
        // allowThreadDiskWrites returns the previous policy, which the finally block restores even
        // when the copy fails.
        val policy = StrictMode.allowThreadDiskWrites()
        var outStream: FileOutputStream? = null
        try {
            // Opened with append false, so an existing file is truncated.
            outStream = FileOutputStream(file, false)
            val buffer = ByteArray(1024)
            // Copies in 1024-byte chunks until read returns -1.
            while (true) { val readBytes = stream.read(buffer); if (readBytes != -1) { outStream.write(buffer, 0, readBytes) } else break }
            return true
        } catch (exception: IOException) { Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + exception.message) } finally {
            if (outStream != null) { try { outStream.close() } catch (ignored: IOException) {} }
            StrictMode.setThreadPolicy(policy)
        }
        return false
    }

    @JvmStatic
    fun createTempFontFile(cacheDir: Context): File? {
        val cacheDirectory = cacheDir.cacheDir ?: return null
        // Example: pid 1234 and tid 1240 give names ".font1234-1240-0" through
        // ".font1234-1240-99".
        val filePrefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        for (attempt in 0 until 100) {
            val tempFile = File(cacheDirectory, filePrefix + attempt)
            // createNewFile returns false when the name already exists, so the loop moves to the
            // next suffix; an IOException is treated the same way.
            try { if (tempFile.createNewFile()) { return tempFile } } catch (ignored: IOException) {}
        }
        // Also the result when all 100 names are taken; a missing cache directory returns null
        // earlier.
        return null
    }

    /**
     * The compareAndSet loop retries until no other writer intervened, so concurrent calls each
     * add 60 (60 becomes 120); with loadMore false nothing changes.
     */
    @JvmStatic
    fun bumpLoadLimit(loadMore: Boolean, selectedCategoryLoadLimit: MutableStateFlow<Int>) { if (loadMore) { while (true) { val currentValue = selectedCategoryLoadLimit.value; val updatedValue = currentValue + 60; if (selectedCategoryLoadLimit.compareAndSet(currentValue, updatedValue)) break } } }

    /**
     * 0 and 1 are the only accepted codes; anything else throws.
     */
    @JvmStatic
    fun intToBackoffPolicy(value: Int): BackoffPolicy { return when (value) { 0 -> BackoffPolicy.EXPONENTIAL; 1 -> BackoffPolicy.LINEAR; else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy") } }

    @JvmStatic
    fun intToNetworkType(value: Int): NetworkType {
        // Code 5 is accepted only on API 30 or higher; below that it throws like any unknown code.
        return when (value) { 0 -> NetworkType.NOT_REQUIRED; 1 -> NetworkType.CONNECTED; 2 -> NetworkType.UNMETERED; 3 -> NetworkType.NOT_ROAMING; 4 -> NetworkType.METERED; else -> { if (Build.VERSION.SDK_INT >= 30 && value == 5) { NetworkType.TEMPORARILY_UNMETERED } else { throw IllegalArgumentException("Could not convert $value to NetworkType") } } }
    }

    /**
     * Any code other than 0 or 1 throws IllegalArgumentException.
     */
    @JvmStatic
    fun intToOutOfQuotaPolicy(value: Int): OutOfQuotaPolicy { return when (value) { 0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST; 1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST; else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy") } }

    /**
     * Over 10240 bytes is rejected first, and empty input returns Data.EMPTY. When the first two
     * bytes are 0xAC 0xED the bytes are read as an ObjectOutputStream stream (count, then key and
     * object per entry); otherwise they are read in the layout from dataToByteArray, whose magic
     * and version checks throw IllegalStateException, which is not caught. IOException and
     * ClassNotFoundException are logged, and the entries read before the failure are still
     * returned.
     */
    @JvmStatic
    fun deserializeData(bytes: ByteArray): Data { if (bytes.size > 10240) throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized"); if (bytes.isEmpty()) return Data.EMPTY; val dataMap = LinkedHashMap<String, Any?>(); try { val byteStream = ByteArrayInputStream(bytes); var isObjectStream = false; val magicBytes = ByteArray(2); byteStream.read(magicBytes); if (magicBytes[0] == 0xAC.toByte() && magicBytes[1] == 0xED.toByte()) { isObjectStream = true }; byteStream.reset(); if (isObjectStream) { ObjectInputStream(byteStream).use { inputStream -> val entryCount = inputStream.readInt(); for (i in 0 until entryCount) { val key = inputStream.readUTF(); val value = inputStream.readObject(); dataMap[key] = value } } } else { DataInputStream(byteStream).use { stream -> val magic = stream.readShort(); if (magic.toInt() != -21521) throw IllegalStateException("Magic number doesn't match: " + magic.toInt()); val version = stream.readShort(); if (version.toInt() != 1) throw IllegalStateException("Unsupported version number: " + version.toInt()); val entryCount = stream.readInt(); for (i in 0 until entryCount) { val type = stream.readByte(); val value = readDataValue(type, stream); val key = stream.readUTF(); dataMap[key] = value } } } } catch (exception: IOException) { h4.x_2.e().d(h4.j_2.a, "Error in Data#fromByteArray: ", exception) } catch (exception: ClassNotFoundException) { h4.x_2.e().d(h4.j_2.a, "Error in Data#fromByteArray: ", exception) }; return Data(dataMap) }

    @JvmStatic
    @Throws(IOException::class)
    fun readDataValue(type: Byte, stream: DataInputStream): Serializable? {
        // Tags mirror writeDataValue: 0 is null, 1 to 7 are single values, and 8 to 14 are boxed
        // arrays prefixed by an int length; an unknown tag throws IllegalStateException.
        return when (type.toInt()) { 0 -> null; 1 -> stream.readBoolean(); 2 -> stream.readByte(); 3 -> stream.readInt(); 4 -> stream.readLong(); 5 -> stream.readFloat(); 6 -> stream.readDouble(); 7 -> stream.readUTF(); 8 -> Array(stream.readInt()) { stream.readBoolean() }; 9 -> Array(stream.readInt()) { stream.readByte() }; 10 -> Array(stream.readInt()) { stream.readInt() }; 11 -> Array(stream.readInt()) { stream.readLong() }; 12 -> Array(stream.readInt()) { stream.readFloat() }; 13 -> Array(stream.readInt()) { stream.readDouble() }; 14 -> Array<String?>(stream.readInt()) { val value = stream.readUTF(); if (value == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") null else value }; else -> throw IllegalStateException("Unsupported type $type") }
    }

    /**
     * Serializes a network request into a byte array.
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun serializeNetworkRequest(requestCompat: q4.g_2): ByteArray {
        // Below API P, or when requestCompat.a is null, the result is empty, which
        // deserializeNetworkRequest turns back into a null request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) { return ByteArray(0) }; val networkRequest = requestCompat.a ?: return ByteArray(0)
        val byteStream = ByteArrayOutputStream(); val objectOutputStream = ObjectOutputStream(byteStream)
        // From API S the transport list is read directly; earlier versions probe each id in the
        // fixed list and keep those present, so their order follows that list.
        objectOutputStream.use { stream -> val transports = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { val result=networkRequest.transportTypes;/* TransportTypes available with S+ */result } else { val preSTransports=intArrayOf(2,0,3,6,10,9,8,4,1,5);val availableTransports=ArrayList<Int>();for(transportType in preSTransports){if(networkRequest.hasTransport(transportType))availableTransports.add(transportType)};availableTransports.toIntArray()}
            // Capabilities are gathered the same way: read directly on API S and above, probed
            // from a fixed list otherwise.
            val capabilities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { networkRequest.capabilities } else { val preSCapabilities=intArrayOf(17,5,2,10,29,19,3,32,7,4,12,36,23,0,33,20,11,13,18,21,15,35,34,8,1,25,14,16,6,9);val availableCapabilities=ArrayList<Int>();for(capability in preSCapabilities){if(networkRequest.hasCapability(capability))availableCapabilities.add(capability)};availableCapabilities.toIntArray() }
            // Layout: transport count, transports, capability count, capabilities, as
            // deserializeNetworkRequest reads them.
            stream.writeInt(transports.size); for (transport in transports) { stream.writeInt(transport) }; stream.writeInt(capabilities.size); for (capability in capabilities) { stream.writeInt(capability) } }
        byteStream.close()
        // Read after the use block has closed and flushed the object stream; closing a
        // ByteArrayOutputStream does not discard its contents.
        return byteStream.toByteArray()
    }

    /**
     * Return the compatible [WorkInfo.State] for a given `int`.
     *
     * @param value The State value
     * @return The State for the value
     * @throws IllegalArgumentException if value does not map to a State
     */
    @JvmStatic
    fun intToState(value: Int): WorkInfo.State { return when (value) { 0 -> { WorkInfo.State.ENQUEUED }; 1 -> { WorkInfo.State.RUNNING }; 2 -> { WorkInfo.State.SUCCEEDED }; 3 -> { WorkInfo.State.FAILED }; 4 -> { WorkInfo.State.BLOCKED }; 5 -> { WorkInfo.State.CANCELLED }; else -> { throw IllegalArgumentException("Could not convert $value to State") } } }

    @JvmStatic
    fun isAdaptiveStreamType(streamType: StreamType2): Boolean {
        // True only for HLS, SMOOTH_STREAMING, MPEG_TS_LIVE and RTSP; every other type gives
        // false.
        return streamType == StreamType2.HLS || streamType == StreamType2.SMOOTH_STREAMING || streamType == StreamType2.MPEG_TS_LIVE || streamType == StreamType2.RTSP
    }

    @JvmStatic
    fun throwMissingSavedState(key: String) {
        // Always throws, so callers never continue past this call.
        throw IllegalArgumentException(
            "No valid saved state was found for the key '$key'. " +
                "It may be missing, null, or not of the expected type. " +
                "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
        )
    }

    @JvmStatic
    fun mapFileToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
        return try {
            // A null descriptor from the resolver gives null; openFileDescriptor failures that are
            // IOExceptions give null through the catch below.
            val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r", null) ?: return null
            try {
                val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
                inputStream.use { stream ->
                    val fileChannel = stream.channel
                    val fileSize = fileChannel.size()
                    // Maps the whole file read-only; the mapping stays valid after the stream and
                    // descriptor are closed.
                    fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileSize)
                }
            } finally {
                fileDescriptor.close()
            }
        } catch (ignored: IOException) {
            null
        }
    }

    @JvmStatic
    fun qualityRankFromName(name: String): Int {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        val nameLower = name.lowercase(Locale.ROOT)
        // Checks run from highest to lowest, so "FHD" ranks 3 even though it contains "hd", and
        // "UHD" ranks 2 because it has neither "4k" nor "2160".
        return when {
            nameLower.contains("4k") || nameLower.contains("2160") -> 4
            nameLower.contains("1080") || nameLower.contains("fhd") -> 3
            nameLower.contains("720") || nameLower.contains("hd") -> 2
            nameLower.contains("480") || nameLower.contains("sd") -> 1
            else -> 0
        }
    }

    /**
     * Return the compatible network type for a given [NetworkType].
     */
    @JvmStatic
    fun networkTypeToInt(networkType: NetworkType): Int {
        // Reverse of intToNetworkType; TEMPORARILY_UNMETERED maps to 5 only on API R and above,
        // and any other unlisted type throws.
        return when (networkType) { NetworkType.NOT_REQUIRED -> 0; NetworkType.CONNECTED -> 1; NetworkType.UNMETERED -> 2; NetworkType.NOT_ROAMING -> 3; NetworkType.METERED -> 4; else -> { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == NetworkType.TEMPORARILY_UNMETERED) { 5 } else { throw IllegalArgumentException("Could not convert $networkType to int") } } }
    }

    @JvmStatic
    fun List<Channel>.pickDistinctChannels(requestedIds: List<Long>): ArrayList<Channel> {
        // Requested ids are looked up in order, unknown ids are skipped, and a repeated id yields
        // the same channel twice at this stage.
        val channelIndex=buildChannelIndex(); val matchedChannels=ArrayList<Channel>();for(channelId in requestedIds){val channel=channelIndex[channelId];if(channel!=null){matchedChannels.add(channel)}}
        // Grouping applies only when some matched channel has more than one variant id; otherwise
        // the list is returned as is. Each channel's group is its logicalGroupId, or its id when
        // that is blank, and only the first channel of each group is kept; two channels sharing
        // group "news" keep just the earlier one.
        if(matchedChannels.isEmpty()||matchedChannels.none { it.allVariantRawIds().size > 1 }) return matchedChannels;val seenGroups=LinkedHashSet<String>();val uniqueChannels=ArrayList<Channel>();for(channel in matchedChannels){val groupId=channel.logicalGroupId.takeUnless { it.isBlank() } ?: channel.id.toString();if(seenGroups.add(groupId)){uniqueChannels.add(channel)}};return uniqueChannels
    }

    @JvmStatic
    suspend fun fetchLiveStreamInfo(streamUrl: String, title: String, channelId: Long, profileId: Long, resolveStreamInfo: suspend (String, Long, Long, ContentType) -> StreamInfo?): StreamInfo? {
        // Resolution always uses ContentType.LIVE.
        val streamInfo = resolveStreamInfo(streamUrl, channelId, profileId, ContentType.LIVE)
        // A null result stays null; otherwise a copy is returned with the caller's title in place
        // of the resolved one.
        return streamInfo?.copy(title = title)
    }
}
