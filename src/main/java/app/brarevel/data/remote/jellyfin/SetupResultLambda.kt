package app.brarevel.data.remote.jellyfin

import android.app.Activity
import android.content.Intent
import app.brarevel.iptv.tvinput.TvInputSetupActivity

/**
 * Case 3 of [MultiCaseLambda], moved out of that bundle: the TV input setup in [captured] ends,
 * handing the input id it set up back to the TV app.
 */
class SetupResultLambda(private val captured: Any?) : (Any?) -> Any? {
    override fun invoke(o2: Any?): Any? {
        val resolvedInputId = o2 as String
        val intent = Intent().putExtra("android.media.tv.extra.INPUT_ID", resolvedInputId)
        val activity: Activity = captured as TvInputSetupActivity
        // The result is set before finish() so it is delivered with the closing activity.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
        return Unit
    }
}
