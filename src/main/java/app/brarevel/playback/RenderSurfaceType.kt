package app.brarevel.playback

/** The view the engine renders video into: a SurfaceView, or a TextureView when the video has to be composited (embedded previews). */
enum class RenderSurfaceType {
    SURFACE_VIEW,
    TEXTURE_VIEW,
}
