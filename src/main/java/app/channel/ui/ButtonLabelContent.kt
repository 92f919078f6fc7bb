package app.channel.ui

/**
 * Button label whose text depends on retry; each branch uses its own group key and string
 * resource.
 */
class ButtonLabelContent(
    val retry: Boolean
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as d0.q_2
        val c2 = (p3 as Number).toInt()
        if (composer.S(c2 and 1, (c2 and 17) != 16)) {
            val text = if (retry) {
                A.f_2.h(
                    composer,
                    -435548335,
                    2131755063,
                    composer,
                    false
                )
            } else {
                A.f_2.h(
                    composer,
                    -435545426,
                    2131755052,
                    composer,
                    false
                )
            }

            d4.e0_2.b(
                text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        } else composer.V()
        return Unit
    }

}
