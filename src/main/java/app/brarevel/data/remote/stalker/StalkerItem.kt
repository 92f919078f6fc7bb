package app.brarevel.data.remote.stalker

/** A portal list item ordered by its title (PluginComparator 3). */
data class StalkerItem(val title: String)
