package app.brarevel.util

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/** A folder or file picker the settings launch with no input (the recording folder's document tree picker). */
typealias FilePicker = ManagedActivityResultLauncher<Uri?, Uri?>
