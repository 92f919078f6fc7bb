/*
 * Launches an activity through one of two result launchers, trying them in an order set by whether
 * the device reports the Fire TV system feature. The variant picks which four integer codes go to
 * LauncherAction, and a message is posted through the view model only when both launch attempts
 * fail.
 */
package app.brarevel.ui4

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import app.brarevel.R
import app.brarevel.launchers.LauncherAction

/**
 * Runs one of two launcher actions, ordered by whether the device is a Fire TV,
 * and shows a message when neither activity can be found.
 */
internal class FireTvIntentLauncher(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val primaryLauncher: ManagedActivityResultLauncher<*, *>,
    private val fallbackLauncher: ManagedActivityResultLauncher<*, *>,
    private val variant: Int
) : () -> Unit {
    /**
     * Variant 0 uses codes 8 to 11; any other value, not only 1, uses 4 to 7.
     */
    override fun invoke() = when (variant) {
        0 -> launch(
            primaryCatch = 8,
            primaryPrevious = 9,
            previousCatch = 10,
            previousPrevious = 11
        )
        else -> launch(
            primaryCatch = 4,
            primaryPrevious = 5,
            previousCatch = 6,
            previousPrevious = 7
        )
    }

    private fun launch(
        primaryCatch: Int,
        primaryPrevious: Int,
        previousCatch: Int,
        previousPrevious: Int
    ) {
        val fireTv = context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")
        // The second attempt uses the other launcher. Example: variant 0 on a device without the
        // feature tries LauncherAction(fallbackLauncher, 9) first, then
        // LauncherAction(primaryLauncher, 11).
        val primaryIntent: () -> Unit =
            if (fireTv) LauncherAction(primaryLauncher, primaryCatch) else LauncherAction(fallbackLauncher, primaryPrevious)
        val fallbackIntent: () -> Unit =
            if (fireTv) LauncherAction(fallbackLauncher, previousCatch) else LauncherAction(primaryLauncher, previousPrevious)
        // Only ActivityNotFoundException is caught; any other exception from either attempt goes
        // to the caller.
        try {
            primaryIntent()
        } catch (e1: ActivityNotFoundException) {
            try {
                fallbackIntent()
            } catch (e2: ActivityNotFoundException) {
                viewModel.setMessage(context.getString(R.string.msg_amazon_appstore_unavailable))
            }
        }
    }
}
