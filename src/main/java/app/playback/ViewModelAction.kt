package app.playback

import app.brarevel.domain.model.ContentType

/**
 * The player controls' parameterless actions (the first commit's [PlayerOverlayContent] builds them by kind): 21 and 22
 * step to the previous and next channel (a playing episode: the previous and next episode, PlayerActionDispatcher 6
 * and 7). 18, 19 and 20 (categories, channel list, guide) have no state in the view model; the screen opens those
 * panels itself, and the controls draw no button for them.
 */
class ViewModelAction(private val viewModel: PlayerViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            21 -> if (viewModel.contentType == ContentType.SERIES_EPISODE) PlayerActionDispatcher(viewModel, 6)() else viewModel.switchChannelBy(-1)
            22 -> if (viewModel.contentType == ContentType.SERIES_EPISODE) PlayerActionDispatcher(viewModel, 7)() else viewModel.switchChannelBy(1)
            else -> Unit
        }
    }
}

/** Play/pause of the player controls ([PlayerOverlayContent], kind 4): the view model's togglePlayPause. */
class ViewModelStateAction(private val viewModel: PlayerViewModel, private val state: androidx.compose.runtime.MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.togglePlayPause()
}

/** The controls' cast button ([PlayerOverlayContent], kind 1): casts the current stream (CastNavigationAction 0). */
class ViewModelActivityAction(private val viewModel: PlayerViewModel, private val activity: app.brarevel.iptv.MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        CastNavigationAction(viewModel, activity, 0).invoke()
    }
}

/** Turns a flag of the player controls over ([PlayerOverlayContent]: kind 0 back, kind 1 settings). */
class StateToggleAction(private val state: androidx.compose.runtime.MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}

/** The language the player plays in, by its [name] (the controls' language label). */
data class LanguageOption(val name: String)

/** A subtitle track the controls name ([label]). */
data class SubtitleTrack(val label: String)
