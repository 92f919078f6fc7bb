package app.commands

import app.brarevel.domain.model.PlaybackHistory

/** One continue-watching result: the selected history entries, newest first as the repository gave them. */
data class ParsedData(val items: List<PlaybackHistory>)
