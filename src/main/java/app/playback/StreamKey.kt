package app.playback

/** What tells a stream's events apart from another's: its URL, or null for none. */
fun streamKeyOf(url: String): String? = url.takeIf { it.isNotBlank() }
