package app.brarevel.sync2

import browse.ContentRepository
import browse.ContentSync

/**
 * Case 3 of [syncStep], moved out of that bundle: the channel's ([providerId]'s) A/V offset [payload]
 * saved in the channel preferences ([arg0]), the transaction body storage.SeekOffsetWrite runs.
 */
internal suspend fun saveChannelOffset(arg0: Any?, providerId: Long, payload: Any?) {
        ContentSync.updateForValue(arg0 as ContentRepository, providerId, payload as Int)
}
