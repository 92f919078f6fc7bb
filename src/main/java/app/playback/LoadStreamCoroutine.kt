/*
 * Runs the DAO update for streamId through DatabaseCalls, then clears the pending stream id.
 */
package app.playback

import dao.StreamDao
import db.DatabaseCalls

suspend fun PlayerViewModel.loadStreamCoroutine(streamId: Long) {
    val dao = streamStore.dao as StreamDao
    DatabaseCalls.execute(dao.database) { dao.update(streamId) }
    _pendingStreamId.value = null
}
