/*
 * Draws the multiview TV screen in Compose and routes remote-control focus and input between its
 * parts. MultiViewScreen collects the view model's state and picks a layout: a compact row when
 * one or two slots hold a channel, otherwise a fixed 2x2 grid. Both layouts are built from
 * MultiViewSlotCell and MultiViewSlotFrame. Two FocusRequesters tie the parts together: one is
 * shared by the root box and the first slot, and the other sits on the first control button. The
 * Menu key opens the SplitScreenControls overlay, whose buttons call into the view model. Replace
 * opens MultiViewChannelPicker, which can ask for a PIN before it opens a locked category.
 */
package app.brarevel.multiview

import android.app.Activity
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors.Accent as BrandAccent
import androidx.tv.material3.Button as TvButton
import androidx.tv.material3.Surface as TvClickableSurface
import app.channel.ui.PinEntryDialogs.PinEntryDialog
import androidx.compose.runtime.currentComposer
import app.brarevel.ui.dialog.TvDialog
import app.brarevel.ui.theme.AppColors.Accent as FocusBorderColor
import app.brarevel.ui.theme.AppDimens.FocusBorderWidth
import app.brarevel.ui.theme.AppColors.TextTertiary as SlotEmptyColor
import app.brarevel.ui.theme.AppColors.Accent as SlotOccupiedColor
import app.brarevel.ui.theme.AppColors.Highlight as SlotReplaceColor
import app.brarevel.ui.theme.AppColors.Selected as SlotSelectedColor
import app.brarevel.ui.theme.AppColors.Card as TileBackground
import app.brarevel.ui.theme.AppColors.SurfaceFocused as TileFocusedBackground
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Layout used when only one or two slots are playing.
 */
@Composable
fun MultiViewCompactLayout(
    slots: List<MultiViewSlot>,
    focusedIndex: Int,
    highlightFocus: Boolean,
    controlsVisible: Boolean,
    firstSlotFocusRequester: FocusRequester,
    controlsFocusRequester: FocusRequester,
    onShowControls: () -> Unit,
    onFocusSlot: (Int) -> Unit,
) {
    // Centers the cells vertically. The 72dp side padding keeps them clear of the screen edges.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // One slot gets a centered cell at half the width. Two slots share the row, with weight 1
        // each. An empty list falls to the else branch and draws an empty row, but MultiViewScreen
        // only passes one or two slots here.
        if (slots.size == 1) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 72.dp),
                contentAlignment = Alignment.Center,
            ) {
                // This cannot throw, because this branch is only taken when the list has exactly
                // one element.
                val slot = slots.first()
                MultiViewSlotCell(
                    slot = slot,
                    slotIndex = slots.first().index,
                    focusedIndex = focusedIndex,
                    highlightFocus = highlightFocus,
                    controlsVisible = controlsVisible,
                    onShowControls = onShowControls,
                    onFocusSlot = onFocusSlot,
                    focusRequester = firstSlotFocusRequester,
                    controlsFocusRequester = controlsFocusRequester,
                    modifier = Modifier.fillMaxWidth(0.5f).aspectRatio(16f / 9f),
                )
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 72.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // slotIndex is the view model's slot number, not the position in this row. For
                // example, with slots 1 and 3 playing, the right cell reports 3 to onFocusSlot.
                // Only position 0 gets the first-slot requester, so the screen's initial focus
                // lands on the leftmost visible cell.
                slots.forEachIndexed { position, slot ->
                    MultiViewSlotCell(
                        slot = slot,
                        slotIndex = slot.index,
                        focusedIndex = focusedIndex,
                        highlightFocus = highlightFocus,
                        controlsVisible = controlsVisible,
                        onShowControls = onShowControls,
                        onFocusSlot = onFocusSlot,
                        focusRequester = if (position == 0) firstSlotFocusRequester else null,
                        controlsFocusRequester = controlsFocusRequester,
                        modifier = Modifier.weight(1f).aspectRatio(16f / 9f),
                    )
                }
            }
        }
    }
}

/**
 * Compact controls rendered over a multiview split layout.
 */
