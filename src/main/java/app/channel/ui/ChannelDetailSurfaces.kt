package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

/**
 * The card's inside (ChannelCardContent calls it): the first commit's `ChannelDetailSurface.kt` (left out: its calls
 * pass the composer by hand to obfuscated composables), redone at the source level with the same values: "Edit" and the
 * channel's name with a close button ([onOpen], the dialog's dismiss), then the options list, items 8 dp apart, whose
 * builder (`ChannelLazyColumnBuilder`, lost wholly) is [channelOptionItems].
 */
@Composable
fun ChannelDetailSurface(
    onBack: () -> Unit,
    selected: Boolean,
    channel: Channel,
    onRetry: (() -> Unit)?,
    onPlay: () -> Unit,
    hasNext: Boolean,
    onFavorite: (() -> Unit)?,
    onPrevious: () -> Unit,
    onNext: (() -> Unit)?,
    onShare: () -> Unit,
    entries: ArrayList<*>,
    sections: List<*>,
    onItemClick: (Any?) -> Unit,
    onItemFocus: (Any?) -> Unit,
    onItemToggle: ((Any?) -> Unit)?,
    onClose: () -> Unit,
    channelName: String,
    onOpen: () -> Unit,
    style: FocusRequester,
) {
    Column(Modifier.padding(24.dp)) {
        Row(Modifier.fillMaxWidth().padding(bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.action_edit_channel, channelName), Modifier.weight(1f), color = AppColors.TextPrimary,
                style = MaterialTheme.typography.titleLarge)
            IconButton(onClick = onOpen) { Icon(Icons.Filled.Close, stringResource(R.string.action_close)) }
        }
        LazyColumn(Modifier.weight(1f, false), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            channelOptionItems(channel, onRetry, onFavorite, onNext, entries, onItemToggle, onBack, style, selected, onPlay, hasNext,
                onPrevious, onShare, sections, onItemClick, onItemFocus, onClose)
        }
    }
}

/**
 * The options list (the builder `ChannelLazyColumnBuilder` that ChannelDetailSurface names, lost wholly), written from
 * the values it captures: the favourite toggle ([onBack]; its label by [selected]), taking [focusRequester]; the
 * optional action when given ([onRetry] checked, [onPlay] run; it reads Move while [hasNext] is set, else Hide); the
 * secondary (Refresh: [onNext], [onShare]) and tertiary (Programme guide: [onFavorite], [onPrevious]) actions when
 * given; the groups the channel is in ([sections]; "Remove from" the group, a click takes it out, [onItemClick]); the other groups of
 * [entries] (a click puts it in, [onItemFocus]); Create group ([onClose]) when [onItemToggle] is given. The callbacks
 * are the dialog's wrapped ones: each acts only once the dialog is shown.
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.channelOptionItems(
    channel: Channel,
    onRetry: (() -> Unit)?,
    onFavorite: (() -> Unit)?,
    onNext: (() -> Unit)?,
    entries: ArrayList<*>,
    onItemToggle: ((Any?) -> Unit)?,
    onBack: () -> Unit,
    focusRequester: FocusRequester,
    selected: Boolean,
    onPlay: () -> Unit,
    hasNext: Boolean,
    onPrevious: () -> Unit,
    onShare: () -> Unit,
    sections: List<*>,
    onItemClick: (Any?) -> Unit,
    onItemFocus: (Any?) -> Unit,
    onClose: () -> Unit,
) {
    val members = sections.filterIsInstance<Category>()
    val others = entries.filterIsInstance<Category>().filter { group -> members.none { it.id == group.id } }
    item {
        Column(Modifier.focusRequester(focusRequester)) {
            ChannelOptionsDialogEdit(stringResource(if (selected) R.string.channel_option_remove_favorite else R.string.action_add_favorite), onBack)
        }
    }
    if (onRetry != null) item { ChannelOptionsDialogEdit(stringResource(if (hasNext) R.string.category_option_move else R.string.category_option_hide), onPlay) }
    if (onNext != null) item { ChannelOptionsDialogEdit(stringResource(R.string.channels_action_refresh), onShare) }
    if (onFavorite != null) item { ChannelOptionsDialogEdit(stringResource(R.string.guide_hint_title), onPrevious) }
    for (group in members) item { ChannelOptionsDialogEdit(stringResource(R.string.channel_option_remove_from_group, group.name), { onItemClick(group) }) }
    if (others.isNotEmpty()) item { Text(stringResource(R.string.group_list_header), color = AppColors.TextSecondary) }
    for (group in others) item { ChannelOptionsDialogEdit(group.name, { onItemFocus(group) }) }
    if (onItemToggle != null) item { ChannelOptionsDialogEdit(stringResource(R.string.group_action_create), onClose) }
}
