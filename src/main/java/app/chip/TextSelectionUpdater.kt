package app.chip

class TextSelectionUpdater(
    val newText: String,
    val valueState: d0.X,
    continuation: Q7.c_2?
) : S7.i(2, continuation), b8.e_2 {

    override fun g(o: Any?, o1: Any?): Any? {
        // Creates a fresh instance per call and runs it straight away; the body never suspends.
        val updater = q(o1 as Q7.c_2, o) as TextSelectionUpdater
        val unit = M7.A_2.a
        updater.u(unit)
        return unit
    }

    override fun q(c: Q7.c_2, o: Any?): Q7.c_2 {
        return TextSelectionUpdater(newText, valueState, c)
    }

    // Replaces the text and clamps selection and composition to the new length
    override fun u(o: Any?): Any? {
        app.brarevel.util2.K_2.A(o)
        val state = valueState
        val current = (state.getValue() as h1.w_2).a.n
        val text = newText
        // Nothing happens when the text is unchanged, so the existing cursor is preserved.
        if (text != current) {
            val selection = (state.getValue() as h1.w_2).b
            // High 32 bits hold the selection start, low 32 bits the end; both are clamped to
            // 0..length, e.g. selection 2..9 on new text "abc" becomes 2..3.
            val start = H4.m_2.s((selection shr 32).toInt(), 0, text.length)
            val end = H4.m_2.s(((state.getValue() as h1.w_2).b and 0xffffffffL).toInt(), 0, text.length)
            val composition = (state.getValue() as h1.w_2).c
            var clampedComposition: c1.O_2? = null
            if (composition != null) {
                val range = composition.a
                val compositionStart = H4.m_2.s((range shr 32).toInt(), 0, text.length)
                val compositionEnd = H4.m_2.s((0xffffffffL and range).toInt(), 0, text.length)
                // Composition is dropped rather than kept if the clamped range comes out reversed.
                if (compositionStart <= compositionEnd) {
                    clampedComposition = c1.O_2(c1.G_2.b(compositionStart, compositionEnd))
                }
            }
            state.setValue(h1.w_2.a(text, c1.G_2.b(start, end), clampedComposition))
        }
        return M7.A_2.a
    }
}
