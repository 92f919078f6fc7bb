/*
 * Four Stalker auth modes, from AUTO to CREDENTIALS_ONLY.
 */
package app.brarevel.domain.model

enum class StalkerAuthMode {
    AUTO,
    MAC_ONLY,
    MAC_PLUS_CREDENTIALS,
    CREDENTIALS_ONLY,
}
