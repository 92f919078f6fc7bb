/*
 * Five ordered duplicate confidence levels, NONE through EXACT, for VOD titles.
 */
package app.brarevel.domain.model

enum class VodDuplicateConfidence {
    NONE,
    WEAK,
    LIKELY,
    STRONG,
    EXACT,
}
