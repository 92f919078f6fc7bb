package groups

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.dashboard.ActionLabel
import app.channel.ui.ResponsiveLayout

/**
 * The content of the delete group dialog (app/channel/ui/DeleteGroupDialogs), lost wholly: the group's name over the
 * question, Cancel ([dismiss], the dialog's wrapped dismiss) and Hide, which marks the dialog closed ([visible]) and
 * runs [onConfirmDelete]; the panel is ResponsiveLayout's, as every TvDialog's. [isTelevision] is not read: no file
 * says what the dialog changes on a TV.
 */
class DeleteGroupContent(
    val isTelevision: Boolean,
    val groupName: String,
    val dismiss: () -> Unit,
    val onConfirmDelete: () -> Unit,
    val visible: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
            val subtitle = stringResource(R.string.category_hide_confirm, groupName)
            BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ResponsiveLayout(0.4f, 0.6f, null, { false }, {
                    Button(onClick = dismiss) { ActionLabel(16).invoke(this, currentComposer, 0) }
                    Button(onClick = {
                        visible.value = false
                        onConfirmDelete()
                    }) { Text(stringResource(R.string.category_option_hide)) }
                }, groupName, subtitle, {}, 1).invoke(this, currentComposer, 0)
            }
        }
    }
}
