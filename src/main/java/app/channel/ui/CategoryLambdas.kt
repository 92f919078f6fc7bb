package app.channel.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Text
import app.brarevel.R

/**
 * The slot lambdas the new group dialog's card (CategoryScreenContent 1) reads, in no file: the field's label, Cancel and
 * Create; the rename's card (GuideSurfaceContent 0) reads the label and Cancel too, and its Save ([submitLabel]).
 */
object CategoryLambdas {
    @JvmField
    val nameLabel: @Composable () -> Unit = { androidx.compose.material3.Text(stringResource(R.string.group_name_hint)) }

    @JvmField
    val cancelContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }

    @JvmField
    val confirmContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_create)) }

    @JvmField
    val submitLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.form_action_save)) }
}