@Composable
fun SplitScreenControls(
    focusedSlot: MultiViewSlot?,
    uiState: MultiViewUiState,
    firstControlFocusRequester: FocusRequester,
    onShowReplacementPicker: () -> Unit,
    onRemoveFocusedSlot: () -> Unit,
    onClearPinnedAudio: () -> Unit,
    onPinAudioToFocusedSlot: () -> Unit,
    onLoadPreset: (Int) -> Unit,
    onSavePreset: (Int) -> Unit,
) {
    // Reads the counts, summary and warning once for the whole panel.
    val stats = uiState.stats
    // The accent color is used only when neither count is above zero. For example, errorCount 0
    // and bufferingCount 1 switches the summary pill to the fixed alternate color.
    val statusColor = if (stats.errorCount <= 0 && stats.bufferingCount <= 0) BrandAccent else Color(0xFFFFD166)
    // The background and the border share this shape, so the translucent fill and the outline
    // follow the same corners.
    val panelShape = RoundedCornerShape(24.dp)
    // The panel stacks a header, the status pills, the action row, the presets and the warning
    // text, all centered horizontally.
    Column(
        modifier = Modifier
            .background(Color(0xFF0B1220).copy(alpha = 0.94f), panelShape)
            .border(1.dp, Color.White.copy(alpha = 0.08f), panelShape)
            .padding(horizontal = 22.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Split Screen Controls",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            // Turns the layout mode's enum name into title case, so a constant named SPLIT shows
            // as "Split". Locale.ROOT keeps the case mapping the same on every device locale.
            val modeLabel = uiState.layout.mode.name.lowercase(Locale.ROOT)
                .replaceFirstChar { it.uppercase(Locale.ROOT) }
            // Formats a string resource with two arguments: the mode label and the stats summary.
            Text(
                text = stringResource(2131755845, modeLabel, stats.summary),
                color = Color.White.copy(alpha = 0.82f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The focused slot's title line appears only when a slot is focused and its title has
        // visible characters.
        if (focusedSlot != null && !focusedSlot.title.isBlank()) {
            Text(
                text = stringResource(2131755827, focusedSlot.title),
                color = BrandAccent,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // The status pills sit in one row.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 999dp corner radius makes a full capsule at any pill height.
            Surface(
                shape = RoundedCornerShape(999.dp),
                colors = SurfaceDefaults.colors(containerColor = Color.White.copy(alpha = 0.08f)),
            ) {
                Text(
                    text = stats.summary,
                    color = statusColor,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                )
            }
            // A short pill only flags the warning. The full warning text appears at the bottom of
            // the panel, under the same condition.
            if (!stats.warning.isNullOrBlank()) {
                Surface(
                    shape = RoundedCornerShape(999.dp),
                    colors = SurfaceDefaults.colors(containerColor = Color(0xFFFFC107).copy(alpha = 0.16f)),
                ) {
                    Text(
                        text = "Warning",
                        color = Color(0xFFFFC107),
                        style = MaterialTheme.typography.labelLarge,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    )
                }
            }
        }
        // The action row changes its third button depending on whether the focused slot already
        // holds the audio pin.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Replace carries the controls requester. MultiViewScreen focuses it when the overlay
            // opens, and each slot's right neighbour points at it. Replace is always enabled, even
            // with no focused slot.
            TvButton(
                onClick = onShowReplacementPicker,
                modifier = Modifier.focusRequester(firstControlFocusRequester),
                colors = ButtonDefaults.colors(
                    containerColor = BrandAccent.copy(alpha = 0.94f),
                    contentColor = Color.Black,
                    focusedContainerColor = Color.White,
                    focusedContentColor = Color.Black,
                ),
            ) {
                Text(text = "Replace")
            }
            // Remove is disabled when no slot is focused or when the focused slot has no channel.
            TvButton(
                onClick = onRemoveFocusedSlot,
                enabled = focusedSlot != null && !focusedSlot.hasNoChannel,
                colors = ButtonDefaults.colors(
                    containerColor = Color.White.copy(alpha = 0.1f),
                    contentColor = Color.White,
                    focusedContainerColor = Color.White,
                    focusedContentColor = Color.Black,
                ),
            ) {
                Text(text = "Remove")
            }
            // This compares the view model's focused index, not the focusedSlot parameter. For
            // example, pinned 2 and focused 2 gives "Clear audio pin", and focused 0 gives "Pin
            // audio".
            if (uiState.pinnedAudioSlot != uiState.focusedSlot) {
                TvButton(
                    onClick = onPinAudioToFocusedSlot,
                    enabled = focusedSlot != null && !focusedSlot.hasNoChannel && focusedSlot.errorMessage == null,
                    colors = ButtonDefaults.colors(
                        containerColor = Color(0xFF203A5C),
                        contentColor = Color.White,
                        focusedContainerColor = Color.White,
                        focusedContentColor = Color.Black,
                    ),
                ) {
                    Text(text = "Pin audio")
                }
            } else {
                // Clearing is always enabled, because this branch only shows when the focused
                // index already equals the pinned one.
                TvButton(
                    onClick = onClearPinnedAudio,
                    colors = ButtonDefaults.colors(
                        containerColor = Color(0xFF203A5C),
                        contentColor = Color.White,
                        focusedContainerColor = Color.White,
                        focusedContentColor = Color.Black,
                    ),
                ) {
                    Text(text = "Clear audio pin")
                }
            }
        }
        // The presets section is left out entirely when the list is empty.
        val presets = uiState.presets
        if (presets.isNotEmpty()) {
            Text(
                text = "Presets",
                color = Color.White.copy(alpha = 0.84f),
                style = MaterialTheme.typography.labelLarge,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each preset gets a Load button and a Save button stacked in a column. The label
                // shows index + 1, so preset 0 reads as number 1, while both callbacks receive the
                // zero-based index.
                presets.forEach { preset ->
                    val label = stringResource(2131755846, preset.index + 1)
                    Column(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        TvButton(
                            onClick = { onLoadPreset(preset.index) },
                            colors = ButtonDefaults.colors(
                                containerColor = Color.White.copy(alpha = 0.1f),
                                contentColor = Color.White,
                                focusedContainerColor = Color.White,
                                focusedContentColor = Color.Black,
                            ),
                        ) {
                            Text(text = label)
                        }
                        TvButton(
                            onClick = { onSavePreset(preset.index) },
                            colors = ButtonDefaults.colors(
                                containerColor = Color(0xFF172033),
                                contentColor = Color.White,
                                focusedContainerColor = Color.White,
                                focusedContentColor = Color.Black,
                            ),
                        ) {
                            Text(text = "Save")
                        }
                    }
                }
            }
        }
        // Shows the full warning under the same non-blank check as the pill above. The elvis
        // fallback only satisfies the nullable type.
        if (!stats.warning.isNullOrBlank()) {
            Text(
                text = stats.warning ?: "",
                color = Color(0xFFFFE7A3),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * One playback slot wired to the shared focus state of the multiview screen.
 */
@Composable
fun MultiViewSlotCell(
    slot: MultiViewSlot?,
    slotIndex: Int,
    focusedIndex: Int,
    highlightFocus: Boolean,
    controlsVisible: Boolean,
    onShowControls: () -> Unit,
    onFocusSlot: (Int) -> Unit,
    focusRequester: FocusRequester?,
    controlsFocusRequester: FocusRequester,
    modifier: Modifier,
) {
    // Focus is matched by slot number. Callers must therefore pass the view model's index, not a
    // layout position.
    val isFocused = focusedIndex == slotIndex
    // The requester is attached only when one is given. Modifier.then with an empty Modifier adds
    // nothing.
    MultiViewSlotFrame(
        slot = slot,
        isFocused = isFocused,
        highlightFocus = highlightFocus,
        onClick = onShowControls,
        modifier = modifier
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .focusProperties {
                // While the overlay is visible, pressing right from any slot jumps to the first
                // control button. Otherwise the right neighbour is left to the default geometric
                // focus search.
                if (controlsVisible) {
                    right = controlsFocusRequester
                }
            },
        onFocused = { onFocusSlot(slotIndex) },
    )
}

/**
 * Confirmation dialog for adding a channel to the multiview slots.
 */
@Composable
internal fun MultiViewLaunchDialog(
    channel: Channel?,
    onDismiss: () -> Unit,
    onLaunch: () -> Unit,
    viewModel: MultiViewViewModel,
) {
    // The delegated value is re-read on every state emission and drives the subtitle and the plan.
    val uiState by viewModel.uiState.collectAsState()
    // Keeps the State object itself, because ChannelListContent is handed the State and not a
    // snapshot list. The delegate below serves local reads.
    val slotChannelsState = viewModel.slotChannels.collectAsState()
    val slotChannels by slotChannelsState
    val isReady = uiState.isReady
    val plan = uiState.monetization
    val hasChannel = channel != null
    // True as soon as any slot holds a channel.
    val hasActiveSlots = slotChannels.any { it != null }
    // Matches by id, so a different Channel instance with the same id still counts as already
    // added.
    val alreadyInMultiView = channel != null && slotChannels.any { it != null && it.id == channel.id }
    // The requester is remembered so it survives recomposition. The Unit-keyed effect asks for
    // focus once, after the dialog first composes.
    val firstFocusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        firstFocusRequester.requestFocus()
    }
    // Keyed on isReady, so the effect runs again when readiness changes but loads only while it is
    // false.
    LaunchedEffect(isReady) {
        if (!isReady) {
            // Loads the view model's state when the dialog opens before the state is ready.
            viewModel.load()
        }
    }
    // Picks one of four subtitles. A channel not yet in a slot gives the first. A channel already
    // in a slot gives the second. No channel with some slots filled gives the third. No channel
    // and all slots empty gives the last. The !! holds because both branches that use it require
    // channel to be non-null.
    val subtitle = if (hasChannel && !alreadyInMultiView) {
        stringResource(2131755836, channel!!.name)
    } else if (alreadyInMultiView) {
        stringResource(2131755831, channel!!.name)
    } else if (hasActiveSlots) {
        stringResource(2131755837)
    } else {
        stringResource(2131755833)
    }
    // Without a channel the dialog body is empty, but the actions are still built and shown.
    TvDialog(
        title = stringResource(2131755839),
        subtitle = subtitle,
        onDismissRequest = onDismiss,
        widthFraction = 0.58f,
        // The slots and actions are the first commit's premium launch dialog (ChannelListContent, PremiumActionsContent)
        // under the plan of the state: unpaid, so the premium notice and the upgrade button show.
        content = { if (channel != null) ChannelListContent(plan.isPremium, plan.isTrial, slotChannelsState, false, !plan.isPremium, firstFocusRequester, channel, viewModel)() },
        actions = PremiumActionsContent(plan.isPremium, plan.isTrial, viewModel, onDismiss, hasActiveSlots, onLaunch),
    )
}

/**
 * Full-screen multiview with the slot layout, the controls overlay and the channel picker.
 */
@Composable
internal fun MultiViewScreen(
    onBack: () -> Unit,
    viewModel: MultiViewViewModel = viewModel(),
) {
    // Keeps the State holder so the focus-correction effect can read the latest state while it
    // runs, rather than the value captured when it launched.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    // Read once per composition. The lifecycle effect below re-registers its observer if this
    // owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Shared by the root box and the first visible slot cell.
    val slotsFocusRequester = remember { FocusRequester() }
    // Shared by the first control button and every slot's right neighbour.
    val controlsFocusRequester = remember { FocusRequester() }
    // Whether the channel picker is open; ResetAction opens it (its categories read again) and closes it.
    val pickerShown = remember { mutableStateOf(false) }
    // The MutableState holder above is what ResetAction receives, so the action can write the flag
    // this delegate reads.
    var showPicker by pickerShown
    // rememberSaveable keeps the overlay open across activity recreation. The picker flag uses
    // remember and is not restored.
    var showControls by rememberSaveable { mutableStateOf(false) }
    // Recomputed only when the slot list changes. Slots without a channel are dropped.
    val activeSlots = remember(uiState.slots) { uiState.slots.filter { !it.hasNoChannel } }
    // Compact mode needs a ready state and one or two playing slots. For example, three playing
    // slots or none at all both fall back to the grid.
    val useCompactLayout = uiState.isReady && activeSlots.size in 1..2
    // The compact layout shows only the playing slots, while the grid always shows the full list.
    val visibleSlots = if (useCompactLayout) activeSlots else uiState.slots
    // The view model's number for the first visible slot. For example, with slots 2 and 3 playing
    // in compact mode it is 2. With no slots it falls back to 0.
    val firstSlotIndex = visibleSlots.firstOrNull()?.index ?: 0

    // Back inside a category returns to the category list. Back at the category level goes through
    // ResetAction with argument 0, the same call the picker's dismiss uses.
    BackHandler(enabled = showPicker) {
        if (uiState.picker.selectedCategory != null) {
            viewModel.resetSelection()
        } else {
            ResetAction(viewModel, pickerShown, 0).invoke()
        }
    }
    // This handler is composed after the picker's. When both are enabled, the back dispatcher
    // calls the most recently added enabled callback, so this one runs first.
    BackHandler(enabled = showControls) {
        showControls = false
    }
    // Leaves the screen only when neither the picker nor the controls are showing.
    BackHandler(enabled = !showPicker && !showControls) {
        onBack()
    }
    // Gives the slots focus once, when the screen enters composition.
    LaunchedEffect(Unit) {
        slotsFocusRequester.requestFocus()
    }
    // Moves focus to Replace each time the overlay becomes visible. Hiding the overlay requests
    // nothing here.
    LaunchedEffect(showControls) {
        if (showControls) {
            controlsFocusRequester.requestFocus()
        }
    }
    // Keeps the focused slot inside the compact layout when empty slots are hidden.
    LaunchedEffect(useCompactLayout, firstSlotIndex, uiState.focusedSlot) {
        // Runs again whenever compact mode, its first visible slot or the focused slot changes.
        // When empty slots are hidden, a focus index that points at a hidden slot is moved to the
        // first visible one (StandbyCheckLambda). Outside compact mode every slot is drawn, so focus is left alone.
        @Suppress("UNCHECKED_CAST")
        (StandbyCheckLambda(useCompactLayout, visibleSlots, viewModel, firstSlotIndex, uiStateHolder, null) as suspend (CoroutineScope) -> Unit)(this)
    }
    // Releases the view model's players when the screen leaves composition, for example after
    // onBack.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.releasePlayers()
        }
    }
    // as? gives null when the context is not an Activity. The ?. calls on window then do nothing.
    val activity = LocalContext.current as? Activity
    val window = activity?.window
    DisposableEffect(Unit) {
        // Keeps the display awake while the screen is composed. The value returned from this block
        // is the DisposableEffectResult that runs when the screen leaves composition.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Leaving clears it again (the first commit's WindowFlagClearer).
        WindowFlagClearer(window, 0)
    }
    // Keyed on both owner and view model: if either changes, the old observer is removed before a
    // new one is added.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Playback follows visibility: ON_START resumes it and ON_STOP pauses it. All
                // other events are ignored.
                Lifecycle.Event.ON_START -> viewModel.resumePlayback()
                Lifecycle.Event.ON_STOP -> viewModel.pausePlayback()
                else -> Unit
            }
        }
        // An observer added to an already started lifecycle is sent the events up to the current
        // state. This includes ON_START, so resumePlayback also runs right after attaching.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // onPreviewKeyEvent sees keys before any child. A Menu key-down opens the overlay and is
    // consumed, but only when no overlay is showing. Every other key, including the Menu key-up,
    // passes on.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .focusRequester(slotsFocusRequester)
            .onPreviewKeyEvent { event ->
                if (!showControls && !showPicker && event.type == KeyEventType.KeyDown && event.key == Key.Menu) {
                    showControls = true
                    true
                } else {
                    false
                }
            },
    ) {
        // Choosing a channel replaces the view model's focused slot and then hides the picker.
        // Dismissing goes through ResetAction(0), as the back handler does.
        if (showPicker) {
            MultiViewChannelPicker(
                pickerState = uiState.picker,
                targetSlot = uiState.pickerTargetSlot,
                onDismiss = { ResetAction(viewModel, pickerShown, 0).invoke() },
                onSelectCategory = viewModel::selectPickerCategory,
                onBackToCategories = viewModel::resetSelection,
                onSearchChange = viewModel::updatePickerSearch,
                verifyPin = viewModel::verifyPin,
                onUnlockCategory = viewModel::unlockPickerCategory,
                onChannelSelected = { channel ->
                    viewModel.replaceFocusedSlot(channel)
                    showPicker = false
                },
            )
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The compact layout gets only the playing slots, while the grid gets every slot from
            // the state. Both share the same requesters and callbacks.
            if (useCompactLayout) {
                MultiViewCompactLayout(
                    slots = visibleSlots,
                    focusedIndex = uiState.focusedSlot,
                    highlightFocus = uiState.showFocusBorder,
                    controlsVisible = showControls,
                    firstSlotFocusRequester = slotsFocusRequester,
                    controlsFocusRequester = controlsFocusRequester,
                    onShowControls = { showControls = true },
                    onFocusSlot = viewModel::setFocus,
                )
            } else {
                MultiViewGridLayout(
                    slots = uiState.slots,
                    focusedIndex = uiState.focusedSlot,
                    highlightFocus = uiState.showFocusBorder,
                    controlsVisible = showControls,
                    firstSlotFocusRequester = slotsFocusRequester,
                    controlsFocusRequester = controlsFocusRequester,
                    onShowControls = { showControls = true },
                    onFocusSlot = viewModel::setFocus,
                )
            }
        }
        // The throttle notice shows for a while after pressure changed how many slots play.
        val throttleNotice = uiState.telemetry.throttledReason
        // Both flags must hold. A non-null reason alone stays hidden once noticeVisible turns
        // false.
        if (uiState.noticeVisible && throttleNotice != null) {
            Text(
                text = throttleNotice,
                color = Color.White,
                modifier = Modifier.align(Alignment.TopCenter).padding(24.dp).background(Color(0xCC000000)).padding(12.dp),
            )
        }
        // getOrNull turns an out-of-range index into null. The overlay then disables Remove and
        // Pin.
        val focusedSlot = uiState.slots.getOrNull(uiState.focusedSlot)
        // The overlay fades in over 180ms and out over 140ms. The controls stay in composition
        // until the exit fade ends.
        AnimatedVisibility(
            visible = showControls,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(tween(180)),
            exit = fadeOut(tween(140)),
        ) {
            Box(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // Replace calls ResetAction with argument 1, where back and dismiss pass 0.
                SplitScreenControls(
                    focusedSlot = focusedSlot,
                    uiState = uiState,
                    firstControlFocusRequester = controlsFocusRequester,
                    onShowReplacementPicker = { ResetAction(viewModel, pickerShown, 1).invoke() },
                    onRemoveFocusedSlot = viewModel::removeFocusedSlot,
                    onClearPinnedAudio = viewModel::clearPinnedAudio,
                    onPinAudioToFocusedSlot = viewModel::pinAudioToFocusedSlot,
                    onLoadPreset = viewModel::loadPreset,
                    onSavePreset = viewModel::savePreset,
                )
            }
        }
    }
}

/**
 * Slot choice tile shown in the launch dialog.
 */
@Composable
fun MultiViewSlotTile(
    slotIndex: Int,
    channel: Channel?,
    isSelected: Boolean,
    modifier: Modifier,
    onSelect: () -> Unit,
    onConfirm: () -> Unit,
) {
    // A slot with no channel counts as empty.
    val isEmpty = channel == null
    // Four cases choose the accent color. Selected and occupied uses the replace color. Selected
    // and empty uses the selected color. Unselected and empty uses the empty color. Unselected and
    // occupied uses the occupied color.
    val accentColor = if (isSelected && !isEmpty) {
        SlotReplaceColor
    } else if (isSelected) {
        SlotSelectedColor
    } else if (isEmpty) {
        SlotEmptyColor
    } else {
        SlotOccupiedColor
    }
    val shape = RoundedCornerShape(18.dp)
    // The first click selects the tile and a click on the selected tile confirms it. For example,
    // two clicks on an empty tile call onSelect, then onConfirm.
    TvClickableSurface(
        onClick = { if (isSelected) onConfirm() else onSelect() },
        modifier = modifier.aspectRatio(16f / 9f),
        shape = ClickableSurfaceDefaults.shape(
            shape = shape,
            focusedShape = shape,
            pressedShape = shape,
            disabledShape = shape,
            focusedDisabledShape = shape,
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = TileBackground,
            focusedContainerColor = TileFocusedBackground,
            pressedContainerColor = TileFocusedBackground,
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border(border = BorderStroke(1.dp, accentColor.copy(alpha = 0.35f))),
            focusedBorder = Border(border = BorderStroke(FocusBorderWidth, FocusBorderColor)),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.06f),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Shown one-based, so slotIndex 0 reads "Slot 1".
            Text(
                text = "Slot ${slotIndex + 1}",
                color = accentColor,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.labelLarge,
            )
            // An empty slot shows "Empty" in dimmed white. Names wrap to at most two lines.
            Text(
                text = channel?.name ?: "Empty",
                color = if (isEmpty) Color.White.copy(alpha = 0.6f) else Color.White,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 2,
            )
        }
    }
}

