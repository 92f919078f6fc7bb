/*
 * Carries the provider name as the success case of a QrPairingResult.
 */
package app.net

data class Success(val providerName: String) : QrPairingResult
