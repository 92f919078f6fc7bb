/*
 * Wraps a PlayerNavigationRequest as a NavCommand for opening the player.
 */
package app.brarevel.navigation

data class PlayerCommand(
    val request: PlayerNavigationRequest
) : NavCommand {
    override fun toString(): String = "Player(request=$request)"
}
