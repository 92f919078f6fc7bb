/*
 * Supplies two composable column sections for dialogs that write straight into state owned by the
 * caller. OptionPickerContent shows a scrollable single-choice list of providers and stores the
 * clicked provider's id in selectedId. DestinationEditorContent lists destinations with toggle and
 * move actions and rewrites enabledDestinations on each action. Recomposition then reflects the
 * new state in highlight colours and checked flags.
 */
package z5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.Provider
import app.brarevel.ui.theme.AppDimens as Dimens
import app.brarevel.ui.theme.AppColors

@Composable
internal fun ColumnScope.OptionPickerContent(
    providers: List<Provider>,
    selectedId: MutableState<Long?>,
) {
    // An empty list shows a fixed notice instead of the picker, so no row can set selectedId.
    if (providers.isEmpty()) {
        Text(
            text = "All M3U playlists are already in this combined source.",
            color = AppColors.TextTertiary,
            style = MaterialTheme.typography.bodyMedium,
        )
    } else {
        // The height is capped at 320dp and the column scrolls, so a long provider list stays
        // inside the dialog.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 320.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (provider in providers) {
                // This is recomputed on every recomposition by comparing ids, so when selectedId
                // holds null no row is highlighted.
                val selected = selectedId.value == provider.id
                // A click overwrites the single shared id, so choosing one row clears the
                // highlight on the row chosen before. The selected flag drives both the container
                // colour and the border colour. A focusedScale of 1f keeps focused rows from
                // growing.
                Surface(
                    onClick = { selectedId.value = provider.id },
                    modifier = Modifier.fillMaxWidth(),
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = if (selected) {
                            AppColors.Accent.copy(alpha = 0.16f)
                        } else {
                            Color.White.copy(alpha = 0.04f)
                        },
                        focusedContainerColor = AppColors.Accent.copy(alpha = 0.22f),
                    ),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(
                                1.dp,
                                if (selected) AppColors.Accent.copy(alpha = 0.4f) else Color.White.copy(alpha = 0.08f),
                            ),
                            shape = RoundedCornerShape(12.dp),
                        ),
                        focusedBorder = Border(
                            border = BorderStroke(Dimens.FocusBorderWidth, Color.White),
                            shape = RoundedCornerShape(12.dp),
                        ),
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                ) {
                    ProviderOptionRow(provider, selected, selectedId)
                }
            }
        }
    }
}

@Composable
internal fun ColumnScope.DestinationEditorContent(
    destinations: List<AppTopLevelDestination>,
    enabledDestinations: MutableState<List<AppTopLevelDestination>>,
) {
    Text(
        text = stringResource(R.string.destinations_editor_hint),
        color = AppColors.TextTertiary,
        style = MaterialTheme.typography.bodySmall,
    )
    // The third and fourth arguments are false for the first and last rows. The move lambdas below
    // need index ≥ 1 and index < lastIndex, because add at -1 or past the end throws.
    destinations.forEachIndexed { index, destination ->
        DestinationOrderRow(
            destination,
            enabledDestinations.value.contains(destination),
            index > 0,
            index < destinations.lastIndex,
            { checked: Boolean ->
                val current = enabledDestinations.value
                // The new list is built by filtering the full destinations list, so enabled
                // entries always keep the destinations order whatever the click order. For
                // example, with [A,B,C] and enabled [C], checking A gives [A,C].
                enabledDestinations.value = destinations.filter { if (it == destination) checked else it in current }
            },
            {
                // Moving up swaps the row with the one before it, so index 1 of [A,B,C] gives
                // [B,A,C].
                val reordered = destinations.toMutableList().apply {
                    removeAt(index)
                    add(index - 1, destination)
                }
                // Only enabledDestinations is written, and disabled entries are dropped by the
                // filter, so the new order lives only in the enabled list. For example, enabled
                // [A,B] becomes [B,A].
                enabledDestinations.value = reordered.filter { it in enabledDestinations.value }
            },
            {
                // Moving down swaps the row with the one after it, so index 0 of [A,B,C] gives
                // [B,A,C].
                val reordered = destinations.toMutableList().apply {
                    removeAt(index)
                    add(index + 1, destination)
                }
                // This uses the same filter as the move up, keeping only enabled entries in the
                // reordered sequence.
                enabledDestinations.value = reordered.filter { it in enabledDestinations.value }
            },
        )
    }
}
