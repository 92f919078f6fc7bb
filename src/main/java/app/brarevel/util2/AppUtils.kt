/*
 * Shared helpers for a media app, grouped in one companion object: playback control on a
 * PlayerViewModel, content-history calls on a data source, bit-stream header readers, a Compose
 * arrow handle with its drag layer, and small parsers for strings, Bundles and URLs. Most helpers
 * are independent. The PlayerViewModel helpers share that model's job fields: each one cancels or
 * replaces a job before starting a new one. readCodeLengths depends on readUnsignedVlc for its
 * entry count, and both advance the same BitReader, so the order of calls decides which bits are
 * read. The only mutable companion state is cachedLockIcon, which getLockIcon fills on its first
 * call.
 */
package app.brarevel.util2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.lifecycle.viewModelScope
import app.condition.Condition
import app.dispatch.CompositeCheck
import app.brarevel.channel.ChannelUtils
import app.brarevel.codec.BitReader
import app.brarevel.coroutines.CoroutineLauncher
import app.brarevel.data.manager.recording.RecordingForegroundService
import app.brarevel.data.source.ContentDataSourceProvider
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Result
import app.brarevel.domain.result.Failure
import app.brarevel.font.FontFileMapper
import app.brarevel.icons.ImageVector
import app.brarevel.icons.ImageVectorBuilder
import app.brarevel.input.ClickableAreaUpdate
import app.brarevel.input.DragLambda
import app.brarevel.input.TouchHandler
import V.TouchPoint
import app.brarevel.input.UpdateLambda
import app.brarevel.playback2.DragHandler
import app.brarevel.playback2.DragPointerInput
import app.brarevel.recording.RecordingUtils
import app.brarevel.recording.UniqueWorkEnqueuer
import app.brarevel.recording.WorkManagerHost
import app.brarevel.spans.SpanData
import app.brarevel.spans.SpanEntry
import app.brarevel.status.StatusChecker
import app.brarevel.status.StatusLevel
import app.brarevel.status.StatusResolver
import app.brarevel.status.source.StatusSource
import app.brarevel.sync.PlaybackHistoryFilter
import app.brarevel.sync2.MemoryTier
import app.brarevel.sync2.SyncConfig
import app.brarevel.ui.compose.Composer
import app.brarevel.ui.compose.ComposerEmpty2
import app.brarevel.ui.compose.NodeApplier
import app.brarevel.ui.compose.SlotTable
import app.brarevel.ui.graphics.BorderSpec
import app.brarevel.ui.graphics.SolidColorBrush
import app.brarevel.ui.modifier.ModifierCompanion
import app.brarevel.ui.pointer.PointerInputModifier
import app.brarevel.ui.tag.TagHolder
import app.brarevel.util.CollectionUtils
import app.brarevel.util.StringUtils
import app.playback.CountryCodeNormalizer
import app.playback.MediaUiUtils
import app.playback.PlayerViewModel
import app.playback.Preconditions
import app.playback.SleepTimerUiState
import app.playback.StreamInfoLoader
import app.playback.TimeshiftRefreshLambda
import app.media.route.PathBuilder
import app.plugin.InstallResult
import app.ui.icons.ArrowIcons
import app.ui.interaction.ClickableKind
import app.ui.text.layout.LineBox
import app.ui.text.layout.TextRange
import app.ui.text.layout.TextRangeFactory
import java.net.URI
import java.util.Locale
import kotlin.math.abs

/**
 * Only the instance method depends on the subclass: enqueueUniqueWork casts this to
 * WorkManagerHost, so a subclass that does not implement that type gets a ClassCastException at
 * the cast.
 */
abstract class AppUtils {

    /** Encola un trabajo único con la petición indicada. */
    fun enqueueUniqueWork(uniqueWorkName: String, policy: ItemBatch?, request: PlaybackState2) {
        // The single request is wrapped in a one-element list, because UniqueWorkEnqueuer takes a
        // list of work items. The policy may be null and is passed through unchanged.
        val work: List<PlaybackState2> = CountryCodeNormalizer.asList(request)
        val host: WorkManagerHost = this as WorkManagerHost

        UniqueWorkEnqueuer(
            host,
            uniqueWorkName,
            policy,
            work
        ).enqueue()
    }

