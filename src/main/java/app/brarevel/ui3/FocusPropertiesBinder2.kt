package app.brarevel.ui3

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesBinder2(
    private val direction: Int,
    private val variant: Int,
    private val focusRequester: FocusRequester?
) : (FocusProperties) -> Unit {

    /**
     * Direction 0 is the only case that sets anything; other directions leave the focus properties
     * as they were.
     */
    override fun invoke(o: FocusProperties) {
        val it = o
        when (this.variant) {
            0 -> {
                if (this.direction == 0) {
                    val r = this.focusRequester
                    // Variant 0 sets a target only when a requester exists, while the other
                    // variant passes it through even when null.
                    // (the focus moving left from the first item of a row goes to the requester)
                    if (r != null) it.left = r
                }
            }

            else -> {
                if (this.direction == 0) {
                    // (the focus moving left from the first item goes to the requester)
                    it.left = this.focusRequester ?: FocusRequester.Default
                }
            }
        }
    }
}