/**
 * Focusable frame around a slot's player; the border marks the focused slot.
 */
@Composable
fun MultiViewSlotFrame(
    slot: MultiViewSlot?,
    isFocused: Boolean,
    highlightFocus: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    onFocused: () -> Unit,
) {
    // The white border needs both the view model's focus and the highlight flag.
    val showBorder = isFocused && highlightFocus
    val shape = RoundedCornerShape(4.dp)
    // The Surface draws the border parameter only when it lacks real input focus, because the
    // focused and pressed borders are None. The 4dp white frame therefore appears while focus sits
    // elsewhere, such as on the controls, and the slot is still the view model's focused slot.
    // While it holds input focus, it only scales by 1.02.
    TvClickableSurface(
        onClick = onClick,
        modifier = modifier
            .padding(2.dp)
            .onFocusChanged {
                // Only focus gains are reported. Focus loss leaves the view model's index
                // unchanged.
                if (it.isFocused) {
                    onFocused()
                }
            },
        shape = ClickableSurfaceDefaults.shape(
            shape = shape,
            focusedShape = shape,
            pressedShape = shape,
            disabledShape = shape,
            focusedDisabledShape = shape,
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color(0xFF111111),
            contentColor = Color.White,
            focusedContainerColor = Color(0xFF111111),
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(
                    if (showBorder) 4.dp else 0.dp,
                    if (showBorder) Color.White else Color.Transparent,
                ),
            ),
            focusedBorder = Border.None,
            pressedBorder = Border.None,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
    ) {
        // The frame passes the view model's focus, not the Surface's input focus, to the content.
        MultiViewSlotContent(slot = slot, isFocused = isFocused)
    }
}

