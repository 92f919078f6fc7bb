/*
 * Packs many one-argument functions into a single Function1, and the constructor's kind picks
 * which branch runs. Most branches read playback history rows: a series-episode check, a series
 * check, a finished or in-progress test at the 95% mark, and a series-or-content id key. Other
 * branches take favorites (content id, ungrouped test), series browse rows (cursor values), a byte
 * (hex), creation extras (a view model), navigation options, or a destination (its parent graph).
 * Each call is independent and keeps no state.
 */
package app.brarevel.sync

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.PlaybackHistoryLiteEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.domain.model.ContentType
import viewmodel.SavedStateViewModel

/**
 * Several small mapping and predicate functions in one class; [kind] selects the one that runs.
 * An entry counts as finished once the resume position reaches 95% of the total duration.
 */
class EntityMapper(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Every branch casts its argument to the type it expects, so a wrong type throws
        // ClassCastException; any kind above 28 falls to the destination branch.
        when (kind) {
            0 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.contentType == ContentType.SERIES_EPISODE
            }

            1 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                // Finished needs a positive duration and a position at or past 95%, with the cut
                // computed in Float and truncated; for 60000 ms the cut is 57000, so 57000 is
                // finished and 56999 is not.
                return entity.totalDurationMs > 0L &&
                    entity.resumePositionMs >= (entity.totalDurationMs * 0.95f).toLong()
            }

            2 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.seriesId
            }

            3 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                // Kinds 3, 4, 11, 12 and 19 run this same test, which matches whole series as well
                // as single episodes.
                return entity.contentType == ContentType.SERIES ||
                    entity.contentType == ContentType.SERIES_EPISODE
            }

            4 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.contentType == ContentType.SERIES ||
                    entity.contentType == ContentType.SERIES_EPISODE
            }

            5 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                // In progress is the opposite of finished for entries that have started, so 30000
                // ms against a duration of 0 counts as in progress, while 57000 of 60000 ms does
                // not.
                return entity.resumePositionMs > 0L && (entity.totalDurationMs <= 0L ||
                    entity.resumePositionMs < (entity.totalDurationMs * 0.95f).toLong())
            }

            6 -> {
                val entity = p1 as FavoriteEntity
                return entity.contentId
            }

            7 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                // Keys an episode by its series id so episodes of one series collapse together,
                // and falls back to the content id when there is no series id.
                return entity.seriesId ?: entity.contentId
            }

            8 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.contentType == ContentType.SERIES_EPISODE
            }

            9 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.totalDurationMs > 0L &&
                    entity.resumePositionMs >= (entity.totalDurationMs * 0.95f).toLong()
            }

            10 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.seriesId
            }

            11 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.contentType == ContentType.SERIES ||
                    entity.contentType == ContentType.SERIES_EPISODE
            }

            12 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.contentType == ContentType.SERIES ||
                    entity.contentType == ContentType.SERIES_EPISODE
            }

            13 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.resumePositionMs > 0L && (entity.totalDurationMs <= 0L ||
                    entity.resumePositionMs < (entity.totalDurationMs * 0.95f).toLong())
            }

            14 -> {
                val entity = p1 as FavoriteEntity
                // True only for favorites that belong to no group.
                return entity.groupId == null
            }

            15 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.seriesId ?: entity.contentId
            }

            16 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.contentType == ContentType.SERIES_EPISODE
            }

            17 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.totalDurationMs > 0L &&
                    entity.resumePositionMs >= (entity.totalDurationMs * 0.95f).toLong()
            }

            18 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.seriesId
            }

            19 -> {
                val entity = p1 as PlaybackHistoryLiteEntity
                return entity.contentType == ContentType.SERIES ||
                    entity.contentType == ContentType.SERIES_EPISODE
            }

            20 -> {
                val entity = p1 as FavoriteEntity
                return entity.groupId == null
            }

            21 -> {
                val entity = p1 as FavoriteEntity
                return entity.contentId
            }

            22 -> {
                val entity = p1 as SeriesBrowseEntity
                // Kinds 22 and 25 build the same cursor from last-modified time, name and id; kind
                // 23 uses name and id, and kind 24 uses rating, name and id.
                return FreshCursor2(entity.lastModified, entity.name, entity.id)
            }

            23 -> {
                val entity = p1 as SeriesBrowseEntity
                return NameIdCursor(entity.name, entity.id)
            }

            24 -> {
                val entity = p1 as SeriesBrowseEntity
                return RatingCursorEntry(entity.rating, entity.name, entity.id)
            }

            25 -> {
                val entity = p1 as SeriesBrowseEntity
                return FreshCursor2(entity.lastModified, entity.name, entity.id)
            }

            26 -> {
                // Formats one byte as two lowercase hex digits; a negative byte prints as its
                // unsigned value, so 10 gives 0a and -1 gives ff.
                return "%02x".format(p1 as Byte)
            }

            27 -> {
                // The view model wraps a saved-state handle taken from the creation extras.
                return SavedStateViewModel((p1 as CreationExtras).createSavedStateHandle())
            }

            28 -> {
                (p1 as NavOptionsBuilder).c = true
                // Returns Unit because a Function1 must yield a value.
                return Unit
            }

            else -> {
                // The parent graph, but only when the destination is that graph's start destination.
                val destination = p1 as NavDestination
                val parent = destination.parent ?: return null
                // A destination with id 5 in a graph whose start id is 5 returns the graph; a
                // destination with id 6 returns null.
                if (parent.startDestinationId != destination.id) return null
                return parent
            }
        }
    }
}
