package handlers

import androidx.compose.runtime.MutableState

/**
 * A toolbar action of the first commit's guide body (app/guide/ProviderScreen): it turns the flag [state] it is handed
 * on or off ([kind] 17 the search, 18 and 19 the filter and order, 20 the preview: the lost toolbar's, which no control runs).
 */
class StateSetterAction(val state: MutableState<*>, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val flag = state as MutableState<Boolean>
        flag.value = !flag.value
    }
}
