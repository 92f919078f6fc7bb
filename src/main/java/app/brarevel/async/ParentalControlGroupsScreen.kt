package app.brarevel.async

import app.brarevel.ui.theme.selectableSurfaceColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.ui.dialog.PinEntryDialog
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography
import kotlinx.coroutines.launch

/**
 * One provider's categories with their PIN protection and visibility. Visibility changes are saved at once;
 * protection changes stay pending until saved behind the parental PIN (a first PIN is set on the first save).
 */
@Composable
fun ParentalControlGroupsScreen(viewModel: ProviderCategoryViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val typography = LocalAppTypography.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pinMode = remember { mutableStateOf<PinEntryMode?>(null) }
    val showPinDialog = remember { mutableStateOf(false) }
    val pinError = remember { mutableStateOf<String?>(null) }
    // The list shows the categories whose name contains the query, ignoring case.
    val categories = uiState.categories.filter {
        uiState.searchQuery.isBlank() || it.category.name.contains(uiState.searchQuery, ignoreCase = true)
    }

    Column(
        Modifier.fillMaxSize().background(AppColors.Background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.settings_parental_title), style = typography.headlineSmall, color = AppColors.Heading)
        Text(stringResource(R.string.settings_parental_subtitle), style = typography.bodyMedium, color = AppColors.TextSecondary)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            BasicTextField(
                value = uiState.searchQuery,
                onValueChange = viewModel::onSearchQueryChange,
                modifier = Modifier
                    .weight(1f)
                    .background(AppColors.Surface, RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                singleLine = true,
                textStyle = TextStyle(color = AppColors.TextPrimary),
                cursorBrush = SolidColor(AppColors.Accent),
                decorationBox = { field ->
                    if (uiState.searchQuery.isEmpty()) {
                        Text(stringResource(R.string.search_field_hint), color = AppColors.TextTertiary)
                    }
                    field()
                },
            )
            Text(
                "${stringResource(R.string.category_status_visible)} ${uiState.visibleCategoryCount} · " +
                    "${stringResource(R.string.category_status_hidden)} ${uiState.hiddenCategoryCount}",
                style = typography.bodyMedium, color = AppColors.TextSecondary,
            )
        }
        if (uiState.hasPendingProtectionChanges) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Saving asks for the stored PIN, or for a new one when none is set yet.
                Button(onClick = {
                    pinError.value = null
                    pinMode.value = if (uiState.hasParentalPin) PinEntryMode.VERIFY_EXISTING else PinEntryMode.SET_NEW
                    showPinDialog.value = true
                }) { Text("${stringResource(R.string.form_action_save)} (${uiState.pendingProtectionChangeCount})") }
                Button(onClick = viewModel::resetProtectionChanges) { Text(stringResource(R.string.picker_action_reset)) }
            }
        }
        uiState.userMessage?.let { Text(it, style = typography.bodyMedium, color = AppColors.Highlight) }
        when {
            uiState.isLoading -> Text(stringResource(R.string.category_loading_detail), color = AppColors.TextSecondary)
            categories.isEmpty() -> Text(stringResource(R.string.categories_none), color = AppColors.TextSecondary)
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(categories, key = { it.key }) { item -> CategoryControlRow(viewModel, item) }
            }
        }
    }

    val mode = pinMode.value
    if (showPinDialog.value && mode != null) {
        PinEntryDialog(
            title = if (mode == PinEntryMode.SET_NEW) {
                stringResource(R.string.pin_dialog_set_new_title)
            } else {
                stringResource(R.string.pin_dialog_enter_title)
            },
            onDismiss = {
                showPinDialog.value = false
                pinMode.value = null
                pinError.value = null
            },
            onSubmit = { pin ->
                scope.launch { PinVerificationAction(viewModel, pin, context, pinMode, showPinDialog, pinError)() }
            },
            errorMessage = pinError.value,
        )
    }
}

@Composable
private fun CategoryControlRow(viewModel: ProviderCategoryViewModel, item: CategoryControlItem) {
    val typography = LocalAppTypography.current
    Row(
        Modifier.fillMaxWidth().background(AppColors.Card, RoundedCornerShape(12.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text(item.category.name, style = typography.bodyLarge, color = AppColors.TextPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                when {
                    item.category.isAdult -> stringResource(R.string.category_status_adult)
                    item.isProtected -> stringResource(R.string.category_status_protected)
                    else -> stringResource(R.string.category_status_shown)
                },
                style = typography.bodySmall, color = AppColors.TextSecondary,
            )
        }
        // Adult categories stay protected, so their lock cannot be toggled.
        Surface(
            onClick = CategoryProtectionToggle(viewModel, item, 0),
            enabled = !item.category.isAdult,
            colors = selectableSurfaceColors(item.isProtected),
        ) {
            Text(
                stringResource(if (item.isProtected) R.string.category_option_unprotect else R.string.category_option_protect),
                Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            )
        }
        Surface(onClick = CategoryProtectionToggle(viewModel, item, 1), colors = selectableSurfaceColors(item.isHidden)) {
            Text(
                stringResource(if (item.isHidden) R.string.category_badge_hidden else R.string.category_status_visible),
                Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            )
        }
    }
}

