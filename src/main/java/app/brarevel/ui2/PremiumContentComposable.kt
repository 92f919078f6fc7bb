/*
 * Builds composable content lambdas whose button and settings rows report clicks through one
 * callback as an integer index.
 */
package app.brarevel.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.brarevel.ui.components.PrimaryButton
import app.brarevel.ui.settings.SectionHeader
import app.brarevel.ui.settings.SettingsItem

fun premiumDialogContent(onAction: (Int) -> Unit): @Composable ColumnScope.() -> Unit = {
    PrimaryButton(stringResource(2131756245), { onAction(0) })
}

/**
 * The first settings row reports 0 and the second reports 1, so callers tell the rows apart by
 * that index.
 */
fun settingsSectionItem(onAction: (Int) -> Unit): @Composable LazyItemScope.() -> Unit = {
    SectionHeader(stringResource(2131756192))
    SettingsItem(stringResource(2131756679), stringResource(2131756680), { onAction(0) })
    SettingsItem(stringResource(2131756183), stringResource(2131756184), { onAction(1) })
}
