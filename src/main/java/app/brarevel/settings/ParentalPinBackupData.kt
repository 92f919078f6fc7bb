/*
 * Holds a parental PIN hash together with its Base64-encoded salt.
 */
package app.brarevel.settings

data class ParentalPinBackupData(
    val hash: String,
    val saltBase64: String,
)
