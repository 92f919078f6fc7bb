package app.brarevel.ui3

class FocusPropertiesBinder(
    @JvmField val requester: w0.y_2,
    @JvmField val kind: Int,
) : Function1<w0.r_2, Unit> {
    /**
     * Kinds 0 to 10 all call g, kind 11 calls h, and any other value, negative ones included,
     * calls a with the same requester.
     */
    override fun invoke(properties: w0.r_2) {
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
