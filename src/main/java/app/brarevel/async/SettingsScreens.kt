/*
 * Builds a parental-control settings screen for a TV layout. SettingsScreen reads the view model's
 * uiState and keeps the lock mode, content type and PIN dialog state in rememberSaveable holders.
 * It filters the categories by the chosen type and the search text, then draws a protection row or
 * a visibility row for each one, depending on the lock mode. A user message is shown in a snackbar
 * and then cleared through clearMessage. The PIN dialog is shown only while showPinDialog is true
 * and pinMode is set. The other composables here are stateless pieces: summary cards, option
 * chips, action buttons, category rows, a content-type title mapping and a badge.
 */
package app.brarevel.async

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.channel.ui.PinEntryDialogs.PinEntryDialog as PinDialog
import app.channel.ui.ChannelScreens
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import androidx.lifecycle.viewModelScope
import app.brarevel.async.PinEntryMode as ImportMode
import components.ScreenBarStyle as FocusTarget
import components.ScreenScaffold as AppScaffold
import kotlinx.coroutines.launch

@Composable
fun SettingsScreen(
    onNavigate: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: ProviderCategoryViewModel = hiltViewModel()
) {
    // The State object itself is kept because it is handed on to ChannelScreens and
    // ProtectionSettingsItem. The delegate on the next line reads its current value and makes this
    // composable recompose on every change.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    // Example for the panel width below: at 600dp the proportional width of 336dp is capped to
    // 260dp, and at 300dp the 168dp result is raised to 180dp. From 700dp up it is a flat 420dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Narrow screens get a proportional panel, wide screens a fixed one.
    val panelWidth = if (screenWidth < 700.dp) (screenWidth * 0.56f).coerceIn(180.dp, 260.dp) else 420.dp
    // The same FocusRequester survives recomposition. It is passed into the actions slot, and
    // focus is requested on it once when the screen first composes.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // These holders are rememberSaveable, so the lock mode, content type and dialog state can
    // outlive activity recreation. The dialog state can therefore reopen as it was, with the same
    // mode and error text.
    val lockType = rememberSaveable { mutableStateOf(LockType.PROTECTION) }
    val selectedType = rememberSaveable { mutableStateOf(ContentType.LIVE) }
    val showPinDialog = rememberSaveable { mutableStateOf(false) }
    val pinMode = rememberSaveable { mutableStateOf<ImportMode?>(null) }
    val pinError = rememberSaveable { mutableStateOf<String?>(null) }
    // The title depends on the selected type, so it changes when the content-type chips switch.
    val typeTitle = selectedType.value.title()
    // A category is listed only if it matches the selected type and either the query is blank or
    // its name contains the query in any case. Example: with LIVE and "news", a live "World News"
    // stays while a movie "News Reel" is dropped.
    val categories = uiState.categories.filter {
        it.category.type == selectedType.value &&
            (uiState.searchQuery.isBlank() || it.category.name.contains(uiState.searchQuery, ignoreCase = true))
    }
    // Both counts ignore the search query, so they describe the whole type even when the list is
    // filtered. Checked counts hidden categories and unchecked counts shown ones.
    val checkedCount = uiState.categories.count { it.category.type == selectedType.value && it.isHidden }
    val uncheckedCount = uiState.categories.count { it.category.type == selectedType.value && !it.isHidden }

    // Keyed on Unit, this runs only on first composition and gives the requester initial focus.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // showSnackbar suspends until the snackbar goes away, so clearMessage runs only after the
    // message was shown. A different message changes the key and cancels the running effect.
    LaunchedEffect(uiState.userMessage) {
        uiState.userMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearMessage()
        }
    }

    // The actions slot builds ChannelScreens and invokes it directly with the current composer. It
    // passes the back callback, the focus requester, the panel width as a plain Float of dp, and
    // the state holder.
    AppScaffold(
        route = "settings",
        onNavigate = onNavigate,
        title = stringResource(R.string.settings_parental_title),
        subtitle = stringResource(R.string.settings_parental_subtitle),
        barStyle = FocusTarget.TopBar,
        handleBack = true,
        scrollable = false,
        actions = {
            ChannelScreens(onBack, focusRequester, viewModel, panelWidth.value, uiStateHolder).invoke(null, currentComposer, 0)
        }
    ) {
        // The column stacks the two choice rows, the summary section and then either the loading
        // card or the category rows, 12dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The lock-type row and the content-type chips are the first commit's compiled lambdas
            // (SettingsChoiceContent 0 and 1; their setters SettingsChoiceSetter 0 and 2).
            SettingsChoiceContent(lockType, 0).invoke(null, currentComposer, 0)
            SettingsChoiceContent(selectedType, 1).invoke(null, currentComposer, 0)
            // The lock-type section is the first commit's compiled block (ProtectionSettingsItem): in
            // protection mode the section is enabled only while protection changes are
            // pending and highlighted when a PIN exists. Its primary action opens the PIN
            // dialog with any old error cleared: VERIFY_EXISTING when a PIN is stored, SET_NEW
            // otherwise (StateResetAction 0, reading the state as it is at the click). The
            // secondary action drops the pending changes.
            // In visibility mode, total receives the hidden count and visible receives the
            // shown count. The primary action hides every category of the type and the
            // secondary action shows all of them again (ContentTypeCollector 0 and 1).
            ProtectionSettingsItem(typeTitle, pinError, pinMode, uiStateHolder as MutableState<*>, showPinDialog, viewModel,
                checkedCount, uncheckedCount, selectedType, lockType).invoke(null, currentComposer, 0)
            // While loading, no category rows are drawn, even if categories are already present.
            if (uiState.isLoading) {
                LoadingIndicator()
            } else {
                // The lock mode decides which row composable is drawn and which toggle it runs:
                // the pending protection choice, or the stored hidden flag.
                categories.forEach { item ->
                    when (lockType.value) {
                        // Each row gets a toggle built for its own item. Protection rows also
                        // disable adult categories.
                        LockType.PROTECTION -> ProtectionCategoryRow(item, CategoryProtectionToggle(viewModel, item, 0))
                        LockType.VISIBILITY -> VisibilityCategoryRow(item, CategoryProtectionToggle(viewModel, item, 1))
                    }
                }
            }
        }
    }

    // The snackbar host sits after the scaffold in this composable, padded 16dp from the bottom.
    SnackbarHost(hostState = snackbarHostState, modifier = Modifier.padding(bottom = 16.dp))

    // Both flags are checked because dismissing resets pinMode to null. A stale true flag alone
    // therefore cannot reopen the dialog.
    if (showPinDialog.value && pinMode.value != null) {
        // The first commit's PIN dialog (PinEntryDialogs): four digits submit themselves.
        PinDialog(
            0, 0,
            title = if (pinMode.value == ImportMode.SET_NEW) {
                // SET_NEW asks for a first PIN. Any other mode shows the enter-PIN title.
                stringResource(R.string.pin_dialog_set_new_title)
            } else {
                stringResource(R.string.pin_dialog_enter_title)
            },
            message = pinError.value,
            onDismissRequest = {
                showPinDialog.value = false
                pinMode.value = null
                pinError.value = null
            },
            // A dismissed dialog (null pinMode) submits nothing; a stored or first PIN saves
            // the pending protection and closes the dialog, a wrong PIN leaves it open with
            // the wrong-PIN message (ParentalPinSubmit, ScreenActionHandler's kind 0).
            onPinEntered = { pin -> ParentalPinSubmit(scope, viewModel, context, pinMode, showPinDialog, pinError)(pin) },
            composer = currentComposer,
        )
    }
}

