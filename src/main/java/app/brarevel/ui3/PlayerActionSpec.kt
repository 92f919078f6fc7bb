package app.brarevel.ui3

/**
 * Label and click action for one player action button.
 */
data class PlayerActionSpec(val label: String, val onClick: () -> Unit)
