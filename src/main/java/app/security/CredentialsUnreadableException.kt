package app.security

/**
 * A provider's stored credentials can't be read back (the key that sealed them is gone, e.g. after
 * the app's data or the device's keystore was reset): the user has to enter them again.
 */
class CredentialsUnreadableException(
    message: String = "Stored credentials are no longer readable. Please re-enter your provider credentials.",
    cause: Throwable? = null,
) : Exception(message, cause)
