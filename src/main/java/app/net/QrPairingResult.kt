package app.net

/** How a QR pairing request ended: [Success] with the saved provider's name, or [Error]. */
sealed interface QrPairingResult
