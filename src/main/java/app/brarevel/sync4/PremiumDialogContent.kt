/*
 * Lays out a full-width, centered column of ProviderInputKinds.PremiumDialogOption entries, spaced
 * 12 dp apart. The first entry always uses onConfirm and isPremium. The second entry is either the
 * alternate action, which also receives isPremium, or a dismiss entry.
 */
package app.brarevel.sync4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.playback.StringResources

/**
 * Declared as a ColumnScope extension, so it can only be called from inside a Column's content.
 */
@Composable
fun ColumnScope.PremiumDialogContent(
    isPremium: Boolean,
    onConfirm: () -> Unit,
    showAlternate: Boolean,
    onAlternate: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth(),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterHorizontally,
    ) {
        ProviderInputKinds.PremiumDialogOption(
            StringResources.getStringRes(2131756881),
            isPremium, onConfirm,
        )
        // The dismiss entry always passes false, whatever the value of isPremium.
        if (showAlternate) ProviderInputKinds.PremiumDialogOption(StringResources.getStringRes(2131756336), isPremium, onAlternate)
        else ProviderInputKinds.PremiumDialogOption(StringResources.getStringRes(2131756342), false, onDismiss)
    }
}
