/*
 * Extracts a progress ratio from free text by finding the first "number / number" pair. It then
 * divides the two numbers and clamps the result. It returns null when no pair is found, when
 * either number does not fit in an Int, or when the total is zero.
 */
package app.chip

object FractionParser {

    /**
     * Only non-negative whole numbers match, with optional whitespace around the slash. find
     * returns the leftmost match, so later pairs are ignored.
     */
    val fractionPattern =
        Regex("(\\d+)\\s*/\\s*(\\d+)")

    // Reads a "current / total" pair from the message as a fraction clamped to 0..1.
    fun parseFraction(
        message: String
    ): Float? {

        val match =
            fractionPattern.find(message)
                ?: return null

        // Digit runs too long for an Int make toIntOrNull return null, so the whole parse gives up
        // instead of overflowing.
        val current =
            match
                .groupValues[1]
                .toIntOrNull()
                ?: return null

        val total =
            match
                .groupValues[2]
                .toIntOrNull()
                ?: return null

        // A zero total is rejected before dividing, which keeps NaN and infinity out of the
        // result.
        if (total <= 0) {
            return null
        }

        // For example, "3 / 4" gives 0.75, while "5/4" gives 1.25, which is clamped down to 1.0.
        return (current.toFloat() /
                total)
            .coerceIn(
                0f,
                1f
            )
    }
}
