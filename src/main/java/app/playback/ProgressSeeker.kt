/*
 * Saves the given speed as a float through the settings repository and does nothing else with it.
 */
package app.playback

internal suspend fun ProgressSeeker(vm: PlayerViewModel, speed: Float) {
    vm.settingsRepository.saveFloat(speed)
}
