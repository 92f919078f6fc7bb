package app.brarevel.ui4

import kotlinx.coroutines.CoroutineScope

/** The updates [ViewModelLaunchAction] launches, as the block a launch takes. */
fun providerEnabledUpdate(viewModel: MainViewModel, value: Int): suspend CoroutineScope.() -> Unit =
    { ProviderEnabledUpdater(viewModel, value)() }

fun providerIndexUpdate(viewModel: MainViewModel, index: Int): suspend CoroutineScope.() -> Unit =
    { ProviderIndexUpdater(viewModel, index)() }
