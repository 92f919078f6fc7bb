package app.brarevel.ui4

import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.domain.model.VodHttpProtocolMode

/**
 * Click handler that saves one setting chosen by variant; valueHolder.m must hold the type that
 * variant expects or the cast throws.
 */
class SettingSaveAction(
    private val viewModel: MainViewModel,
    private val valueHolder: M7.k_2<*, *>,
    private val onDone: (Boolean) -> Unit,
    private val variant: Int,
) : () -> Unit {

    /**
     * Each branch launches the save on the view model scope and returns at once; onDone(false)
     * runs before the save finishes.
     */
    override fun invoke() {
        when (variant) {
            // Saves the user's VOD HTTP protocol choice.
            0 -> {
                val mode = valueHolder.m as VodHttpProtocolMode
                val scope = androidx.lifecycle.V_2.h(viewModel)
                m8.z.y(scope, null, null, SetVodProtocolTask(viewModel, mode, null), 3)
                onDone(false)
            }
            // Saves the user's playback buffer mode choice.
            1 -> {
                val mode = valueHolder.m as PlaybackBufferMode
                val scope = androidx.lifecycle.V_2.h(viewModel)
                m8.z.y(scope, null, null, SetPlaybackBufferMode(viewModel, mode, null), 3)
                onDone(false)
            }
            // Saves an integer preference.
            2 -> {
                // The value is taken as any Number and truncated to Int, so a fractional value
                // loses its fraction.
                val value = (valueHolder.m as Number).toInt()
                val scope = androidx.lifecycle.V_2.h(viewModel)
                m8.z.y(scope, null, null, SaveIntPreference(viewModel, value, null), 3)
                onDone(false)
            }
            // Saves the audio output preference.
            3 -> {
                val value = valueHolder.m as AudioOutputPreference
                val scope = androidx.lifecycle.V_2.h(viewModel)
                m8.z.y(scope, null, null, SaveAudioOutputPreference(viewModel, value, null), 3)
                onDone(false)
            }
            // Variants 4 and 5 both take a DecoderMode but save it through different tasks.
            4 -> {
                val value = valueHolder.m as DecoderMode
                val scope = androidx.lifecycle.V_2.h(viewModel)
                m8.z.y(scope, null, null, SaveDecoderMode(viewModel, value, null), 3)
                onDone(false)
            }
            5 -> {
                val value = valueHolder.m as DecoderMode
                val scope = androidx.lifecycle.V_2.h(viewModel)
                m8.z.y(scope, null, null, SavePlayerDecoderMode(viewModel, value, null), 3)
                onDone(false)
            }
            6 -> {
                val value = valueHolder.m as PlayerSurfaceMode
                val scope = androidx.lifecycle.V_2.h(viewModel)
                m8.z.y(scope, null, null, SavePlayerSurfaceMode(viewModel, value, null), 3)
                onDone(false)
            }
            // Saves the user's time-shift backend preference.
            else -> {
                val value = valueHolder.m as TimeshiftBackendPreference
                val scope = androidx.lifecycle.V_2.h(viewModel)
                m8.z.y(scope, null, null, SaveTimeshiftPreference(viewModel, value, null), 3)
                onDone(false)
            }
        }
    }
}
