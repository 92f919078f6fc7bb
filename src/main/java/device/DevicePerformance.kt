package device

import android.app.ActivityManager
import android.content.Context

/**
 * True on a low-RAM device or one whose app memory class is 192 MB or less (the LOW memory tier);
 * without an ActivityManager the memory class is taken as 256 MB.
 */
fun isLowPerformanceDevice(context: Context): Boolean {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val memoryClass = activityManager?.memoryClass ?: 256
    return activityManager?.isLowRamDevice == true || memoryClass <= 192
}
