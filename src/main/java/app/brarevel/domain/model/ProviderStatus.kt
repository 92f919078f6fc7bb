/*
 * Provider states: active, partial, error, expired, disabled, or unknown.
 */
package app.brarevel.domain.model

enum class ProviderStatus {
    ACTIVE,
    PARTIAL,
    ERROR,
    EXPIRED,
    DISABLED,
    UNKNOWN,
}
