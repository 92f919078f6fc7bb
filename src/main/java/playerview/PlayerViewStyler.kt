package playerview

import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.brarevel.playback.ResizeMode

/** The styling an inflated PlayerView takes from its caller (`lambdas/PlayerViewFactory`). */
object PlayerViewStyler {
    /** Fits, fills or zooms the video in [playerView] as [contentScale] says; none fits it. */
    fun applyContentScale(playerView: PlayerView, contentScale: ResizeMode?) {
        playerView.resizeMode = when (contentScale) {
            ResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            ResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            ResizeMode.FIT, null -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }
}
