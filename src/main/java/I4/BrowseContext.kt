/*
 * Bundles duplicate-handling and variant-preference modes with two maps into one immutable value.
 */
package I4

import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodVariantPreferenceMode

data class BrowseContext(
    val duplicateHandlingMode: VodDuplicateHandlingMode,
    val preferenceMode: VodVariantPreferenceMode,
    val preferredVariants: Map<String, String>,
    val observations: Map<*, *>
) {
    /**
     * Output carries the label MoviePresentationSettings rather than the class name, and lists all
     * four fields.
     */
    override fun toString(): String =
        "MoviePresentationSettings(duplicateHandlingMode=$duplicateHandlingMode, preferenceMode=$preferenceMode, " +
            "preferredVariants=$preferredVariants, observations=$observations)"
}
