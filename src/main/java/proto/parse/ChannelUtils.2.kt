/*
 * Provides player UI helpers: a cached hosted view, a quality label, two list containers with
 * defaults, a visibility flag, a stream copy, and a recording card that passes playback position
 * and duration to PlayerScreenContent.render. The composer-driven functions share one shape. Each
 * folds its arguments into bit groups, where the caller's `changed` bits win and otherwise a
 * comparison picks the high code over the low one. A masked test on composer.S chooses between the
 * body and composer.V. Afterwards, a non-null composer.t() gets, in field d, an object built from
 * the same arguments and the caller's original `changed` and `flags`.
 */
package proto.parse

import a0.n1_2
import android.view.View
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.VideoFormat
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.brarevel.playback.PlayerTrack
import app.playback.FlowCollectors
import app.playback.PlayerTimeshiftUiState
import app.playback.RecordingCardRestart
import app.playback.SeekPreviewState
import app.playback.SleepTimerUiState
import app.playback.PlayerScreenContent
import base.BaseComponent
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import s1.u_2

/**
 * Declares no members of its own beyond extending BaseComponent.
 */
abstract class ChannelUtils : BaseComponent {
}

fun hostComposeView(
    action: b8.a_2,
    properties: s1.v_2?,
    content: l0.g_2,
    composer: d0.q_2,
    changed: Int,
    flags: Int,
) {
    composer.d0(826668973)
    // Bits 1–2 describe action: if the caller left them zero, they become 4 when
    // composer.h(action) is true and 2 otherwise.
    var i2 = if ((changed and 6) == 0) {
        (if (composer.h(action)) 4 else 2) or changed
    } else {
        changed
    }
    // Bit value 2 in flags means properties was omitted; its group is then fully set, and v2 is
    // replaced by s1.v_2(7) only inside the running branch.
    val defaultProperties = flags and 2
    var v2 = properties
    if (defaultProperties != 0) {
        i2 = i2 or 0x30
    } else if ((changed and 0x30) == 0) {
        i2 = i2 or (if (composer.f(properties)) 32 else 16)
    }
    val dirty = if ((changed and 0x180) == 0) i2 or (if (composer.h(content)) 256 else 128) else i2
    // 0x93 keeps bit 0 and bits 1, 4 and 7; 146 is bits 1, 4 and 7. The body is skipped only when
    // bit 0 is clear and all three groups hold their low codes 2, 16 and 128.
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        if (defaultProperties != 0) v2 = s1.v_2(7)
        val context = composer.j(S0.O_2.f) as View
        val density = composer.j(S0.p0_2.h) as o1.c_2
        val layoutDirection = composer.j(S0.p0_2.n) as o1.m_2
        val r3 = d0.r_2.E(composer)
        val cc = d0.r_2.F(content, composer)
        // With an empty key array, the UUID comes from o0.l.e with only the cached initializer
        // s1.d_2.n, which is stored once when composer.P() returns the d0.l.a sentinel.
        val keys = arrayOfNulls<Any>(0)
        var idInit = composer.P()
        val empty = d0.l.a
        if (idInit === empty) {
            idInit = s1.d_2.n
            composer.m0(idInit)
        }
        val compViewHolder = o0.l.e(keys, idInit as b8.a_2, composer, 48) as UUID
        // Only a new context or density, or the first pass, rebuilds the s1.w_2. A new layout
        // direction instead reaches the update step built further down.
        val viewChanged = composer.f(context) or composer.f(density)
        var compViewHolder2 = composer.P()
        if (viewChanged || compViewHolder2 === empty) {
            val created = s1.w_2(action, v2, context, layoutDirection, density, compViewHolder)
            val u1 = P0.A_2(4, cc)
            val make = l0.g_2(u1, true, 346960332)
            val composeView: u_2 = created.t
            // The parent context and content are set before the check below, so the throw happens
            // only if field p is still null after these steps and the view is not attached to a
            // window.
            composeView.setParentCompositionContext(r3)
            composeView.v.setValue(make)
            composeView.z = true
            if (composeView.p == null && !composeView.isAttachedToWindow) {
                throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.")
            }
            composeView.d()
            composer.m0(created)
            compViewHolder2 = created
        }
        val compView = compViewHolder2 as s1.w_2
        val compViewChanged = composer.h(compView)
        var gapVal = composer.P()
        // The s1.a_2 value is rebuilt whenever the cached s1.w_2 instance differs from last time,
        // so it always refers to the current view.
        if (compViewChanged || gapVal === empty) {
            gapVal = s1.a_2(compView, 0)
            composer.m0(gapVal)
        }
        d0.r_2.c(compView, gapVal as b8.c_2, composer)
        // Kotlin's `or` evaluates every operand, so composer.h and composer.d run on each pass.
        // (dirty and 0xe) == 4 and (dirty and 0x70) == 32 test whether action and properties carry
        // their high codes.
        val updateChanged = composer.h(compView) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or
            composer.d(layoutDirection.ordinal)
        var rem = composer.P()
        if (updateChanged || rem === empty) {
            rem = s1.b_2(compView, action, v2, layoutDirection)
            composer.m0(rem)
        }
        d0.r_2.i(rem as b8.a_2, composer)
    } else {
        composer.V()
    }
    val x = composer.t()
    if (x != null) {
        // The original changed and flags are captured, not dirty, so a later call starts from the
        // caller's own bits.
        x.d = n1_2(action, v2, content, changed, flags, 1)
    }
}

