package browse

/**
 * The text of a value where a list of them is joined (LoadStalkerAccountJob joins an account's details with its kind 25):
 * the value's own text, as no file says more.
 */
class TextFormatters(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = value.toString()
}
