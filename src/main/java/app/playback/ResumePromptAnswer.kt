package app.playback

import app.brarevel.playback.Media3PlayerEngine

/** The answer to the resume prompt, moved out of the R8-merged MediaUiUtils companion. */
object ResumePromptAnswer {
    @JvmStatic
    fun resumeAfterScrub(vm: PlayerViewModel, spriteBitmap: Boolean) {
        // The prompt is cleared before seeking, so it is dismissed even when no seek follows.
        val current = vm.resumePrompt.value
        vm.resumePrompt.value = ResumePromptState()
        // Only seeks when asked to and when a saved position exists; a position of 0 just
        // resumes from wherever the player is.
        if(spriteBitmap && current.positionMs > 0L) {
            (vm.engine() as Media3PlayerEngine).seekTo(current.positionMs)
        }
        (vm.engine() as Media3PlayerEngine).resume()
    }
}
