/*
 * Rebuilds an Android options menu from the data that dataProvider supplies. Each entry in the
 * data list becomes a plain item, a group break, or a text-classification item. A running order
 * counter and group counter are threaded through the loop. Click handling goes to ButtonColorsKt
 * or ContentTypeSwitchMap.
 */
package app.brarevel.ui

import android.app.RemoteAction
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.textclassifier.TextClassification

class TextActionMenu(
    val featuredItem: FeaturedItem,
    val dataProvider: MenuDataProvider,
    val positionProvider: MenuDataProvider,
    val view: View
) {
    /** Fills [menu] with the current context menu items; returns false when there is no data. */
    fun populateMenu(menu: Menu): Boolean {
        val data = dataProvider.b() as N.c_2? ?: return false
        menu.clear()
        var order = 1
        var group = 1
        (data.a as List<*>).forEach {
            when {
                // Here order++ followed by order - 1 gives the id and the sort order the same
                // value. For example, the first item gets id 1 and order 1, and the counter moves
                // to 2.
                it is N.d_2 -> menu.add(group, order++, order - 1, it.b).apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                    setOnMenuItemClickListener(ButtonColorsKt(0, it, this@TextActionMenu))
                }
                // A separator starts a new menu group.
                it is N.f_2 -> group++
                it is N.h_2 && Build.VERSION.SDK_INT >= 28 -> kotlin.run {
                    val ctx = view.context
                    val text = it.b as TextClassification
                    // A negative c means the classification's own label and icon. Every item in
                    // this branch uses the textAssist group, whatever the group counter holds.
                    if (it.c < 0) menu.add(android.R.id.textAssist, android.R.id.textAssist, order++, text.label).apply {
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                        icon = text.icon
                        setOnMenuItemClickListener(ButtonColorsKt(1, ctx, text))
                    } else {
                        // Here c indexes text.actions. Index 0 is the primary action: it gets the
                        // textAssist id, shows if there is room, and always carries its icon. The
                        // other actions get id 0, go to the overflow, and show an icon only when
                        // shouldShowIcon is true.
                        val primary = it.c == 0
                        val action = text.actions[it.c] as RemoteAction
                        menu.add(android.R.id.textAssist, if (primary) android.R.id.textAssist else 0, order++, action.title).apply {
                            setShowAsAction(if (primary) MenuItem.SHOW_AS_ACTION_IF_ROOM else MenuItem.SHOW_AS_ACTION_NEVER)
                            if (primary || action.shouldShowIcon()) icon = action.icon.loadDrawable(ctx)
                            setOnMenuItemClickListener(ContentTypeSwitchMap(action))
                        }
                    }
                }
            }
        }
        // Returns true even when the data list is empty, leaving a cleared menu.
        return true
    }
}
