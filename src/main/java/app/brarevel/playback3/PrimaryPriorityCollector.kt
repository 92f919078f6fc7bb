package app.brarevel.playback3

import app.brarevel.domain.model.CombinedCategoryBinding
import app.brarevel.domain.model.CombinedM3uProfileMember
import kotlinx.coroutines.flow.FlowCollector

/**
 * Case 1 of the first commit's R8-merged [MultiCaseSuspendLambda], moved here unchanged: the providers of a combined
 * category emitted with the priority its primary provider ([thirdCapture], a [CombinedCategoryBinding]) has among the
 * combined source's members ([secondCapture], by provider id) to [firstCapture]. Built, not joined: its caller is lost.
 */
class PrimaryPriorityCollector(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val providers = value as List<*>
        val primaryProviderId = (thirdCapture as CombinedCategoryBinding).providerId
        // A primary provider missing from the member map gets Int.MAX_VALUE instead of
        // failing the lookup.
        val primaryPriority = (secondCapture as LinkedHashMap<Long, CombinedM3uProfileMember>)[primaryProviderId]?.priority ?: Int.MAX_VALUE
        (firstCapture as FlowCollector<Any?>).emit(Pair(primaryPriority, providers))
    }
}
