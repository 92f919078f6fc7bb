package app.chip

/**
 * Focus listener shared by several cards. Every kind behaves the same way.
 */
class FocusChangeHandler(
    val controller: i5.b_2,
    val focused: d0.X,
    val kind: Int
) : b8.c_2 {
    override fun invoke(
        p1: Any?
    ): Any {
        when (kind) {
            0 -> {
                val state: w0.G_2 = p1 as w0.G_2
                val focusStateImpl2: w0.H_2 = state as w0.H_2
                val hasFocus: Boolean = focusStateImpl2.b()
                // The controller's action fires only on a change from unfocused to focused, not on
                // repeated reports of focus and not on loss of focus. The stored flag is updated
                // afterwards, so the comparison uses the previous value.
                if (hasFocus && !(focused.value as Boolean)) {
                    controller.a.b()
                }
                focused.value = focusStateImpl2.b()
            }

            1 -> {
                val state: w0.G_2 = p1 as w0.G_2
                val focusStateImpl2: w0.H_2 = state as w0.H_2
                val hasFocus: Boolean = focusStateImpl2.b()
                if (hasFocus && !(focused.value as Boolean)) {
                    controller.a.b()
                }
                focused.value = focusStateImpl2.b()
            }

            else -> {
                val state: w0.G_2 = p1 as w0.G_2
                val focusStateImpl2: w0.H_2 = state as w0.H_2
                val hasFocus: Boolean = focusStateImpl2.b()
                if (hasFocus && !(focused.value as Boolean)) {
                    controller.a.b()
                }
                focused.value = focusStateImpl2.b()
            }
        }
        return M7.A_2.a
    }
}
