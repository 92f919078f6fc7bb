/*
 * Sets reminder alarms again when one of RESTORE_ACTIONS arrives, running the repository's
 * restoreAlarms on the IO dispatcher while the broadcast is held open.
 */
package app.brarevel.data.manager.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.brarevel.recording2.ProgramReminderRepository
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Sets the alarms of upcoming programme reminders again after a reboot, an app update or a clock change. */
class ProgramReminderRestoreReceiver : BroadcastReceiver() {

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun programReminderRepository(): ProgramReminderRepository
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action !in RESTORE_ACTIONS) return
        val repository = EntryPoints.get(context.applicationContext, EntryPoint::class.java).programReminderRepository()
        // goAsync keeps the broadcast alive after onReceive returns, so the coroutine can complete
        // its work.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                repository.restoreAlarms()
            } finally {
                // Runs even when restoreAlarms throws, so the held broadcast is always released.
                pendingResult.finish()
            }
        }
    }

    companion object {
        /**
         * Boot, replacement of this app's package, and changes of the clock or time zone.
         */
        val RESTORE_ACTIONS = setOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
        )
    }
}
