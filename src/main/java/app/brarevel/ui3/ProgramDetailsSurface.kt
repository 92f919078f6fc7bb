/*
 * Builds the program details surface and switches its content on status. The exact string "LIVE"
 * sends program, channel and the action callbacks to ProgramDetailsContent, while any other value
 * sends timing, progress and seek data to ProgramPlaybackContent. Before the switch it builds a
 * modifier from a two-entry color list and pads it by amounts that depend on compact. It then
 * passes that modifier and three values taken from the composer to d0.r_2 helpers. Everything runs
 * only when the flag check passes; otherwise composer.V() is the only call.
 */
package app.brarevel.ui3

import app.brarevel.design.ColorTokens
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.RecordingStatus
import app.playback.PlayerTimeshiftUiState
import app.playback.SeekPreviewState
import app.playback.SleepTimerUiState

/**
 * Only the LIVE branch reads program, channel, channelName, sizeIndex, recordingStatus, subtitle,
 * iconSet, colors, onPlay, onRecord, onCancel, onShare, onFavorite, onRemind, onDownload, onInfo,
 * onDelete and onLeft. Only the other branch reads description, startTime, endTime,
 * durationMinutes, progress, onProgress, onSeek, showProgress, onLongPress, programRecord and
 * onClosed. Changing any of these therefore affects one layout only.
 */
class ProgramDetailsSurface(
    @JvmField val compact: Boolean,
    @JvmField val status: String,
    @JvmField val program: Program,
    @JvmField val channel: Channel,
    @JvmField val channelName: String,
    @JvmField val sizeIndex: Int,
    @JvmField val title: String,
    @JvmField val recordingStatus: RecordingStatus,
    @JvmField val isSelected: Boolean,
    @JvmField val subtitle: String,
    @JvmField val iconSet: SleepTimerUiState,
    @JvmField val colors: PlayerTimeshiftUiState,
    @JvmField val leftModifier: w0.y_2,
    @JvmField val rightModifier: w0.y_2,
    @JvmField val onPlay: () -> Unit,
    @JvmField val onRecord: () -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val onShare: () -> Unit,
    @JvmField val onFavorite: () -> Unit,
    @JvmField val onRemind: () -> Unit,
    @JvmField val onDownload: () -> Unit,
    @JvmField val onWatch: () -> Unit,
    @JvmField val onInfo: () -> Unit,
    @JvmField val onDelete: () -> Unit,
    @JvmField val onMore: () -> Unit,
    @JvmField val isRecording: Boolean,
    @JvmField val onEdit: () -> Unit,
    @JvmField val hasCatchup: Boolean,
    @JvmField val onCatchup: () -> Unit,
    @JvmField val onReplay: () -> Unit,
    @JvmField val isPlayable: Boolean,
    @JvmField val onStop: () -> Unit,
    @JvmField val onSkip: () -> Unit,
    @JvmField val onSkipAll: () -> Unit,
    @JvmField val onLeft: () -> Unit,
    @JvmField val onRight: (Int) -> Unit,
    @JvmField val onTop: (Int) -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val description: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val durationMinutes: Int,
    @JvmField val progress: Float,
    @JvmField val onProgress: () -> Unit,
    @JvmField val onSeek: () -> Unit,
    @JvmField val showProgress: Boolean,
    @JvmField val onLongPress: () -> Unit,
    @JvmField val programRecord: SeekPreviewState,
    @JvmField val onClosed: (Int) -> Unit,
) : Function3<C.t_2, d0.q_2, Int, Unit> {
    override fun invoke(surface: C.t_2, composer: d0.q_2, flags: Int) {
        // The second argument is false only for flags with bit 4 set and bit 0 clear, such as 16;
        // both 17 and 0 give true.
        if (composer.S(flags and 1, (flags and 0x11) != 16)) {
            val fullWidth = C.v0_2.e(r0.m_2.b, 1.0f)
            val primaryTint = y0.q_2.b(0.1f, ColorTokens.primary)
            val transparent = y0.q_2.f
            val gradientColors = listOf(y0.q_2(primaryTint), y0.q_2(transparent))
            val background = w.v_2.f(fullWidth, t7.g_2.v(gradientColors), null, 6)
            // When compact is true, the two values given to C.c_2.w are 14 and 12; otherwise they
            // are 24 and 22.
            val padded = C.c_2.w(background, if (compact) 14f else 24f, if (compact) 12f else 22f)
            val columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, composer, 0)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = r0.a_2.c(composer, padded)
            val nodeFactory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            // These calls take the values computed above: columnPolicy, localMap, keyHash and
            // materialized. They run after those values exist and before either content call.
            d0.r_2.H(R0.g_2.f, composer, columnPolicy)
            d0.r_2.H(R0.g_2.e, composer, localMap)
            d0.r_2.y(composer, keyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            // The match is exact and case-sensitive, so "live", "Live" or an empty status all take
            // the playback branch.
            val isLive = status == "LIVE"
            if (isLive) {
                composer.b0(387187529)
                ProgramDetailsContent(
                    program, channel, channelName, sizeIndex, title, recordingStatus, isSelected, subtitle,
                    iconSet, colors, leftModifier, rightModifier, onPlay, onRecord, onCancel, onShare, onFavorite,
                    onRemind, onDownload, onWatch, onInfo, onDelete, onMore, isRecording, onEdit, hasCatchup,
                    onCatchup, onReplay, isPlayable, onStop, onSkip, onSkipAll, onLeft, onRight, onTop, onDismiss,
                    composer, 0,
                )
                composer.p(false)
            } else {
                composer.b0(389569104)
                // status is forwarded here too, so the playback content still sees which non-LIVE
                // value it was given.
                ProgramPlaybackContent(
                    description, status, isPlayable, startTime, endTime, title, durationMinutes, isSelected,
                    progress, isRecording, leftModifier, rightModifier, onRight, onTop, onWatch, onProgress, onSeek,
                    onMore, showProgress, onLongPress, onEdit, hasCatchup, onCatchup, onReplay, onStop, onSkip,
                    onSkipAll, programRecord, onClosed, onDismiss, composer, 0,
                )
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.V()
        }
    }
}
