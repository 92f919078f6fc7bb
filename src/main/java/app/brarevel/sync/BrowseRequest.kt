package app.brarevel.sync

import app.brarevel.domain.model.CombinedCategoryBinding
import app.brarevel.domain.model.CombinedM3uProfileMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The items of one [binding] of a combined category (M3uProfileCategoryLoader), with the profile's members by provider. */
class BrowseRequest(
    @JvmField val source: Flow<Any?>,
    @JvmField val members: Map<Long, CombinedM3uProfileMember>,
    @JvmField val binding: CombinedCategoryBinding,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = source.collect(collector)
}
