package app.brarevel.async

import androidx.lifecycle.viewModelScope
import app.ui.login.ConnectionTestCoroutine
import app.ui.login.ProvidersViewModel
import kotlinx.coroutines.launch

/**
 * Case 1 of the first commit's R8-merged [ActionDispatcher], moved out unchanged: the welcome's sign-in (a bound
 * reference to the login view model's submit). The launch is written in the form the built [ConnectionTestCoroutine]
 * takes (an operator `invoke`, not the compiled suspend lambda with its continuation).
 */
class WelcomeSignInAction(val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val receiver = this.receiver as ProvidersViewModel
        val username = receiver.username.value.trim()
        val password = receiver.password.value
        val error = receiver.error
        // The username is trimmed before the blank check; the password is checked as
        // typed.
        if (username.isBlank()) {
            error.value = "Digite seu usu\u00e1rio"
        } else if (password.isBlank()) {
            error.value = "Digite sua senha"
        } else {
            error.value = null
            receiver.loading.value = true
            receiver.viewModelScope.launch { ConnectionTestCoroutine(receiver, username, password)() }
        }
        return Unit
    }
}
