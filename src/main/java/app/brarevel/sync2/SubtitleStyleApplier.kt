package app.brarevel.sync2

import androidx.media3.ui.CaptionStyleCompat as CaptionStyle
import androidx.media3.ui.SubtitleView
import app.brarevel.playback.PlayerSubtitleStyle as SubtitleSettings

/**
 * The subtitle style's application, moved unchanged out of [PlayerBridge] (its [SubtitleSettings] target; the
 * bundle stays out): the engine styles the subtitles of the view it draws into through it. It is handed that
 * view's [SubtitleView] (the bundle read it off a PlayerView, which the engine's view is not).
 */
class SubtitleStyleApplier(val target: Any?) {
    fun applySubtitleStyle(playerView: SubtitleView?) {
        val subtitleView = playerView ?: return
        subtitleView.setApplyEmbeddedStyles((this.target as SubtitleSettings).useEmbeddedStyles)
        subtitleView.setApplyEmbeddedFontSizes((this.target as SubtitleSettings).useEmbeddedStyles)
        val settings = this.target as SubtitleSettings
        // -16777216 is 0xFF000000, opaque black.
        subtitleView.setStyle(CaptionStyle(settings.foregroundColorArgb, settings.backgroundColorArgb, 0, settings.edgeType, -16777216, null))
        // The base fraction 0.0533 is multiplied by the user's scale, so a scale of 1.0 gives text
        // 5.33% of the view height.
        subtitleView.setFractionalTextSize((this.target as SubtitleSettings).textScale * 0.0533f)
        subtitleView.setBottomPaddingFraction((this.target as SubtitleSettings).bottomPaddingFraction)
    }
}
