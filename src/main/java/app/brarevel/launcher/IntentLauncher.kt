package app.brarevel.launcher

import android.content.Intent

/** Starts an activity for a result, e.g. the Drive sign-in (the screen hands its result launcher). */
fun interface IntentLauncher {
    fun start(intent: Intent)
}
