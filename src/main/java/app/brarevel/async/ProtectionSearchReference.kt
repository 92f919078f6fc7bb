package app.brarevel.async

/**
 * Case 0 of the first commit's R8-merged [CallbackReferenceAdapter], moved out unchanged: the parental-control
 * screen's search text, which the category list is filtered by.
 */
class ProtectionSearchReference(private val receiver: ProviderCategoryViewModel) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val categories = receiver as ProviderCategoryViewModel
        val text = p1 as String
        categories.searchQuery.value = text
        return Unit
    }
}
