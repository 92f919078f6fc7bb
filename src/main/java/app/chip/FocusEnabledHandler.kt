package app.chip

import d0.d1_2

class FocusEnabledHandler(
    val enabled: Boolean,
    val focusState: d0.X,
    val value: Int
) : b8.c_2 {
    override fun invoke(obj: Any?): Any? {
        when (value) {
            0 -> {
                val event = obj as w0.G_2
                // Focus counts only while enabled, so a disabled field never records focus.
                val hasFocus: Boolean = enabled && (event as w0.H_2).b()
                focusState.setValue(hasFocus)
            }
            2 -> {
                val focusProperties = obj as w0.r_2
                // Mode 2 sets the flag only when disabled and not focused.
                focusProperties.d(!enabled && !(focusState.getValue() as Boolean))
            }
            else -> {
                val focusProperties = obj as w0.r_2
                val state: d1_2 = focusState
                focusProperties.d(!enabled || state.getValue() as Boolean)
                // When enabled and focused, both focus directions point to the same requester,
                // keeping focus inside this field.
                if (enabled && state.getValue() as Boolean) {
                    val requester = w0.y_2.c
                    focusProperties.a(requester)
                    focusProperties.h(requester)
                }
            }
        }
        return M7.A_2.a
    }
}
