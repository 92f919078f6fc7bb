/*
 * Saves the index and any given resume position, then restores the default resume prompt.
 */
package app.playback

            private suspend fun PlayerViewModel.resetPlayback(index: Int, positionMs: Long?) {
        repository.saveIndex(index)
        if (positionMs != null) repository.saveResumePosition(positionMs)
        resumePrompt.value = ResumePromptState()
    }
