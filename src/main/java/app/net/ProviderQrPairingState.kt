package app.net

/**
 * QR pairing UI state.
 */
data class ProviderQrPairingState(
    val status: ProviderQrPairingStatus = ProviderQrPairingStatus.IDLE,
    val url: String? = null,
    val qrBitmap: android.graphics.Bitmap? = null,
    val expiresAtMs: Long = 0L,
    val message: String? = null,
)
