package format

import app.brarevel.ui3.PlayerOverlays

/** An episode's watch progress (its resume position in ms, as `Episode.watchProgress` holds it) as the player's clock, "m:ss" or "h:mm:ss"; in no file, written for the first commit's episode summary line (app/channel/ui/EpisodeSummaryText). */
fun formatWatchProgress(positionMs: Long): String = PlayerOverlays.formatClockTime(positionMs)
