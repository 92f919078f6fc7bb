/*
 * Saves one playback or network setting when invoked, with variant choosing both the setting and
 * the type valueHolder.second is cast to. Each branch casts the value, launches the save in
 * viewModelScope and calls onDone(false) at once, without waiting for the save to finish. The
 * launched work is bound to the view model's lifetime.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.domain.model.VodHttpProtocolMode
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SettingSaveAction(
    private val viewModel: MainViewModel,
    private val valueHolder: Pair<*, *>,
    private val onDone: (Boolean) -> Unit,
    private val variant: Int,
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            // Saves the user's VOD HTTP protocol choice.
            0 -> {
                // A valueHolder.second of the wrong type throws ClassCastException here, before
                // anything is launched or onDone is called.
                val mode = valueHolder.second as VodHttpProtocolMode
                val scope = viewModel.viewModelScope
                // Unlike the other branches, this one constructs SetVodProtocolTask and then
                // invokes that instance.
                scope.launch { SetVodProtocolTask(viewModel, mode)() }
                onDone(false)
            }
            // Saves the user's playback buffer mode choice.
            1 -> {
                val mode = valueHolder.second as PlaybackBufferMode
                val scope = viewModel.viewModelScope
                scope.launch { SetPlaybackBufferMode(viewModel, mode) }
                onDone(false)
            }
            // Saves an integer preference.
            2 -> {
                // Any Number is accepted and truncated toward zero: 3.9 becomes 3, and a Long
                // outside Int range wraps.
                val value = (valueHolder.second as Number).toInt()
                val scope = viewModel.viewModelScope
                scope.launch { SaveIntPreference(viewModel, value) }
                onDone(false)
            }
            // Saves the audio output preference.
            3 -> {
                val value = valueHolder.second as AudioOutputPreference
                val scope = viewModel.viewModelScope
                scope.launch { SaveAudioOutputPreference(viewModel, value) }
                onDone(false)
            }
            // Variants 4 and 5 both take a DecoderMode but pass it to different save functions, so
            // changing the variant changes which setting is written.
            4 -> {
                val value = valueHolder.second as DecoderMode
                val scope = viewModel.viewModelScope
                scope.launch { SaveDecoderMode(viewModel, value) }
                onDone(false)
            }
            5 -> {
                val value = valueHolder.second as DecoderMode
                val scope = viewModel.viewModelScope
                scope.launch { SavePlayerDecoderMode(viewModel, value) }
                onDone(false)
            }
            6 -> {
                val value = valueHolder.second as PlayerSurfaceMode
                val scope = viewModel.viewModelScope
                scope.launch { SavePlayerSurfaceMode(viewModel, value) }
                onDone(false)
            }
            // Saves the user's time-shift backend preference.
            else -> {
                // Every variant outside 0 to 6, such as 7 or -1, lands here and expects a
                // TimeshiftBackendPreference.
                val value = valueHolder.second as TimeshiftBackendPreference
                val scope = viewModel.viewModelScope
                scope.launch { SaveTimeshiftPreference(viewModel, value) }
                onDone(false)
            }
        }
    }
}
