/*
 * Draws the guide search panel inside a BoxScope and writes its state back to the caller. The
 * query and filter flag are MutableState values owned by the caller, so typing, clearing or
 * toggling writes straight into them and triggers recomposition. The matches arrive already
 * computed, and this code only shows and counts them. Two FocusRequesters are passed in, one bound
 * to the field and one handed to the match rows, so the caller can move focus between the field
 * and the list.
 */
package app.guide

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

// Body of the guide search dialog: a surface with a header row, the search field and the list of matches.
@Composable
fun BoxScope.GuideSearchContent(
    searchQuery: MutableState<String>,
    fieldFocusRequester: FocusRequester,
    filterState: MutableState<Boolean>,
    matches: List<GuideSearchMatch>,
    anchorTime: Long,
    offset: Int,
    onItemClick: (GuideSearchMatch) -> Unit,
    onDismiss: () -> Unit,
    listFocusRequester: FocusRequester,
) {
    // Takes 52% of the width and 78% of the height of the enclosing box. focusGroup makes the
    // panel's focusable children one group for directional navigation.
    Surface(
        modifier = Modifier.fillMaxWidth(0.52f).fillMaxHeight(0.78f).focusGroup(),
        shape = RoundedCornerShape(22.dp),
        colors = SurfaceDefaults.colors(containerColor = AppColors.Panel),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        stringResource(2131755325),
                        color = AppColors.TextPrimary,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(
                        "${matches.size} matches",
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The close button only calls onDismiss and leaves the query and filter state
                // untouched.
                GuideDialogButton(text = stringResource(2131756245), onClick = onDismiss)
            }
            // showFilter is false here, while onToggleFilter still flips filterState whenever the
            // field invokes it. Clearing writes an empty string into the shared query.
            GuideSearchField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                onClear = { searchQuery.value = "" },
                focusRequester = fieldFocusRequester,
                contentPadding = PaddingValues(0.dp),
                showFilter = false,
                onToggleFilter = { filterState.value = !filterState.value },
            )
            // The item-building lambda is remembered on matches, anchorTime, offset and
            // onItemClick, so it is rebuilt only when one of these changes. A new onItemClick
            // lambda from each caller recomposition therefore rebuilds it every time.
            // listFocusRequester is not a key, so a different requester passed later is not used
            // until some key changes.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = remember(matches, anchorTime, offset, onItemClick) {
                    GuideSearchMatchItems(matches, anchorTime, offset, listFocusRequester, onItemClick)
                },
            )
        }
    }
}
