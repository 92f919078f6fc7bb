/*
 * Builds a live-channel player request from five untyped arguments and passes it to
 * navigateToPlayer with the stored NavHostController. The mode decides how those arguments are
 * cast: mode 0 reads a category id, a virtual flag, an optional long and a ready return route,
 * while other modes cast them to Category and Provider and compose the return route themselves.
 */
package app.brarevel.navigation

import androidx.navigation.NavHostController

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Provider

// Opens a live channel in the player; mode 0 gets the request data directly,
// any other mode derives it from the selected category and provider.
class LiveChannelNavAction(navigator: NavHostController, val mode: Int) : (Any?, Any?, Any?, Any?, Any?) -> Any?
{
    val navigator: NavHostController

    init {
        this.navigator = navigator
    }

    override fun invoke(channel: Any?, p2: Any?,
        p3: Any?, p4: Any?,
        p5: Any?): Any? = when (mode) {
        0 -> {
            val p = PlayerNavigationRequestFactory.createLiveRequest(channel as Channel,
                p2 as Long, (channel as Channel).providerId,
                p3 as Boolean, p4 as Long?, returnRoute = p5 as String)
            navigateToPlayer(navigator, p); Unit
        }
        else -> {
            val channel = channel as Channel
            // With a null category the return route is "live_tv" and the virtual flag is false; a
            // category with id 7 gives "live_tv?categoryId=7".
            val category = p2 as Category?
            val provider = p3 as Provider?
            val p = PlayerNavigationRequestFactory.createLiveRequest(channel,
                category?.id, provider?.id, category?.isVirtual == true, p4 as Long?,
                p5 as Long?, if (category?.id == null) "live_tv" else "live_tv?categoryId=${category.id}")
            navigateToPlayer(navigator, p); Unit
        }
    }
}
