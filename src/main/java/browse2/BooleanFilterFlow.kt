/*
 * Gates a flow of Boolean values: each value is cast to Boolean and passed to the downstream
 * collector only when it is true, enabled is true and suppressed is false.
 */
package browse2

import kotlinx.coroutines.flow.FlowCollector

// Repassa ao coletor seguinte apenas valores true, quando habilitado e não suprimido.
class BooleanFilterFlow(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val enabled: Boolean,
    @JvmField val suppressed: Boolean,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast runs before the flag checks, so a null or non-Boolean value throws even
                // when enabled is false; both kind branches apply this same test.
                if (value as Boolean && enabled && !suppressed) {
                    downstream.emit(value)
                }
            }
            else -> {
                if (value as Boolean && enabled && !suppressed) {
                    downstream.emit(value)
                }
            }
        }
    }
}
