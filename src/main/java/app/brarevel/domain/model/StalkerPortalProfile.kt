/*
 * Five Stalker portal profiles, from MAG_BASIC to MODULE_GATED.
 */
package app.brarevel.domain.model

enum class StalkerPortalProfile {
    MAG_BASIC,
    MAG_STRICT,
    AUTH_REQUIRED,
    AUTH_PLUS_MAG,
    MODULE_GATED,
}
