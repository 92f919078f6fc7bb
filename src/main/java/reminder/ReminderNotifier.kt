package reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.text.DateFormat
import java.util.Date

/** Posts the notification of a programme reminder that came due. */
class ReminderNotifier(private val context: Context) {

    fun showReminder(reminderId: Long, channelName: String, programTitle: String, programStartTime: Long) {
        ensureChannel()
        val startText = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(programStartTime))
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = launch?.let {
            PendingIntent.getActivity(context, notificationId(reminderId), it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(programTitle)
            .setContentText("$channelName · $startText")
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        val manager = NotificationManagerCompat.from(context)
        // Without the notification permission (Android 13+) the reminder is dropped silently.
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(notificationId(reminderId), notification)
            } catch (_: SecurityException) {
            }
        }
    }

    fun cancel(reminderId: Long) {
        NotificationManagerCompat.from(context).cancel(notificationId(reminderId))
    }

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java) ?: return
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Programme reminders", NotificationManager.IMPORTANCE_HIGH)
                )
            }
        }
    }

    private fun notificationId(reminderId: Long): Int = (reminderId xor (reminderId ushr 32)).toInt()

    companion object {
        const val CHANNEL_ID = "program_reminders"
    }
}
