/*
 * Eight Stalker bootstrap recipes, from GENERIC_SAFE to MODULE_GATED.
 */
package app.brarevel.domain.model

enum class StalkerBootstrapRecipe {
    GENERIC_SAFE,
    LEGACY_MAG,
    STRICT_MAG,
    PORTAL_PREFERRED,
    LOCALIZATION_STRICT,
    AUTH_ONLY,
    AUTH_STRICT_MAG,
    MODULE_GATED,
}
