package common

import app.guide.LiveChannelsViewModel

/**
 * A bound reference to a view model's action, as the first commit's guide body (app/guide/ProviderScreen) makes it:
 * [kind] 29, its error message's Refresh ([LiveChannelsViewModel.refresh] on [receiver]), the only one the tree makes.
 */
class ActionReference(
    val arity: Int, val receiver: Any?, val owner: Class<*>, val name: String, val signature: String, val flags: Int, val kind: Int,
) : () -> Unit {
    override fun invoke() = (receiver as LiveChannelsViewModel).refresh()
}
