/*
 * Turns an edited value into a copy of one request-rule UI state and hands it to the callback with
 * the field id. The variant picks whether action, blockRequest or paramsText changes.
 */
package app.brarevel.sync4

import app.brarevel.sync4.StalkerRequestRuleUiState as FieldState

class StateFieldUpdater(
    @JvmField val callback: (Int, FieldState) -> Unit,
    @JvmField val fieldId: Int,

    @JvmField val state: FieldState,
    @JvmField val variant: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (variant) {
            // Only the action is trimmed; params text is stored as given.
            0 -> callback(fieldId, state.copy(action = (value as String).trim()))
            1 -> callback(fieldId, state.copy(blockRequest = value as Boolean))
            else -> callback(fieldId, state.copy(paramsText = value as String))
        }
        return Unit
    }
}