/**
 * Protection-mode summary card. It shows a title label, a heading, a description chosen by
 * highlighted, and two buttons. onClick drives the first button and onLongClick is used as the
 * plain click of the second.
 */
@Composable
fun ChannelCountSection(
    title: String,
    enabled: Boolean,
    count: Int,
    highlighted: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // The card fills the width, has a surface background with 20dp rounded corners, and 18dp inner
    // padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp))
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The title uses a fixed accent colour rather than a theme colour, so it does not follow
        // the color scheme.
        Text(text = title, color = Color(0xFF7EB1FF), style = MaterialTheme.typography.labelMedium)
        Text(
            text = stringResource(R.string.settings_protection_heading),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // highlighted only swaps the description text; the buttons' look depends on enabled.
        Text(
            text = if (highlighted) {
                stringResource(R.string.settings_protection_description_on)
            } else {
                stringResource(R.string.settings_protection_description_off)
            },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no pending change the count is replaced by a disabled-action label. Both buttons
            // share the enabled flag, so neither works until a change is pending.
            val primaryLabel = if (enabled) {
                // The count is formatted into the updated-count string. It is shown only while a
                // change is pending.
                stringResource(R.string.channels_updated_count, count)
            } else {
                stringResource(R.string.settings_protection_action_disabled)
            }
            SettingsSwitchRow(
                label = primaryLabel,
                enabled = enabled,
                highlighted = true,
                onClick = onClick
            )
            SettingsSwitchRow(
                label = stringResource(R.string.settings_protection_secondary_action),
                enabled = enabled,
                highlighted = false,
                onClick = onLongClick
            )
        }
    }
}

