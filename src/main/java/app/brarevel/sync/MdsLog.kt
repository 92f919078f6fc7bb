package app.brarevel.sync

import android.util.Log

/** The movie data's debug log. */
object MdsLog {
    fun d(tag: String, message: () -> String) {
        Log.d(tag, message())
    }
}
