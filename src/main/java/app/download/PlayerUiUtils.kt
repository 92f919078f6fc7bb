/*
 * Static helpers in a companion object cover several unrelated jobs: update checks, TV Compose
 * layouts, array and bit packing, error handling for files and SQL, a media session command, and
 * an HTTP POST that follows redirects. Most helpers are pure functions, and the update check is
 * built from the others: isUpdateAvailable calls parseVersion and compareDotSeparated, while
 * resolveDownloadAction maps a download state to an action. packDouble and packInt both go through
 * packFloatBits, which sets bit 32, so checkSpecifiedType accepts their results. ActionHeader
 * draws one ActionChip per action. The companion's mutable reflection fields are shared by the
 * whole process and are not synchronized.
 */
package app.download

import actions.HeaderAction
import android.database.SQLException
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.sync.PlaybackKey
import components.SearchRail
import components.categoryRailItems
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.time.Instant
import java.util.Collections
import theme.AppColors
import theme.AppDimens

/**
 * Callers that only need the helpers use them through the companion; an instance exists only
 * through a subclass that supplies write.
 */
abstract class PlayerUiUtils {

    /**
     * Subclasses define how length bytes, starting at offset in bytes, are written.
     */
    abstract fun write(bytes: ByteArray, offset: Int, length: Int)

