/*
 * How a provider's guide syncs; background is the only mode.
 */
package app.brarevel.domain.model

enum class ProviderEpgSyncMode {
    BACKGROUND,
}
