package app.playback

import a11y.DescriptionSemantics
import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import cards.CardParts
import cards.ChannelRowBody
import cards.ChannelRowContentRestart
import cards.ChannelRowRestart
import cards.EpisodeProgress
import cards.LiveClock
import cards.ProgramProgress
import app.brarevel.sync2.SyncDeviceSnapshot
import app.brarevel.playback.Media3PlayerEngine
import engine.TimeshiftOpenTask
import haptics.Haptics
import images.ClickWithFeedback
import images.FocusTracker
import images.ImageComponents
import images.ScaleLayer
import lambdas.FourArgRestart
import lambdas.StateFlagSetter
import lambdas.ThreeArgRestart
import progress.WatchProgress
import theme.AppColors
import theme.AppDimens
import theme.AppMotion
import app.timeshift.TimeshiftStatus
import java.io.PushbackInputStream
import java.io.Serializable
import java.lang.reflect.Modifier
import java.util.Arrays
import java.util.regex.Matcher

abstract class MediaUiUtils {
    @JvmField
    val classId: Int = 20

    override fun hashCode(): Int {
        return when (classId) {
            20 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (classId) {
            20 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var cachedFlag: Boolean? = null

        @JvmField
        var primaryEntry: E0.f_2? = null

        @JvmField
        var secondaryEntry: E0.f_2? = null

        @JvmStatic
        fun debounceToggleFlag(vm: PlayerViewModel) {
            val now = SystemClock.elapsedRealtime()
            // Toggles closer together than DEBOUNCE_DELAY_MS are dropped, so one key repeat can't
            // flip the overlay twice.
            if (now - vm.lastOverlayToggleMs < DEBOUNCE_DELAY_MS) return
            vm.lastOverlayToggleMs = now

            val enginePro = vm.engine() as Media3PlayerEngine
             enginePro.overlay.setVisible(!(enginePro.overlay.visible.value as Boolean))
            // Read after setVisible so the task gets the state that follows the toggle.
            val isFlagVod = (vm.engine() as Media3PlayerEngine).overlayActive.value

            // Cancels any pending overlay task first, so only the newest toggle's task runs.
            vm.overlayJob?.h(null) // invalidate job anterior
            vm.overlayJob = m8.z.y(androidx.lifecycle.V_2.h(vm), null, null, OverlayToggleTask(vm, isFlagVod, null), 3)
        }

        private const val DEBOUNCE_DELAY_MS = 250L

        private const val SEEK_STEP_MS = 10000L

        @JvmStatic
        fun resumeAfterScrub(vm: PlayerViewModel, spriteBitmap: Boolean) {
            // The prompt is cleared before seeking, so it is dismissed even when no seek follows.
            val current = vm.resumePrompt.value
            vm.resumePrompt.value = ResumePromptState()
            // Only seeks when asked to and when a saved position exists; a position of 0 just
            // resumes from wherever the player is.
            if(spriteBitmap && current.positionMs > 0L) {
                (vm.engine() as Media3PlayerEngine).seekTo(current.positionMs)
            }
            (vm.engine() as Media3PlayerEngine).resume()
        }

        @JvmStatic
        fun defaultSize(): o1.d_2 = o1.d_2(1.0f, 1.0f)

        @JvmStatic
        fun toRawMantissa(d: Double): Long {
            Checks.checkArgument("not a normal value", isNormalValue(d))
            val exponent = Math.getExponent(d)
            val bits = d.toRawBits()
            val result = bits and 0xfffffffffffffL
            return if (exponent == -1023) {
                result shl 1
            } else {
                // normal values carry the implicit leading bit
                result or 0x10000000000000L
            }
        }

        @JvmStatic
        fun isNormalValue(d: Double): Boolean {
            return Math.getExponent(d) <= 1023
        }

        @JvmStatic
        fun getDeviceInfo(context: Context): SyncDeviceSnapshot {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            // getMemoryInfo may throw, so any failure is treated as not low on memory; availMem
            // then stays at its default.
            val isLowMemory = runCatching {
                activityManager?.getMemoryInfo(memoryInfo)
                memoryInfo.lowMemory
            }.getOrDefault(false)

            // With no ActivityManager, 256 is assumed as the memory class and both low-memory
            // flags read false.
            val appMemoryClass = activityManager?.memoryClass ?: 256
            val largeMemoryClass = if (activityManager != null) activityManager.largeMemoryClass else null
            val isLowRamDevice = activityManager?.isLowRamDevice ?: false

            // System available memory
            val systemAvailableMb = (memoryInfo.availMem / (1024 * 1024)).coerceAtLeast(0L)
            val maxHeapMb = (Runtime.getRuntime().maxMemory() / (1024 * 1024)).coerceAtLeast(0L)

            // Detect if this is a TV/Leanback device by checking multiple system features
            val packageManager = context.packageManager
            // Several independent signals are checked, since TV boxes don't all declare leanback.
            // A screen at least 900dp wide with no touchscreen is also taken as a TV.
            val isTv = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ||
                    packageManager.hasSystemFeature("android.software.leanback_only") ||
                    packageManager.hasSystemFeature("android.hardware.type.television") ||
                    packageManager.hasSystemFeature("amazon.hardware.fire_tv") ||
                    ((context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) ||
                    (!packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) &&
                    context.resources.configuration.screenWidthDp >= 900)

            // Device information
            val deviceManufacturer = Build.MANUFACTURER ?: ""
            val deviceModel = Build.MODEL ?: ""
            val androidVersion = Build.VERSION.SDK_INT

            return SyncDeviceSnapshot(
                appMemoryClass,
                largeMemoryClass,
                isLowRamDevice,
                isLowMemory,
                systemAvailableMb,
                maxHeapMb,
                isTv,
                deviceManufacturer,
                deviceModel,
                androidVersion
            )
        }

        @JvmStatic
        fun cycleAspectRatio(vm: PlayerViewModel) {
            val nextMode = when (vm.aspectMode.value) {
                ColorTokensAspect.FIT -> ColorTokensAspect.FILL
                ColorTokensAspect.FILL -> ColorTokensAspect.ZOOM
                ColorTokensAspect.ZOOM -> ColorTokensAspect.FIT
            }
            vm.aspectMode.value = nextMode

            // -1 means no content is loaded, so the new mode is not persisted.
            if(vm.currentContentId != -1L) m8.z.y(androidx.lifecycle.V_2.h(vm), null, null, AspectModeSaveTask(vm, nextMode, null), 3)
        }

        @JvmStatic
        fun toggleControlsLock(vm: PlayerViewModel) {
            ControlsUtils.resetHideTimer(vm)
            val new = !vm.controlsLocked.value
            vm.controlsLocked.value = new
            // Unlocking shows the controls again. The hide timer was reset first, so they don't
            // vanish at once.
            if (!vm.controlsLocked.value) {
                ControlsVisibility.showControls(vm)
            }
        }

    /**
     * Toggle play/pause. Live streams with timeshift either start the timeshift buffer or pause the player.
     */
        @JvmStatic
        fun togglePlayback(vm: PlayerViewModel) {
            StringResourcesRef.onUserInteraction(vm)
            if (vm.contentType == ContentType.LIVE && vm.liveConfig.timeshiftEnabled) {
                val engine = vm.engine() as Media3PlayerEngine

                // Pausing live with active timeshift switches to the timeshift buffer instead of
                // stopping, so the viewer can resume from this point.
                if (engine.currentStream != null && !engine.isPlayingTimeshift && engine.timeshiftState.value.isActive) {
                    // Re-read with an elvis because currentStream may change between the check
                    // above and this read.
                    val item = engine.currentStream ?: return
                    m8.z.y(engine.scope, null, null, TimeshiftOpenTask(engine, item, null, true, false, null), 3)
                    return
                }
                // Every other live case pauses the player, disables and stops the overlay, and
                // clears the status message.
                engine.player?.j(false)

                val controller2 = engine.overlay
                controller2.isEnabled = false
                if (controller2.isRunning) {
                    controller2.stop()
                    controller2.isRunning = false
                    controller2.isPaused = false
                }
                engine.setStatusMessage(null)
                return
            }
            (vm.engine() as Media3PlayerEngine).togglePlayPause()
        }

        @JvmStatic
        fun togglePlaybackBehindLive(vm: PlayerViewModel) {
            StringResourcesRef.onUserInteraction(vm)
            // Only a paused-behind-live state has anything to resume. If timeshift is already
            // playing it continues from there; otherwise it jumps to the live edge.
            if (vm.contentType == ContentType.LIVE && vm.liveConfig.timeshiftEnabled &&
                vm.uiState.value.timeshift.status == TimeshiftStatus.PAUSED_BEHIND_LIVE) {
                val engine = vm.engine() as Media3PlayerEngine
                if (engine.isPlayingTimeshift) {
                    engine.resume()
                    return
                }
                engine.jumpToLive()
                return
            }
            (vm.engine() as Media3PlayerEngine).resume()
        }

    /**
     * Seek 10s backward.
     */
        @JvmStatic
        fun seekBackTenSeconds(vm: PlayerViewModel) {
            StringResourcesRef.onUserInteraction(vm)
            val engine = vm.engine() as Media3PlayerEngine

            // Timeshift is active, but playback is still on the live stream, so the rewind reopens
            // the timeshift buffer at the earlier offset rather than seeking the live player.
            if (engine.currentStream != null && !engine.isPlayingTimeshift && engine.timeshiftState.value.isActive) {
                val target = engine.timeshiftState.value.positionMs - SEEK_STEP_MS
                // Clamped at 0. For example, at positionMs 4000 the target is -6000, so playback
                // opens at the buffer start.
                val startPosition = if (target >= 0L) target else 0L
                val item = engine.currentStream ?: return
                m8.z.y(engine.scope, null, null, TimeshiftOpenTask(engine, item, startPosition, false, true, null), 3)
                return
            }

            val token = engine.player ?: return
            val currentPos = token.P0()
            val targetPos = (currentPos - SEEK_STEP_MS).takeIf { it >= 0L } ?: 0L
            // 5: seek inside the current media item
            token.x0(5, targetPos)
        }

    /**
     * Seek 10s forward; in timeshift, reaching the live edge jumps back to live.
     */
    @JvmStatic
    fun seekForwardTenSeconds(vm: PlayerViewModel) {
        StringResourcesRef.onUserInteraction(vm)
        val engine = vm.engine() as Media3PlayerEngine
        if (engine.isPlayingTimeshift) {
            val token = engine.player ?: return
            val duration = token.S0()
            // -9223372036854775807 is the unset-duration sentinel. Without a known duration there
            // is no live edge to test against, so the seek goes forward without a clamp.
            if (duration != -9223372036854775807L && token.P0() + SEEK_STEP_MS >= duration) {
                // Once a forward step would reach the end of the timeshift buffer, the player
                // returns to the live stream instead of clamping to the buffer's end.
                engine.jumpToLive()
                return
            }
            val targetPos =
                if (duration != -9223372036854775807L) {
                    (token.P0() + SEEK_STEP_MS).coerceAtMost(duration)
                } else {
                    token.P0() + SEEK_STEP_MS
                }
            token.x0(5, targetPos)
            return
        }
        val token = engine.player ?: return
        val duration = token.S0()
        val targetPos =
            if (duration != -9223372036854775807L) {
                (token.P0() + SEEK_STEP_MS).coerceAtMost(duration)
            } else {
                token.P0() + SEEK_STEP_MS
            }
        token.x0(5, targetPos)
    }

        @JvmStatic
        fun formatFloat(value: Float): String {
            if (value.isNaN()) return "NaN"
            if (value.isInfinite()) {
                return if (value < 0.0f) "-Infinity" else "Infinity"
            }

            // decimals is always 1, so values round half-up to one decimal place. For example,
            // 2.35f scales to 23.5, rounds to 24, and prints as "2.4".
            val decimals = Math.max(1, 0)
            val multiplier = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * multiplier
            // Flooring keeps the same half-up rule for negative values; for example, -2.36f
            // gives "-2.4".
            val truncated = Math.floor(scaled.toDouble()).toInt()
            val integerPart = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / multiplier

            return if (decimals > 0) {
                integerPart.toString()
            } else {
                integerPart.toInt().toString()
            }
        }

        @JvmStatic
        fun playEpisode(vm: PlayerViewModel, episode: Episode, resumePosition: Boolean) {
            val url = episode.streamUrl
            val seriesId = episode.seriesId
            // Non-positive series ids are treated as absent, and vm.currentSeriesId takes priority
            // over the episode's own id.
            val metadataSeriesId = seriesId.takeIf { it > 0L }
            vm.play(
                streamUrl = url,
                fallbackUrl = null,
                contentId = episode.id,
                seriesId = -1L,
                providerId = episode.providerId,
                vodId = false,
                contentType = "SERIES_EPISODE",
                providerType = WatchProgress.displayTitle(episode),
                posterUrl = episode.coverUrl ?: vm.series.value?.posterUrl ?: vm.series.value?.backdropUrl,
                metadataSeriesId = vm.currentSeriesId ?: metadataSeriesId,
                metadataSeason = episode.seasonNumber,
                metadataEpisode = episode.episodeNumber,
                resumePosition = resumePosition,
            )
        }

        @JvmStatic
        fun trimToNull(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }

        @JvmStatic
        fun setCollectionInfo(info: G1.g_2, node: Z0.q_2) {
            val config = node.k()
            val collectionKey = Z0.u_2.f
            val collectionInfo = config.m.g(collectionKey) as Z0.c_2?
            val nodeInfo = info.a
            // Collection info that is set explicitly wins; otherwise the shape is inferred from
            // the selectable children of a scrollable node.
            if (collectionInfo != null) {
                nodeInfo.setCollectionInfo(
                    AccessibilityNodeInfo.CollectionInfo.obtain(collectionInfo.a, collectionInfo.b, false, 0)
                )
                return
            }
            val items = ArrayList<Z0.q_2>()
            val parentConfig = node.k()
            val scrollKey = Z0.u_2.e
            if (parentConfig.m.g(scrollKey) != null) {
                val children = Z0.q_2.j(4, node)
                val size = children.size
                for (index in 0 until size) {
                    val child = children[index] as Z0.q_2
                    val childConfig = child.k()
                    val selectableKey = Z0.u_2.I
                    if (childConfig.m.c(selectableKey)) {
                        items.add(child)
                    }
                }
            }
            if (items.isNotEmpty()) {
                val horizontal = isLaidOutHorizontally(items)
                nodeInfo.setCollectionInfo(
                    AccessibilityNodeInfo.CollectionInfo.obtain(
                        if (horizontal) 1 else items.size,
                        if (horizontal) items.size else 1,
                        false,
                        0
                    )
                )
            }
        }

        @JvmStatic
        fun setCollectionItemInfo(info: G1.g_2, node: Z0.q_2) {
            val config = node.k()
            val itemKey = Z0.u_2.g
            // The item key is expected to be absent here; its presence is handled by a throw
            // rather than a cast.
            if (config.m.g(itemKey) != null) {
                throw ClassCastException()
            }
            val parent = node.l()
            if (parent != null) {
                val parentConfig = parent.k()
                val scrollKey = Z0.u_2.e
                if (parentConfig.m.g(scrollKey) != null) {
                    val collectionConfig = parent.k()
                    val collectionKey = Z0.u_2.f
                    val collectionInfo = collectionConfig.m.g(collectionKey) as Z0.c_2?
                    if (collectionInfo == null || collectionInfo.a >= 0 && collectionInfo.b >= 0) {
                        val nodeConfig = node.k()
                        val selectableKey = Z0.u_2.I
                        if (nodeConfig.m.c(selectableKey)) {
                            val items = ArrayList<Z0.q_2>()
                            val siblings = Z0.q_2.j(4, parent)
                            val size = siblings.size
                            var position = 0
                            for (index in 0 until size) {
                                val sibling = siblings[index] as Z0.q_2
                                val siblingConfig = sibling.k()
                                val siblingSelectableKey = Z0.u_2.I
                                if (siblingConfig.m.c(siblingSelectableKey)) {
                                    items.add(sibling)
                                    // An item's position is the number of selectable siblings
                                    // ordered before it. The same rows-versus-columns choice as
                                    // the parent keeps the item inside the collection's shape.
                                    if (sibling.c.v() < node.c.v()) {
                                        position++
                                    }
                                }
                            }
                            if (items.isNotEmpty()) {
                                val horizontal = isLaidOutHorizontally(items)
                                val rowIndex = if (horizontal) 0 else position
                                val columnIndex = if (horizontal) position else 0
                                val selectedConfig = node.k()
                                val selectedKey = Z0.u_2.I
                                val selected = selectedConfig.m.g(selectedKey)
                                val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                                    rowIndex, 1, columnIndex, 1, false,
                                    (selected ?: java.lang.Boolean.FALSE) as Boolean
                                )
                                info.a.setCollectionItemInfo(itemInfo)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            val sdkInt = Build.VERSION.SDK_INT
            // API 35 and API 30 each take their own insets path; older versions fall back to the
            // deprecated systemUiVisibility flags.
            if (sdkInt >= 35) {
                B1.b_2.f(window, decorFitsSystemWindows)
                return
            }
            if (sdkInt >= 30) {
                B1.b_2.e(window, decorFitsSystemWindows)
                return
            }
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // 0x700: layout stable, hide navigation and fullscreen layout flags
            decorView.systemUiVisibility =
                if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
        }

        @JvmStatic
        fun traceCounter(name: String, value: Long) {
            // Trace.setCounter only exists from API 29, so on older versions the call is skipped.
            if (Build.VERSION.SDK_INT >= 29) {
                Trace.setCounter(name, value)
            }
        }

        @JvmStatic
        fun memoize(supplier: com.google.android.gms.internal.auth.t_2): com.google.android.gms.internal.auth.t_2 {
            // Suppliers that already memoize are returned as they are; a serializable supplier is
            // wrapped in the serializable variant so it stays serializable.
            if (supplier !is com.google.android.gms.internal.auth.w_2) {
                if (supplier is com.google.android.gms.internal.auth.u_2) {
                    return supplier
                }
                if (supplier is Serializable) {
                    return com.google.android.gms.internal.auth.u_2(supplier)
                }
                val memoizing = com.google.android.gms.internal.auth.w_2()
                memoizing.m = supplier
                return memoizing
            }
            return supplier
        }

        @JvmStatic
        fun EpisodeCard(episode: Episode, modifier: r0.p_2, fallbackImageUrl: String?, composer: d0.q_2, changed: Int) {
            composer.d0(1198189099)
            val dirtyEpisode = changed or (if (composer.h(episode)) 4 else 2)
            val dirty = dirtyEpisode or (if (composer.f(fallbackImageUrl)) 256 else 128)
            // Skips the body when nothing has changed and recomposition may be skipped; the
            // restart lambda set at the end re-runs the function later.
            if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                // narrow screens get a smaller thumbnail
                val thumbnailWidth =
                    if (o1.f_2.b((composer.j(S0.O_2.a) as Configuration).screenWidthDp.toFloat(), 700f) < 0) 124f else 164f
                val durationMs = episode.durationSeconds * 1000L
                // The progress bar shows only after more than 5s of watching, with a known
                // duration, and while the episode is unfinished. durationSeconds 1500 gives
                // durationMs 1500000.
                val showProgress = episode.watchProgress > 5000L && durationMs > 0L &&
                        !WatchProgress.isCompleted(episode.watchProgress, durationMs)
                var coverUrl = episode.coverUrl
                // A blank cover counts as missing, so the fallback image is used instead.
                if (coverUrl == null || coverUrl.isBlank()) {
                    coverUrl = null
                }
                if (coverUrl == null) {
                    coverUrl = fallbackImageUrl
                }
                val clippedCard = v0.f_2.a(C.v0_2.e(modifier, 1.0f), J.f_2.a(18f))
                val surface = AppColors.surface
                val rectangleShape = y0.x_2.b
                val cardModifier = C.c_2.v(w.v_2.g(clippedCard, surface, rectangleShape), 16f)
                val cardPolicy = C.q_2.d(r0.c_2.m, false)
                val cardKeyHash = composer.T.hashCode()
                val cardLocals = composer.l()
                val cardNodeModifier = r0.a_2.c(composer, cardModifier)
                val nodeConstructor = R0.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = R0.g_2.f
                d0.r_2.H(setMeasurePolicy, composer, cardPolicy)
                val setLocals = R0.g_2.e
                d0.r_2.H(setLocals, composer, cardLocals)
                val setKeyHash = R0.g_2.g
                d0.r_2.y(composer, cardKeyHash, setKeyHash)
                val applyKeyHash = R0.g_2.h
                d0.r_2.D(composer, applyKeyHash)
                val setModifier = R0.g_2.d
                d0.r_2.H(setModifier, composer, cardNodeModifier)
                val baseModifier = r0.m_2.b
                val topArrangement = C.i.c
                val startAlignment = r0.c_2.y
                val columnPolicy = C.w_2.a(topArrangement, startAlignment, composer, 0)
                val columnKeyHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val columnModifier = r0.a_2.c(composer, baseModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                d0.r_2.H(setLocals, composer, columnLocals)
                x.g_2.e(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, columnModifier)
                val rowPolicy = C.p0_2.a(C.i.g(14f), r0.c_2.w, composer, 54)
                val rowKeyHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowModifier = r0.a_2.c(composer, baseModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                d0.r_2.H(setLocals, composer, rowLocals)
                x.g_2.e(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, rowModifier)
                val clippedThumbnail =
                    v0.f_2.a(C.c_2.i(C.v0_2.p(baseModifier, thumbnailWidth), 1.7777778f), J.f_2.a(12f))
                val surfaceVariant = AppColors.surfaceVariant
                val thumbnailModifier = w.v_2.g(clippedThumbnail, surfaceVariant, rectangleShape)
                val thumbnailPolicy = C.q_2.d(r0.c_2.q, false)
                val thumbnailKeyHash = composer.T.hashCode()
                val thumbnailLocals = composer.l()
                val thumbnailNodeModifier = r0.a_2.c(composer, thumbnailModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, thumbnailPolicy)
                d0.r_2.H(setLocals, composer, thumbnailLocals)
                x.g_2.e(thumbnailKeyHash, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, thumbnailNodeModifier)
                val episodeLabel = StringResourcesRef.formattedStringResource(
                    2131755618, arrayOf<Any?>(episode.episodeNumber), composer
                )
                val typographyLocal = d4.g0_2.a
                val labelStyle = (composer.j(typographyLocal) as d4.f0_2).h
                val textSecondary = AppColors.textSecondary
                d4.e0_2.b(episodeLabel, null, textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composer, 384, 0, 65530)
                if (coverUrl != null) {
                    composer.b0(-1007538576)
                    P5.l.a(coverUrl, episode.title, C.v0_2.c, composer, 1573248)
                } else {
                    composer.b0(-1024182383)
                }
                composer.p(false)
                composer.p(true)
                val detailsPolicy = C.w_2.a(C.i.g(6f), startAlignment, composer, 6)
                val detailsKeyHash = composer.T.hashCode()
                val detailsLocals = composer.l()
                val detailsModifier = r0.a_2.c(composer, baseModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, detailsPolicy)
                d0.r_2.H(setLocals, composer, detailsLocals)
                x.g_2.e(detailsKeyHash, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, detailsModifier)
                val title = episode.title
                val titleStyle = (composer.j(typographyLocal) as d4.f0_2).h
                d4.e0_2.b(title, null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle,
                    composer, 384, 3120, 55290)
                val numberLabel = StringResourcesRef.formattedStringResource(
                    2131755619, arrayOf<Any?>(episode.episodeNumber), composer
                )
                val duration = episode.duration
                CardParts.MetaLine(listOf(numberLabel, duration ?: ""), null, composer, 0)
                var plot = episode.plot
                if (plot == null || plot.isBlank()) {
                    plot = null
                }
                if (plot == null) {
                    composer.b0(-1711146704)
                } else {
                    composer.b0(-1711146703)
                    d4.e0_2.b(plot, null, textSecondary, 0L, null, 0L, null, 0L, 2, false, 2, 0, null,
                        (composer.j(typographyLocal) as d4.f0_2).l_2, composer, 384, 3120, 55290)
                }
                composer.p(false)
                composer.p(true)
                composer.p(true)
                if (showProgress) {
                    composer.b0(971818209)
                    val progressInvalid = composer.h(episode) or composer.e(durationMs)
                    var progressProvider = composer.P()
                    if (progressInvalid || progressProvider === d0.l.a) {
                        progressProvider = EpisodeProgress(episode, durationMs, 0)
                        composer.m0(progressProvider)
                    }
                    a0.y0_2.b(
                        progressProvider as EpisodeProgress,
                        C.v0_2.g(C.c_2.z(C.v0_2.e(baseModifier, 1.0f), 0.0f, 8f, 0.0f, 0.0f, 13), 3f),
                        AppColors.accent, surfaceVariant, 0, 0.0f, null, composer, 3504, 112
                    )
                } else {
                    composer.b0(953763995)
                }
                composer.p(false)
                composer.p(true)
                composer.p(true)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = FourArgRestart(episode, modifier, fallbackImageUrl, changed, 6)
            }
        }

        @JvmStatic
        fun ChannelRowContent(
            channel: Channel,
            groupName: String?,
            modifier: r0.p_2,
            height: Float,
            composer: d0.q_2,
            changed: Int
        ) {
            composer.d0(-435403201)
            val dirty = changed or (if (composer.h(channel)) 4 else 2) or (if (composer.f(groupName)) 32 else 16) or
                    (if (composer.c(height)) 2048 else 1024)
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                // shorter rows shrink paddings, logo and text
                val compact = o1.f_2.b(height, 60f) <= 0
                val extraCompact = o1.f_2.b(height, 56f) <= 0
                val verticalPadding = if (compact) 5f else 6f
                val horizontalPadding = if (compact) 8f else 10f
                val logoSize = if (extraCompact) 42f else if (compact) 46f else 52f
                val logoPadding: Float
                if (extraCompact) {
                    logoPadding = 5f
                } else if (compact) {
                    logoPadding = 6f
                } else {
                    logoPadding = 8f
                }
                val itemSpacing = if (compact) 8f else 10f
                val badgeSpacing = if (compact) 3f else 4f
                val nowState = collectStateFlowWithOwner(LiveClock.now, composer)
                val badges = com.google.android.gms.internal.auth.e_2.b(channel)
                val rowModifier = C.v0_2.g(
                    C.v0_2.e(w.v_2.g(v0.f_2.a(modifier, J.f_2.a(18f)), AppColors.surface, y0.x_2.b), 1.0f),
                    height
                )
                val topStart = r0.c_2.m
                val outerPolicy = C.q_2.d(topStart, false)
                val outerKeyHash = composer.T.hashCode()
                val outerLocals = composer.l()
                val outerNodeModifier = r0.a_2.c(composer, rowModifier)
                val nodeConstructor = R0.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = R0.g_2.f
                d0.r_2.H(setMeasurePolicy, composer, outerPolicy)
                val setLocals = R0.g_2.e
                d0.r_2.H(setLocals, composer, outerLocals)
                val setKeyHash = R0.g_2.g
                d0.r_2.y(composer, outerKeyHash, setKeyHash)
                val applyKeyHash = R0.g_2.h
                d0.r_2.D(composer, applyKeyHash)
                val setModifier = R0.g_2.d
                d0.r_2.H(setModifier, composer, outerNodeModifier)
                val baseModifier = r0.m_2.b
                val fillSize = C.v0_2.c
                val paddedRow = C.c_2.w(fillSize, horizontalPadding, verticalPadding)
                val rowArrangement = C.i.g(itemSpacing)
                val centerVertically = r0.c_2.w
                val rowPolicy = C.p0_2.a(rowArrangement, centerVertically, composer, 48)
                val rowKeyHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowNodeModifier = r0.a_2.c(composer, paddedRow)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                d0.r_2.H(setLocals, composer, rowLocals)
                x.g_2.e(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, rowNodeModifier)
                val logoModifier = v0.f_2.a(C.v0_2.b(C.v0_2.p(baseModifier, logoSize), 1.0f), J.f_2.a(12f))
                val logoPolicy = C.q_2.d(topStart, false)
                val logoKeyHash = composer.T.hashCode()
                val logoLocals = composer.l()
                val logoNodeModifier = r0.a_2.c(composer, logoModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, logoPolicy)
                d0.r_2.H(setLocals, composer, logoLocals)
                x.g_2.e(logoKeyHash, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, logoNodeModifier)
                val name = channel.name
                val logoUrl = channel.logoUrl
                val surfaceVariant = AppColors.surfaceVariant
                val logoPaddingValues = C.l0_2(logoPadding, logoPadding, logoPadding, logoPadding)
                val typographyLocal = d4.g0_2.a
                val logoTextStyle = (composer.j(typographyLocal) as d4.f0_2).g
                val textSecondary = AppColors.textSecondary
                ImageComponents.ChannelLogo(name, logoUrl, fillSize, null, surfaceVariant, logoPaddingValues,
                    logoTextStyle, textSecondary, composer, 12607872, 8)
                composer.p(true)
                if (!(1.0f > 0.0)) {
                    D.a_2.a("invalid weight; must be greater than zero")
                }
                val weightModifier = C.d0_2(1.0f, true)
                val textSpacing = 2f
                val textPolicy = C.w_2.a(C.i.g(textSpacing), r0.c_2.y, composer, 6)
                val textKeyHash = composer.T.hashCode()
                val textLocals = composer.l()
                val textNodeModifier = r0.a_2.c(composer, weightModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, textPolicy)
                d0.r_2.H(setLocals, composer, textLocals)
                x.g_2.e(textKeyHash, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, textNodeModifier)
                var paddedNumber: String? = null
                if (!extraCompact) {
                    composer.b0(1001881694)
                    val badgePolicy = C.p0_2.a(C.i.g(badgeSpacing), centerVertically, composer, 48)
                    val badgeKeyHash = composer.T.hashCode()
                    val badgeLocals = composer.l()
                    val badgeNodeModifier = r0.a_2.c(composer, baseModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, badgePolicy)
                    d0.r_2.H(setLocals, composer, badgeLocals)
                    x.g_2.e(badgeKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d0.r_2.H(setModifier, composer, badgeNodeModifier)
                    CardParts.Badge(StringResourcesRef.stringResource(2131755088, composer), null, AppColors.live, 0L,
                        0.0f, 0.0f, 0.0f, composer, 384, 122)
                    val groupLabel: String?
                    if (groupName != null && !groupName.isBlank()) {
                        groupLabel = groupName
                    } else {
                        groupLabel = null
                    }
                    if (groupLabel == null) {
                        composer.b0(-1588233965)
                        composer.p(false)
                    } else {
                        composer.b0(-1588233964)
                        CardParts.Badge(groupLabel, null, surfaceVariant, AppColors.textPrimary, 0.0f, 0.0f, 0.0f,
                            composer, 3456, 114)
                        composer.p(false)
                    }
                    if (channel.isFavorite) {
                        composer.b0(-1587889678)
                        CardParts.Badge(StringResourcesRef.stringResource(2131755078, composer), null, AppColors.primary,
                            y0.q_2.b, 0.0f, 0.0f, 0.0f, composer, 3456, 114)
                    } else {
                        composer.b0(-1594534590)
                    }
                    composer.p(false)
                    if (badges.b) {
                        composer.b0(-1587669299)
                        CardParts.Badge(StringResourcesRef.stringResource(2131755072, composer), null, AppColors.accent,
                            0L, 0.0f, 0.0f, 0.0f, composer, 384, 122)
                    } else {
                        composer.b0(-1594534590)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.b0(995945411)
                }
                composer.p(false)
                val builder = StringBuilder()
                val number = channel.number
                var positiveNumber: Int? = number
                // Numbers of 0 or less are not shown. 0 is replaced by "--"; negative numbers get
                // no prefix at all.
                if (number <= 0) {
                    positiveNumber = null
                }
                if (positiveNumber != null) {
                    val numberText = positiveNumber.toString()
                    paddedNumber = j8.k_2.b1(2, numberText)
                }
                if (paddedNumber != null) {
                    builder.append(paddedNumber)
                    builder.append("  ")
                } else if (channel.number == 0) {
                    builder.append("--  ")
                }
                val displayName = builder.append(channel.name).toString()
                val nameStyle: c1.P_2
                if (extraCompact) {
                    composer.b0(-244721784)
                    nameStyle = (composer.j(typographyLocal) as d4.f0_2).j
                } else {
                    composer.b0(-244720503)
                    nameStyle = (composer.j(typographyLocal) as d4.f0_2).i
                }
                composer.p(false)
                d4.e0_2.b(displayName, null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                    nameStyle, composer, 384, 3120, 55290)
                val currentProgram = channel.currentProgram
                if (currentProgram != null) {
                    composer.b0(1003889719)
                    val title = currentProgram.title
                    val programStyle: c1.P_2
                    if (extraCompact) {
                        composer.b0(-244707638)
                        programStyle = (composer.j(typographyLocal) as d4.f0_2).n
                    } else {
                        composer.b0(-244706296)
                        programStyle = (composer.j(typographyLocal) as d4.f0_2).l_2
                    }
                    composer.p(false)
                    d4.e0_2.b(title, null, textSecondary, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, programStyle,
                        composer, 384, 3120, 55290)
                    // The duration is floored at 1ms so the progress ratio never divides by zero,
                    // and elapsed time is floored at 0 for programs that haven't started yet.
                    var totalMs = currentProgram.endTime - currentProgram.startTime
                    if (totalMs < 1L) {
                        totalMs = 1L
                    }
                    var elapsedMs = (nowState.value as Number).toLong() - currentProgram.startTime
                    if (elapsedMs < 0L) {
                        elapsedMs = 0L
                    }
                    if (!extraCompact) {
                        composer.b0(1004447502)
                        val progressInvalid = composer.e(elapsedMs) or composer.e(totalMs)
                        var progressProvider = composer.P()
                        if (progressInvalid || progressProvider === d0.l.a) {
                            progressProvider = ProgramProgress(elapsedMs, totalMs)
                            composer.m0(progressProvider)
                        }
                        a0.y0_2.b(
                            progressProvider as ProgramProgress,
                            v0.f_2.a(C.v0_2.g(C.v0_2.e(baseModifier, 1.0f), textSpacing), J.f_2.a(999f)),
                            AppColors.progress, surfaceVariant, 0, 0.0f, null, composer, 3456, 112
                        )
                    } else {
                        composer.b0(995945411)
                    }
                    composer.p(false)
                    composer.p(false)
                } else {
                    composer.b0(1004993443)
                    val noProgramText = StringResourcesRef.stringResource(2131755620, composer)
                    val noProgramStyle: c1.P_2
                    if (extraCompact) {
                        composer.b0(-244670294)
                        noProgramStyle = (composer.j(typographyLocal) as d4.f0_2).n
                    } else {
                        composer.b0(-244668952)
                        noProgramStyle = (composer.j(typographyLocal) as d4.f0_2).l_2
                    }
                    composer.p(false)
                    d4.e0_2.b(noProgramText, null, AppColors.textMuted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        noProgramStyle, composer, 384, 0, 65530)
                    composer.p(false)
                }
                c5.s_2.v(composer, true, true, true)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ChannelRowContentRestart(channel, groupName, modifier, height, changed)
            }
        }

        @JvmStatic
        fun ChannelRow(
            channel: Channel,
            onClick: () -> Unit,
            groupName: String?,
            modifier: r0.p_2,
            onLongClick: (() -> Unit)?,
            isPlaying: Boolean,
            isHighlighted: Boolean,
            isFocused: Boolean,
            height: Float,
            composer: d0.q_2,
            changed: Int
        ) {
            composer.d0(1253629382)
            val dirty = changed or (if (composer.h(channel)) 4 else 2) or (if (composer.h(onClick)) 32 else 16) or
                    (if (composer.f(groupName)) 256 else 128) or (if (composer.f(modifier)) 2048 else 1024) or
                    (if (composer.h(onLongClick)) 16384 else 8192) or (if (composer.g(isPlaying)) 131072 else 65536) or
                    (if (composer.g(isHighlighted)) 1048576 else 524288) or
                    (if (composer.g(isFocused)) 8388608 else 4194304) or
                    (if (composer.c(height)) 67108864 else 33554432)
            if (composer.S(dirty and 1, (dirty and 0x2492493) != 38347922)) {
                // Focus state is created once and kept across recompositions in the composition
                // slot.
                var focusSlot = composer.P()
                val empty = d0.l.a
                if (focusSlot === empty) {
                    focusSlot = d0.r_2.A(false)
                    composer.m0(focusSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val hasFocus = focusSlot as d0.X<Boolean>
                val feedback = Haptics.rememberFocusFeedback(composer)
                val requesterSlot = composer.P()
                val focusRequester = (if (requesterSlot === empty) A.f_2.n(composer) else requesterSlot) as w0.y_2
                val favoriteLabel = StringResourcesRef.stringResource(2131755010, composer)
                val catchupLabel = StringResourcesRef.stringResource(2131755008, composer)
                val playingLabel = StringResourcesRef.stringResource(2131755011, composer)
                val badges = com.google.android.gms.internal.auth.e_2.b(channel)
                // spoken description: number and name, current program, favorite and catch-up hints
                composer.b0(2147019282)
                val builder = StringBuilder()
                val number = channel.number
                var positiveNumber: Number? = number
                if (number <= 0) {
                    positiveNumber = null
                }
                val numberedName: String?
                if (positiveNumber == null) {
                    composer.b0(822846710)
                    composer.p(false)
                    numberedName = null
                } else {
                    composer.b0(822846711)
                    numberedName = StringResourcesRef.formattedStringResource(
                        2131755009, arrayOf<Any?>(positiveNumber.toInt(), channel.name), composer
                    )
                    composer.p(false)
                }
                builder.append(numberedName ?: channel.name)
                val currentProgram = channel.currentProgram
                var title = currentProgram?.title
                if (title == null || title.isBlank()) {
                    title = null
                }
                if (title == null) {
                    composer.b0(823042227)
                } else {
                    val titleArgs = arrayOf<Any?>(title)
                    composer.b0(823042228)
                    builder.append(". ")
                    builder.append(StringResourcesRef.formattedStringResource(2131755012, titleArgs, composer))
                }
                composer.p(false)
                if (channel.isFavorite) {
                    builder.append(". ")
                    builder.append(favoriteLabel)
                }
                if (badges.b) {
                    builder.append(". ")
                    builder.append(catchupLabel)
                }
                val description = builder.toString()
                composer.p(false)
                // A focused row scales to 1.06 and gets a 4-unit primary-colored border.
                val targetScale = if (isFocused) 1.06f else 1.0f
                val scale = u.g_2.b(targetScale, AppMotion.scaleSpec, "liveRowScale", composer, 3072, 20)
                val focusModifier = C.v0_2.e(w0.d_2.k(modifier, focusRequester), 1.0f)
                val feedbackChanged = composer.f(feedback)
                // The (dirty and 0x70) == 32 test means onClick changed, which rebuilds the click
                // handler.
                val onClickBits = dirty and 0x70
                val clickInvalid = feedbackChanged or (onClickBits == 32)
                var clickSlot = composer.P()
                if (clickInvalid || clickSlot === empty) {
                    clickSlot = ClickWithFeedback(feedback, onClick, 2)
                    composer.m0(clickSlot)
                }
                val clickableModifier = M3.F_2.v(focusModifier, false, focusRequester, onLongClick,
                    clickSlot as ClickWithFeedback, 1)
                val scaleChanged = composer.f(scale)
                var layerSlot = composer.P()
                if (scaleChanged || layerSlot === empty) {
                    layerSlot = ScaleLayer(scale, 1)
                    composer.m0(layerSlot)
                }
                val scaledModifier = y0.x_2.q(clickableModifier, layerSlot as ScaleLayer)
                val semanticsInvalid = composer.f(description) or ((dirty and 0x70000) == 131072) or
                        composer.f(playingLabel)
                var semanticsSlot = composer.P()
                if (semanticsInvalid || semanticsSlot === empty) {
                    semanticsSlot = DescriptionSemantics(description, isPlaying, playingLabel, 1)
                    composer.m0(semanticsSlot)
                }
                val semanticsModifier = Z0.n_2.a(scaledModifier, true, semanticsSlot as DescriptionSemantics)
                val feedbackChangedAgain = composer.f(feedback)
                var focusTrackerSlot = composer.P()
                if (feedbackChangedAgain || focusTrackerSlot === empty) {
                    focusTrackerSlot = FocusTracker(feedback, hasFocus, 1)
                    composer.m0(focusTrackerSlot)
                }
                val cardModifier = w0.d_2.u(semanticsModifier, focusTrackerSlot as FocusTracker)
                val cardScale = d4.p_2.d(29, 1.0f)
                val cornerRadius = 16f
                val cornerShape = J.f_2.a(cornerRadius)
                val cardShape = d4.s_2(cornerShape, cornerShape, cornerShape, cornerShape, cornerShape)
                val cardColors = d4.p_2.b(AppColors.surface, 0L, AppColors.surfaceVariant, 0L, 0L, 0L, composer, 390, 250)
                val cardBorder = d4.p_2.a(
                    null,
                    d4.c_2(
                        w.v_2.a(
                            if (isFocused) 4f else AppDimens.borderWidth,
                            if (isFocused) AppColors.primary else AppColors.outline
                        ),
                        J.f_2.a(cornerRadius),
                        2
                    ),
                    null,
                    composer,
                    29
                )
                val cardClickInvalid = composer.f(feedback) or (onClickBits == 32)
                var cardClickSlot = composer.P()
                if (cardClickInvalid || cardClickSlot === empty) {
                    cardClickSlot = ClickWithFeedback(feedback, onClick, 3)
                    composer.m0(cardClickSlot)
                }
                d4.M_2.e(
                    cardClickSlot as ClickWithFeedback, cardModifier, onLongClick, false, 0.0f, cardShape, cardColors,
                    cardScale, cardBorder, null, null,
                    l0.h_2.d(1703665287, ChannelRowBody(channel, groupName, height, isPlaying, isHighlighted, isFocused),
                        composer),
                    composer, (dirty shr 6) and 0x380, 48, 1560
                )
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ChannelRowRestart(channel, onClick, groupName, modifier, onLongClick, isPlaying, isHighlighted,
                    isFocused, height, changed)
            }
        }

        @JvmStatic
        fun MovieCard(movie: Movie, modifier: r0.p_2, composer: d0.q_2, changed: Int) {
            composer.d0(1553731001)
            val dirty = (if (composer.h(movie)) 4 else 2) or changed
            if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                PosterCard(movie.posterUrl, movie.name, movie.year, modifier, composer, 3072)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ThreeArgRestart(movie, modifier, changed, 22)
            }
        }

        @JvmStatic
        fun PosterCard(
            posterUrl: String?,
            title: String,
            subtitle: String?,
            modifier: r0.p_2,
            composer: d0.q_2,
            changed: Int
        ) {
            composer.d0(-1125135520)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(posterUrl)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // This check rejects only NaN and infinity, whose exponent is 1024; zero and
            // subnormals pass.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(title)) 32 else 16)
            }
            // The low 52 bits are the fraction. For 1.0 the fraction is 0, so the result is
            // 0x10000000000000 once the implicit bit is set.
            if ((changed and 0x180) == 0) {
                // Exponent -1023 marks a subnormal value, which has no implicit leading bit, so
                // its fraction is shifted left by one instead.
                dirty = dirty or (if (composer.f(subtitle)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                val shape = J.f_2.a(12f)
                // (dirty and 0xe) == 4 means posterUrl changed. The loaded and error flags are
                // then recreated as false, so a new url never inherits the old image's state.
                val urlBits = dirty and 0xe
                // load and error flags reset whenever the poster url changes
                val urlChanged = urlBits == 4
                var loadedSlot = composer.P()
                val empty = d0.l.a
                if (urlChanged || loadedSlot === empty) {
                    loadedSlot = d0.r_2.A(false)
                    composer.m0(loadedSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val isLoaded = loadedSlot as d0.X<Boolean>
                val urlChangedForError = urlBits == 4
                var errorSlot = composer.P()
                if (urlChangedForError || errorSlot === empty) {
                    errorSlot = d0.r_2.A(false)
                    composer.m0(errorSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val isError = errorSlot as d0.X<Boolean>
                // The initial letter placeholder shows until a non-blank url has loaded without
                // error.
                val showPlaceholder = !(posterUrl != null && !posterUrl.isBlank() && !isError.value && isLoaded.value)
                val posterModifier = w.v_2.g(v0.f_2.a(modifier, shape), AppColors.surfaceVariant, y0.x_2.b)
                val posterPolicy = C.q_2.d(r0.c_2.m, false)
                val posterKeyHash = composer.T.hashCode()
                val posterLocals = composer.l()
                val posterNodeModifier = r0.a_2.c(composer, posterModifier)
                val nodeConstructor = R0.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = R0.g_2.f
                d0.r_2.H(setMeasurePolicy, composer, posterPolicy)
                val setLocals = R0.g_2.e
                d0.r_2.H(setLocals, composer, posterLocals)
                val setKeyHash = R0.g_2.g
                d0.r_2.y(composer, posterKeyHash, setKeyHash)
                val applyKeyHash = R0.g_2.h
                d0.r_2.D(composer, applyKeyHash)
                val setModifier = R0.g_2.d
                d0.r_2.H(setModifier, composer, posterNodeModifier)
                val boxScope = C.u_2.a
                if (showPlaceholder) {
                    composer.b0(-516560504)
                    val fillSize = C.v0_2.c
                    val placeholderPolicy = C.q_2.d(r0.c_2.q, false)
                    val placeholderKeyHash = composer.T.hashCode()
                    val placeholderLocals = composer.l()
                    val placeholderNodeModifier = r0.a_2.c(composer, fillSize)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, placeholderPolicy)
                    d0.r_2.H(setLocals, composer, placeholderLocals)
                    x.g_2.e(placeholderKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d0.r_2.H(setModifier, composer, placeholderNodeModifier)
                    // An empty title gives an empty placeholder.
                    val initial = title.take(1).uppercase()
                    val initialStyle = (composer.j(d4.g0_2.a) as d4.f0_2).g
                    d4.e0_2.b(initial, null, AppColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        initialStyle, composer, 384, 0, 65530)
                    composer.p(true)
                } else {
                    composer.b0(-535704740)
                }
                composer.p(false)
                if (posterUrl != null && !posterUrl.isBlank()) {
                    composer.b0(-516150405)
                    val request = ImageComponents.rememberImageRequest(posterUrl, composer)
                    val imageModifier = v0.f_2.a(C.v0_2.c, shape)
                    val loadedChanged = composer.f(isLoaded)
                    var successSlot = composer.P()
                    if (loadedChanged || successSlot === empty) {
                        successSlot = StateFlagSetter(isLoaded, 23)
                        composer.m0(successSlot)
                    }
                    val onSuccess = successSlot as StateFlagSetter
                    val errorChanged = composer.f(isError)
                    var errorHandlerSlot = composer.P()
                    if (errorChanged || errorHandlerSlot === empty) {
                        errorHandlerSlot = StateFlagSetter(isError, 24)
                        composer.m0(errorHandlerSlot)
                    }
                    P5.l.c(request, title, imageModifier, null, onSuccess, errorHandlerSlot as StateFlagSetter,
                        composer, dirty and 0x70, 31352)
                } else {
                    composer.b0(-535704740)
                }
                composer.p(false)
                val baseModifier = r0.m_2.b
                val scrimModifier = boxScope.a(C.v0_2.b(C.v0_2.e(baseModifier, 1.0f), 0.52f), r0.c_2.t)
                val gradientColors = arrayOf(y0.q_2(y0.q_2.f), y0.q_2(AppColors.scrim))
                C.q_2.a(w.v_2.f(scrimModifier, t7.g_2.x(listOf(*gradientColors)), null, 6), composer, 0)
                val captionModifier = C.c_2.v(boxScope.a(baseModifier, r0.c_2.s), 14f)
                val captionPolicy = C.w_2.a(C.i.g(2f), r0.c_2.y, composer, 6)
                val captionKeyHash = composer.T.hashCode()
                val captionLocals = composer.l()
                val captionNodeModifier = r0.a_2.c(composer, captionModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, captionPolicy)
                d0.r_2.H(setLocals, composer, captionLocals)
                x.g_2.e(captionKeyHash, composer, setKeyHash, composer, applyKeyHash)
                d0.r_2.H(setModifier, composer, captionNodeModifier)
                val typographyLocal = d4.g0_2.a
                val titleStyle = (composer.j(typographyLocal) as d4.f0_2).o
                d4.e0_2.b(title, null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 2, false, 2, 0, null, titleStyle,
                    composer, (0xe and (dirty shr 3)) or 0x180, 3120, 55290)
                val caption: String?
                if (subtitle != null && !subtitle.isBlank()) {
                    caption = subtitle
                } else {
                    caption = null
                }
                if (caption == null) {
                    composer.b0(1457944126)
                } else {
                    composer.b0(1457944127)
                    val captionStyle = (composer.j(typographyLocal) as d4.f0_2).o
                    d4.e0_2.b(caption, null, AppColors.textSecondary, 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        captionStyle, composer, 384, 3120, 55290)
                }
                composer.p(false)
                composer.p(true)
                composer.p(true)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = a2.f_2(posterUrl, title, subtitle, modifier, changed, 3)
            }
        }

        @JvmStatic
        fun SeriesCard(series: Series, modifier: r0.p_2, composer: d0.q_2, changed: Int) {
            composer.d0(1956581167)
            val dirty = (if (composer.h(series)) 4 else 2) or changed
            if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                val posterUrl = series.posterUrl
                val name = series.name
                val releaseDate = series.releaseDate
                // The release date is used as the subtitle, with the genre as a fallback when it
                // is null.
                PosterCard(posterUrl, name, releaseDate ?: series.genre, modifier, composer, 3072)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = ThreeArgRestart(series, modifier, changed, 23)
            }
        }

        @JvmStatic
        fun findNext(matcher: Matcher, from: Int, input: String): j8.g_2? {
            // Returns null when there is no match at or after from.
            if (!matcher.find(from)) {
                return null
            }
            return j8.g_2(matcher, input)
        }

        /**
         * Sums the center distances between neighbouring nodes; a smaller vertical than horizontal
         * spread means the items form a row.
         */
        @JvmStatic
        fun isLaidOutHorizontally(list: ArrayList<*>): Boolean {
            // Needs at least two nodes to compare; an empty or single-item list counts as
            // horizontal and returns true, so a lone selectable child reports one row and one
            // column.
            if (list.size >= 2) {
                val deltas: List<*>
                // This branch can't be reached under the size check above; it stays only as the
                // empty case of the delta list.
                if (list.size <= 1) {
                    deltas = emptyList<Any?>()
                } else {
                    val offsets = ArrayList<Any?>()
                    var previous = list[0]
                    val lastIndex = list.lastIndex
                    var index = 0
                    while (index < lastIndex) {
                        index++
                        val current = list[index]
                        val currentNode = current as Z0.q_2
                        val previousNode = previous as Z0.q_2
                        // The high 32 bits of the packed position hold x as raw float bits and the
                        // low 32 bits hold y, so each half is unpacked with Float.fromBits before
                        // subtracting.
                        val dx = Math.abs(
                            Float.fromBits((previousNode.g().b() shr 32).toInt()) -
                                    Float.fromBits((currentNode.g().b() shr 32).toInt())
                        )
                        val dy = Math.abs(
                            Float.fromBits((previousNode.g().b() and 0xffffffffL).toInt()) -
                                    Float.fromBits((currentNode.g().b() and 0xffffffffL).toInt())
                        )
                        // Repacks |dx| in the high half and |dy| in the low half, the same layout
                        // as the positions, so the pairs can be summed component-wise.
                        val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
                        offsets.add(x0.b_2(packed))
                        previous = current
                    }
                    deltas = offsets
                }
                val total: Long
                if (deltas.size == 1) {
                    total = (deltas.first() as x0.b_2).a
                } else {
                    if (deltas.isEmpty()) {
                        q1.a_2.b("Empty collection can't be reduced.")
                    }
                    var sum = deltas.first()
                    val lastIndex = deltas.lastIndex
                    if (1 <= lastIndex) {
                        var index = 1
                        while (true) {
                            val next = (deltas[index] as x0.b_2).a
                            val added = x0.b_2.g((sum as x0.b_2).a, next)
                            sum = x0.b_2(added)
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    total = (sum as x0.b_2).a
                }
                val totalX = Float.fromBits((total shr 32).toInt())
                // A row only when the summed vertical spread is strictly smaller than the
                // horizontal one. For example, three items at x 0, 100 and 200 on the same y give
                // dx 200 and dy 0, so the result is horizontal; equal spreads give false.
                if (!(Float.fromBits((0xffffffffL and total).toInt()) < totalX)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkBuilderRequirement(requirement: Any?, clazz: Class<*>) {
            if (requirement == null) {
                throw IllegalStateException(clazz.canonicalName + " must be set")
            }
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun <T> collectAsStateWithLifecycle(
            flow: p8.h_2<T>,
            initialValue: T,
            lifecycle: androidx.lifecycle.x_2,
            composer: d0.q_2,
            changed: Int
        ): d0.X<T> {
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            keys[1] = lifecycle
            val context = Q7.i.m
            val minActiveState = androidx.lifecycle.o_2.STARTED
            keys[2] = minActiveState
            keys[3] = context
            val lifecycleChanged = composer.h(lifecycle)
            // The producer is rebuilt when the flow, lifecycle, context or minimum active state
            // changes; the state holder is kept, so its last value survives a rebuild.
            val invalid = (((changed and 0x1c00) xor 0xc00) > 2048 && composer.d(minActiveState.ordinal) ||
                    (changed and 0xc00) == 2048) or lifecycleChanged or composer.h(context) or composer.h(flow)
            var producerSlot = composer.P()
            val empty = d0.l.a
            if (invalid || producerSlot === empty) {
                producerSlot = a2.d_2(lifecycle, flow, null)
                composer.m0(producerSlot)
            }
            val producer = producerSlot as a2.d_2
            var stateSlot = composer.P()
            // The initial value is used only on first composition.
            if (stateSlot === empty) {
                stateSlot = d0.r_2.A(initialValue)
                composer.m0(stateSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val state = stateSlot as d0.X<T>
            val effectKeys = Arrays.copyOf(keys, 4)
            val producerChanged = composer.h(producer)
            var effectSlot = composer.P()
            if (producerChanged || effectSlot === empty) {
                effectSlot = d0.X0_2(producer, state, null)
                composer.m0(effectSlot)
            }
            d0.r_2.h(effectKeys, effectSlot as d0.X0_2, composer)
            return state
        }

        @JvmStatic
        fun <T> collectAsStateWithOwner(flow: p8.h_2<T>, initialValue: T, composer: d0.q_2, changed: Int): d0.X<T> {
            val owner = composer.j(a2.j_2.a) as androidx.lifecycle.v_2
            val defaultState = androidx.lifecycle.o_2.DESTROYED
            // Only the minimum-state bits of changed are passed through.
            return collectAsStateWithLifecycle(flow, initialValue, owner.i(), composer, changed and 0x70)
        }

        @JvmStatic
        fun <T> collectStateFlowWithOwner(flow: p8.g0_2<T>, composer: d0.q_2): d0.X<T> {
            val owner = composer.j(a2.j_2.a) as androidx.lifecycle.v_2
            val defaultState = androidx.lifecycle.o_2.DESTROYED
            return collectAsStateWithLifecycle(flow, flow.value, owner.i(), composer, 0)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): androidx.lifecycle.b0_2 {
            val declaredConstructor = try {
                modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            // Only a public no-argument constructor is accepted; every failure is rethrown as a
            // RuntimeException naming the class.
            if (!Modifier.isPublic(declaredConstructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            try {
                val instance = declaredConstructor.newInstance()
                return instance as androidx.lifecycle.b0_2
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun <T> decodeFromStream(json: B8.c_2, deserializer: w8.a_2<T>, stream: PushbackInputStream): T {
            val reader = A0.c_2(stream)
            try {
                return C8.u_2.h(json, deserializer, reader)
            } finally {
                // The reader is released even when decoding throws.
                reader.F()
            }
        }
}
}
