/*
 * Carries a failure message as the error case of a QrPairingResult.
 */
package app.net

data class Error(val message: String) : QrPairingResult
