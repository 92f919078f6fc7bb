package category

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Icon
import app.brarevel.R

/** Content lambdas of the category screens' buttons; their compiled singletons are in no file. Written for app/channel/ui/ChannelScreens. */
object CategoryComposables {
    /** The back button's icon at the start of the categories' search row. */
    val iconContent: @Composable BoxScope.() -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back)) }
}
