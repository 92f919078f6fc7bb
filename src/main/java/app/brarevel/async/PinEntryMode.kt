package app.brarevel.async

/** The PIN dialog either sets a first PIN or checks the stored one. */
enum class PinEntryMode {
    SET_NEW,
    VERIFY_EXISTING,
}
