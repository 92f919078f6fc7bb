package app.commands

/**
 * Holds untyped entries, so readers must check each item's type themselves.
 */
data class Items(val items: List<Any>) : ProfileRef() {
    /** The entries as the movie library's state keeps them (a profile's categories). */
    val categories: List<Any> get() = items
}
