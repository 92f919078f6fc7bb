/*
 * Selection handlers on PlayerViewModel for seasons, options, episodes and programs, each of which
 * sets the given loading flag to false. Season and option changes first call
 * prepareSelectionChange, then load episodes or apply the chosen option, and clear the flag
 * afterwards. An episode is played at once after the flag clears. A program is played in a
 * viewModelScope coroutine, so its flag clears before playProgram finishes.
 */
package app.playback

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Program
import kotlinx.coroutines.launch

            private fun PlayerViewModel.selectSeason(seasonNumber: Int, loadingState: MutableState<Boolean>) {
        prepareSelectionChange(this@selectSeason)
        loadAndShowEpisodes(this@selectSeason, seasonNumber)
        loadingState.value = false
    }

            internal fun PlayerViewModel.selectOption(optionIndex: Int, loadingState: MutableState<Boolean>) {
        prepareSelectionChange(this@selectOption)
        applyOptionSelection(this@selectOption, optionIndex)
        loadingState.value = false
    }

            internal fun PlayerViewModel.selectEpisode(episode: Episode, loadingState: MutableState<Boolean>) {
        loadingState.value = false
        playSelectedSeriesEpisode(this@selectEpisode, episode, true)
    }

            private fun PlayerViewModel.selectProgram(program: Program, loadingState: MutableState<Boolean>) {
        viewModelScope.launch { playProgram(this@selectProgram, program) }
        loadingState.value = false
    }
