package app.playback

/*
 * The owners of the player's actions that the first commit's `guide/PlayerActionReference` calls (cases 15, 17 to 20)
 * or names as a reference's owner (22 to 25), in no file: written over the view model's own members.
 */

/** The player's menu (PlayerActionReference 15): the player has no menu of its own but its controls, which it shows or hides. */
object PlayerMenus {
    @JvmStatic
    fun toggleMenu(viewModel: PlayerViewModel) = PlayerControls.toggleControls(viewModel)
}

/** Casting (PlayerActionReference 17). */
object PlayerSessionActions {
    @JvmStatic
    fun stopCasting(viewModel: PlayerViewModel) = viewModel.stopCasting()
}

/** The sleep (stop playback) and idle standby timers (PlayerActionReference 18 to 20). */
object PlayerTimers {
    /** The idle timer counts its minutes again from now. */
    @JvmStatic
    fun resetIdleStandbyTimer(viewModel: PlayerViewModel) = viewModel.setIdleTimer(viewModel.sleepTimerState.value.idleTimerMinutes)

    @JvmStatic
    fun disableStopPlaybackTimer(viewModel: PlayerViewModel) = viewModel.setSleepTimer(0)

    @JvmStatic
    fun disableIdleStandbyTimer(viewModel: PlayerViewModel) = viewModel.setIdleTimer(0)
}

/** The A/V offset actions' owner (PlayerActionReference 22 to 25 name it; their bodies are the reference's). */
object AudioVideoOffsets
