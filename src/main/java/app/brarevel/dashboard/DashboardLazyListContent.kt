/*
 * Builds the items of a lazy list in one of two layouts chosen by caseIndex. Layout 0 emits the
 * home dashboard: an optional loading block, provider warnings, an update notice, then one item
 * per shelf. Layout 1 emits eleven shortcut buttons. The private primary constructor keeps every
 * argument in untyped slots, each public constructor fixes which slot holds what, and invoke casts
 * the slots back using that same layout. Being a LazyListScope receiver function, an instance can
 * be passed directly as lazy list content.
 */
package app.brarevel.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarevel.R
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.Favorite

/**
 * Conteúdo de listas preguiçosas: o modo 0 monta o painel inicial (LazyColumn),
 * o modo 1 monta a fileira de atalhos (LazyRow).
 */
class DashboardLazyListContent private constructor(
    val caseIndex: Int,
    val items: Any?,
    val state: Any?,
    val favoriteState: Function<*>,
    val recentState: Any?,
    val onItemClick: Function<*>,
    val onShowAll: Function<*>,
    val onShowMore: Function<*>,
    val onOpenMovie: Function<*>,
    val onOpenSeries: Any?,
    val navigator: Any?,
    val onFavoriteToggle: Function<*>,
    val onRemove: Function<*>
) : (LazyListScope) -> Unit {

    /**
     * Layout 0: items holds the shelves and state the dashboard state, while the other values sit
     * in slots whose names do not match them. For example, favoriteState holds onSelect,
     * recentState the view model, onItemClick onShowCategorySource and onRemove onOpenCategory.
     */
    constructor(
        shelves: List<AppHomeDashboardShelf>,
        dashboardState: State<DashboardUiState>,
        onSelect: (InitialTab) -> Unit,
        viewModel: HomeViewModel,
        onShowCategorySource: (android.net.Uri, String) -> Unit,
        onOpenSection: (InitialTab) -> Unit,
        onOpenDetail: (String) -> Unit,
        onFavoriteToggleIntent: (Favorite, Boolean) -> Unit,
        favoriteState: State<app.brarevel.ui.FavoriteToggleUi?>,
        recentState: State<app.brarevel.ui.RecentRemoveUi?>,
        onRemoveRecentIntent: (String) -> Unit,
        onOpenCategory: (android.net.Uri) -> Unit
    ) : this(
        0,
        shelves,
        dashboardState,
        onSelect,
        viewModel,
        onShowCategorySource,
        onOpenSection,
        onOpenDetail,
        onFavoriteToggleIntent,
        favoriteState,
        recentState,
        onRemoveRecentIntent,
        onOpenCategory
    )

    /**
     * Layout 1: items holds the FocusRequester and the eleven actions are spread over the slots
     * out of order; for example, state gets the first, favoriteState the fourth and onOpenSeries
     * the second. invoke reads each action back from that slot, so reordering arguments here must
     * be matched there.
     */
    constructor(
        focusRequester: FocusRequester,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        onFourthAction: () -> Unit,
        onFifthAction: () -> Unit,
        onSixthAction: () -> Unit,
        onSeventhAction: () -> Unit,
        onEighthAction: () -> Unit,
        onNinthAction: () -> Unit,
        onTenthAction: () -> Unit,
        onEleventhAction: () -> Unit
    ) : this(
        1,
        focusRequester,
        onFirstAction,
        onFourthAction,
        onNinthAction,
        onTenthAction,
        onFifthAction,
        onSixthAction,
        onEleventhAction,
        onSecondAction,
        onThirdAction,
        onSeventhAction,
        onEighthAction
    )

    /**
     * The unchecked casts hold only because the constructor is private and each public constructor
     * fills the slots in the layout its branch expects; a slot of another type would throw
     * ClassCastException while the list is being built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyListScope) {
        when (caseIndex) {
            0 -> {
                val dashboardState = state as State<DashboardUiState>
                val enabledShelves = items as List<AppHomeDashboardShelf>
                // The loading block shows only while loading with no shelf to display; once any
                // shelf exists, shelves are shown even if loading continues.
                if (dashboardState.value.isLoading && enabledShelves.isEmpty()) {
                    p1.item("dashboard_loading") {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            PremiumLoadingIndicator(size = LoadingIndicatorSizes.Inline)
                            Text(
                                text = stringResource(R.string.home_loading_sections),
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }
                }
                // onSelect is taken from the favoriteState slot and shared by the update notice
                // and every shelf.
                val onSelect = favoriteState as (InitialTab) -> Unit
                if (dashboardState.value.providerWarnings.isNotEmpty()) {
                    p1.item("provider_warnings") {
                        // Warnings are read again from dashboardState when this item composes, so
                        // all current warnings render stacked in one list item under the same
                        // title.
                        dashboardState.value.providerWarnings.forEach { warning ->
                            WarningPanel(title = stringResource(R.string.partial_load_title), message = warning)
                        }
                    }
                }
                // The notice is captured when the content is built, so the card receives the same
                // value that passed the null check.
                val notice = dashboardState.value.updateNotice
                if (notice != null) {
                    val viewModel = recentState as HomeViewModel
                    p1.item("update_notice") {
                        UpdateNoticeCard(
                            notice = notice,
                            viewModel = viewModel,
                            onOpenSettings = { onSelect(InitialTab.SETTINGS) }
                        )
                    }
                }
                // The remaining callbacks and states come back from their slots following the
                // layout 0 constructor mapping.
                val onRemoveRecentIntent = onFavoriteToggle as (String) -> Unit
                val onOpenCategory = onRemove as (android.net.Uri) -> Unit
                val onShowCategorySource = onItemClick as (android.net.Uri, String) -> Unit
                val onOpenSection = onShowAll as (InitialTab) -> Unit
                val onOpenDetail = onShowMore as (String) -> Unit
                val onFavoriteToggleIntent = onOpenMovie as (Favorite, Boolean) -> Unit
                val favoriteToggleState = onOpenSeries as State<app.brarevel.ui.FavoriteToggleUi?>
                val recentRemoveState = navigator as State<app.brarevel.ui.RecentRemoveUi?>
                // Each shelf item is keyed by shelf.name. Lazy list keys must be unique, so the
                // list must not contain the same shelf twice. A stable key also keeps a shelf's
                // item state when shelves around it appear or disappear.
                p1.items(
                    items = enabledShelves,
                    key = { shelf -> shelf.name }
                ) { shelf ->
                    DashboardShelfContent(
                        shelf = shelf,
                        onSelect = onSelect,
                        onShowCategorySource = onShowCategorySource,
                        dashboardState = dashboardState,
                        onOpenSection = onOpenSection,
                        onOpenDetail = onOpenDetail,
                        onFavoriteToggleIntent = onFavoriteToggleIntent,
                        favoriteState = favoriteToggleState,
                        recentState = recentRemoveState,
                        onRemoveRecentIntent = onRemoveRecentIntent,
                        onOpenCategory = onOpenCategory
                    )
                }
            }
            else -> {
                // Only the first button carries the FocusRequester, so requesting focus lands on
                // the first shortcut, and that item must be composed before focus is requested.
                val focusRequester = items as FocusRequester
                val onFirstAction = state as () -> Unit
                p1.item {
                    ShortcutButton(
                        onClick = onFirstAction,
                        modifier = Modifier.focusRequester(focusRequester)
                    )
                }
                // The remaining buttons have no key, so they are identified by position and appear
                // in order, second through eleventh.
                val onSecondAction = onOpenSeries as () -> Unit
                p1.item { ShortcutButton(onClick = onSecondAction) }
                val onThirdAction = navigator as () -> Unit
                p1.item { ShortcutButton(onClick = onThirdAction) }
                val onFourthAction = favoriteState as () -> Unit
                p1.item { ShortcutButton(onClick = onFourthAction) }
                val onFifthAction = onShowAll as () -> Unit
                p1.item { ShortcutButton(onClick = onFifthAction) }
                val onSixthAction = onShowMore as () -> Unit
                p1.item { ShortcutButton(onClick = onSixthAction) }
                val onSeventhAction = onFavoriteToggle as () -> Unit
                p1.item { ShortcutButton(onClick = onSeventhAction) }
                val onEighthAction = onRemove as () -> Unit
                p1.item { ShortcutButton(onClick = onEighthAction) }
                val onNinthAction = recentState as () -> Unit
                p1.item { ShortcutButton(onClick = onNinthAction) }
                val onTenthAction = onItemClick as () -> Unit
                p1.item { ShortcutButton(onClick = onTenthAction) }
                val onEleventhAction = onOpenMovie as () -> Unit
                p1.item { ShortcutButton(onClick = onEleventhAction) }
            }
        }
    }
}
