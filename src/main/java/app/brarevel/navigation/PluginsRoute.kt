package app.brarevel.navigation

/** The plugins screen. */
data object PluginsRoute : Destination() {
    override fun toString(): String = "Plugins"
}
