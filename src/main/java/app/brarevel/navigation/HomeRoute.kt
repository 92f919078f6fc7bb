package app.brarevel.navigation

/** The home screen; also where an unparseable external route or a plain VIEW intent lands. */
data object HomeRoute : Destination() {
    override fun toString(): String = "Home"
}
