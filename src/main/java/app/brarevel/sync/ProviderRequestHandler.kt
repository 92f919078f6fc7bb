package app.brarevel.sync

import app.brarevel.domain.model.Favorite
import app.commands.NoProfile
import app.brarevel.profile.PreviewItems
import app.commands.ProfileId
import app.brarevel.profile.ProfileSelection
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms each upstream value according to [index] and forwards the result to [next].
 */
class ProviderRequestHandler(
    private val next: FlowCollector<Any?>,
    private val index: Int,
) : FlowCollector<Any?> {

    /**
     * Exactly one emit per upstream value except for 26 and 27, which drop values; the unchecked
     * casts throw ClassCastException if the upstream type does not match the index.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
        // cases 0-9: moved to FlowTransform
        // Only the success state yields a value; the error state rethrows its cause into the flow,
        // and every other state is treated as impossible.
        10 -> { val r = when (val state = value as M1.e0_2<*>) {
                is M1.X -> throw state.b
                is M1.c_2 -> state.b
                is M1.U_2, is M1.f0_2, is M1.W -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            next.emit(r) }
        // case 11: moved to FlowTransform
        // cases 12-16: moved to FlowTransform
        // cases 17-28 and else: moved to FlowTransform
        }
    }
}
