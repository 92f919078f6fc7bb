/*
 * A focus-properties lambda that reads isFocused on each call and applies the focus rules below.
 */
package app.brarevel.sync4

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class FocusPropertiesLambda(
    private val enabled: Boolean,
    private val hasFocusRequester: Boolean,
    private val focusRequester: FocusRequester,
    private val isFocused: MutableState<Boolean>,
) : (FocusProperties) -> Unit {
    override fun invoke(scope: FocusProperties) {
        val focused = isFocused.value
        // Disabled fields stay focusable; when enabled is true and focused is false, canFocus
        // becomes false.
        scope.canFocus = !enabled || focused
        // In the enabled-and-focused case, next goes to the default, and previous goes to
        // focusRequester only when hasFocusRequester is true.
        if (enabled && focused) {
            val default = FocusRequester.Default
            scope.next = default
            scope.previous = if (hasFocusRequester) focusRequester else default
        }
    }
}
