package app.brarevel.async

/**
 * Case 0 of the first commit's R8-merged [ActionDispatcher], moved out unchanged: the parental-control screen's
 * pending protection choices dropped, every category showing its stored protection again.
 */
class ProtectionResetAction(val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val overrides = (this.receiver as ProviderCategoryViewModel).selectedCategories
        overrides.value = emptyMap()
        return Unit
    }
}
