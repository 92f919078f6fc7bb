/*
 * Checks a profile name after trimming it and stops at the first problem it finds. Each problem
 * writes its own message into profileNameError.
 */
package app.brarevel.ui4

import app.brarevel.R
import kotlinx.coroutines.flow.update

internal suspend fun validateProfileName(nome: String, viewModel: MainViewModel) {
    val trimmedName = nome.trim()
    val currentState = viewModel.uiState
    val profiles = currentState.value.profileNames

    if (trimmedName.isBlank()) {
        currentState.update {
            it.copy(profileNameError = viewModel.application.getString(R.string.msg_profile_empty_name))
        }
        return
    }

    // The match ignores case, so " Kids " becomes "Kids" and clashes with an existing "kids".
    val duplicate = profiles.any { it.equals(trimmedName, ignoreCase = true) }
    if (duplicate) {
        currentState.update {
            it.copy(profileNameError = viewModel.application.getString(R.string.fmt_profile_duplicate, trimmedName))
        }
        return
    }

    // This check runs last and asks the repository about names that are not in profileNames.
    if (viewModel.preferencesRepository.profileExists(trimmedName)) {
        currentState.update {
            it.copy(profileNameError = viewModel.application.getString(R.string.fmt_profile_reserved, trimmedName))
        }
    }
}