    companion object {

        // Lazily resolved reflection handles, each paired with whether its lookup was already attempted.
        @JvmField
        var primaryField: Field? = null

        @JvmField
        var primaryFieldFetched: Boolean = false

        @JvmField
        var lookupClass: Class<*>? = null

        @JvmField
        var lookupClassFetched: Boolean = false

        @JvmField
        var secondaryField: Field? = null

        @JvmField
        var secondaryFieldFetched: Boolean = false

        @JvmField
        var tertiaryField: Field? = null

        @JvmField
        var tertiaryFieldFetched: Boolean = false

        // Packs a float's raw bits into the low 32 bits, keeping the type tag in the high bits.
        @JvmStatic
        fun packFloatBits(bits: Float, multiplier: Long): Long {
            // The mask stops sign extension from overwriting the tag: -1.0f has raw bits
            // 0xBF800000, which toLong widens to 0xFFFFFFFFBF800000, and the mask reduces to
            // 0xBF800000 before the tag is ORed in.
            return multiplier or (bits.toRawBits().toLong() and 0xFFFF_FFFFL)
        }

        @JvmStatic
        fun parseVersion(value: String): Failure {
            // The search for "-beta" ignores case, and only the text before the first match is
            // kept as the version.
            val v = value.removePrefix("").trim()
            val betaIndex = v.indexOf("-beta", ignoreCase = true)
            // Example: "1.2.0-beta3" gives ("1.2.0", Beta), while "1.2.0" gives ("1.2.0", Stable).
            return if (betaIndex >= 0) {
                Failure(v.substring(0, betaIndex), BetaKind.Beta)
            } else {
                Failure(v, BetaKind.Stable)
            }
        }

        @JvmStatic
        fun combineNodes(first: s3.g_2?, second: Array<String>?, resolveLambdas: Map<String, s3.g_2>): s3.g_2? {
            // When first is null, a single name returns the map lookup directly, which may itself
            // be null. Several names build a fresh s3.g_2 and pass each lookup to its a. An empty
            // array, like a null one, ends with null.
            if (first == null) {
                if (second == null) return null
                if (second.size == 1) return resolveLambdas[second[0]]
                if (second.size > 1) {
                    val result = s3.g_2()
                    second.forEach { colorName ->
                        result.a(resolveLambdas[colorName])
                    }
                    return result
                }
            } else if (second != null && second.size == 1) {
                first.a(resolveLambdas[second[0]])
                return first
            } else if (second != null && second.size > 1) {
                second.forEach { colorName ->
                    first.a(resolveLambdas[colorName])
                }
            }
            return first
        }

        @JvmStatic
        fun resetCounter(candidate: Int, allowedPresets: Set<Int>): Int {
            // Any value outside the set falls back to 0. With the set {1, 5}, an input of 5 stays
            // 5 and an input of 3 becomes 0.
            return if (candidate in allowedPresets) candidate else 0
        }

        @JvmStatic
        fun startsWith(bytes: ByteArray, prefix: ByteArray?): Boolean {
            // A null prefix, or one longer than bytes, gives false. An empty prefix gives true
            // because the loop never runs.
            if (prefix != null && bytes.size >= prefix.size) {
                for (i in prefix.indices) {
                    if (bytes[i] != prefix[i]) return false
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun throwSqlError(code: Int, message: String?) {
            val builder = StringBuilder()
            // The message always starts with the code, and the message part is added only when
            // non-null, e.g. "Error code: 5, message: busy". The function never returns normally.
            builder.append("Error code: $code")
            if (message != null) {
                builder.append(", message: $message")
            }
            throw SQLException(builder.toString())
        }

        @JvmStatic
        fun String.extractKeywords(): String? {
            val tokens = Regex("").split(trim())
                .map { token -> Regex("").replace(token, "") }
                .filter { token -> token.length >= 2 }
            if (tokens.isEmpty()) return null
            // Surviving tokens are joined with single spaces, and each one's first character is
            // uppercased.
            return tokens.joinToString(" ") { token -> token.replaceFirstChar { it.uppercase() } }
        }

        @Composable
        @JvmStatic
        fun LazyListLayout(
            modifier: Modifier,
            state: E.E_2,
            contentPadding: PaddingValues,
            isVertical: Boolean,
            flingBehavior: y.k_2,
            userScrollEnabled: Boolean,
            overscrollEffect: w.q_2?,
            horizontalAlignment: Alignment.Horizontal? = null,
            verticalArrangement: Arrangement.Vertical? = null,
            verticalAlignment: Alignment.Vertical? = null,
            horizontalArrangement: Arrangement.Horizontal? = null,
            content: (Any?) -> Unit,
        ) {
            // rememberUpdatedState lets the derived states below read the newest content lambda
            // without rebuilding the item provider when only the content changes.
            val latestContent = rememberUpdatedState(content)
            // The item provider is rebuilt only when state changes. The two int states start at
            // Int.MAX_VALUE before any measurement updates them.
            val itemProviderLambda = remember(state) {
                val itemScope = E.c_2()
                itemScope.a = mutableIntStateOf(Int.MAX_VALUE)
                itemScope.b = mutableIntStateOf(Int.MAX_VALUE)
                // referentialEqualityPolicy makes each derived state count as changed only when a
                // new instance is produced, not when an equal one appears.
                val intervalContentState = derivedStateOf(referentialEqualityPolicy(), E.m_2(latestContent, 0))
                val itemProviderState = derivedStateOf(
                    referentialEqualityPolicy(),
                    E.n_2(intervalContentState, state, itemScope, 0),
                )
                // Returning a getter instead of the value means readers see the current provider
                // each time they call it.
                itemProviderState::value
            }
            val semanticState = remember(state, isVertical) { E.e_2(state, isVertical) }
            val coroutineScope = rememberCoroutineScope()
            val graphicsContext = S0.p0_2.g.current
            // The sticky-item placement is supplied only when S0.p0_2.v.current is false, and null
            // is passed otherwise.
            val stickyItemsPlacement = if (!S0.p0_2.v.current) G.m0_2.a else null
            // The measure policy is rebuilt whenever any key changes. The literal false and 0 keys
            // never change, so they never trigger a rebuild.
            val measurePolicy = remember(
                state,
                contentPadding,
                false,
                isVertical,
                0,
                horizontalAlignment,
                verticalAlignment,
                horizontalArrangement,
                verticalArrangement,
                graphicsContext,
                stickyItemsPlacement,
            ) {
                E.r_2(
                    state,
                    isVertical,
                    contentPadding,
                    itemProviderLambda,
                    verticalArrangement,
                    horizontalArrangement,
                    coroutineScope,
                    graphicsContext,
                    stickyItemsPlacement,
                    horizontalAlignment,
                    verticalAlignment,
                )
            }
            val orientation = if (isVertical) y.t0_2.Vertical else y.t0_2.Horizontal
            // The beyond-bounds modifier is added only when the user can scroll, and plain
            // Modifier is used otherwise.
            val beyondBoundsModifier = if (userScrollEnabled) {
                val beyondBoundsState = remember(state, 0) { E.f_2(state) }
                G.n_2.m(beyondBoundsState, state.o, orientation)
            } else {
                Modifier
            }
            // The modifier chain keeps the caller's modifier first, then the state's modifiers,
            // semantics, beyond-bounds handling and scrolling, so the caller's size and padding
            // apply outermost.
            G.n_2.a(
                itemProviderLambda,
                w.v_2.u(
                    G.n_2.n(
                        modifier.then(state.l_2).then(state.m),
                        itemProviderLambda,
                        semanticState,
                        orientation,
                        userScrollEnabled,
                    ).then(beyondBoundsModifier).then(state.n.i),
                    state,
                    orientation,
                    overscrollEffect,
                    userScrollEnabled,
                    flingBehavior,
                    state.g,
                ),
                state.p,
                measurePolicy,
            )
        }

        @Composable
        @JvmStatic
        fun ActionHeader(
            title: String,
            subtitle: String,
            actions: List<HeaderAction>,
            selectedActionId: String?,
            modifier: Modifier = Modifier,
        ) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all width left over after the action row, and
                // maxLines = 1 with ellipsis keeps long titles from pushing the chips off screen.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        color = AppColors.TextPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // A blank subtitle, including one of only whitespace, is omitted entirely, so
                    // the title is not followed by an empty line.
                    if (!subtitle.isBlank()) {
                        Text(
                            text = subtitle,
                            color = AppColors.TextSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    for (action in actions) {
                        // A chip is shown as selected when its id equals selectedActionId, and at
                        // most the matching chips get the selected look.
                        ActionChip(action, action.id == selectedActionId)
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun ActionChip(action: HeaderAction, selected: Boolean, modifier: Modifier = Modifier) {
            val shape = RoundedCornerShape(18.dp)
            // Selection changes only the unfocused colors and the font weight. When focused, every
            // chip uses the same background and content color whether selected or not.
            Surface(
                onClick = action.onClick,
                modifier = modifier,
                shape = ClickableSurfaceDefaults.shape(shape = shape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = if (selected) AppColors.Accent.copy(alpha = 0.18f) else AppColors.ChipBackground,
                    contentColor = if (selected) AppColors.AccentContent else AppColors.TextPrimary,
                    focusedContainerColor = AppColors.ChipFocusedBackground,
                    focusedContentColor = AppColors.TextPrimary,
                ),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(AppDimens.BorderWidth, AppColors.Outline),
                        shape = RoundedCornerShape(18.dp),
                    ),
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            ) {
                Text(
                    text = action.label,
                    fontWeight = if (selected) FontWeight.SemiBold else null,
                )
            }
        }

        @Composable
        @JvmStatic
        fun SearchRailLayout(
            railTitle: String,
            railSearchValue: String,
            onRailSearchValueChange: (String) -> Unit,
            railSearchPlaceholder: String,
            categories: List<*>,
            modifier: Modifier = Modifier,
            content: @Composable () -> Unit,
        ) {
            // The rail has a fixed 320.dp width, and the content panel takes all remaining width
            // through weight(1f).
            Row(
                modifier = modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Top,
            ) {
                SearchRail(
                    railTitle,
                    railSearchValue,
                    onRailSearchValueChange,
                    railSearchPlaceholder,
                    Modifier.width(320.dp).fillMaxHeight(),
                    null,
                    PaddingValues(bottom = 24.dp),
                ) {
                    // categoryRailItems builds the rail's items from the untyped categories list.
                    categoryRailItems(categories)
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(AppColors.PanelBackground, RoundedCornerShape(28.dp))
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                ) {
                    content()
                }
            }
        }

        // Returns a copy with the key/value pair inserted at the given index.
        @JvmStatic
        fun insertEntryAtIndex(keys: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            // Example: keys [k0, v0, k1, v1] with index 2 gives [k0, v0, key, value, k1, v1]. The
            // index must be between 0 and keys.size, or copyInto throws.
            val newKeys = arrayOfNulls<Any?>(keys.size + 2)
            keys.copyInto(newKeys, endIndex = index)
            keys.copyInto(newKeys, index + 2, index, keys.size)
            newKeys[index] = key
            newKeys[index + 1] = value
            return newKeys
        }

        @JvmStatic
        fun toPlaybackKey(history: PlaybackHistory): PlaybackKey {
            // Only contentId, contentType and providerId form the key, so two histories that share
            // these three values map to equal keys.
            return PlaybackKey(history.contentId, history.contentType, history.providerId)
        }

        // Returns a copy without the key/value pair at the given index.
        @JvmStatic
        fun removeEntryAtIndex(index: Int, keys: Array<Any?>): Array<Any?> {
            // Example: [k0, v0, k1, v1] with index 0 gives [k1, v1]. index + 2 must not exceed
            // keys.size.
            val newKeys = arrayOfNulls<Any?>(keys.size - 2)
            keys.copyInto(newKeys, endIndex = index)
            keys.copyInto(newKeys, index, index + 2, keys.size)
            return newKeys
        }

        // Returns a copy without the single element at the given index.
        @JvmStatic
        fun removeNodeAtIndex(index: Int, nodes: Array<Any?>): Array<Any?> {
            // Example: [a, b, c] with index 1 gives [a, c]. An empty array fails at once, because
            // the new size would be -1.
            val newNodes = arrayOfNulls<Any?>(nodes.size - 1)
            nodes.copyInto(newNodes, endIndex = index)
            nodes.copyInto(newNodes, index, index + 1, nodes.size)
            return newNodes
        }

        // Runs the block and converts I/O failures into errors describing the file's state.
        @JvmStatic
        suspend fun <T> runFileOperation(file: File, block: suspend () -> T): T {
            try {
                return block()
            } catch (error: IOException) {
                // An IOException that is an M1.b_2 is rethrown unchanged. Any other IOException is
                // replaced by whatever C6.e_2.Y builds from the file and the error.
                if (error !is M1.b_2) {
                    // The file's existence, type and read/write permissions are checked when the
                    // failure happens, not before the block runs.
                    throw if (file.exists()) {
                        if (file.isFile) {
                            if (file.canRead()) {
                                if (file.canWrite()) C6.e_2.Y(file, error) else C6.e_2.Y(file, error)
                            } else {
                                if (file.canWrite()) C6.e_2.Y(file, error) else C6.e_2.Y(file, error)
                            }
                        } else {
                            if (file.canRead()) {
                                if (file.canWrite()) C6.e_2.Y(file, error) else C6.e_2.Y(file, error)
                            } else {
                                if (file.canWrite()) C6.e_2.Y(file, error) else C6.e_2.Y(file, error)
                            }
                        }
                    } else {
                        C6.e_2.Y(file, error)
                    }
                }
                throw error
            }
        }

        @JvmStatic
        fun checkSpecifiedType(value: Long) {
            // The mask tests bits 32 to 39. A value from packInt, such as 0x1_4000_0000, has bit
            // 32 set and passes, while a plain 32-bit value reaches o1.i.a.
            if ((value and 0xff00000000L) == 0L) {
                o1.i.a("Cannot perform operation for Unspecified type.")
            }
        }

        @JvmStatic
        fun checkSizeAndStep(size: Int, step: Int) {
            if (size <= 0 || step <= 0) {
                // When size and step are both non-positive and equal, only size is named. For
                // example, (0, 0) gives "size 0 must be greater than zero.", while (0, 3) names
                // both values.
                val message = if (size != step) {
                    "Both size $size and step $step must be greater than zero."
                } else {
                    "size $size must be greater than zero."
                }
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // With no earlier failure, an exception from close propagates to the caller.
                if (cause == null) {
                    closeable.close()
                    return
                }
                // With an earlier failure, a close exception is attached to cause as suppressed
                // and not thrown, so the caller can rethrow the original error.
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        @Composable
        @JvmStatic
        fun InteractionSource.collectIsFocusedAsState(): MutableState<Boolean> {
            // The state is created once per composition and is updated only by the collector
            // below.
            val isFocused = remember { mutableStateOf(false) }
            // The effect is keyed on this interaction source, so collection restarts with an empty
            // list if the source changes.
            LaunchedEffect(this) {
                val focusInteractions = mutableListOf<FocusInteraction.Focus>()
                // Each Focus is kept until its matching Unfocus removes it. The result is true
                // while any focus remains outstanding, so overlapping focus events do not clear it
                // early.
                interactions.collect { interaction ->
                    when (interaction) {
                        is FocusInteraction.Focus -> focusInteractions.add(interaction)
                        is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
                    }
                    isFocused.value = focusInteractions.isNotEmpty()
                }
            }
            return isFocused
        }

        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            // An IntArray is widened into a new LongArray, and a LongArray is returned as the same
            // instance. Null and every other type give null.
            return when (value) {
                is IntArray -> value.map(Int::toLong).toLongArray()
                is LongArray -> value
                else -> null
            }
        }

        @JvmStatic
        fun sendControllerCommand(controller: z3.l?) {
            // A null controller does nothing.
            if (controller != null) {
                try {
                    val proxy = controller as z3.k_2
                    val parcel = Parcel.obtain()
                    try {
                        parcel.writeInterfaceToken("androidx.media3.session.IMediaController")
                        // The parcel holds the interface token and one int, and it is recycled in
                        // the finally block even if transact throws.
                        parcel.writeInt(0)
                        // Flag 1 is Binder's one-way flag, and no reply parcel is passed, so the
                        // call does not wait for the remote side.
                        proxy.e.transact(3006, parcel, null, 1)
                    } finally {
                        parcel.recycle()
                    }
                    return
                } catch (error: RemoteException) {
                    // The remote controller is gone; there is nobody left to notify.
                }
            }
        }

        @JvmStatic
        fun W3.a_2.execSql(sql: String) {
            // use closes the statement after i0 runs, even when i0 throws.
            r0(sql).use { statement ->
                statement.i0()
            }
        }

        // Posts the body and follows up to five 307/308 redirects by hand.
        @JvmStatic
        fun executePost(
            dataSource: p2.h_2,
            url: String,
            httpBody: ByteArray?,
            requestProperties: Map<String, String>,
        ): x2.y_2 {
            // Requests go through the p2.A_2 wrapper, whose fields o, p, m and n supply the load
            // info and the wrapped failure below.
            val statsDataSource = p2.A_2(dataSource)
            val uri = Uri.parse(url)
            checkNotNull(uri) { "The uri must be set." }
            // This first spec is kept unchanged for the load info and for the final error, even
            // after redirects replace currentDataSpec.
            val dataSpec = p2.m_2(uri, 2, httpBody, requestProperties, 0L, -1L, null, 1)
            var manualRedirectCount = 0
            var currentDataSpec = dataSpec
            try {
                while (true) {
                    // Each pass of the loop is one attempt: the first request plus at most five
                    // redirects, so six attempts in total.
                    val inputStream = p2.k_2(statsDataSource, currentDataSpec)
                    try {
                        val responseBody = g7.g_2.b(inputStream)
                        // The load info records the original dataSpec and the size of the body
                        // just read.
                        val loadEventInfo = I2.w_2(
                            dataSpec,
                            statsDataSource.o,
                            statsDataSource.p,
                            SystemClock.elapsedRealtime(),
                            0L,
                            responseBody.size.toLong(),
                        )
                        val response = t2.b_2(responseBody)
                        response.n = loadEventInfo
                        return x2.y_2(response)
                    } catch (error: p2.w_2) {
                        val responseCode = error.o
                        var redirectUrl: String? = null
                        // Only 307 and 308 responses are followed, using the first Location value.
                        // Other codes, a missing header, an empty list or a sixth redirect rethrow
                        // the error.
                        if ((responseCode == 307 || responseCode == 308) && manualRedirectCount < 5) {
                            val headerFields = error.p as Map<*, *>?
                            if (headerFields != null) {
                                val locations = headerFields["Location"] as List<*>?
                                if (locations != null && !locations.isEmpty()) {
                                    redirectUrl = locations[0] as String?
                                }
                            }
                        }
                        if (redirectUrl == null) {
                            throw error
                        }
                        manualRedirectCount++
                        val builder = currentDataSpec.a()
                        builder.e = Uri.parse(redirectUrl)
                        checkNotNull(builder.e) { "The uri must be set." }
                        @Suppress("UNCHECKED_CAST")
                        currentDataSpec = p2.m_2(
                            builder.e as Uri,
                            builder.a,
                            builder.f as ByteArray?,
                            builder.g as Map<String, String>,
                            builder.b,
                            builder.d,
                            builder.h as String?,
                            builder.c,
                        )
                    } finally {
                        // The stream from each attempt is passed to n2.J_2.h before the next
                        // attempt or the return.
                        n2.J_2.h(inputStream)
                    }
                }
            } catch (error: Exception) {
                // Any failure, including rethrown HTTP errors, reaches the caller wrapped in x2.z,
                // together with the original spec and the wrapper's recorded state.
                throw x2.z(dataSpec, statsDataSource.o, statsDataSource.m.i(), statsDataSource.n, error)
            }
        }

        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            try {
                // The platform method is found by reflection. On devices where the class or method
                // is missing, the Throwable catch returns the empty set.
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null)
                    ?: return Collections.EMPTY_SET
                val set = result as Set<*>
                // If any element is not an IntArray, the whole result is discarded, so callers get
                // either an all-IntArray set or an empty one.
                for (element in set) {
                    if (element !is IntArray) {
                        return Collections.EMPTY_SET
                    }
                }
                return set
            } catch (error: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        @JvmStatic
        fun packDouble(value: Double): Long = packFloatBits(value.toFloat(), 4294967296L)

        @JvmStatic
        fun packInt(value: Int): Long = packFloatBits(value.toFloat(), 4294967296L)

        @JvmStatic
        fun extractBits(value: Int, length: Int): Int = value shr length and 31

        @JvmStatic
        fun isNotProvisionedConstructorFailure(error: Throwable): Boolean {
            // True only on API level 34, for a NoSuchMethodError whose message names this
            // exception's constructor. Any other error or API level gives false.
            return Build.VERSION.SDK_INT == 34 && error is NoSuchMethodError && error.message != null &&
                error.message!!.contains("Landroid/media/NotProvisionedException;.<init>(")
        }

        @JvmStatic
        fun isResourceBusyConstructorFailure(error: Throwable): Boolean {
            // Same test as above, for the ResourceBusyException constructor.
            return Build.VERSION.SDK_INT == 34 && error is NoSuchMethodError && error.message != null &&
                error.message!!.contains("Landroid/media/ResourceBusyException;.<init>(")
        }

        private fun compareDotSeparated(a: String, b: String): Int {
            // Parts are split on both '.' and '-'. A missing or non-numeric part counts as 0, so
            // "beta2" equals 0 and "1.0" equals "1.0.0".
            val partsA = a.removePrefix("").split(*charArrayOf('.', '-'))
            val partsB = b.removePrefix("").split(*charArrayOf('.', '-'))
            val max = maxOf(partsA.size, partsB.size)
            for (i in 0 until max) {
                val na = partsA.getOrNull(i)?.toIntOrNull() ?: 0
                val nb = partsB.getOrNull(i)?.toIntOrNull() ?: 0
                // The first differing part decides the order. For example, "1.0.17" against
                // "1.0.16-1" differs at 17 against 16, so it is greater.
                if (na != nb) return na.compareTo(nb)
            }
            return 0
        }

        private fun parseReleaseTimestampMs(value: String?): Long? {
            val trimmed = value?.trim() ?: ""
            if (trimmed.isEmpty()) return null
            // Null, blank or non-ISO-8601 text gives null instead of throwing, because
            // Instant.parse failures are caught by runCatching.
            return runCatching { Instant.parse(trimmed).toEpochMilli() }.getOrNull()
        }

        @JvmStatic
        fun isUpdateAvailable(
            remoteVersionName: String,
            latestVersionCode: Int?,
            latestPublishedAt: String?,
        ): Boolean {
            // The current version literal "1.0.16-1" has no "-beta", so currentKind is Stable and
            // a remote beta always returns false.
            val currentKind = if ("1.0.16-1".contains("-beta", ignoreCase = true)) BetaKind.Beta else BetaKind.Stable
            val latestParsed = parseVersion(remoteVersionName)
            if (latestParsed.kind != currentKind) return false
            // A remote version code above 17 counts as newer without comparing names.
            if (latestVersionCode != null && latestVersionCode > 17) return true

            val currentParsed = parseVersion("1.0.16-1")
            // Example: remote "1.0.17" gives true, while remote "1.0.16" gives false because its
            // missing fourth part counts as 0, which is less than 1.
            val versionOrder = compareDotSeparated(latestParsed.version, currentParsed.version)
            if (versionOrder != 0) return versionOrder > 0

            // When the names are equal, a published timestamp matters only for a beta build. Since
            // the current kind is Stable, equal names end in false.
            if (currentKind == BetaKind.Beta) {
                val latestPublishedAtMs = parseReleaseTimestampMs(latestPublishedAt)
                if (latestPublishedAtMs != null && latestPublishedAtMs > 0L) return true
            }

            return false
        }

        @JvmStatic
        fun resolveDownloadAction(
            targetVersion: String?,
            installedVersionName: String?,
            isInstalled: Boolean,
            downloadState: UpdateSource,
        ): StreamInfo2 {
            // A null or blank target means there is nothing to offer.
            val target = targetVersion?.takeIf { it.isNotBlank() } ?: return StreamInfo2.None
            // A download state for a different version is ignored, so an older download never
            // shows up as installable.
            val onThisTarget = downloadState.versionName == target
            if (downloadState.status == StreamOptions.Downloaded && onThisTarget) {
                // A finished download on the target asks for install permission first when
                // needsInstallPermission is set, and otherwise offers the install.
                return if (downloadState.needsInstallPermission) StreamInfo2.InstallPermissionRequired else StreamInfo2.InstallLatest
            }
            if (downloadState.status == StreamOptions.Downloading && onThisTarget) {
                return StreamInfo2.Downloading
            }
            // With no matching download, a fresh download is offered only when the app is
            // installed with a non-blank version name.
            return if (isInstalled && !installedVersionName.isNullOrBlank()) StreamInfo2.DownloadLatest else StreamInfo2.None
        }

        // Wraps the supplier so its value is computed once; already memoizing suppliers are returned as is.
        @JvmStatic
        fun memoize(delegate: e7.t_2): e7.t_2 {
            // Suppliers that are already e7.v_2 or e7.u_2 are returned unchanged, so they are
            // never wrapped twice.
            if (delegate !is e7.v_2) {
                if (delegate is e7.u_2) {
                    return delegate
                }
                // A Serializable delegate is wrapped in e7.u_2, and any other delegate in e7.v_2.
                if (delegate is Serializable) {
                    return e7.u_2(delegate)
                }
                return e7.v_2(delegate)
            }
            return delegate
        }
    }
}
