/*
 * Submits an Xtream setup request for a fixed server and provider name with the given credentials,
 * then sets the view model's refreshing flag to false and publishes any failure message to its
 * error state.
 */
package app.ui.login

import app.commands.SaveFailure
import app.commands.SaveResuming
import app.commands.SaveSuccess
import app.commands.SaveValidationError
import app.commands.XtreamProviderSetupCommand as XtreamSyncRequest

class ConnectionTestCoroutine(val viewModel: ProvidersViewModel, val username: String, val password: String) {
    suspend operator fun invoke(): Unit { val serverUrl = "http://iptv.example/"
// Success and resuming results both reset the error to null. Failure and validation-error results
// publish their message instead.
val name = "Demo Provider"; val api = viewModel.api; val request = XtreamSyncRequest((serverUrl),(username),(password),(name)); val result = api.submitXtream(request, null); val refreshing = viewModel.refreshingState; refreshing.value = false; val error:String? = when (result) { is SaveSuccess,is SaveResuming -> null; is SaveFailure -> (result).message; is SaveValidationError -> (result).message }; viewModel.errorState.value = error
        return }

}
