package app.guide

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.brarevel.R

/** The confirm button's label in ContentLambda (lost wholly). */
@Composable
internal fun ConfirmButtonLabel() {
    Text(stringResource(R.string.action_confirm))
}

/** The recording button's label in ContentLambda (lost wholly). */
@Composable
internal fun RecordingButtonLabel() {
    Text(stringResource(R.string.epg_action_record))
}
