/*
 * Where guide data comes from: automatic, provider only, external only, or none.
 */
package app.brarevel.domain.model

enum class GuideSourcePolicy {
    AUTO,
    PROVIDER_ONLY,
    EXTERNAL_ONLY,
    DISABLED,
}
