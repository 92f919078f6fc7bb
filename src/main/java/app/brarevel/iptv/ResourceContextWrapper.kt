/*
 * Builds a context that takes assets, resources and the layout inflater from a second context,
 * while every other call and service goes to the base context. Views inflated through it therefore
 * resolve the second context's resources.
 */
package app.brarevel.iptv

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources

class ResourceContextWrapper(base: Context, private val wrappedContext: Context) :
    ContextWrapper(base) {

    override fun getAssets(): AssetManager = wrappedContext.assets

    override fun getResources(): Resources = wrappedContext.resources

    override fun getSystemService(name: String): Any? {
        if (name == Context.LAYOUT_INFLATER_SERVICE) {
            return wrappedContext.getSystemService(name)
        }
        return super.getSystemService(name)
    }
}
