package app.brarevel.ui4

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable

/**
 * The labels of ConfirmDialogContent's two other buttons, in no file: the restore from Drive and the sign-out, drawn as
 * the sign-in's label is (ToggleContentLambda 8: padded 14 by 10, labelMedium) in the surface's content colour.
 */
object ConfirmDialogLambdas {
    private fun label(id: Int): (BoxScope, Composer, Int) -> Unit = { _, composer, changed ->
        composer.invokeComposable(changed) {
            Text(stringResource(id), Modifier.padding(14.dp, 10.dp), style = MaterialTheme.typography.labelMedium)
        }
    }

    val cancelContent: (BoxScope, Composer, Int) -> Unit = label(R.string.settings_drive_pull)
    val dismissContent: (BoxScope, Composer, Int) -> Unit = label(R.string.settings_drive_sign_out)
}
