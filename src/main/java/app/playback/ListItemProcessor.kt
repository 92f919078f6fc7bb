/*
 * Loads the thumbnails for one list's ids in order and stops on cancellation; it then clears the
 * list's in-progress key, whether the loop finished or not.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.ListItemProcessor(
    ids: List<Long>,
    vm: PlayerViewModel,
    listKey: String,
) {
    try {
        for (id in ids) {
            // Checks for cancellation before each load, so a cancelled prefetch stops between
            // items.
            coroutineContext.ensureActive()
            vm.thumbnailCache.loadThumbnail(listKey, id)
        }
        // Marca il prefetch come completato per questa lista
        vm.lastListKey = listKey
    } finally {
        // Clears the key only if no other list has claimed it in the meantime.
        if (vm.currentListKey == listKey) vm.currentListKey = null
    }
}
