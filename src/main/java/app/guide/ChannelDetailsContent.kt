/*
 * Builds the TV panel for choosing which guide channel feeds a given channel. It only reads
 * EpgOverrideUiState and hands every user action back through the callbacks passed in: query
 * changes, candidate picks, removing an override and switching to the remote mapping. The caller
 * handles those actions and must supply a new state for the panel to redraw. The state's flags
 * decide what appears: the error text, a progress bar, the candidate list or an empty message, and
 * the remove button. The search field takes the caller's focus requester, so the caller can move
 * focus into the panel.
 */
package app.guide

import app.brarevel.R
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.brarevel.async.EpgCandidateItem
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface as TvSurface
import androidx.tv.material3.Text
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.EpgOverrideCandidate as EpgCandidate
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography
import app.chip.ContentSection.SearchField
import androidx.tv.material3.Border

/**
 * Holds no state of its own, so the panel changes only when a new state or providerHint is passed
 * in.
 */
@Composable
internal fun ChannelDetails(
        channel: Channel,
        state: EpgOverrideUiState,
        onChannelSelected: (EpgCandidate) -> Unit,
        channelFocusRequester: FocusRequester,
        onSearchQueryChange: (String) -> Unit,
        providerHint: String,
        onRemoveOverride: () -> Unit,
        onUseRemote: () -> Unit,
) {
    // The width stays between 560 and 760 dp whatever the content, so long channel names or
    // candidates cannot stretch the panel past that.
    TvSurface(
            modifier = Modifier.widthIn(min = 560.dp, max = 760.dp),
            shape = RoundedCornerShape(20.dp),
            border = Border.None,
            colors =
                    androidx.tv.material3.SurfaceDefaults.colors(
                            containerColor = AppColors.Panel
                    )
    ) {
        // The focusGroup groups the panel's focusable children, so focus search moves among them
        // as one group.
        Column(
                modifier = Modifier.fillMaxWidth().padding(20.dp).focusGroup(),
                verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                    text = stringResource(R.string.guide_details_title),
                    style = LocalAppTypography.current.displayMedium,
                    color = AppColors.TextPrimary
            )
            // The number prefix appears only for positive numbers, so number 7 named "News" shows
            // "7. News", while 0 or a negative number shows only "News".
            Text(
                    text =
                            if (channel.number > 0) {
                                "${channel.number}. ${channel.name}"
                            } else {
                                channel.name
                            },
                    style = LocalAppTypography.current.titleMedium,
                    color = AppColors.TextSecondary
            )
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                        text = stringResource(R.string.status_label),
                        style = LocalAppTypography.current.labelLarge,
                        color = AppColors.TextTertiary
                )
                Text(
                        text = providerHint,
                        style = LocalAppTypography.current.titleMedium,
                        color = AppColors.TextPrimary
                )
            }
            // A null or blank error hides the line, so clearing the error in state removes it.
            if (!state.error.isNullOrBlank()) {
                Text(
                        text = state.error,
                        style = LocalAppTypography.current.bodySmall,
                        color = MaterialTheme.colorScheme.error
                )
            }
            // One bar covers both loading candidates and saving a choice, and it shows while
            // either flag is true.
            if (state.isLoading || state.isSaving) {
                ExoProgressIndicator(
                        modifier = Modifier.fillMaxWidth().height(3.dp),
                        trackColor = AppColors.TextTertiary,
                        progressColor = AppColors.Accent
                )
            }
            // Clearing sends an empty query through the same callback as typing, so the caller
            // filters both cases the same way.
            SearchField(
                    value = state.searchQuery,
                    onValueChange = onSearchQueryChange,
                    placeholder = stringResource(R.string.search),
                    modifier = Modifier.fillMaxWidth(),
                    focusRequester = channelFocusRequester,
                    onClear = { onSearchQueryChange("") }
            )
            // With no candidates, a blank query shows the select prompt, and a non-blank query
            // shows the empty-search message.
            if (state.candidates.isEmpty()) {
                Text(
                        text =
                                if (state.searchQuery.isBlank()) {
                                    stringResource(R.string.select_epg_channel)
                                } else {
                                    stringResource(R.string.empty_search)
                                },
                        style = LocalAppTypography.current.titleMedium,
                        color = AppColors.TextSecondary
                )
            } else {
                // The height cap of 320 dp makes long lists scroll inside the panel, and the keys
                // must stay unique, because Compose rejects duplicate keys in a lazy list.
                LazyColumn(
                        modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp).focusGroup(),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Keying by source and guide channel keeps focus and item state tied to each candidate when
                    // the list is re-filtered.
                    itemsIndexed(state.candidates, key = { _, item -> item.epgSourceId to item.xmltvChannelId }) {
                            // The item value is ignored, and each row is built from its index into
                            // state.candidates together with the whole state.
                            index,
                            _ ->
                        EpgCandidateItem(state.candidates, state, onChannelSelected).invoke(this, index, currentComposer, 0)
                    }
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Remove appears only when the current mapping is a manual override, so a missing
                // mapping hides it, and it is disabled while isSaving is true.
                if (state.currentMapping?.isManualOverride == true) {
                    Button(
                            onClick = onRemoveOverride,
                            enabled = !state.isSaving,
                            modifier = Modifier.fillMaxWidth(),
                            colors =
                                    ButtonDefaults.colors(
                                            containerColor = AppColors.Accent,
                                            contentColor = AppColors.TextPrimary,
                                    ),
                            scale = ButtonDefaults.scale(focusedScale = 1f)
                    ) { Text(stringResource(R.string.remove)) }
                }
                // The buttons use focusedScale 1f, so they do not grow on focus, and the
                // transparent container sets this button apart from the accent-coloured remove
                // button.
                Button(
                        onClick = onUseRemote,
                        modifier = Modifier.fillMaxWidth(),
                        colors =
                                ButtonDefaults.colors(
                                        containerColor = Color.Transparent,
                                        contentColor = AppColors.TextPrimary,
                                ),
                        scale = ButtonDefaults.scale(focusedScale = 1f)
                ) { Text(stringResource(R.string.use_remote_mapping)) }
            }
        }
    }
}
