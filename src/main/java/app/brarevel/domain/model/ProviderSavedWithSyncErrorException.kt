package app.brarevel.domain.model

/** The provider was saved, but its first sync failed; setup goes on with the saved [provider]. */
class ProviderSavedWithSyncErrorException(
    val provider: Provider,
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
