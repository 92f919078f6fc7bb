/*
 * Combines playback settings with player state and collects the pairs without acting on them; no
 * pair appears until both flows have emitted.
 */
package app.playback

import kotlinx.coroutines.flow.combine

internal suspend fun PlaybackStateLauncher(vm: PlayerViewModel) {
    combine(
        vm.settingsRepository.playbackSettings,
        vm.stateFlow,
    ) { settings, state -> settings to state }
        .collect { }
}
