/*
 * Supplies a FocusProperties callback that applies the stored FocusRequester through one of three
 * calls picked by kind, so one class serves several variants by holding only these two values.
 */
package app.brarevel.ui3

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesBinder(
    @JvmField val requester: FocusRequester,
    @JvmField val kind: Int,
) : Function1<FocusProperties, Unit> {
    override fun invoke(properties: FocusProperties) {
        // Kinds 0 to 10 share the g call, 11 alone uses h, and every other value, negative ones
        // included, falls through to a.
        when (kind) {
            0 -> properties.g(requester)
            1 -> properties.g(requester)
            2 -> properties.g(requester)
            3 -> properties.g(requester)
            4 -> properties.g(requester)
            5 -> properties.g(requester)
            6 -> properties.g(requester)
            7 -> properties.g(requester)
            8 -> properties.g(requester)
            9 -> properties.g(requester)
            10 -> properties.g(requester)
            11 -> properties.h(requester)
            else -> properties.a(requester)
        }
    }
}
