/*
 * Writes accessibility descriptions onto a semantics receiver. Mode 0 sets the content description
 * and the state description separately, each only when it is non-null. Any other mode needs both
 * values and uses the content description as the state text when the state text is blank.
 */
package app.chip

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

class SemanticsSetter(
    val contentDescription: String?,
    val mode: Int,
    val stateDescription: String?,
) : Function1<Any?, Any?> {
    /**
     * p1 must be a SemanticsPropertyReceiver, or the cast throws before either mode runs.
     */
    override fun invoke(p1: Any?): Any {
        val receiver = p1 as SemanticsPropertyReceiver
        when (mode) {
            0 -> {
                // A null field leaves that property unset on the receiver.
                if (contentDescription != null) {
                    receiver.contentDescription = contentDescription
                }
                if (stateDescription != null) {
                    receiver.stateDescription = stateDescription
                }
            }
            else -> {
                // In this mode, a null content or state description throws a NullPointerException.
                val contentDescription = contentDescription!!
                receiver.contentDescription = contentDescription
                val stateDescription = stateDescription!!
                // For example, a state description of " " with a content description of "Play"
                // sets both descriptions to "Play".
                receiver.stateDescription =
                    if (!stateDescription.isBlank()) stateDescription else contentDescription
            }
        }
        return Unit
    }
}
