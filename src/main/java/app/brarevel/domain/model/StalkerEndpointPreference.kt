/*
 * Three Stalker endpoint preferences: AUTO, PORTAL and SERVER_LOAD.
 */
package app.brarevel.domain.model

enum class StalkerEndpointPreference {
    AUTO,
    PORTAL,
    SERVER_LOAD,
}
