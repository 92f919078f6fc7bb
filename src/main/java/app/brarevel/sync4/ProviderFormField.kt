package app.brarevel.sync4

import androidx.compose.runtime.MutableState

/**
 * One field of the setup form that [viewModel] holds, as the MutableState the first commit's field
 * updaters (StateUpdater) write: reading gives the form's value, writing changes the form.
 */
internal class ProviderFormField<T>(
    private val viewModel: ProviderSetupViewModel,
    private val read: (ProviderSetupFormState) -> T,
    private val write: (ProviderSetupFormState, T) -> ProviderSetupFormState,
) : MutableState<Any?> {
    @Suppress("UNCHECKED_CAST")
    override var value: Any?
        get() = read(viewModel.formState.value)
        set(value) = viewModel.updateForm { write(it, value as T) }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }
}
