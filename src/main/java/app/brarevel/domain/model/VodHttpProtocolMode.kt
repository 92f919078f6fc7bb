/*
 * Two VOD HTTP protocol modes: AUTO and COMPATIBILITY_HTTP1.
 */
package app.brarevel.domain.model

enum class VodHttpProtocolMode {
    AUTO,
    COMPATIBILITY_HTTP1,
}