/**
 * Two chips, one per lock mode, with the chip matching lockType shown as selected. Clicking
 * reports that mode through onChange and leaves any state change to the caller.
 */
@Composable
fun LockSettingsSection(
    lockType: LockType,
    onChange: (LockType) -> Unit
) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        OptionRow(
            label = stringResource(R.string.settings_lock_protection),
            selected = lockType == LockType.PROTECTION,
            onClick = { onChange(LockType.PROTECTION) }
        )
        OptionRow(
            label = stringResource(R.string.settings_lock_visibility),
            selected = lockType == LockType.VISIBILITY,
            onClick = { onChange(LockType.VISIBILITY) }
        )
    }
}

/**
 * Visibility-mode summary card. The first button needs visible > 0, since there must be something
 * to hide. The second needs total > 0, since there must be something hidden. Example: total 3 and
 * visible 0 disables the first button and enables the second.
 */
@Composable
fun CategoryCountSection(
    title: String,
    total: Int,
    visible: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp))
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = title, color = Color(0xFF7EB1FF), style = MaterialTheme.typography.labelMedium)
        Text(
            text = stringResource(R.string.settings_visibility_heading),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // Only the visible count is printed; the total count is used only to enable the second
        // button.
        Text(
            text = stringResource(R.string.categories_tv_visible_count, visible),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SettingsSwitchRow(
                label = stringResource(R.string.settings_visibility_primary_action),
                enabled = visible > 0,
                highlighted = true,
                onClick = onClick
            )
            SettingsSwitchRow(
                label = stringResource(R.string.settings_visibility_secondary_action),
                enabled = total > 0,
                highlighted = false,
                onClick = onLongClick
            )
        }
    }
}

/**
 * A placeholder card shown in place of the category list while uiState reports loading.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(18.dp))
            .padding(18.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.settings_loading),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Offers LIVE, MOVIE and SERIES only. SERIES_EPISODE is never offered as a choice, though title()
 * maps it.
 */
@Composable
fun ContentTypeSelector(
    selected: ContentType,
    onSelect: (ContentType) -> Unit
) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // The list order fixes the left-to-right chip order.
        listOf(ContentType.LIVE, ContentType.MOVIE, ContentType.SERIES).forEach { type ->
            OptionRow(
                label = type.title(),
                selected = selected == type,
                onClick = { onSelect(type) }
            )
        }
    }
}

/**
 * A pill-shaped chip. The 999dp radius exceeds half of any button height, so the ends are fully
 * round. Only the unfocused container changes with selection; the focused colour is the same
 * either way.
 */
@Composable
fun OptionRow(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        shape = ButtonDefaults.shape(RoundedCornerShape(999.dp)),
        colors = ButtonDefaults.colors(
            containerColor = if (selected) Color(0xFF3E7BFA).copy(alpha = 0.18f) else MaterialTheme.colorScheme.surface,
            focusedContainerColor = Color(0xFF3E7BFA).copy(alpha = 0.28f)
        ),
        border = ButtonDefaults.border(),
        scale = ButtonDefaults.scale(focusedScale = 1f),
        content = { Text(text = label) }
    )
}

/**
 * Category row for protection mode. Focus is tracked locally to draw a 2dp primary border, because
 * the focus scale is turned off.
 */
