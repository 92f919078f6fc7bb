package app.channel.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.brarevel.compose.invokeComposable

/**
 * The content of the new group dialog (CreateGroupDialogs), lost wholly: the first commit's card
 * [CategoryScreenContent] 0 (title, the [groupName] field the [focusRequester] takes, Cancel and Create, enabled once
 * [visible] and with a name), laid out as the channel options' card is (ChannelScreenContent): on a TV at most 400 dp
 * wide, else sized by ResponsiveLayoutContent 0 in a full-width BoxWithConstraints.
 */
class CreateGroupContent(
    val isTelevision: Boolean,
    val focusRequester: FocusRequester,
    val groupName: MutableState<String>,
    val keyboard: SoftwareKeyboardController?,
    val onConfirm: (String) -> Unit,
    val onDismissRequest: () -> Unit,
    val visible: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
            val card = rememberComposableLambda(903854285, true,
                CategoryScreenContent(focusRequester, groupName, keyboard, onConfirm, onDismissRequest, visible, 0))
            if (isTelevision) {
                card(Modifier.widthIn(max = 400.dp), currentComposer, 48)
            } else {
                BoxWithConstraints(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { ResponsiveLayoutContent(card, 0)(this) }
            }
        }
    }
}
