package app.playback

import app.brarevel.series.SeriesDetailViewModel

/** The series detail's resume button: the episode to resume plays. Case 24 of the R8-merged [DispatchedAction], moved out unchanged. */
internal class SeriesResumeAction(private val receiver: SeriesDetailViewModel) : () -> Any? {
    override fun invoke(): Any? {
                val vm = receiver as SeriesDetailViewModel
                val episode = vm.uiState.value.resumeEpisode
                if (episode != null) {
                    vm.playEpisode(episode)
                }
        return Unit
    }
}
