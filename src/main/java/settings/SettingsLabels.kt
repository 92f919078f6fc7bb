package settings

import android.content.Context
import app.brarevel.domain.model.CategorySortMode

/**
 * The settings' option labels, in no file: written with the member the first commit's category order options
 * (sync2/SortModeOptions) call, the mode named as the settings' other mode rows name theirs.
 */
object SettingsLabels {
    @Suppress("UNUSED_PARAMETER")
    fun sortModeLabel(mode: CategorySortMode, context: Context): String =
        mode.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
}
