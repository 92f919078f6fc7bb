package app.playback

import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Program

/*
 * What PlayerActionCallback's picks call (the R8 bundle's functions; their bodies are in no file): the series panel's
 * episode and season, the sleep timer's option and a programme.
 */

/** A pick counts as a key pressed: shown controls stay their full time, a running idle timer starts over. */
fun prepareSelectionChange(vm: PlayerViewModel) = StringResources.onUserInteraction(vm)

/** The series panel shows season [seasonNumber]. */
fun loadAndShowEpisodes(vm: PlayerViewModel, seasonNumber: Int) {
    vm.episodeSeason.value = seasonNumber
}

/** The sleep timer's [option], its minutes as the picker hands them (0 turns it off). */
fun applyOptionSelection(vm: PlayerViewModel, option: Int) = vm.setSleepTimer(option)

/** Plays [episode] of the series, from its saved place when [resumePosition]. */
fun playSelectedSeriesEpisode(vm: PlayerViewModel, episode: Episode, resumePosition: Boolean) =
    vm.playEpisode(episode, startFromBeginning = !resumePosition)

/** Plays [program] of the live channel from its start, from the provider's archive. */
suspend fun playProgram(vm: PlayerViewModel, program: Program) = vm.restartProgram(program)
