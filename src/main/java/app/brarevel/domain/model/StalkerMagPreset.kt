/*
 * Four Stalker MAG presets, from GENERIC_SAFE to MINISTRA_MODERN.
 */
package app.brarevel.domain.model

enum class StalkerMagPreset {
    GENERIC_SAFE,
    MAG250_LEGACY,
    MAG254_STRICT,
    MINISTRA_MODERN,
}
