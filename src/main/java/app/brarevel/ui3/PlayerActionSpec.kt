/*
 * Pairs an action's label with the callback run on click.
 */
package app.brarevel.ui3

data class PlayerActionSpec(@JvmField val label: String, @JvmField val onClick: () -> Unit)
