package home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.iptv.MainActivity
import app.brarevel.ui4.Action

/** The settings' top bar: leaves the app (the hosting activity closes); nothing without an activity. */
@Composable
fun TopBarActions(activity: MainActivity?) {
    if (activity != null) Action(stringResource(R.string.action_exit_app)) { activity.finish() }
}
