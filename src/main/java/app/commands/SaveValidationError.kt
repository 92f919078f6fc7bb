package app.commands

import app.brarevel.domain.model.Provider

/**
 * Generic failure result; the default message applies when no specific message is given.
 */
data class Error(
    val message: String = "Unexpected loading state",
    val exception: Throwable? = null
) : SaveResult()

data class Success(val provider: Provider) : SaveResult()
data class ValidationError(val message: String) : SaveResult()
data class SavedWithWarning(val provider: Provider, val warning: String) : SaveResult()
