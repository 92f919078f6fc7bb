package app.commands

/**
 * Holds untyped entries, so readers must check each item's type themselves.
 */
data class Items(val items: List<Any>) : ProfileRef()
