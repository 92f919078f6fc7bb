/*
 * DRM systems a stream may need: Widevine, PlayReady, or ClearKey.
 */
package app.brarevel.domain.model

enum class DrmScheme {
    WIDEVINE,
    PLAYREADY,
    CLEARKEY,
}
