/*
 * Defines SaveResult outcomes: success and resuming carry the provider, failure carries a message,
 * and validation errors carry a message and an optional exception.
 */
package app.commands

import app.brarevel.domain.model.Provider

data class SaveValidationError(
    val message: String = "Unexpected loading state",
    val exception: Throwable? = null
) : SaveResult()

data class SaveSuccess(val provider: Provider) : SaveResult()
data class SaveFailure(val message: String) : SaveResult()
data class SaveResuming(val provider: Provider, val message: String) : SaveResult()
