package form

import androidx.compose.runtime.MutableState

/**
 * A form's save, in no file: the first commit's dialog button row (sync2/FormButtonsContent 7) remembers it over the
 * form's [viewModel], the save it is handed (the home shelf dialog's, browse2/HomeShelvesSave), by a type alias.
 */
typealias FormViewModel = Function1<*, *>

/** A form's action, in no file: [kind] 1, its Save, hands the form's value, [state]'s, to its save. */
class FormAction(private val viewModel: FormViewModel, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (viewModel as (Any?) -> Any?).invoke(state.value)
    }
}
