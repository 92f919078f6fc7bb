package app.brarevel.data.remote.stalker

/** A category as the portal lists it: its title and its portal id ([key], blank for a catch-all category). */
class RemoteCategory(val title: String, val key: String = "")
