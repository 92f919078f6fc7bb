package app.brarevel.async

import app.ui.login.ProvidersViewModel

/**
 * Cases 1 and 2 of the first commit's R8-merged [CallbackReferenceAdapter], moved out unchanged: the welcome's user
 * name (1) and password (2) as typed, each edit clearing a shown error. Case 1 writes the state behind the view
 * model's read-only `nameFlow`, `nameState`.
 */
class WelcomeFieldReference(private val receiver: ProvidersViewModel, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            1 -> {
                val providers = receiver as ProvidersViewModel
                val newName = p1 as String
                providers.nameState.value = newName
                // Editing the name clears a shown error; the check avoids writing an unchanged
                // null back to the state.
                if (providers.errorState.value != null) {
                    providers.errorState.value = null
                }
                Unit
            }
            else -> {
                val providers = receiver as ProvidersViewModel
                val newQuery = p1 as String
                providers.searchQueryState.value = newQuery
                if (providers.errorState.value != null) {
                    providers.errorState.value = null
                }
                Unit
            }
        }
    }
}
