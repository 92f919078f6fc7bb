package app.net

/**
 * Steps of a QR pairing session. Screens pick their label by ordinal, so the order is fixed: not
 * started, waiting for the phone, receiving the phone's form, provider saved, failed.
 */
enum class ProviderQrPairingStatus {
    IDLE,
    READY,
    RECEIVING,
    SUCCESS,
    ERROR,
}