/**
 * Returns the selected track's name unless it is the automatic track, otherwise [qualityLabel];
 * null when the format is empty.
 */
fun selectedQualityLabel(
    format: VideoFormat,
    tracks: List<PlayerTrack>,
    qualityLabel: String?,
): String? =
    when {
        format.isEmpty() -> null
        else -> {
            // Only the first selected track counts. With no selected track, or the "__auto__"
            // track selected, qualityLabel is returned; with a selected track named "720p", that
            // name is returned.
            val selected = tracks.firstOrNull { it.isSelected }
            if (selected != null && selected.trackId != "__auto__") selected.trackName else qualityLabel
        }
    }

fun showOptionsDialog(
    modifier: r0.p_2?,
    state: E.E_2?,
    provider: C.l0_2?,
    arrangement: C.h_2?,
    alignment: r0.f_2?,
    fling: y.k_2?,
    scrollEnabled: Boolean,
    overscroll: w.q_2?,
    content: b8.c_2,
    composer: d0.q_2,
    changed: Int,
    flags: Int,
) {
    composer.d0(53695811)
    val defaultModifier = flags and 1
    var m = modifier
    // Flags bits 1, 2, 4, 0x10 and 0x80 mark modifier, state, provider, arrangement and
    // scrollEnabled as omitted. An omitted modifier sets its whole group to 6.
    var i2 = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    var listState = state
    // Unlike the other groups, the state group is filled without first checking the caller's 0x30
    // bits.
    val stateBits = if ((flags and 2) == 0) {
        if (composer.f(state)) 32 else 16
    } else {
        16
    }
    i2 = i2 or stateBits
    val defaultPadding = flags and 4
    var color = provider
    if (defaultPadding != 0) {
        i2 = i2 or 0x180
    } else if ((changed and 0x180) == 0) {
        i2 = i2 or (if (composer.f(provider)) 256 else 128)
    }
    // The 0xc00 group is always set in full, so arrangement occupies the 0x6000 group.
    var i3 = i2 or 0xc00
    var verticalArrangement = arrangement
    if ((changed and 0x6000) == 0) {
        val arrangementBits = if ((flags and 0x10) == 0) {
            if (composer.f(arrangement)) 16384 else 8192
        } else {
            8192
        }
        i3 = i3 or arrangementBits
    }
    val defaultScrollEnabled = flags and 0x80
    var i4 = if (defaultScrollEnabled != 0) {
        // 0xcb0000 sets the scrollEnabled group (0xc00000) in full plus the fixed 0x30000 and
        // 0x80000 groups. Otherwise scrollEnabled gets 0x800000 or 0x400000 from composer.g.
        i3 or 0xcb0000
    } else {
        0xb0000 or i3 or (if (composer.g(scrollEnabled)) 8388608 else 4194304)
    }
    i4 = i4 or 0x2000000 or (if (composer.h(content)) 536870912 else 268435456)
    var enabled = scrollEnabled
    val flingBehavior: y.k_2?
    val overscrollEffect: w.q_2?
    val horizontalAlignment: r0.f_2?
    if (composer.S(i4 and 1, (0x12492493 and i4) != 306783378)) {
        composer.X()
        val finalDirty: Int
        // When changed bit 0 is set and composer.B() is false, the passed arguments are kept as
        // they are and no defaults are recomputed.
        if ((changed and 1) != 0 && !composer.B()) {
            composer.V()
            if ((flags and 2) != 0) {
                i4 = i4 and 0x70.inv()
            }
            overscrollEffect = overscroll
            // 0xf1c7ffff clears bits 0x0e380000, the three-bit groups of fling and overscroll. The
            // 0x70 and 0xe000 clears drop state and arrangement when those were defaulted, so the
            // forwarded mask has no bits for values that were replaced.
            finalDirty = (if ((flags and 0x10) != 0) i4 and 0xe000.inv() else i4) and 0xf1c7ffff.toInt()
            horizontalAlignment = alignment
            flingBehavior = fling
        } else {
            m = if (defaultModifier != 0) r0.m_2.b else m
            if ((flags and 2) != 0) {
                listState = E.G_2.a(composer)
                i4 = i4 and 0x70.inv()
            }
            if (defaultPadding != 0) {
                val zero = 0f
                color = C.l0_2(zero, zero, zero, zero)
            }
            if ((flags and 0x10) != 0) {
                val top: C.d_2 = C.i.c
                i4 = i4 and 0xe000.inv()
                verticalArrangement = top
            }
            // In this branch horizontalAlignment is r0.c_2.y, and fling and overscroll come from
            // the composer whatever was passed.
            horizontalAlignment = r0.c_2.y
            flingBehavior = com.google.android.gms.internal.auth.e_2.t(composer)
            enabled = if (defaultScrollEnabled != 0) true else enabled
            overscrollEffect = w.H0_2.a(composer)
            finalDirty = i4 and 0xf1c7ffff.toInt()
        }
        composer.q()
        // The mask moves bits. (finalDirty shr 3) and 0x380000 carries the scrollEnabled group
        // from 0x1c00000 down to 0x380000. In the second mask, shr 12 brings arrangement from
        // 0xe000 to 0xe, and shr 18 brings content from 0x70000000 to 0x1c00.
        F5.l.a(
            m,
            listState,
            color,
            true,
            flingBehavior,
            enabled,
            overscrollEffect,
            horizontalAlignment,
            verticalArrangement,
            null,
            null,
            content,
            composer,
            0x30000000 or ((finalDirty and 0xe) or 0x6000 or (finalDirty and 0x70) or (finalDirty and 0x380) or 0xc00 or
                ((finalDirty shr 3) and 0x380000)),
            ((finalDirty shr 12) and 0xe) or ((finalDirty shr 18) and 0x1c00),
            6400,
        )
    } else {
        composer.V()
        flingBehavior = fling
        horizontalAlignment = alignment
        overscrollEffect = overscroll
    }
    val x = composer.t()
    if (x != null) {
        // The trailing 1 distinguishes this call from showOptionsMenu, which passes 0 to E.b_2.
        x.d = E.b_2(
            m, listState, color, verticalArrangement, horizontalAlignment, flingBehavior, enabled, overscrollEffect,
            content, changed, flags, 1,
        )
    }
}

