package settings

/**
 * A section's row clicked in a provider's content choice (the first commit's sync2/ComposableContent 17, moved to
 * sync2/SectionChoiceContent), in no file: written as its caller uses it, the section handed to the choice's toggle.
 */
class SectionToggleAction(private val onToggle: (Any?) -> Unit, private val section: Any?, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() = onToggle(section)
}
