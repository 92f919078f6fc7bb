package app.chip

import Z0.w_2
import Z0.y_2

class SemanticsSetter(
    val contentDescription: String?,
    val mode: Int,
    val stateDescription: String?,
) : Function1<Any?, Any?> {
    /**
     * p1 must be a y_2, or the cast throws before either mode runs.
     */
    override fun invoke(p1: Any?): Any {
        val receiver = p1 as y_2
        when (mode) {
            0 -> {
                // In mode 0, each description is set only when it is non-null, so a null simply
                // leaves that property unset.
                if (contentDescription != null) {
                    w_2.c(receiver, contentDescription)
                }
                if (stateDescription != null) {
                    w_2.h(receiver, stateDescription)
                }
            }
            else -> {
                // In other modes, both descriptions must be non-null or the !! throws
                // NullPointerException.
                val contentDescription = contentDescription!!
                w_2.c(receiver, contentDescription)
                val stateDescription = stateDescription!!
                // A blank state description falls back to the content description, so the state
                // text is never empty.
                w_2.h(
                    receiver,
                    if (!stateDescription.isBlank()) stateDescription else contentDescription,
                )
            }
        }
        return Unit
    }
}