fun rememberVisibilityState(source: A.l, composer: d0.q_2, changed: Int): d0.X {
    var track = composer.P()
    val empty = d0.l.a
    // The d0.r_2.A(false) value is created and stored once, so every call returns the same mState
    // object.
    if (track === empty) {
        track = d0.r_2.A(false)
        composer.m0(track)
    }
    val mState = track as d0.X
    // Traces for the caller's bits 0xe: 0 gives 0 xor 6 = 6 > 4, so composer.f(source) decides. 4
    // fails the first test (4 xor 6 = 2) but passes (changed and 6) == 4. A value of 2 or 6 passes
    // neither.
    val present = if ((((changed and 0xe) xor 6) > 4 && composer.f(source)) || (changed and 6) == 4) 1 else 0
    var rem = composer.P()
    if (present != 0 || rem === empty) {
        // A.h_2 links source to mState and is handed with source to d0.r_2.e.
        rem = A.h_2(source, mState, null)
        composer.m0(rem)
    }
    d0.r_2.e(rem as b8.e_2, composer, source)
    return mState
}

fun showOptionsMenu(
    modifier: r0.p_2?,
    state: E.E_2?,
    provider: C.l0_2?,
    arrangement: C.f_2,
    alignment: r0.g_2?,
    fling: y.k_2?,
    scrollEnabled: Boolean,
    overscroll: w.q_2?,
    content: b8.c_2,
    composer: d0.q_2,
    changed: Int,
    flags: Int,
) {
    composer.d0(-1884325601)
    val defaultModifier = flags and 1
    var m = modifier
    var i2 = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // The state group is always set to its low code 0x10 here, with no comparison of state.
    if ((changed and 0x30) == 0) {
        i2 = i2 or 0x10
    }
    val defaultPadding = flags and 4
    var color = provider
    if (defaultPadding != 0) {
        i2 = i2 or 0x180
    } else if ((changed and 0x180) == 0) {
        i2 = i2 or (if (composer.f(provider)) 256 else 128)
    }
    var i3 = i2 or 0xc00
    if ((changed and 0x6000) == 0) {
        i3 = i3 or (if (composer.f(arrangement)) 16384 else 8192)
    }
    // Flags bit 0x20 marks alignment as omitted; it then falls back to r0.c_2.v.
    val defaultAlignment = flags and 0x20
    var verticalAlignment = alignment
    if (defaultAlignment != 0) {
        i3 = i3 or 0x30000
    } else if ((changed and 0x30000) == 0) {
        i3 = i3 or (if (composer.f(alignment)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        i3 = i3 or 0x80000
    }
    // The content group's neighbours are filled with fixed codes: 0xc00000 always, plus 0x2000000
    // when the caller left 0x6000000 empty.
    var i4 = 0xc00000 or i3
    if ((changed and 0x6000000) == 0) {
        i4 = 0x2c00000 or i3
    }
    if ((changed and 0x30000000) == 0) {
        i4 = i4 or (if (composer.h(content)) 536870912 else 268435456)
    }
    var listState = state
    var enabled = scrollEnabled
    val flingBehavior: y.k_2?
    val overscrollEffect: w.q_2?
    if (composer.S(i4 and 1, (0x12492493 and i4) != 306783378)) {
        composer.X()
        val finalDirty: Int
        if ((changed and 1) != 0 && !composer.B()) {
            composer.V()
            flingBehavior = fling
            overscrollEffect = overscroll
            // 0xf1c7ff8f also clears 0x70, the state group, in both branches, because in the
            // running branch listState is always rebuilt by E.G_2.a.
            finalDirty = i4 and 0xf1c7ff8f.toInt()
            listState = state
        } else {
            m = if (defaultModifier != 0) r0.m_2.b else m
            listState = E.G_2.a(composer)
            if (defaultPadding != 0) {
                val zero = 0f
                color = C.l0_2(zero, zero, zero, zero)
            }
            verticalAlignment = if (defaultAlignment != 0) r0.c_2.v else verticalAlignment
            flingBehavior = com.google.android.gms.internal.auth.e_2.t(composer)
            overscrollEffect = w.H0_2.a(composer)
            finalDirty = i4 and 0xf1c7ff8f.toInt()
            // enabled is forced to true in this branch whatever scrollEnabled held.
            enabled = true
        }
        composer.q()
        // Compared with showOptionsDialog, this passes false and two nulls, then verticalAlignment
        // and arrangement. The second mask moves alignment from 0x70000 to 0x70 (shr 12) and
        // arrangement from 0xe000 to 0x380 (shr 6).
        F5.l.a(
            m,
            listState,
            color,
            false,
            flingBehavior,
            enabled,
            overscrollEffect,
            null,
            null,
            verticalAlignment,
            arrangement,
            content,
            composer,
            (finalDirty and 0xe) or 0x6000 or (finalDirty and 0x380) or (finalDirty and 0x1c00) or
                ((finalDirty shr 3) and 0x380000),
            ((finalDirty shr 12) and 0x70) or ((finalDirty shr 6) and 0x380) or ((finalDirty shr 18) and 0x1c00),
            1792,
        )
    } else {
        composer.V()
        flingBehavior = fling
        overscrollEffect = overscroll
        listState = state
    }
    val x = composer.t()
    if (x != null) {
        x.d = E.b_2(
            m, listState, color, arrangement, verticalAlignment, flingBehavior, enabled, overscrollEffect, content,
            changed, flags, 0,
        )
    }
}

@Throws(IOException::class)
fun copyStream(stream: InputStream, stream1: FileOutputStream, size: Int): Long {
    // size must be above zero. ByteArray throws on a negative size, and a zero-length read returns
    // 0, so the loop would not end.
    val bytes = ByteArray(size)
    var i = stream.read(bytes)
    var l = 0L
    // Only -1, end of stream, stops the loop. A 10-byte stream with size 4 reads 4, 4, 2, then -1
    // and returns 10.
    while (i >= 0) {
        stream1.write(bytes, 0, i)
        l += i.toLong()
        i = stream.read(bytes)
    }
    // Neither stream is closed or flushed; read and write errors propagate as IOException.
    return l
}

fun RecordingCard(
    playerEvents: PlayerEvents,
    controlsVisible: Boolean,
    title: String,
    subtitle: String,
    isPlaying: Boolean,
    isBuffering: Boolean,
    program: Program,
    channel: Channel,
    channelName: String,
    channelNumber: Int,
    qualityLabel: String,
    audioTrackCount: Int,
    hasSubtitles: Boolean,
    bufferedPercent: Int,
    volume: Int,
    status: RecordingStatus?,
    isMuted: Boolean,
    playbackSpeed: Float,
    errorMessage: String,
    sleepTimer: SleepTimerUiState,
    timeshift: PlayerTimeshiftUiState,
    primaryFocus: w0.y_2,
    secondaryFocus: w0.y_2,
    modifier: r0.p_2,
    onPlayPause: b8.a_2,
    onSeekBack: b8.a_2,
    onSeekForward: b8.a_2,
    onChannelUp: b8.a_2,
    onChannelDown: b8.a_2,
    onShowGuide: b8.a_2,
    onShowChannels: b8.a_2,
    onShowInfo: b8.a_2,
    onToggleFavorite: b8.a_2,
    onRecord: b8.a_2,
    onStopRecording: b8.a_2,
    onAudioTracks: b8.a_2,
    onSubtitles: b8.a_2,
    onQuality: b8.a_2,
    onAspectRatio: b8.a_2,
    onSleepTimer: b8.a_2,
    onCancelSleepTimer: b8.a_2,
    onRetry: b8.a_2,
    onGoLive: b8.a_2,
    timeshiftEnabled: Boolean,
    canRestart: Boolean,
    onRestart: b8.a_2,
    onPauseTimeshift: b8.a_2,
    onResumeTimeshift: b8.a_2,
    onExitTimeshift: b8.a_2,
    showDebug: Boolean,
    onToggleMute: b8.a_2,
    onSettings: b8.a_2,
    onDismiss: b8.a_2,
    onSeekTo: b8.c_2,
    onSpeedChange: b8.c_2,
    seekPreview: SeekPreviewState,
    onSeekPreview: b8.c_2,
    onBack: b8.a_2,
    composer: d0.q_2,
    changed: Int,
) {
    composer.d0(1184832846)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.h(playerEvents)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(controlsVisible)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(title)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(subtitle)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(isPlaying)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.g(isBuffering)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.h(program)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.h(channel)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.f(channelName)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.d(channelNumber)) 536870912 else 268435456)
    }
    // The second mask is filled without checking any caller bits. A null status is compared as -1,
    // and otherwise by its ordinal.
    val dirty1 = (if (composer.f(qualityLabel)) 4 else 2) or (if (composer.d(audioTrackCount)) 32 else 16) or
        (if (composer.g(hasSubtitles)) 256 else 128) or (if (composer.d(bufferedPercent)) 2048 else 1024) or
        (if (composer.d(volume)) 16384 else 8192) or
        (if (composer.d(if (status == null) -1 else status.ordinal)) 131072 else 65536) or
        (if (composer.g(isMuted)) 1048576 else 524288) or (if (composer.c(playbackSpeed)) 8388608 else 4194304) or
        (if (composer.f(errorMessage)) 67108864 else 33554432) or
        (if (composer.f(sleepTimer)) 536870912 else 268435456)
    // 0x30000db0 sets fixed full codes for primaryFocus, secondaryFocus, modifier and onShowGuide
    // instead of comparing them. 0x36d80000 and 0x1b01b6 below do the same for their fixed groups.
    val dirty2 = 0x30000db0 or (if (composer.h(timeshift)) 4 else 2) or
        (if (composer.h(onPlayPause)) 16384 else 8192) or (if (composer.h(onSeekBack)) 131072 else 65536) or
        (if (composer.h(onSeekForward)) 1048576 else 524288) or (if (composer.h(onChannelUp)) 8388608 else 4194304) or
        (if (composer.h(onChannelDown)) 67108864 else 33554432)
    val dirty3 = 0x36d80000 or (if (composer.h(onShowChannels)) 4 else 2) or
        (if (composer.h(onShowInfo)) 32 else 16) or (if (composer.h(onToggleFavorite)) 256 else 128) or
        (if (composer.h(onRecord)) 2048 else 1024) or (if (composer.h(onStopRecording)) 16384 else 8192) or
        (if (composer.h(onAudioTracks)) 131072 else 65536)
    val dirty4 = 0x1b01b6 or (if (composer.g(timeshiftEnabled)) 2048 else 1024) or
        (if (composer.g(canRestart)) 16384 else 8192) or (if (composer.h(onResumeTimeshift)) 8388608 else 4194304) or
        (if (composer.h(onExitTimeshift)) 67108864 else 33554432) or
        (if (composer.g(showDebug)) 536870912 else 268435456)
    val dirty5 = (if (composer.h(onToggleMute)) 4 else 2) or (if (composer.h(onSettings)) 32 else 16) or
        (if (composer.h(onDismiss)) 256 else 128) or (if (composer.h(onSeekTo)) 2048 else 1024) or
        (if (composer.h(onSpeedChange)) 16384 else 8192) or (if (composer.h(seekPreview)) 131072 else 65536) or
        (if (composer.h(onSeekPreview)) 1048576 else 524288) or (if (composer.h(onBack)) 8388608 else 4194304)
    // Each full mask is compared with 0x12492492, its ten low codes. dirty5 has eight groups, so
    // it uses 0x492493 and 4793490. The body is skipped only when bit 0 is clear and every group
    // holds its low code.
    if (composer.S(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 ||
                (dirty2 and 0x12492493) != 306783378 || (dirty3 and 0x12492493) != 306783378 ||
                (dirty4 and 0x12492493) != 306783378 || (dirty5 and 0x492493) != 4793490,
        )
    ) {
        // playerEvents must be a Media3PlayerEngine, or the cast throws ClassCastException.
        val engine = playerEvents as Media3PlayerEngine
        val positionState = FlowCollectors.collectAsState(engine.positionFlow, composer)
        val durationState = FlowCollectors.collectAsState(engine.durationFlow, composer)
        // Position and duration are re-read from the collected states on each pass and converted
        // through Number to Long.
        val position = (positionState.getValue() as Number).toLong()
        val duration = (durationState.getValue() as Number).toLong()
        // Shifting left by 6 moves the seekPreview group from 0x70000 to 0x1c00000 and
        // onSeekPreview from 0x380000 to 0xe000000. onBack goes from 0x1c00000 to 0xe via shr 21.
        val dirty5Shifted = dirty5 shl 6
        PlayerScreenContent.render(
            controlsVisible, title, subtitle, isPlaying, isBuffering, program, channel, channelName, channelNumber,
            position, duration, qualityLabel, audioTrackCount, hasSubtitles, bufferedPercent, volume, status, isMuted,
            playbackSpeed, errorMessage, sleepTimer, timeshift, primaryFocus, secondaryFocus, onPlayPause, onSeekBack,
            onSeekForward, onChannelUp, onChannelDown, onShowGuide, onShowChannels, onShowInfo, onToggleFavorite,
            onRecord, onStopRecording, onAudioTracks, onSubtitles, onQuality, onAspectRatio, onSleepTimer,
            onCancelSleepTimer, onRetry, onGoLive, timeshiftEnabled, canRestart, onRestart, onPauseTimeshift,
            onResumeTimeshift, onExitTimeshift, showDebug, onToggleMute, onSettings, onDismiss, onSeekTo,
            onSpeedChange, null, seekPreview, onSeekPreview, onBack, modifier, composer,
            (dirty shr 3) and 0xffffffe,
            (dirty1 shl 3) and 0x7ffffff0,
            ((dirty1 shr 27) and 0xe) or ((dirty2 shl 3) and 0x70) or 0xd80 or (dirty2 and 0xe000) or
                (dirty2 and 0x70000) or (dirty2 and 0x380000) or (dirty2 and 0x1c00000) or (dirty2 and 0xe000000) or
                0x30000000,
            (dirty5 and 0xfffe) or (dirty5Shifted and 0x1c00000) or (dirty5Shifted and 0xe000000),
            ((dirty5 shr 21) and 0xe) or 0x30,
        )
    } else {
        composer.V()
    }
    val x = composer.t()
    if (x != null) {
        // The caller's original changed is stored rather than the computed masks, so a later call
        // recomputes every group.
        x.d = RecordingCardRestart(
            playerEvents, controlsVisible, title, subtitle, isPlaying, isBuffering, program, channel, channelName,
            channelNumber, qualityLabel, audioTrackCount, hasSubtitles, bufferedPercent, volume, status, isMuted,
            playbackSpeed, errorMessage, sleepTimer, timeshift, primaryFocus, secondaryFocus, modifier, onPlayPause,
            onSeekBack, onSeekForward, onChannelUp, onChannelDown, onShowGuide, onShowChannels, onShowInfo,
            onToggleFavorite, onRecord, onStopRecording, onAudioTracks, onSubtitles, onQuality, onAspectRatio,
            onSleepTimer, onCancelSleepTimer, onRetry, onGoLive, timeshiftEnabled, canRestart, onRestart,
            onPauseTimeshift, onResumeTimeshift, onExitTimeshift, showDebug, onToggleMute, onSettings, onDismiss,
            onSeekTo, onSpeedChange, seekPreview, onSeekPreview, onBack, changed,
        )
    }
}
