/*
 * Bundles three unrelated suspending jobs into one callable object, picking the branch by kind and
 * casting owner and payload to the types that branch needs. A kind that doesn't match the owner's
 * real type makes the cast throw ClassCastException at run time.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.EpgSourceEntity
import app.brarevel.domain.model.ContentType

class EpgSourceImportJob(
    // Selects which of the three jobs this instance runs.
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
    val providerId: Long,
    val timestamp: Long
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val insert = owner as InsertRecordContinuation
                val source = payload as EpgSourceEntity
                // Settings, the provider row and the schedule for this provider are deleted first,
                // then the staging row is inserted under the same providerId.
                insert.settingsDao.clearForProvider(providerId)
                insert.providerDao.deleteById(providerId)
                insert.scheduleDao.deleteSchedule(providerId)
                // The staging copy is disabled, gets Int.MAX_VALUE priority and takes the job's
                // timestamp for both createdAt and updatedAt.
                val staging = EpgSourceEntity(
                    id = providerId, name = source.name + " staging",
                    url = "streamvault://epg-source-staging/" + source.id, enabled = false,
                    priority = Int.MAX_VALUE, createdAt = timestamp, updatedAt = timestamp
                )
                // Only this branch returns a real value, the insert's result; the other two return
                // Unit.
                return insert.scheduleDao.insert(staging)
            }
            1 -> {
                val channel = owner as ChannelDetailRepository
                val type = payload as ContentType
                channel.playbackDao.onGenresLoaded(providerId, type.name, timestamp)
                channel.onPictureInPictureChanged(providerId, type, timestamp)
                return Unit
            }
            else -> {
                val slots = owner as SlotStore
                // Only the List cast is checked at run time; the element type is erased.
                slots.replaceSlots(providerId, timestamp, payload as List<EpgSourceEntity>)
                return Unit
            }
        }
    }
}
