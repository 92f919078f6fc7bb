package app.brarevel.navigation

/**
 * A pending request from an intent (player request, destination, M3U or backup import, search)
 * that MainActivity holds until the navigation host can carry it out.
 */
sealed interface NavCommand
