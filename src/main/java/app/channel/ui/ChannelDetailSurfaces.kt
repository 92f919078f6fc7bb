package app.channel.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

/**
 * The options list's builder, `ChannelLazyColumnBuilder`, that the first commit's ChannelDetailSurface remembers and
 * hands its LazyColumn (lost wholly), written from the values it captures: the
 * favourite toggle ([onBack]; its label by [selected]), taking [focusRequester]; the optional action when given
 * ([onRetry] checked, [onPlay] run; it reads Move while [hasNext] is set, else Hide); the
 * secondary (Refresh: [onNext], [onShare]) and tertiary (Programme guide: [onFavorite], [onPrevious]) actions when
 * given; the groups the channel is in ([sections]; "Remove from" the group, a click takes it out, [onItemClick]); the other groups of
 * [entries] (a click puts it in, [onItemFocus]); Create group ([onClose]) when [onItemToggle] is given. The callbacks
 * are the dialog's wrapped ones: each acts only once the dialog is shown.
 */
class ChannelLazyColumnBuilder(
    val channel: Channel,
    val onRetry: (() -> Unit)?,
    val onFavorite: (() -> Unit)?,
    val onNext: (() -> Unit)?,
    val entries: ArrayList<*>,
    val onItemToggle: ((Any?) -> Unit)?,
    val onBack: () -> Unit,
    val focusRequester: FocusRequester,
    val selected: Boolean,
    val onPlay: () -> Unit,
    val hasNext: Boolean,
    val onPrevious: () -> Unit,
    val onShare: () -> Unit,
    val sections: List<*>,
    val onItemClick: (Any?) -> Unit,
    val onItemFocus: (Any?) -> Unit,
    val onClose: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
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
    }
}
