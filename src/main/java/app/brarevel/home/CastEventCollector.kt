/*
 * Handles cast events from a flow: OpenRouteChooser opens the route chooser screen from the
 * activity, and ShowMessage shows its string resource as a short toast through the context.
 */
package app.brarevel.home

import android.content.Context
import android.content.Intent
import android.widget.Toast

import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.cast.CastRouteChooserActivity
import castevents.CastEvent
import castevents.OpenRouteChooser
import castevents.ShowMessage
import kotlinx.coroutines.flow.FlowCollector

internal class CastEventCollector(
    private val activity: MainActivity?,
    private val context: Context,
) : FlowCollector<CastEvent> {
    override suspend fun emit(value: CastEvent) {
        when (val event = value) {
            OpenRouteChooser -> {
                // With a null activity the route chooser request is dropped without any feedback.
                activity?.let {
                    it.startActivity(Intent(it, CastRouteChooserActivity::class.java))
                }
            }
            is ShowMessage -> {
                Toast.makeText(context, context.getString(event.messageRes), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
