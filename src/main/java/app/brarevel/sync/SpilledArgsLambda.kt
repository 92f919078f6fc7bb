package app.brarevel.sync

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedM3uProfileMember
import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform of the first commit's DeferredStepRunner array combines: variant 1 merges the enabled [second] members'
 * latest channels and categories of a combined source through [first]'s mergeMembers, as CombinedM3uProfileLoader's
 * combine does; the bodies of variants 3 and 5 (over a provider and a library view model) are in no file: the latest
 * values are handed on as a list.
 */
@Suppress("UNCHECKED_CAST")
class SpilledArgsLambda(
    private val variant: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val first: Any?,
    private val second: Any?,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        if (variant == 1) {
            collector.emit((first as ItemService).mergeMembers(second as List<CombinedM3uProfileMember>, values.toList() as List<Triple<CombinedM3uProfileMember, List<Channel>, List<Category>>>))
        } else {
            collector.emit(values.toList())
        }
    }
}