    companion object {
        const val UNSET_FLAG: Int = 0

        /**
         * Holds the vector that getLockIcon builds. It stays null until the first call, and later
         * calls return the same instance.
         */
        var cachedLockIcon: ImageVector? = null

        /** Lanza la excepción si el valor es un Failure. */
        fun throwIfFailed(result: Any?) {
            // Any value that is not a Failure returns normally, including null and successful
            // results, so callers can pass the raw result of any operation.
            if (result is Failure) {
                throw result.exception
            }
        }

        /** Sincroniza las entradas y devuelve sus valores negados en valor absoluto. */
        suspend fun loadNegatedDurations(
            source: Long,
            id: Long,
            absMs: Long,
            contentType: ContentType?,
            includeFavorites: Boolean,
            host: ContentDataSourceProvider?
        ): java.util.ArrayList<Long> {
            // The sign of absMs is dropped before the fetch, so -500 and 500 request the same
            // start. A null host throws a NullPointerException at the first !!. includeFavorites
            // only chooses between prefetch and fetchRemote. In both cases loadEntries runs
            // afterwards and its items are mapped, in order, to non-positive values: entries [5,
            // -3, 0] become [-5, -3, 0].
            val startMs = abs(absMs)
            val host_companion = host
            if (!includeFavorites) {
                host_companion!!.prefetch(source, id, contentType, startMs)
            } else {
                host_companion!!.fetchRemote(source, id, contentType, startMs)
            }
            val items = host_companion!!.loadEntries(source, id, contentType)
            val out = java.util.ArrayList<Long>(CollectionUtils.sizeOrDefault(items, 10))
            for (elem in items) {
                val elemVal = elem
                StringUtils.addLong(
                    -abs(elemVal.toLong()),
                    out
                )
            }
            return out
        }

        /** Devuelve el inicio o fin del span según la dirección. */
        fun pickSpanValue(useEnd: Boolean, spans: SpanData, i: Int): Int {
            // The index is not checked, so an i outside spans.items throws. An item that is not a
            // SpanEntry fails the cast.
            if (useEnd) {
                val first = spans.items as List<*>
                val firstEntry = first[i] as SpanEntry
                return firstEntry.endValue
            } else {
                val second = spans.items as List<*>
                val secondEntry = second[i] as SpanEntry
                return secondEntry.startValue
            }
        }

        /** Compone la flecha junto con su capa táctil. */
        fun ClickableArea(
            enabled: Boolean,
            kind: ClickableKind,
            touch: TouchPoint,
            composer: Composer?,
            changed: Int
        ) {
            // A null composer throws at once. The restart-group key is a fixed number that
            // identifies this group in the slot table.
            val localComposer = composer!!
            localComposer.startRestartGroup(-1344558920)
            @Suppress("NAME_SHADOWING") var changed = changed
            val changed_outer = changed
            // Each parameter has a 3-bit slot in changed: enabled uses bits 1-3 (mask 6 tests
            // whether the caller left it uncertain), kind uses bits 4-6 (mask 48) and touch uses
            // bits 7-9 (mask 384). An uncertain slot is filled by asking the composer, which
            // stores 4 for different or 2 for same, shifted into the slot. kind is compared by
            // ordinal.
            changed = if ((changed_outer and 6) == 0) {
                (if (localComposer.changed(enabled)) 4 else 2) or changed_outer
            } else changed_outer
            if ((changed_outer and 48) == 0) {
                changed = changed or (if (localComposer.changed(kind.ordinal)) 32 else 16)
            }
            if ((changed_outer and 384) == 0) {
                changed = changed or (if (localComposer.changed(touch)) 256 else 128)
            }
            // Mask 147 covers bit 0 and the "same" bit of each slot (bits 1, 4 and 7). The result
            // equals 146 only when all three parameters are known to be unchanged and bit 0 is
            // clear. In that case the composer may skip the body and jump to skipToGroupEnd.
            if (localComposer.shouldExecute(
                    changed and 1,
                    (changed and 147) != 146
                )
            ) {
                // changedMask is true only when the enabled slot holds exactly 4, meaning enabled
                // is known to have changed. The drag lambda is then rebuilt even if touch is the
                // same instance.
                val changedMask = (changed and 14) == 4
                val d = changedMask or localComposer.changedInstance(touch)
                var next = localComposer.nextSlot()
                val empty = ComposerEmpty2.EMPTY
                // This is the remember pattern: a new DragLambda is stored in the next slot when
                // an input changed or the slot is still EMPTY, and otherwise the cached handler is
                // reused. The same check repeats for the update lambda and the pointer input
                // below. The slots must be read in the same order on every composition.
                if (d || next === empty) {
                    next = DragLambda(touch, enabled)
                    localComposer.updateValue(next)
                }
                val dh = next as DragHandler
                val d2 = changedMask or localComposer.changed(touch)
                var next2 = localComposer.nextSlot()
                if (d2 || next2 === empty) {
                    next2 = UpdateLambda(touch, enabled)
                    localComposer.updateValue(next2)
                }
                val mh = next2 as TouchHandler

                // geometría de la flecha
                val textRange = touch.textRange
                val isCollapsed = TextRange.isCollapsed(textRange.packed)

                val startEnd = textRange.packed
                val mergedStart = startEnd shr 32
                // The packed range holds two 32-bit halves. When enabled, the upper half (shr 32)
                // is used, otherwise the lower half (mask 0xFFFFFFFF). For example, a packed value
                // of (3 shl 32) or 7 gives 3 when enabled and 7 when not.
                val start = java.lang.Long.valueOf(if (enabled) mergedStart else (startEnd and 0xFFFFFFFF)).toInt()

                // lineH: altura de la línea que contiene el extremo, calculada desde el layout
                val lineH = run {
                    // lineH stays 0 when there is no layout, no text layout, empty text, a
                    // negative offset, or an offset past the end of the chosen line.
                    var heightOfString = 0f
                    val layout = touch.layout
                    if (layout != null) {
                        val textLayout = layout.textLayout
                        if (textLayout != null) {
                            val textLayoutData = textLayout.textLayoutData
                            if (start >= 0 &&
                                textLayoutData.layoutInput.annotatedText.text.isNotEmpty()
                            ) {
                                val inner = textLayoutData.textLayout
                                // The line index is capped by both lineCount - 1 and maxLines - 1.
                                // With lineForOffset 5, lineCount 4 and maxLines 3, line becomes
                                // 2.
                                val line = minOf(
                                    inner.lineForOffset(start),
                                    minOf(inner.lineCount - 1, inner.maxLines - 1)
                                )
                                if (start <= inner.lineEnd(line, false)) {
                                    inner.ensureLine(line)
                                    val lines = inner.lines
                                    val entry = lines[TextRangeFactory.lineIndexFor(line, lines)] as LineBox

                                    val lineStart = line - entry.startLine
                                    val paraIntrinsics = entry.paragraph.intrinsics

                                    val top = paraIntrinsics.lineTop(lineStart)
                                    val bottom = paraIntrinsics.lineBottom(lineStart)
                                    heightOfString = bottom - top
                                }
                            }
                        }
                    }
                    heightOfString
                }

                val modifierCompanion = ModifierCompanion.INSTANCE
                val d3 = localComposer.changed(dh)
                var next3 = localComposer.nextSlot()
                // The pointer-input handler is re-created only when the drag handler instance
                // changed. Its constant first argument is passed as it stands.
                if (d3 || next3 === empty) {
                    next3 = DragPointerInput(4, dh)
                    localComposer.updateValue(next3)
                }
                val pointerModifier = PointerInputModifier.pointerInput(
                    modifierCompanion, dh, next3 as PointerInputEventHandler
                )

                // Shifting by 3 moves the enabled and kind slots into the slots of drawArrow's
                // second and third parameters, which receive enabled and kind. Mask 1008 (bits
                // 4-9) keeps only those two, so the touch flags and bit 0 are dropped.
                val finalChanged = ((changed shl 3) and 1008)

                ArrowIcons.drawArrow(
                    mh, enabled, kind, isCollapsed, 0L, lineH, pointerModifier, localComposer, finalChanged
                )
            } else {
                localComposer.skipToGroupEnd()
            }
            // When the group can restart, the scope gets an update lambda carrying the original
            // arguments and the caller's unmodified changed flags, so a recomposition replays this
            // call with the same inputs.
            val scope = localComposer.endRestartGroup()
            if (scope != null) {
                val outEnabled = enabled
                val outKind = kind
                val outTouch = touch
                val savedChanged = changed_outer
                scope.updateScope = ClickableAreaUpdate(outEnabled, outKind, outTouch, savedChanged)
            }
        }

        /** Validación de token HTTP: no vacío, solo alfanuméricos y los símbolos permitidos. */
        fun isHttpToken(str: String): Boolean {
            // An empty or whitespace-only string is rejected. Only ASCII letters and digits
            // are accepted besides the listed symbols.
            if (str.isBlank()) return false
            // Symbols outside this set, such as space, comma, colon, slash or any non-ASCII
            // character, make the whole string fail on the first occurrence.
            val set = setOf(
                '!', '#', '$', '%', '&', '\'', '*', '+',
                '.', '^', '_', '`', '|', '~', '-'
            )
            val chars = str
            val size = chars.length
            for (i in 0 until size) {
                val c = chars[i]
                if (!(c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9')) {
                    if (c !in set) return false
                }
            }
            return true
        }

        /** Parsea un Bundle de resultado a InstallResult con mensajes de respaldo. */
        fun parseResultBundle(successMsg: String, bundle: Bundle): InstallResult {
            // A missing "success" key counts as failure. A null, empty or whitespace-only message
            // is replaced: with success true it becomes successMsg, otherwise the fixed failure
            // text.
            val success = bundle.getBoolean("success", false)
            val raw = bundle.getString("message")
            val msg = raw.orEmpty().ifBlank {
                if (success) successMsg else "Plugin operation failed"
            }
            return InstallResult(success = success, message = msg)
        }

        /** Combina varias condiciones en una sola; exige al menos una. */
        fun allOf(vararg conditions: Condition): CompositeCheck {
            // An empty vararg throws IllegalArgumentException before any CompositeCheck is built.
            // The conditions array is passed through as given.
            require(conditions.isNotEmpty())
            return CompositeCheck(1, conditions)
        }

        /** Igualdad por valor absoluto; false si [l2] es null. */
        fun equalsAbsolute(l1: Long, l2: Long?): Boolean {
            // The signs of both values are ignored, so -4 and 4 compare equal.
            return if (l2 == null) false else abs(l2) == abs(l1)
        }

        /** Compara dos valores Comparable de modo null-safe (null primero). */
        fun <T : Comparable<T?>?> compareNullable(a: T?, b: T?): Int {
            // The identity check returns 0 for the same instance and also when both are null.
            // Otherwise a null argument sorts before any non-null one, and only two non-null
            // values reach compareTo.
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        /** Envuelve la excepción en un Failure. */
        fun toFailure(exception: Throwable): Failure {
            // The exception is only wrapped, not thrown. throwIfFailed rethrows it later.
            return Failure(exception)
        }

        /** Crea un StatusChecker con su fuente y el nivel ajustado (API 31+). */
        fun createStatusChecker(context: Context): StatusChecker {
            // Below API 31 the level is fixed at 0, and StatusResolver is not called.
            val source = StatusSource(context, 5)
            val level: Int
            if (Build.VERSION.SDK_INT >= 31) {
                level = StatusResolver.resolve(context)
            } else {
                level = 0
            }
            val resolver = StatusLevel(level)
            return StatusChecker(source, resolver)
        }

        /** Parsea expiración epoch de URL firmada. null si no hay query o no hay expire key. */
        fun parseExpiryFromUrl(url: String): Long? {
            // If URI parsing throws, the catch yields a Failure, and the as? String cast turns it
            // into null. A URL that parses but has no query also gives null. In both cases the
            // fallback uses everything after the first '?', including any fragment.
            val rawQuery: String? = try {
                val uri = URI(url)
                uri.rawQuery
            } catch (e: Throwable) {
                toFailure(e)
            } as? String

            // A URL without '?', or with only whitespace after it, returns null before any key
            // matching.
            val query = rawQuery
                ?: url.substringAfter('?', "").takeIf { it.isNotBlank() }
                ?: return null

            val expireKeys = setOf(
                "expire", "expires", "expiry", "expiration", "expires_at",
                "exp", "token_exp", "token_expires", "token_expiry"
            )
            // The sequence is lazy, so the pairs are mapped one at a time, and pairs after the
            // first non-null result are never examined. The order of the query decides which key
            // wins when several are present.
            val chain = query.split('&').asSequence()
            val parsed = chain.mapNotNull(PlaybackHistoryFilter(1, expireKeys))
            val firstExpire = parsed.firstOrNull()
            return firstExpire
        }

        /** Formatea un rating numérico como estrellas: ★ 8.5/10. */
        fun formatRating(rating: Float): String {
            // Only the lower bound is clamped. The scale is 5 for values up to 5 and 10 above
            // that, so 12 gives "★ 12/10". Locale.US forces a dot as the separator. A whole number
            // loses its ".0": 4.0 becomes "★ 4/5", and 8.5 becomes "★ 8.5/10".
            val clamped = if (rating < 0f) 0f else rating
            val max = if (clamped <= 5f) 5 else 10
            val formatted = String.format(
                Locale.US,
                "%.1f",
                java.lang.Float.valueOf(clamped)
            ).removeSuffix(".0")
            return "★ $formatted/$max"
        }

        /** Decide la configuración del reproductor según la memoria del dispositivo. */
        fun selectPlayerConfig(context: Context): SyncConfig {
            val deviceInfo = MediaUiUtils.getDeviceInfo(context)
            val level: MemoryTier
            // The low-RAM flag forces LOW whatever the memory class. Otherwise 192 MB or less is
            // LOW, 193-320 is MID and above 320 is HIGH. For example, 256 gives MID and 512 gives
            // HIGH.
            if (!deviceInfo.isLowRamDevice && deviceInfo.memoryClassMb > 192) {
                if (deviceInfo.memoryClassMb <= 320) {
                    level = MemoryTier.MID
                } else {
                    level = MemoryTier.HIGH
                }
            } else {
                level = MemoryTier.LOW
            }
            // Each tier carries a fixed loadControl of 100, 300 or 500. trimEveryN is 1, 2, or
            // Int.MAX_VALUE for HIGH. Only MID takes prefillSsaCache from the device's current
            // low-memory state.
            return when (level) {
                MemoryTier.LOW -> SyncConfig(
                    memoryLevel = level,
                    loadControl = 100,
                    trimEveryN = 1,
                    skipSsaCache = false,
                    prefillSsaCache = true,
                    deviceInfo = deviceInfo
                )
                MemoryTier.MID -> SyncConfig(
                    memoryLevel = level,
                    loadControl = 300,
                    trimEveryN = 2,
                    skipSsaCache = true,
                    prefillSsaCache = deviceInfo.isCurrentlyLowOnMemory,
                    deviceInfo = deviceInfo
                )
                MemoryTier.HIGH -> SyncConfig(
                    memoryLevel = level,
                    loadControl = 500,
                    trimEveryN = Int.MAX_VALUE,
                    skipSsaCache = false,
                    prefillSsaCache = false,
                    deviceInfo = deviceInfo
                )
            }
        }

        /** Busca TagHolder subiendo la cadena de parents. */
        fun findAncestorTag(v: View): TagHolder? {
            // The walk starts with v itself, so a tag on the view passed in is found first. It
            // stops at the first parent that is null or not a View and then returns null.
            var current: View? = v
            while (current != null) {
                val tag = current.getTag(2131362203)
                if (tag is TagHolder) return tag
                val parent = ChannelUtils.getParentOf(current)
                current = parent as? View
            }
            return null
        }

        /** Ícono de candado relleno (Filled.Lock), guardado tras construirlo la primera vez. */
        fun getLockIcon(): ImageVector {
            // The cache check makes the path build run only while cachedLockIcon is null. Every
            // later call returns the stored vector.
            val cached = cachedLockIcon
            if (cached != null) return cached

            // The path has three closed subpaths in a 24x24 viewport: the body with the outer
            // shackle, a round keyhole centred near (12, 15), and the inner shackle opening
            // between x 8.9 and 15.1. The fill brush uses BorderSpec.defaultColor.
            val b = ImageVectorBuilder(
                name = "Filled.Lock",
                defaultWidth = 24.0f,
                defaultHeight = 24.0f,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )
            val fill = SolidColorBrush(color = BorderSpec.defaultColor)
            val pathBuilder = PathBuilder(1)
            pathBuilder.moveTo(x = 18.0f, y = 8.0f)
            pathBuilder.horizontalLineToRelative(dx = -1.0f)
            pathBuilder.lineTo(x = 17.0f, y = 6.0f)
            pathBuilder.curveToRelative(
                dx1 = 0.0f, dy1 = -2.76f, dx2 = -2.24f, dy2 = -5.0f, dx3 = -5.0f, dy3 = -5.0f
            )
            pathBuilder.reflectiveCurveTo(x1 = 7.0f, y1 = 3.24f, x2 = 7.0f, y2 = 6.0f)
            pathBuilder.verticalLineToRelative(dy = 2.0f)
            pathBuilder.lineTo(x = 6.0f, y = 8.0f)
            pathBuilder.curveToRelative(
                dx1 = -1.1f, dy1 = 0.0f, dx2 = -2.0f, dy2 = 0.9f, dx3 = -2.0f, dy3 = 2.0f
            )
            pathBuilder.verticalLineToRelative(dy = 10.0f)
            pathBuilder.curveToRelative(
                dx1 = 0.0f, dy1 = 1.1f, dx2 = 0.9f, dy2 = 2.0f, dx3 = 2.0f, dy3 = 2.0f
            )
            pathBuilder.horizontalLineToRelative(dx = 12.0f)
            pathBuilder.curveToRelative(
                dx1 = 1.1f, dy1 = 0.0f, dx2 = 2.0f, dy2 = -0.9f, dx3 = 2.0f, dy3 = -2.0f
            )
            pathBuilder.lineTo(x = 20.0f, y = 10.0f)
            pathBuilder.curveToRelative(
                dx1 = 0.0f, dy1 = -1.1f, dx2 = -0.9f, dy2 = -2.0f, dx3 = -2.0f, dy3 = -2.0f
            )
            pathBuilder.close()
            pathBuilder.moveTo(x = 12.0f, y = 17.0f)
            pathBuilder.curveToRelative(
                dx1 = -1.1f, dy1 = 0.0f, dx2 = -2.0f, dy2 = -0.9f, dx3 = -2.0f, dy3 = -2.0f
            )
            pathBuilder.reflectiveCurveToRelative(
                dx1 = 0.9f, dy1 = -2.0f, dx2 = 2.0f, dy2 = -2.0f
            )
            pathBuilder.reflectiveCurveToRelative(
                dx1 = 2.0f, dy1 = 0.9f, dx2 = 2.0f, dy2 = 2.0f
            )
            pathBuilder.reflectiveCurveToRelative(
                dx1 = -0.9f, dy1 = 2.0f, dx2 = -2.0f, dy2 = 2.0f
            )
            pathBuilder.close()
            pathBuilder.moveTo(x = 15.1f, y = 8.0f)
            pathBuilder.lineTo(x = 8.9f, y = 8.0f)
            pathBuilder.lineTo(x = 8.9f, y = 6.0f)
            pathBuilder.curveToRelative(
                dx1 = 0.0f, dy1 = -1.71f, dx2 = 1.39f, dy2 = -3.1f, dx3 = 3.1f, dy3 = -3.1f
            )
            pathBuilder.curveToRelative(
                dx1 = 1.71f,
                dy1 = 0.0f,
                dx2 = 3.1f,
                dy2 = 1.39f,
                dx3 = 3.1f,
                dy3 = 3.1f
            )
            pathBuilder.verticalLineToRelative(dy = 2.0f)
            pathBuilder.close()
            ImageVectorBuilder.addPath(b, pathBuilder.nodes, fill, 1.0f, 2, 1.0f)
            val result = b.build()
            cachedLockIcon = result
            return result
        }

        /** Devuelve el valor de [key] como texto; cadena vacía si no es texto, número ni booleano. */
        fun bundleValueAsString(key: String, bundle: Bundle): String {
            // A missing key or a null value gives an empty string, as does any other stored type,
            // such as arrays or Parcelables. Numbers use their own toString, so 3L becomes "3" and
            // 2.5f becomes "2.5".
            val value = bundle.get(key)
            if (value is String) return value
            if (value is CharSequence) return value.toString()
            if (value is Number) return value.toString()
            if (value is Boolean) return value.toString()
            return ""
        }

        /** Multiplica el alfa del color por [factor] cuando este es menor que 1. */
        fun applyAlphaFactor(factor: Float, color: Long): Long {
            // A NaN factor or one of 1 or more leaves the color unchanged. Any smaller factor
            // scales the current alpha: alpha 0.8 with factor 0.5 gives 0.4.
            if (!factor.isNaN() && !(factor >= 1.0f)) {
                return BorderSpec.copyWithAlpha(BorderSpec.alphaOf(color) * factor, color)
            }
            return color
        }

        /** Detiene la reproducción y reinicia el estado del reproductor. */
        fun resetPlayback(host: PlayerViewModel) {
            val cp = host

            // The timeshift refresh is launched only for non-live content, before the engine
            // stops. It runs in viewModelScope, so it is cancelled with the model.
            if (cp.contentType != ContentType.LIVE) {
                val refreshAction = TimeshiftRefreshLambda(host, null)
                CoroutineLauncher.launch(
                    cp.viewModelScope,
                    block = refreshAction
                )
            }
            // The steps run in order: stop the engine, release the player, cancel and clear both
            // jobs, zero the resume values, clear the scrub and seek flags, and finally publish a
            // fresh SleepTimerUiState.
            cp.playerEngine.stop()
            RecordingUtils.releasePlayer(cp, true)
            cp.progressJob?.cancel(null)
            cp.retryJob?.cancel(null)
            cp.progressJob = null
            cp.retryJob = null
            cp.resumeMs = 0L
            cp.resumeDurationMs = 0L
            cp.isScrubbing = false
            cp.isSeeking = false
            cp.stateFlow.value = SleepTimerUiState()
        }

        /** Devuelve true si el método HTTP cambia estado del servidor. */
        fun isUnsafeMethod(method: String): Boolean {
            // The comparison is case-sensitive, and every method other than exactly "GET" or
            // "HEAD" returns true, including "OPTIONS" and lowercase "get".
            return method != "GET" && method != "HEAD"
        }

        /** Guarda la posición actual de reproducción en el historial y refresca los repositorios. */
        suspend fun savePlaybackPosition(vm: PlayerViewModel) {
            val cp = vm
            // Nothing is saved while the position or the duration is zero or negative, or when
            // buildPlaybackHistory returns null.
            val pos = cp.playerEngine.positionState.value
            val dur = cp.playerEngine.durationState.value
            if (pos <= 0L || dur <= 0L) return

            val ph: PlaybackHistory = cp.buildPlaybackHistory(pos, dur) ?: return

            // The save result is passed to reportResult with a fixed label. The provider and
            // playlist refreshes run after it whatever that result is.
            val saveHistory: Result = cp.detailRepository.saveHistory(ph)
            cp.reportResult(saveHistory, "Persist playback resume position")
            cp.providerRepository.refreshProviders()
            cp.playlistRepository.refresh(false)
        }

        /** Avanza y cierra grupos hasta que [groupIndex] quede dentro del grupo actual. */
        fun trimSlotGroups(table: SlotTable, applier: NodeApplier, groupIndex: Int) {
            // The loop ends when groupIndex lies strictly between currentIndex and endIndex, or
            // when both currentIndex and groupIndex are 0. Each pass advances, clears the
            // applier's nodes if the new position is a node, then skips that group.
            while (true) {
                val cs = table.currentIndex
                val et = table.endIndex
                if (!((groupIndex > cs) && (groupIndex < et)) &&
                    !((cs == 0) && (groupIndex == 0))
                ) {
                    table.advance()
                    if (table.isNode(table.currentIndex)) {
                        applier.clearNodes()
                    }
                    table.skipGroup()
                } else {
                    break
                }
            }
        }

        /** Lee un campo de longitud variable en tres tramos; -1 si no quedan bits suficientes. */
        fun readUnsignedVlc(reader: BitReader, bits1: Int, bits2: Int, bits3: Int): Int {
            // Each width must be at most 31 bits, so the shifts stay within a positive Int. v1 and
            // v2 are the all-ones escape values for the first two fields.
            Preconditions.check(kotlin.math.maxOf(bits1, bits2, bits3) <= 31)
            val v1 = (1 shl bits1) - 1
            val v2 = (1 shl bits2) - 1
            val v3 = 1 shl bits3

            CountryCodeNormalizer.requireFits(CountryCodeNormalizer.requireFits(v1, v2), v3)

            // The result 0xFFFFFFFF.toInt() is -1, which tells the caller the stream ran out of
            // bits at any of the three stages.
            if (reader.bitsAvailable() < bits1) return 0xFFFFFFFF.toInt()

            // The fields add up, and the next field is read only when the previous one hit its
            // all-ones value. With widths 5, 8 and 16: a first read of 12 returns 12, while 31
            // followed by 40 returns 71, and 31, 255 and 1000 return 1286.
            var value = reader.readBits(bits1)
            if (value == v1) {
                if (reader.bitsAvailable() < bits2) return 0xFFFFFFFF.toInt()
                val extra = reader.readBits(bits2)
                value += extra
                if (extra == v2) {
                    if (reader.bitsAvailable() < bits3) return 0xFFFFFFFF.toInt()
                    value += reader.readBits(bits3)
                }
            }
            return value
        }

        /** Actualiza o inserta la entrada del historial según [replace]. */
        suspend fun upsertPlaybackHistory(
            channelId: Long, ep: Long, type: ContentType, replace: Boolean, cd: ContentDataSourceProvider
        ) {
            // replace true calls upsertEntry, false calls insertEntry. Both get the same channel,
            // episode and type arguments.
            if (replace) {
                cd.upsertEntry(channelId, ep, type)
            } else {
                cd.insertEntry(channelId, ep, type)
            }
        }

        /** Lee y descarta los campos de cabecera del flujo de bits. */
        fun readFrameHeader(reader: BitReader): Unit {
            // The header uses 13 bits plus two flag bits, and then 5 more if the first flag is set
            // and 6 more if the second is. That is 15 bits with both flags clear and 26 with both
            // set.
            reader.skipBits(3)
            reader.skipBits(8)
            val loopFilterEnabled = reader.readFlag()
            val mbsSkipEnabled = reader.readFlag()
            if (loopFilterEnabled) reader.skipBits(5)
            if (mbsSkipEnabled) reader.skipBits(6)
        }

        /** Lee y descarta la tabla de códigos según el modo indicado en los dos primeros bits. */
        fun readCodeLengths(reader: BitReader): Unit {
            // Mode 0 skips a fixed 6 bits. Any other mode first reads a count of vlc + 1, so an
            // exhausted reader (vlc -1) gives a count of 0. Mode 1 then skips 7 bits per entry.
            // Mode 3 reads nothing beyond the count.
            val mode = reader.readBits(2)
            if (mode == 0) {
                reader.skipBits(6)
            } else {
                val count = readUnsignedVlc(reader, 5, 8, 16) + 1
                if (mode == 1) {
                    reader.skipBits(7 * count)
                } else if (mode == 2) {
                    val useHighBits = reader.readFlag()
                    // The flag sets the scale and the field widths together: set gives scale 1
                    // with 7 and 8 bits, clear gives scale 5 with 5 and 6 bits. With the flag
                    // clear, a raw value of 36 becomes 180.
                    val q4 = if (useHighBits) 1 else 5
                    val dcBits = if (useHighBits) 7 else 5
                    val refBits = if (useHighBits) 8 else 6

                    var i = 0
                    while (i < count) {
                        val currentValue: Int
                        // A set flag marks an entry that uses only 7 bits. It is treated as value
                        // 0, so it never takes the extra-entry path below.
                        if (reader.readFlag()) {
                            reader.skipBits(7)
                            currentValue = 0
                        } else {
                            val refFlag = reader.readBits(2)
                            if (refFlag == 3) {
                                val refVal = reader.readBits(dcBits) * q4
                                if (refVal != 0) {
                                    reader.skipCoefficients()
                                }
                            }
                            // A scaled value of 0 or 180 skips one coefficient block, any other
                            // value skips two. The first dcBits field adds one more block only
                            // when refFlag is 3 and its scaled value is non-zero.
                            currentValue = reader.readBits(refBits) * q4
                            if (currentValue != 0 && currentValue != 180) {
                                reader.skipCoefficients()
                            }
                            reader.skipCoefficients()
                        }
                        // un valor distinto de 0 y 180 puede consumir también la entrada siguiente
                        if (currentValue != 0 && currentValue != 180 && reader.readFlag()) {
                            i++
                        }
                        i++
                    }
                }
            }
        }

        /** Arranque del servicio de captura. */
        fun startCaptureService(context: Context, ex: String) {
            // The intent targets RecordingForegroundService with the START_CAPTURE action, and ex
            // is placed under "recording_id".
            val intent = Intent(context, RecordingForegroundService::class.java)
                .setAction("app.brarevel.data.recording.service.START_CAPTURE")
                .putExtra("recording_id", ex)
            FontFileMapper.startForegroundService(context, intent)
        }

        /** Cancela el trabajo programado anterior y lanza uno nuevo si [afterMs] es positivo. */
        fun scheduleSleepTimer(vm: PlayerViewModel, afterMs: Long?) {
            val cp = vm
            // Any previous timer job is cancelled and cleared first, so a null, zero or negative
            // afterMs only cancels. A positive value starts one new job with that delay and the
            // model's current liveWindowMs.
            cp.sleepTimerJob?.cancel(null)
            cp.sleepTimerJob = null
            val ms = afterMs
            if (ms != null && ms > 0) {
                val lambda = StreamInfoLoader(vm, ms, cp.liveWindowMs, null)
                cp.sleepTimerJob = CoroutineLauncher.launch(
                    cp.viewModelScope,
                    block = lambda
                )
            }
        }
    }
}
