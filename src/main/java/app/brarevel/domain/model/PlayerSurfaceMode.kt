/*
 * Video surface choice: automatic, SurfaceView, or TextureView.
 */
package app.brarevel.domain.model

enum class PlayerSurfaceMode {
    AUTO,
    SURFACE_VIEW,
    TEXTURE_VIEW,
}
