package app.brarevel.sync

import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.domain.model.Channel

/**
 * Drops protected items from browse lists once the given level reaches
 * each list's threshold; below it the list is returned unchanged.
 */
object ProtectedItemFilter {

    fun filterChannels(items: List<Channel>, level: Int): List<Channel> {
        // Channels are filtered from level 2 upward and lose both adult and user-protected items.
        if (level <= 1) return items
        return items.filterNot { it.isAdult || it.isUserProtected }
    }

    fun filterSeries(
        items: List<SeriesBrowseEntity>,
        level: Int
    ): List<SeriesBrowseEntity> {
        // Series are filtered only from level 3 upward and lose only user-protected items.
        if (level < 3) return items
        return items.filterNot { it.isUserProtected }
    }
}
