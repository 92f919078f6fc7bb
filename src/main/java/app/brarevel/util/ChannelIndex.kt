package app.brarevel.util

import app.brarevel.domain.model.Channel

/** Channels keyed by their id; when ids repeat, the last channel wins. */
fun List<Channel>.indexById(): Map<Long, Channel> = associateBy { it.id }
