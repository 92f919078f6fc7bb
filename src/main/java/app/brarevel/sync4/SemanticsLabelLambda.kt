/*
 * A semantics lambda that sets the content description from label.
 */
package app.brarevel.sync4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class SemanticsLabelLambda(
    private val label: String?,
    private val mode: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (mode) {
            // Mode 0 uses an empty description when label is null; any other mode requires a
            // non-null label.
            0 -> receiver.contentDescription = label ?: ""
            else -> receiver.contentDescription = label!!
        }
    }
}
