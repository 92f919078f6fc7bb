/*
 * Draws the channel screen body as a class called like a composable, choosing between an empty
 * message, a loading skeleton and the full category list from the shared ChannelListState. In the
 * list case it derives filtered and lock-aware category lists, keeps id-to-position maps and
 * scroll-restore flags, and runs several LaunchedEffects that react to state keys by resetting
 * scroll, sending the user back, opening a pending category or restoring a requested one. The
 * state holders are all handed to ChannelsListContent, so that it and these effects read and write
 * the same objects. Refreshing from ChannelsRefreshBox clears the restore state, so the next
 * requested category can be restored again.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the screen's inputs as constructor properties so that invoke can be called from inside a
 * BoxWithConstraints; most values are MutableState holders shared with the caller rather than
 * copies.
 */
internal class ChannelsScaffoldContent(
    private val showTitle: Boolean,
    private val actions: ChannelListActions,
    private val state: MutableState<ChannelListState>,
    private val coroutineScope: CoroutineScope,
    private val isLocked: Boolean,
    private val isLoading: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val isSearchActive: MutableState<Boolean>,
    private val columnWeight: Float,
    private val selectedChannelState: MutableState<Channel?>,
    private val scrollState: MutableState<Int>,
    private val onCategorySelected: (Category, Int, Boolean, Boolean) -> Unit,
    private val onItemClick: (Category) -> Unit,
    private val onRetry: (Channel) -> Unit,
    private val searchQuery: MutableState<String>,
    private val isOffline: Boolean,
    private val showEmptyState: Boolean,
    private val filterState: MutableState<Int>,
    private val sortState: MutableState<Int>,
    private val categoryState: MutableState<Int>,
    private val pageState: MutableState<Int>,
    private val channel: Channel,
    private val isCompact: Boolean,
    private val maxWidth: Float,
    private val hasBottomBar: Boolean,
    private val topPadding: Float,
    private val expandedSections: Map<Long, Boolean>,
    private val elevation: Float,
    private val scrollTarget: MutableState<Long?>
) {
  @Composable
  operator fun invoke(scope: BoxWithConstraintsScope) {
    val actions = actions
    val showTitle = showTitle
    // The title falls back from the display category to the selected category, then to the literal
    // "Channels", when both names are missing.
    if (showTitle) {
      val title = state.value.displayCategory?.name ?: state.value.selectedCategory?.name ?: "Channels"
      ChannelListTopBar(title, { actions.onBack() }, { actions.onMore() }, false, stringResource(2131755672), null)
    }
    // The branches are tested in order, so an empty channel list that is not loading shows the
    // empty box even when categories exist. The loading skeleton appears only while loading with
    // no categories yet.
    if (state.value.channels.isEmpty() && !state.value.isLoading) {
      Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        EmptyChannelsBox(stringResource(2131755562), stringResource(2131755563))
      }
    } else if (state.value.isLoading && state.value.categories.isEmpty()) {
      Column(Modifier.fillMaxSize()) {
        Box(
          Modifier.height(columnWeight.dp)
            .fillMaxWidth()
            .background(HeaderBackground)
            .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
          LoadingText(stringResource(2131755585))
        }
        Box(Modifier.weight(1f).fillMaxWidth().padding(24.dp)) {
          LoadingText(stringResource(2131755586))
        }
      }
    } else {
      val focusRequester = remember { FocusRequester() }
      // These are plain maps kept across recompositions, not snapshot state, so filling them in
      // the effects below does not trigger a recomposition.
      val categoryIndexes = remember { mutableMapOf<Long, Int>() }
      val recentIndexes = remember { mutableMapOf<Long, Int>() }
      // Recomputed only when the category list or query changes; the match is case-insensitive, so
      // the query "new" keeps both "News" and "Newsroom".
      val visibleCategories = remember(state.value.categories, state.value.searchQuery) {
        state.value.categories.asSequence()
          .filter { it.name.contains(state.value.searchQuery, ignoreCase = true) }
          .toList()
      }
      // The lambda reads state.value when it is called, so the keys only decide when a new lambda
      // instance is created. For example, an adult category with id 5 counts as locked unless 5 is
      // in unlockedIds.
      val isCategoryLocked: (Category) -> Boolean = remember(state.value.lockVersion, state.value.unlockedIds) {
        { category -> category.isAdult && category.id !in state.value.unlockedIds }
      }
      // A category passes if it is not user-protected, or if its id has already been unlocked.
      val canOpenCategory: (Category) -> Boolean = remember(
        state.value.lockVersion,
        state.value.unlockedIds,
        state.value.categories,
        state.value.selectedCategory?.id,
        state.value.selectedCategory?.isAdult,
        state.value.selectedCategory?.isUserProtected,
      ) {
        { category -> !category.isUserProtected || category.id in state.value.unlockedIds }
      }
      val unlockedCategories = remember(state.value.lockVersion, visibleCategories, state.value.unlockedIds) {
        visibleCategories.filterNot { isCategoryLocked(it) }
      }
      // rememberSaveable values survive activity recreation, while pendingCategory and
      // dialogCategory below use plain remember and start over as null.
      val restoredScroll = rememberSaveable { mutableStateOf(false) }
      val firstVisibleIndex = rememberSaveable { mutableStateOf(0) }
      val firstVisibleOffset = rememberSaveable { mutableStateOf(0) }
      val pendingCategory = remember { mutableStateOf<Category?>(null) }
      var pendingScrollIndex by rememberSaveable { mutableStateOf<Int?>(null) }
      val lastCategoryId = rememberSaveable { mutableStateOf<Long?>(null) }
      val dialogCategory = remember { mutableStateOf<Category?>(null) }
      // This is null when nothing is selected or when the selected category is currently locked.
      val visibleSelected = state.value.selectedCategory?.takeIf { !isCategoryLocked(it) }
      // Search matched categories, but every match is locked
      val allResultsLocked = !state.value.searchQuery.isBlank() && visibleCategories.isNotEmpty() && unlockedCategories.isEmpty()

      LaunchedEffect(state.value.categories) {
        categoryIndexes.clear()
        state.value.categories.forEachIndexed { index, category -> categoryIndexes[category.id] = index }
      }
      LaunchedEffect(state.value.recentCategories) {
        recentIndexes.clear()
        state.value.recentCategories.forEachIndexed { index, category -> recentIndexes[category.id] = index }
      }
      // When the selected id differs from the last one seen, scroll resets to the top and the
      // pending category is dropped. The pending scroll index becomes that id's position in
      // recentCategories, or null. lastCategoryId is itself a key, so writing it restarts the
      // effect, but the comparison is then equal and nothing else runs.
      LaunchedEffect(
        state.value.isRefreshing,
        state.value.recentCategories,
        state.value.selectedCategory?.id,
        lastCategoryId.value,
      ) {
        val categoryId = state.value.selectedCategory?.id
        if (categoryId != lastCategoryId.value) {
          lastCategoryId.value = categoryId
          firstVisibleIndex.value = 0
          firstVisibleOffset.value = 0
          pendingCategory.value = null
          coroutineScope.launch {
            pendingScrollIndex = categoryId?.let { recentIndexes[it] }
          }
        }
      }
      // If the title bar is shown while the selected category has become locked, for example after
      // lockVersion changes, the screen goes back instead of showing locked content.
      LaunchedEffect(
        state.value.categories,
        state.value.selectedCategory?.id,
        state.value.lockVersion,
        showTitle,
      ) {
        val current = state.value.selectedCategory
        if (showTitle && current != null && isCategoryLocked(current)) {
          actions.onBack()
        }
      }
      // A category waiting for PIN verification is opened only once the screen is unlocked, the
      // title is shown and the PIN is verified; it is cleared first so that a rerun of this effect
      // does not open it twice.
      LaunchedEffect(
        state.value.isPinVerified,
        state.value.selectedCategory?.id,
        state.value.isRefreshing,
        state.value.recentCategories,
        isLocked,
        showTitle,
      ) {
        val category = pendingCategory.value
        if (!isLocked && showTitle && state.value.isPinVerified && category != null) {
          pendingCategory.value = null
          firstVisibleIndex.value = 0
          firstVisibleOffset.value = 0
          pendingScrollIndex = null
          actions.openCategory(category)
        }
      }
      LaunchedEffect(
        state.value.pendingFocus,
        isLoading.value,
        isRefreshing.value,
        state.value.playingChannel,
        state.value.requestedCategory,
        state.value.restoreFocus,
        isSearchActive.value,
        selectedChannelState.value,
        showTitle,
      ) {
        // Restoring waits until loading, refreshing and search have all ended, and it runs only in
        // the titled mode.
        if (!showTitle || isLoading.value || isRefreshing.value || isSearchActive.value) return@LaunchedEffect
        val requested = state.value.requestedCategory
        // restoredScroll makes this a one-time restore. If the requested category is not among the
        // visible categories, the index is -1 and scroll is left alone, but the category is still
        // stored as pending and the restore is marked done.
        if (requested != null && !restoredScroll.value) {
          val index = visibleCategories.indexOfFirst { it.id == requested.id }
          if (index >= 0) {
            firstVisibleIndex.value = index
            firstVisibleOffset.value = 0
            pendingScrollIndex = index
          }
          pendingCategory.value = requested
          restoredScroll.value = true
        }
      }
      // The scroll is moved only for an already restored target that is both visible and unlocked.
      // The category index is preferred over the recent index; for example, a target at position 3
      // in categories gets firstVisibleIndex 3. An index not below the category count is ignored.
      LaunchedEffect(pendingScrollIndex, state.value.categories, state.value.recentCategories) {
        val target = pendingCategory.value ?: return@LaunchedEffect
        if (restoredScroll.value && target in visibleCategories && target in unlockedCategories) {
          val index = categoryIndexes[target.id] ?: recentIndexes[target.id]
          if (index != null && index < state.value.categories.size) {
            firstVisibleIndex.value = index
          }
        }
      }

      // Pull-to-refresh is allowed only when unlocked, not already refreshing and with at least
      // one category. The callback resets scroll to the top and clears every restore flag, so a
      // later requested category can be restored again.
      ChannelsRefreshBox(
        !isLocked && !state.value.isRefreshing && !state.value.categories.isEmpty(),
        {
          firstVisibleIndex.value = 0
          firstVisibleOffset.value = 0
          restoredScroll.value = false
          pendingCategory.value = null
          pendingScrollIndex = null
        },
      ) {
        // pendingScrollIndex is a delegated property, so only its current value is passed here.
        // The other scroll and selection values are passed as their MutableState holders, which
        // the list can write back into.
        ChannelsListContent(
          isLocked,
          showTitle,
          scrollState,
          actions,
          onCategorySelected,
          state,
          onItemClick,
          onRetry,
          isCategoryLocked,
          isLoading,
          dialogCategory,
          selectedChannelState,
          searchQuery,
          columnWeight,
          isOffline,
          visibleCategories,
          categoryIndexes,
          firstVisibleOffset,
          lastCategoryId,
          firstVisibleIndex,
          pendingScrollIndex,
          recentIndexes,
          coroutineScope,
          restoredScroll,
          showEmptyState,
          filterState,
          sortState,
          isRefreshing,
          categoryState,
          pageState,
          pendingCategory,
          channel,
          isCompact,
          maxWidth,
          focusRequester,
          visibleSelected,
          allResultsLocked,
          hasBottomBar,
          isSearchActive,
          topPadding,
          canOpenCategory,
          expandedSections,
          elevation,
          scrollTarget,
        )
      }
    }
  }
}