@Composable
fun ProtectionCategoryRow(
    item: CategoryControlItem,
    onClick: () -> Unit
) {
    // Each row keeps its own focus flag. onFocusChanged sets it, and the border colour follows on
    // the next recomposition.
    var isFocused by remember { mutableStateOf(false) }
    val borderColor = if (isFocused) MaterialTheme.colorScheme.primary else Color.Transparent
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused }
            .border(2.dp, borderColor, RoundedCornerShape(18.dp)),
        // Adult categories cannot be toggled here.
        enabled = !item.category.isAdult,
        shape = ButtonDefaults.shape(RoundedCornerShape(18.dp)),
        colors = ButtonDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surface,
            focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        scale = ButtonDefaults.scale(focusedScale = 1f),
        content = { CategoryContent(item, 1)(this, currentComposer, 0) }
    )
}

/**
 * Same layout as the protection row, but always enabled, adult or not. It uses CategoryContent
 * with variant 0 instead of 1.
 */
@Composable
fun VisibilityCategoryRow(
    item: CategoryControlItem,
    onClick: () -> Unit
) {
    // Same local focus tracking as the protection row, giving a transparent border when unfocused.
    var isFocused by remember { mutableStateOf(false) }
    val borderColor = if (isFocused) MaterialTheme.colorScheme.primary else Color.Transparent
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused }
            .border(2.dp, borderColor, RoundedCornerShape(18.dp)),
        shape = ButtonDefaults.shape(RoundedCornerShape(18.dp)),
        colors = ButtonDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surface,
            focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        scale = ButtonDefaults.scale(focusedScale = 1f),
        content = { CategoryContent(item, 0)(this, currentComposer, 0) }
    )
}

/**
 * Action button whose colours come from two flags. Disabled buttons get a dimmed surfaceVariant at
 * 55% alpha in both states. Enabled highlighted buttons use the accent at 0.18 alpha, or 0.28 when
 * focused. Enabled plain buttons use surfaceVariant in both states.
 */
@Composable
fun SettingsSwitchRow(
    label: String,
    enabled: Boolean,
    highlighted: Boolean,
    onClick: () -> Unit
) {
    val containerColor = if (!enabled) {
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    } else if (highlighted) {
        Color(0xFF3E7BFA).copy(alpha = 0.18f)
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
    // When enabled and plain, the focused colour equals the unfocused one. Focus is then visible
    // only through the button's own focus handling.
    val focusedContainerColor = if (enabled) {
        if (highlighted) Color(0xFF3E7BFA).copy(alpha = 0.28f) else MaterialTheme.colorScheme.surfaceVariant
    } else {
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    }
    // enabled is passed to the Button as well, so a disabled button ignores clicks on top of being
    // dimmed.
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = ButtonDefaults.shape(RoundedCornerShape(14.dp)),
        colors = ButtonDefaults.colors(
            containerColor = containerColor,
            focusedContainerColor = focusedContainerColor
        ),
        scale = ButtonDefaults.scale(focusedScale = 1f),
        content = { Text(text = label) }
    )
}

/**
 * SERIES and SERIES_EPISODE share the series title. Because this is an expression when with no
 * else, every ContentType value must be listed here.
 */
@Composable
fun ContentType.title(): String = when (this) {
    ContentType.LIVE -> stringResource(R.string.settings_categories_live_title)
    ContentType.MOVIE -> stringResource(R.string.settings_categories_movie_title)
    ContentType.SERIES, ContentType.SERIES_EPISODE -> stringResource(R.string.settings_categories_series_title)
}

/**
 * A small type badge with fixed uppercase labels rather than string resources. Each type pairs a
 * theme colour with its matching on-colour so the text stays readable.
 */
@Composable
fun ContentTypeBadge(contentType: ContentType) {
    // The Triple is destructured into label text, background colour and text colour.
    val (text, background, content) = when (contentType) {
        ContentType.LIVE -> Triple(
            "LIVE",
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.onPrimary
        )
        ContentType.MOVIE -> Triple(
            "MOVIE",
            MaterialTheme.colorScheme.secondary,
            MaterialTheme.colorScheme.onSecondary
        )
        ContentType.SERIES, ContentType.SERIES_EPISODE -> Triple(
            "SERIES",
            MaterialTheme.colorScheme.tertiary,
            MaterialTheme.colorScheme.onTertiary
        )
    }
    // The box draws the rounded background, and the text is padded 8dp horizontally and 4dp
    // vertically inside it.
    Box(
        modifier = Modifier.background(background, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = content,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

