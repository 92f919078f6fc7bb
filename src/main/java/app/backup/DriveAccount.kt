/*
 * Holds a Drive account's email and display name, either of which may be null.
 */
package app.backup

data class DriveAccount(
    val email: String?,
    val displayName: String?,
)
