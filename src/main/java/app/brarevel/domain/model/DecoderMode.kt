/*
 * Decoder choice for playback: automatic, hardware, software, or compatibility.
 */
package app.brarevel.domain.model

enum class DecoderMode {
    AUTO,
    HARDWARE,
    SOFTWARE,
    COMPATIBILITY,
}
