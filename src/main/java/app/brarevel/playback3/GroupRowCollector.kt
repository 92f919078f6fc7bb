package app.brarevel.playback3

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.VirtualGroup
import kotlinx.coroutines.flow.FlowCollector
import saved.GroupListItem

/**
 * Case 3 of the first commit's R8-merged [MultiCaseSuspendLambda], moved here unchanged: a [VirtualGroup]
 * ([secondCapture]) emitted to [firstCapture] as its row with the providers bound to it. Built, not joined: its
 * caller is lost.
 */
class GroupRowCollector(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val boundProviders = value as List<*>
        val group = secondCapture as VirtualGroup
        // A group with id 42 gets the key "group:42".
        val groupKey = ("group:" + group.id)
        val groupName = group.name
        // The when is exhaustive, so a new ContentType constant will not compile until it
        // gets a label here.
        val typeLabel = when (group.contentType) {
            ContentType.MOVIE -> "Movie"
            ContentType.SERIES -> "Series"
            ContentType.SERIES_EPISODE -> "Episode"
            ContentType.LIVE -> "Live"
        }
        val text = "$typeLabel group"
        // An empty or single-provider list gives false; two or more give true.
        val isMulti = boundProviders.size > 1
        (firstCapture as FlowCollector<Any?>).emit(GroupListItem(groupKey, groupName, text, boundProviders, isMulti))
    }
}
