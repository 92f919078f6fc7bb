package app.brarevel.playback

import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView

/** The live translation's captions over the engine's shown video: [render] draws [captions] into [playerView]'s subtitles. */
class CaptionOverlay {
    var captions: List<Cue> = emptyList()
    var playerView: SubtitleView? = null

    fun render(view: SubtitleView?) {
        view?.setCues(captions)
    }
}
