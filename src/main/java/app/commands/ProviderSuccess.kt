package app.commands

import app.brarevel.domain.model.Provider

/**
 * Warnings accompany a provider that was still produced; an empty list means none.
 */
data class ProviderSuccess(
    val provider: Provider,
    val warnings: List<String>,
) : SearchOutcome() {
    // Printed under the result's short name.
    override fun toString(): String = "Success(provider=$provider, warnings=$warnings)"
}
