package G3

/** The catalogue staging's small functions, by [variant]: 3 writes a digest byte as two hex digits. */
class StageFunctions(private val variant: Int) : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence = when (variant) {
        3 -> "%02x".format(value)
        else -> throw IllegalArgumentException("StageFunctions($variant)")
    }
}
