package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

/**
 * The content of the channel options dialog (ChannelOptionsDialogs), lost wholly, written from the values it captures:
 * on ResponsiveLayout's panel, as every TvDialog's, the channel's name (else [contentTitle]) over [contentTitle], then
 * its options, the first taking [focusRequester]: the favourite toggle, the optional action (shown when given; it reads
 * Move while [optionFlag] is set, else Hide), the secondary (Refresh) and tertiary (Programme guide) actions when given,
 * the groups it is in (a click takes it out), the other groups of [list] (a click puts it in) and Create group when
 * [onCreateGroup] is given. Each option runs its wrapped callback and then [dismiss], both only once the dialog is shown
 * (GuardedAction); Close is [dismiss]. [isTelevision] and [setVisible] are not read: no file says what they change.
 */
class ChannelOptionsContent(
    val isTelevision: Boolean,
    val setVisible: (Nothing) -> Unit,
    val toggleFavorite: () -> Unit,
    val isFavorite: Boolean,
    val channel: Channel?,
    val optionalAction: (() -> Unit)?,
    val optionalCallback: () -> Unit,
    val optionFlag: Boolean,
    val tertiaryAction: (() -> Unit)?,
    val tertiaryCallback: () -> Unit,
    val secondaryAction: (() -> Unit)?,
    val secondaryCallback: () -> Unit,
    val list: ArrayList<*>?,
    val memberOfGroups: List<*>,
    val removeFromGroup: (Nothing) -> Unit,
    val addToGroup: (Nothing) -> Unit,
    val onCreateGroup: ((String) -> Unit)?,
    val createGroup: () -> Unit,
    val contentTitle: String,
    val dismiss: () -> Unit,
    val focusRequester: FocusRequester,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
            val members = memberOfGroups.filterIsInstance<Category>()
            val others = list.orEmpty().filterIsInstance<Category>().filter { group -> members.none { it.id == group.id } }
            BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ResponsiveLayout(0.4f, 0.6f, null, { false }, {
                    Button(onClick = dismiss) { Text(stringResource(R.string.action_close)) }
                }, channel?.name ?: contentTitle, contentTitle.takeIf { channel != null && it.isNotBlank() }, {
                    Column(Modifier.focusRequester(focusRequester), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        ChannelOption(stringResource(if (isFavorite) R.string.channel_option_remove_favorite else R.string.action_add_favorite), toggleFavorite, dismiss)
                        if (optionalAction != null) ChannelOption(stringResource(if (optionFlag) R.string.category_option_move else R.string.category_option_hide), optionalCallback, dismiss)
                        if (secondaryAction != null) ChannelOption(stringResource(R.string.channels_action_refresh), secondaryCallback, dismiss)
                        if (tertiaryAction != null) ChannelOption(stringResource(R.string.guide_hint_title), tertiaryCallback, dismiss)
                        for (group in members) ChannelOption(group.name, { (removeFromGroup as (Category) -> Unit)(group) }, dismiss)
                        if (others.isNotEmpty()) Text(stringResource(R.string.group_list_header), color = AppColors.TextSecondary)
                        for (group in others) ChannelOption(group.name, { (addToGroup as (Category) -> Unit)(group) }, dismiss)
                        // Create group opens the new group dialog over the options, which stay open behind it.
                        if (onCreateGroup != null) ChannelOptionsDialogEdit(stringResource(R.string.group_action_create), createGroup)
                    }
                }, 1).invoke(this, currentComposer, 0)
            }
        }
    }
}

/** One option: its callback, then the dialog's dismiss (each runs only once the dialog is shown). */
@Composable
private fun ChannelOption(label: String, callback: () -> Unit, dismiss: () -> Unit) =
    ChannelOptionsDialogEdit(label, {
        callback()
        dismiss()
    })
