package callbacks

/**
 * A section's check box changed in a provider's content choice (the first commit's sync2/ComposableContent 17, moved
 * to sync2/SectionChoiceContent), in no file: written as its caller uses it, the section handed to the choice's
 * toggle whichever way the box turned.
 */
class SectionCheckedAction(@Suppress("unused") private val kind: Int, private val onToggle: (Any?) -> Unit, private val section: Any?) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = onToggle(section)
}
