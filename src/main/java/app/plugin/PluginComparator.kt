/*
 * One Comparator serves several unrelated element types, and kind chooses the field and the
 * direction. Each branch casts both arguments to its own type, so using a kind on a list of
 * another type throws ClassCastException. Any kind not listed compares EntityKey by expiresAt,
 * falling back to createdAt. compareValues sorts nulls before other values.
 */
package app.plugin

import app.brarevel.series.BuilderUtils
import app.brarevel.data.remote.stalker.StalkerItem
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Season
import app.backup.EntityKey
import app.serialization.TimedItem
import java.util.Locale

internal class PluginComparator(
    private val kind: Int,
) : Comparator<Any> {
    /**
     * Branches that pass second before first sort in descending order. Kind 6 puts the latest
     * lastWatchedAt first, 9 the largest count, and 11 names from z to a.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int {
        val first = a
        val second = b
        return when (kind) {
            // Labels are lowercased with Locale.ROOT, so the order ignores case and does not shift
            // with the device language.
            0 -> compareValues(
                (first as InstalledStreamVaultPlugin).appLabel.lowercase(Locale.ROOT),
                (second as InstalledStreamVaultPlugin).appLabel.lowercase(Locale.ROOT),
            )

            // Kinds 1 and 2 compare the booleans in reverse, so matching strings sort first. For
            // "a/portal.php" against "b", compareValues(false, true) is negative, so the portal
            // URL comes first. Two strings that both match, or both miss, compare as 0, and a
            // stable sort keeps their order.
            1 -> compareValues(
                (second as String).lowercase(Locale.ROOT).endsWith("/portal.php"),
                (first as String).lowercase(Locale.ROOT).endsWith("/portal.php"),
            )

            2 -> compareValues(
                (second as String).lowercase(Locale.ROOT).endsWith("/server/load.php"),
                (first as String).lowercase(Locale.ROOT).endsWith("/server/load.php"),
            )

            3 -> compareValues(
                (first as StalkerItem).title,
                (second as StalkerItem).title,
            )

            4 -> compareValues(
                (first as Season).seasonNumber,
                (second as Season).seasonNumber,
            )

            5 -> compareValues(
                (first as TimedItem).timestamp,
                (second as TimedItem).timestamp,
            )

            6 -> compareValues(
                (second as PlaybackHistory).lastWatchedAt,
                (first as PlaybackHistory).lastWatchedAt,
            )

            7 -> compareValues(
                (first as Program).startTime,
                (second as Program).startTime,
            )

            8 -> compareValues(
                (first as Category).count,
                (second as Category).count,
            )

            9 -> compareValues(
                (second as Category).count,
                (first as Category).count,
            )

            10 -> compareValues(
                (first as Category).name.lowercase(Locale.ROOT),
                (second as Category).name.lowercase(Locale.ROOT),
            )

            11 -> compareValues(
                (second as Category).name.lowercase(Locale.ROOT),
                (first as Category).name.lowercase(Locale.ROOT),
            )

            // Kinds 12, 13, 15, 16 and 17 all make this same call to BuilderUtils.comparePosition.
            // Kinds 7, 14 and 18 all compare by startTime in ascending order.
            12 -> BuilderUtils.comparePosition(second as Favorite, (first as Favorite).position)
            13 -> BuilderUtils.comparePosition(second as Favorite, (first as Favorite).position)
            14 -> compareValues(
                (first as Program).startTime,
                (second as Program).startTime,
            )
            15 -> BuilderUtils.comparePosition(second as Favorite, (first as Favorite).position)
            16 -> BuilderUtils.comparePosition(second as Favorite, (first as Favorite).position)
            17 -> BuilderUtils.comparePosition(second as Favorite, (first as Favorite).position)
            18 -> compareValues(
                (first as Program).startTime,
                (second as Program).startTime,
            )
            else -> compareValues((first as EntityKey).expiresAt ?: first.createdAt, (second as EntityKey).expiresAt ?: second.createdAt)
        }
    }
}
