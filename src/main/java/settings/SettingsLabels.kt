package settings

import android.content.Context
import androidx.compose.runtime.Composer
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.ui4.ProviderType3

/**
 * The settings' option labels, in no file: written with the members the first commit's category order options
 * (sync2/SortModeOptions) call, the mode named as the settings' other mode rows name theirs and its order told as
 * sortCategories (app.guide) orders; and those a provider's
 * content choice (sync2/SectionChoiceContent) calls: its sections as the sync menu offers them (series only where the
 * provider has them) and their names.
 */
object SettingsLabels {
    @Suppress("UNUSED_PARAMETER")
    fun sortModeLabel(mode: CategorySortMode, context: Context): String =
        mode.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

    fun sortModeDescription(mode: CategorySortMode): String = when (mode) {
        CategorySortMode.DEFAULT -> "As the provider lists them"
        CategorySortMode.TITLE_ASC -> "By name, A to Z"
        CategorySortMode.TITLE_DESC -> "By name, Z to A"
        CategorySortMode.COUNT_DESC -> "Most channels first"
        CategorySortMode.COUNT_ASC -> "Fewest channels first"
    }

    fun sectionsFor(provider: Provider): List<ProviderType3> =
        listOf(ProviderType3.TV, ProviderType3.MOVIES, ProviderType3.SERIES, ProviderType3.EPG).filter {
            it != ProviderType3.SERIES || provider.type == ProviderType.XTREAM_CODES || provider.type == ProviderType.STALKER_PORTAL
        }

    @Suppress("UNUSED_PARAMETER")
    fun sectionLabel(section: ProviderType3, composer: Composer): String = when (section) {
        ProviderType3.TV -> "Live TV"
        ProviderType3.MOVIES -> "Movies"
        ProviderType3.SERIES -> "Series"
        ProviderType3.EPG -> "Guide"
        else -> section.name.lowercase().replace('_', ' ')
    }
}
