/*
 * Composable body for the channel screen, run inside a column that fills the screen on the theme
 * background. It picks exactly one of four branches from the current EpgUiState: loading text, an
 * error status message, the channel guide with its toolbar, or an empty-result status message.
 * Each branch sits in its own replace group with a distinct key, and each callback handed to child
 * composables is remembered in a composer slot and rebuilt only when the state or view-model
 * instance it captures changes. Most constructor values are not used directly and are only
 * forwarded to ChannelScreenContent for the list itself.
 */
package app.guide

import app.brarevel.domain.model.Category
import common.ActionReference
import app.guide.EpgUiState as ChannelScreenState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LinearProgressIndicator
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import kotlinx.coroutines.CoroutineScope
import common.StateContentLambda
import handlers.StateSetterAction
import app.brarevel.ui.theme.AppColors

/**
 * Content of the channel screen scaffold. Depending on the screen state it shows a loading
 * message, an error message, the channel list or an empty-result message.
 */
class ProviderScreen(
    @JvmField val viewModel: LiveChannelsViewModel,
    @JvmField val searchQueryState: MutableState<*>,
    @JvmField val filterState: MutableState<*>,
    @JvmField val sortState: MutableState<*>,
    @JvmField val showAdsState: MutableState<*>,
    @JvmField val uiState: State<*>,
    @JvmField val focusedItemState: MutableState<*>,
    @JvmField val scrollState: MutableState<*>,
    @JvmField val itemsById: Map<*, *>,
    @JvmField val selectedIdState: MutableState<*>,
    @JvmField val sourceState: MutableState<*>,
    @JvmField val title: String,
    @JvmField val onPlay: Function5<*, *, *, *, *, *>,
    @JvmField val startTime: Long,
    @JvmField val isGrid: Boolean,
    @JvmField val gridState: CoroutineScope,
    @JvmField val clockState: MutableState<*>,
    @JvmField val onBack: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Receives the composer and the change flags as untyped arguments and returns Unit on every
     * path, whether it emits content or skips.
     */
    override fun invoke(columnScope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as Composer
        val flags = flagsArg as Int
        // The body runs only when this check passes. Otherwise the else branch calls composer.skipToGroupEnd()
        // and emits nothing new.
        if ((flags and 0x11) != 16 || !composer.skipping) {
            val modifier = Modifier
            // The background colour is read from the TV material theme's colour scheme through
            // invokeComposable, so it follows the active theme.
            val backgroundModifier = Modifier.fillMaxSize().background(
                composer.invokeComposable(0) { androidx.tv.material3.MaterialTheme.colorScheme.background },
                RectangleShape
            )
            // The column holding the message or the guide, on the theme's background.
            composer.invokeComposable(0) { Column(backgroundModifier, Arrangement.Top, Alignment.CenterHorizontally) {
            // Both conditions are required: when isLoading is true but channels already exist,
            // control falls through to the later branches, so a reload keeps the current list on
            // screen instead of replacing it with the loading text.
            if ((uiState.getValue() as ChannelScreenState).isLoading &&
                (uiState.getValue() as ChannelScreenState).channels.isEmpty()
            ) {
                // First load without any channels yet: centered loading message
                composer.startReplaceGroup(237840817)
                // weight(1f) makes the box take the column's remaining height, so the message is
                // centred in the free space.
                val boxModifier = modifier.fillMaxWidth(1.0f).weight(1f)
                Box(boxModifier, contentAlignment = Alignment.Center) {
                    Text(stringResource(2131755337), color = AppColors.TextSecondary)
                }
                // This closes the group started above.
                composer.endReplaceGroup()
            } else {
                // The error check runs before the channel check, so a non-null error replaces the
                // guide even when channels are present.
                val error = (uiState.getValue() as ChannelScreenState).error
                // Composer.Empty is what rememberedValue returns for a slot that has never been
                // written; comparing against it forces the first creation of each remembered
                // callback.
                val empty = Composer.Empty
                if (error != null) {
                    composer.startReplaceGroup(238264339)
                    val messageModifier = modifier.weight(1f)
                    val titleKey: Int
                    val titleRes: Int
                    // Only the exact string "NO_ACTIVE_PROVIDER" selects the first title; every
                    // other error value shares the second. The error text itself is never
                    // displayed and is only compared.
                    if ((uiState.getValue() as ChannelScreenState).error == "NO_ACTIVE_PROVIDER") {
                        titleKey = 700428649
                        titleRes = 2131755351
                    } else {
                        titleKey = 700431107
                        titleRes = 2131755316
                    }
                    val title = groupedString(composer, titleKey, titleRes)
                    val subtitle: String?
                    if ((uiState.getValue() as ChannelScreenState).error == "NO_ACTIVE_PROVIDER") {
                        // For the no-provider case the empty group marks which side of the branch
                        // ran, so the composer can tell the two sides apart on recomposition. The
                        // subtitle stays null.
                        composer.startReplaceGroup(238708444)
                        composer.endReplaceGroup()
                        subtitle = null
                    } else {
                        subtitle = groupedString(composer, 700438280, 2131755408)
                    }
                    val actionText: String?
                    if ((uiState.getValue() as ChannelScreenState).error == "NO_ACTIVE_PROVIDER") {
                        composer.startReplaceGroup(238906844)
                        composer.endReplaceGroup()
                        actionText = null
                    } else {
                        actionText = groupedString(composer, 700443683, 2131755407)
                    }
                    // For "NO_ACTIVE_PROVIDER" the action is null, so statusMessage receives
                    // neither an action text nor a callback.
                    val action: Function<*>?
                    if ((uiState.getValue() as ChannelScreenState).error == "NO_ACTIVE_PROVIDER") {
                        composer.startReplaceGroup(239040764)
                        composer.endReplaceGroup()
                        action = null
                    } else {
                        composer.startReplaceGroup(239051119)
                        // The refresh reference is rebuilt only when a different viewModel
                        // instance arrives or the slot is still empty. Otherwise the same object
                        // is reused, so statusMessage sees a stable callback.
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var refreshAction = composer.rememberedValue()
                        if (viewModelChanged || refreshAction === empty) {
                            refreshAction = ActionReference(
                                0, viewModel, LiveChannelsViewModel::class.java, "refresh", "refresh()V", 0, 29
                            )
                            composer.updateRememberedValue(refreshAction)
                        }
                        action = refreshAction as Function<*>
                        composer.endReplaceGroup()
                    }
                    // The callback is cast to a nullable function type because the no-provider
                    // case passes null.
                    GuideComponents.statusMessage(messageModifier, title, subtitle, actionText, action as (() -> Unit)?, composer, 0)
                    composer.endReplaceGroup()
                } else if (!(uiState.getValue() as ChannelScreenState).channels.isEmpty()) {
                    composer.startReplaceGroup(241316227)
                    // The first scroll host receives a composable lambda built from uiState,
                    // focusedItemState and scrollState, remembered under a fixed key.
                    GuideScrollHost.host(
                        rememberComposableLambda(-611031302, true, StateContentLambda(uiState, focusedItemState, scrollState, 13)),
                        composer,
                        6
                    )
                    // Performs a linear search for the first category whose id equals
                    // selectedCategoryId, ending with null when none matches. For example, with
                    // category ids [10, 20] and 20 selected it stops at the second entry; with 30
                    // selected it runs out and found becomes null.
                    val iterator = (uiState.getValue() as ChannelScreenState).categories.iterator()
                    var found: Any?
                    do {
                        if (!iterator.hasNext()) {
                            found = null
                            break
                        }
                        found = iterator.next()
                    } while ((found as Category).id != (uiState.getValue() as ChannelScreenState).selectedCategoryId)
                    val category = found as Category?
                    var name: String?
                    if (category != null) {
                        name = category.name
                    } else {
                        name = null
                    }
                    // A missing category, or one with a null name, falls back to a resource
                    // string. The empty group in the other branch keeps the two cases apart as
                    // separate groups.
                    if (name == null) {
                        name = groupedString(composer, 700540938, 2131755326)
                    } else {
                        composer.startReplaceGroup(700535792)
                        composer.endReplaceGroup()
                    }
                    // The five toolbar callbacks each take one remembered slot, read in a fixed
                    // order, and each is rebuilt only when its own state object (or the viewModel)
                    // changes. Reordering or conditionally skipping these remember steps would
                    // shift the slots that rememberedValue returns.
                    val searchChanged = composer.changed(searchQueryState)
                    var searchAction = composer.rememberedValue()
                    if (searchChanged || searchAction === empty) {
                        searchAction = StateSetterAction(searchQueryState, 17)
                        composer.updateRememberedValue(searchAction)
                    }
                    val onSearch = searchAction as () -> Unit
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var viewModelAction = composer.rememberedValue()
                    if (viewModelChanged || viewModelAction === empty) {
                        viewModelAction = ViewModelLambda(viewModel, 1)
                        composer.updateRememberedValue(viewModelAction)
                    }
                    val onViewModelAction = viewModelAction as () -> Unit
                    val filterChanged = composer.changed(filterState)
                    var filterAction = composer.rememberedValue()
                    if (filterChanged || filterAction === empty) {
                        filterAction = StateSetterAction(filterState, 18)
                        composer.updateRememberedValue(filterAction)
                    }
                    val onFilter = filterAction as () -> Unit
                    val sortChanged = composer.changed(sortState)
                    var sortAction = composer.rememberedValue()
                    if (sortChanged || sortAction === empty) {
                        sortAction = StateSetterAction(sortState, 19)
                        composer.updateRememberedValue(sortAction)
                    }
                    val onSort = sortAction as () -> Unit
                    val showAdsChanged = composer.changed(showAdsState)
                    var showAdsAction = composer.rememberedValue()
                    if (showAdsChanged || showAdsAction === empty) {
                        showAdsAction = StateSetterAction(showAdsState, 20)
                        composer.updateRememberedValue(showAdsAction)
                    }
                    val onShowAds = showAdsAction as () -> Unit
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    // The same 14 dp horizontal padding is used for the toolbar and the progress
                    // bar, which keeps their edges aligned.
                    val horizontalPadding = 14f
                    GuideComponents.categoryToolbar(
                        name, onSearch, onViewModelAction, onFilter, onSort, onShowAds,
                        fullWidth.padding(horizontal = horizontalPadding.dp), composer, 1572864
                    )
                    // Both branches open a group with different keys, and the single
                    // endReplaceGroup below closes whichever one was opened. The refreshing state
                    // therefore only adds the 3 dp bar and does not disturb the content that
                    // follows.
                    if ((uiState.getValue() as ChannelScreenState).isRefreshing) {
                        // Thin progress bar while the list refreshes in the background
                        composer.startReplaceGroup(242750907)
                        val progressModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = horizontalPadding.dp).height(3.dp)
                        LinearProgressIndicator(modifier = progressModifier, color = AppColors.Accent, trackColor = AppColors.ProgressTrack)
                    } else {
                        composer.startReplaceGroup(222528801)
                    }
                    composer.endReplaceGroup()
                    // The second scroll host renders the channel guide itself and receives all the
                    // forwarded state, plus the viewModel and the play and back handlers.
                    GuideScrollHost.host(
                        rememberComposableLambda(
                            -673983439, true,
                            ChannelScreenContent(
                                itemsById, uiState, selectedIdState, sourceState, title, viewModel, onPlay, startTime,
                                isGrid, showAdsState, gridState, clockState, onBack, focusedItemState, scrollState
                            )
                        ),
                        composer,
                        6
                    )
                    // Closes the group opened for the channel-list branch.
                    composer.endReplaceGroup()
                } else {
                    // Reached only when channels is empty, error is null and isLoading is false.
                    composer.startReplaceGroup(239215946)
                    val messageModifier = modifier.weight(1f)
                    val titleKey: Int
                    val titleRes: Int
                    // Titles are chosen in order of precedence. A non-blank search query wins
                    // first. Next comes totalChannels == 0 with any category other than -1000000,
                    // then totalChannels == 0 with that category, and otherwise a generic empty
                    // title. For example, with a blank search and totalChannels 0, category 5
                    // gives the second title and category -1000000 gives the third.
                    if (!(uiState.getValue() as ChannelScreenState).searchQuery.isBlank()) {
                        titleKey = 700459055
                        titleRes = 2131755355
                    } else if ((uiState.getValue() as ChannelScreenState).totalChannels == 0 &&
                        (uiState.getValue() as ChannelScreenState).selectedCategoryId != -1000000L
                    ) {
                        titleKey = 700465717
                        titleRes = 2131755348
                    } else if ((uiState.getValue() as ChannelScreenState).totalChannels == 0) {
                        titleKey = 700470405
                        titleRes = 2131755349
                    } else {
                        titleKey = 700473779
                        titleRes = 2131755354
                    }
                    val title = groupedString(composer, titleKey, titleRes)
                    val subtitleKey: Int
                    val subtitleRes: Int
                    // The subtitle follows its own order and ignores the category.
                    // hasHiddenChannels is only consulted when totalChannels is non-zero: for
                    // example, a blank search, totalChannels 12 and hidden channels present select
                    // the third subtitle.
                    if (!(uiState.getValue() as ChannelScreenState).searchQuery.isBlank()) {
                        subtitleKey = 700480911
                        subtitleRes = 2131755416
                    } else if ((uiState.getValue() as ChannelScreenState).totalChannels == 0) {
                        subtitleKey = 700485417
                        subtitleRes = 2131755324
                    } else if ((uiState.getValue() as ChannelScreenState).hasHiddenChannels) {
                        subtitleKey = 700489585
                        subtitleRes = 2131755414
                    } else {
                        subtitleKey = 700493323
                        subtitleRes = 2131755424
                    }
                    val subtitle = groupedString(composer, subtitleKey, subtitleRes)
                    // The action label depends only on whether a search query is active, and it
                    // always matches the callback chosen below.
                    val actionText = if (!(uiState.getValue() as ChannelScreenState).searchQuery.isBlank()) {
                        groupedString(composer, 240610016, 2131755302)
                    } else {
                        groupedString(composer, 240711975, 2131755407)
                    }
                    val action: Function<*>
                    // With an active search the action clears the program search; otherwise it
                    // refreshes. Each reference sits in its own group with its own remembered
                    // slot, keyed by the viewModel instance.
                    if (!(uiState.getValue() as ChannelScreenState).searchQuery.isBlank()) {
                        composer.startReplaceGroup(240882444)
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var clearAction = composer.rememberedValue()
                        if (viewModelChanged || clearAction === empty) {
                            clearAction = ViewModelActionRef(
                                0, viewModel, LiveChannelsViewModel::class.java, "clearProgramSearch",
                                "clearProgramSearch()V", 0, 0
                            )
                            composer.updateRememberedValue(clearAction)
                        }
                        action = clearAction as Function<*>
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(240972375)
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var refreshAction = composer.rememberedValue()
                        if (viewModelChanged || refreshAction === empty) {
                            refreshAction = ViewModelActionRef(
                                0, viewModel, LiveChannelsViewModel::class.java, "refresh", "refresh()V", 0, 1
                            )
                            composer.updateRememberedValue(refreshAction)
                        }
                        action = refreshAction as Function<*>
                        composer.endReplaceGroup()
                    }
                    // Unlike the error branch, this branch always has an action, so the cast is
                    // non-null.
                    GuideComponents.statusMessage(messageModifier, title, subtitle, actionText, action as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            // This closes the outer column opened before the state branches.
            } }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
