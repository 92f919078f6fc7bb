/*
 * Lists the four provider types: XTREAM_CODES, M3U, STALKER_PORTAL and JELLYFIN.
 */
package app.brarevel.domain.model

enum class ProviderType {
    XTREAM_CODES,
    M3U,
    STALKER_PORTAL,
    JELLYFIN,
}
