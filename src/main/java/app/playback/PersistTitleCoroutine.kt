/*
 * Stores the resize mode's enum name as the aspect ratio for the view model's contentId.
 */
package app.playback

import app.brarevel.playback.ResizeMode

internal suspend fun persistTitleCoroutine(
    viewModel: PlayerViewModel,
    source: ResizeMode
) {
    viewModel.parentalControl.saveAspectRatio(viewModel.contentId, source.name)
}
