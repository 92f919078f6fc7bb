package app.contentcapture

/**
 * The kinds of content capture event: a node appearing on screen or leaving it.
 */
enum class ContentCaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}
