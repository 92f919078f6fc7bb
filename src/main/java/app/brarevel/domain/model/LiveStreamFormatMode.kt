/*
 * Live stream format choice: automatic, HLS, or MPEG-TS.
 */
package app.brarevel.domain.model

enum class LiveStreamFormatMode {
    AUTO,
    HLS,
    MPEG_TS,
}
