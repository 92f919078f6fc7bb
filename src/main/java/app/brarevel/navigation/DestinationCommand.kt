/*
 * Wraps a Destination so it can be passed wherever a NavCommand is expected.
 */
package app.brarevel.navigation

data class DestinationCommand(
    val destination: Destination
) : NavCommand {
    override fun toString(): String = "Destination(destination=$destination)"
}
