/*
 * Supplies small selector and predicate lambdas, chosen by an integer kind, over favorites,
 * playback history, movie browse rows and domain models. Each branch casts its argument to one
 * expected type. It returns a Boolean for filtering, an id or name for keying, or a cursor object
 * built from a movie row's sort fields. Callers must pair each kind with the matching element
 * type, since a mismatched argument fails at the cast.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.PlaybackHistoryLiteEntity
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series

/**
 * Several kinds share identical bodies: 2, 3, 5, 7, 10, 13 and 18 all test for MOVIE content.
 * Changing one branch does not change its duplicates.
 */
class BrowseStepFn(val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                val it = p1 as FavoriteEntity
                // True for favorites with no group, which selects ungrouped entries.
                it.groupId == null
            }

            1 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentId
            }

            2 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentType == ContentType.MOVIE
            }

            3 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentType == ContentType.MOVIE
            }

            4 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentId
            }

            5 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentType == ContentType.MOVIE
            }

            6 -> {
                val it = p1 as FavoriteEntity
                it.contentId
            }

            7 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentType == ContentType.MOVIE
            }

            8 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentId
            }

            9 -> {
                val it = p1 as FavoriteEntity
                it.contentId
            }

            10 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentType == ContentType.MOVIE
            }

            11 -> {
                val it = p1 as FavoriteEntity
                it.groupId == null
            }

            12 -> {
                val it = p1 as FavoriteEntity
                it.contentId
            }

            13 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentType == ContentType.MOVIE
            }

            14 -> {
                val it = p1 as MovieBrowseEntity
                // Builds a cursor from addedAt plus name and id, the same fields kind 17 uses;
                // name and id tell apart rows that share an addedAt.
                FreshCursor(it.addedAt, it.name, it.id)
            }

            15 -> {
                val it = p1 as MovieBrowseEntity
                NameIdKey(it.name, it.id)
            }

            16 -> {
                val it = p1 as MovieBrowseEntity
                RatingCursor(it.rating, it.name, it.id)
            }

            17 -> {
                val it = p1 as MovieBrowseEntity
                FreshCursor(it.addedAt, it.name, it.id)
            }

            18 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentType == ContentType.MOVIE
            }

            19 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                it.contentId
            }

            20 -> {
                val it = p1 as PlaybackHistory
                // Accepts every PlaybackHistory once the cast succeeds; the value itself is never
                // inspected.
                true
            }

            21 -> {
                val it = p1 as Channel
                it.id
            }

            22 -> {
                val it = p1 as Movie
                it.id
            }

            23 -> {
                val it = p1 as Series
                it.id
            }

            24 -> {
                val it = p1 as Series
                it.name
            }

            25 -> {
                val it = p1 as FavoriteEntity
                it.groupId == null
            }

            26 -> {
                val it = p1 as FavoriteEntity
                it.contentId
            }

            27 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                // Both whole series and individual episodes count as series content here.
                it.contentType == ContentType.SERIES || it.contentType == ContentType.SERIES_EPISODE
            }

            28 -> {
                val it = p1 as PlaybackHistoryLiteEntity
                // Started but not yet past 95% of a known duration
                if (it.resumePositionMs > 0 && it.totalDurationMs > 0) {
                    // The threshold is 95% of the duration, computed in Float and then truncated.
                    // Duration 100000 gives 95000, so position 94999 is in progress and 95000 is
                    // not.
                    val threshold = (it.totalDurationMs * 0.95f).toLong()
                    it.resumePositionMs < threshold
                } else {
                    it.resumePositionMs > 0
                }
            }

            else -> {
                val it = p1 as PlaybackHistoryLiteEntity
                // Keys an entry by its series id when present, otherwise by its own content id, so
                // entries sharing a series id collapse to one key.
                it.seriesId ?: it.contentId
            }
        }
    }
}
