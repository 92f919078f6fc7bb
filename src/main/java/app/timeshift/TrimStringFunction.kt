/*
 * Trims surrounding whitespace; the companion holds one shared instance.
 */
package app.timeshift

internal class TrimStringFunction : (String) -> String {
    companion object {
        val trimmer = TrimStringFunction()
    }

    override fun invoke(value: String): String =
        value.trim()
}