/**
 * Channel picker for a slot; locked categories ask for the PIN first.
 */
@Composable
fun MultiViewChannelPicker(
    pickerState: MultiViewPickerState,
    targetSlot: Int,
    onDismiss: () -> Unit,
    onSelectCategory: (Category) -> Unit,
    onBackToCategories: () -> Unit,
    onSearchChange: (String) -> Unit,
    verifyPin: suspend (String) -> Boolean,
    onUnlockCategory: (Long) -> Unit,
    onChannelSelected: (Channel) -> Unit,
) {
    // The category list filters locally; the channel search goes through the view model.
    var categoryQuery by remember { mutableStateOf("") }
    // A non-null selected category means the picker is showing that category's channels.
    val selectedCategory = pickerState.selectedCategory
    // At the category level the query comes from local state. Inside a category it comes from the
    // view model, so the local text stays put when the user goes back.
    val searchQuery = if (selectedCategory == null) categoryQuery else pickerState.searchQuery
    val onQueryChange: (String) -> Unit = if (selectedCategory == null) {
        { categoryQuery = it }
    } else {
        onSearchChange
    }
    // Tied to this composable, so a PIN check still running is cancelled when the picker leaves
    // composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The dialog flag, error and locked category are kept as MutableState holders. The picker
    // content and CategorySelectionJob receive the holders and write through them.
    val pinDialogShown = remember { mutableStateOf(false) }
    var showPinDialog by pinDialogShown
    val pinErrorState = remember { mutableStateOf<String?>(null) }
    var pinError by pinErrorState
    val lockedCategoryState = remember { mutableStateOf<Category?>(null) }
    var lockedCategory by lockedCategoryState
    // The category list uses a fixed string resource as its title. A category view uses the
    // category's name.
    val title = if (selectedCategory == null) {
        stringResource(2131755852)
    } else {
        selectedCategory.name
    }
    // Only the category level has a subtitle.
    val subtitle = if (selectedCategory == null) "Choose a category, then pick a channel" else null
    // The content area is the only place that opens the PIN dialog, by writing the holders it was
    // given.
    TvDialog(
        title = title,
        subtitle = subtitle,
        onDismissRequest = onDismiss,
        widthFraction = 0.62f,
        content = {
            MultiViewPickerContent(
                searchQuery = searchQuery,
                onSearchChange = onQueryChange,
                pickerState = pickerState,
                targetSlot = targetSlot,
                onSelectCategory = onSelectCategory,
                onChannelSelected = onChannelSelected,
                lockedCategory = lockedCategoryState,
                pinError = pinErrorState,
                pinDialogShown = pinDialogShown,
            )
        },
        actions = {
            if (selectedCategory != null) {
                // Back to categories is offered only inside a category.
                TvButton(onClick = onBackToCategories) {
                    Text(text = "Back")
                }
            }
            TvButton(onClick = onDismiss) {
                // Close dismisses the whole picker from either level.
                Text(text = "Close")
            }
        },
    )
    // The PIN dialog is drawn alongside the picker while its flag is set. Dismissing also clears
    // the error and the locked category, so the next attempt starts without the old message. Each
    // entered PIN launches its own coroutine in the picker's scope, because verifyPin is a suspend
    // function.
    if (showPinDialog) {
        // The first commit's PIN dialog (PinEntryDialogs): four digits submit themselves.
        PinEntryDialog(
            0, 0,
            title = stringResource(2131755881),
            message = pinError,
            onDismissRequest = {
                showPinDialog = false
                pinError = null
                lockedCategory = null
            },
            // The first commit's CategorySelectionJob: a right PIN unlocks the category, closes the dialog and selects it;
            // a wrong one keeps the dialog open with its message.
            onPinEntered = { pin ->
                scope.launch(block = CategorySelectionJob(verifyPin, pin, onUnlockCategory, onSelectCategory, context, lockedCategoryState, pinDialogShown, pinErrorState))
            },
            composer = currentComposer,
        )
    }
}

