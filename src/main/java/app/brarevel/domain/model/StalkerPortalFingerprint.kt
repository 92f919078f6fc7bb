/*
 * Six Stalker portal fingerprints, from BASIC_MAC to MODULE_GATED.
 */
package app.brarevel.domain.model

enum class StalkerPortalFingerprint {
    BASIC_MAC,
    STRICT_MAG,
    TEMP_LINK_STRICT,
    AUTH_ONLY,
    AUTH_STRICT_MAG,
    MODULE_GATED,
}