/**
 * Fixed 2x2 grid of all four slots.
 */
@Composable
fun MultiViewGridLayout(
    slots: List<MultiViewSlot>,
    focusedIndex: Int,
    highlightFocus: Boolean,
    controlsVisible: Boolean,
    firstSlotFocusRequester: FocusRequester,
    controlsFocusRequester: FocusRequester,
    onShowControls: () -> Unit,
    onFocusSlot: (Int) -> Unit,
) {
    // Two rows of weight 1 split the height in half. Each cell's weight 1 splits its row's width,
    // so every slot gets a quarter of the screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top row: slots 0 and 1.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Slot numbers are fixed at 0 to 3. getOrNull gives null for a short list, and such a
            // cell still renders and can take focus. Only slot 0 carries the first-slot requester.
            MultiViewSlotCell(
                slot = slots.getOrNull(0),
                slotIndex = 0,
                focusedIndex = focusedIndex,
                highlightFocus = highlightFocus,
                controlsVisible = controlsVisible,
                onShowControls = onShowControls,
                onFocusSlot = onFocusSlot,
                focusRequester = firstSlotFocusRequester,
                controlsFocusRequester = controlsFocusRequester,
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
            // Slot 1 has no requester. Focus reaches it by moving from its neighbours.
            MultiViewSlotCell(
                slot = slots.getOrNull(1),
                slotIndex = 1,
                focusedIndex = focusedIndex,
                highlightFocus = highlightFocus,
                controlsVisible = controlsVisible,
                onShowControls = onShowControls,
                onFocusSlot = onFocusSlot,
                focusRequester = null,
                controlsFocusRequester = controlsFocusRequester,
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
        }
        // Bottom row: slots 2 and 3.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Slot 2 sits below slot 0.
            MultiViewSlotCell(
                slot = slots.getOrNull(2),
                slotIndex = 2,
                focusedIndex = focusedIndex,
                highlightFocus = highlightFocus,
                controlsVisible = controlsVisible,
                onShowControls = onShowControls,
                onFocusSlot = onFocusSlot,
                focusRequester = null,
                controlsFocusRequester = controlsFocusRequester,
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
            // Slot 3 sits below slot 1 and is the last cell in the grid.
            MultiViewSlotCell(
                slot = slots.getOrNull(3),
                slotIndex = 3,
                focusedIndex = focusedIndex,
                highlightFocus = highlightFocus,
                controlsVisible = controlsVisible,
                onShowControls = onShowControls,
                onFocusSlot = onFocusSlot,
                focusRequester = null,
                controlsFocusRequester = controlsFocusRequester,
                modifier = Modifier.weight(1f).fillMaxHeight(),
            )
        }
    }
}
