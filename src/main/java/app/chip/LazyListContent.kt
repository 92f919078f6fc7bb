/*
 * Builds lazy-list content for one of six list layouts, chosen by mode. Each branch wraps the same
 * items list in a key object and a second per-item object, and builds a CoroutineScope body from
 * the mode number, itemContent and the list. It then hands the list size and these three objects
 * to scope.q, with the body passed through l0.g_2 first.
 */
package app.chip

import app.channel.ui.IndexedListAccessor
import app.brarevel.async.DispatchFunction
import app.brarevel.dashboard.DashboardKeySelector
import app.brarevel.home.LibraryKeyExtractor
import app.brarevel.multiview.LambdaAdapter
import app.brarevel.ui4.ItemIdMapper
import app.plugin.viewmodel.ListItemLambda

class LazyListContent(
    val mode: Int,
    val itemContent: Function1<Any?, Any?>,
    val items: List<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        // If the argument has any other type, this cast throws before any mode runs.
        val scope = p1 as E.i
        when (mode) {
            0 -> {
                // Modes 0 to 2 take their key source from c1.B_2 with a different number each.
                // Only mode 0 takes a second one, from B_2(8), to use instead of an
                // IndexedListAccessor.
                val key = c1.B_2(7)
                val contentType = c1.B_2(8)
                val list = items
                // The size is read once, when invoke runs, and is passed to q together with
                // wrappers that hold the same list.
                val listSize = list.size
                val key1 = DispatchFunction(4, key, list)
                val contentType1 = DispatchFunction(5, contentType, list)
                // The body's mode number matches this branch's mode, which ties itemContent to
                // this list.
                val body = CoroutineScope(0, itemContent, list)
                scope.q(listSize, key1, contentType1, l0.g_2(body, true, 802480018))
            }
            1 -> {
                val key = c1.B_2(27)
                val list = items
                val listSize = list.size
                val key1 = DispatchFunction(14, key, list)
                val index = IndexedListAccessor(4, list)
                val body = CoroutineScope(1, itemContent, list)
                scope.q(listSize, key1, index, l0.g_2(body, true, 802480018))
            }
            2 -> {
                val key = c1.B_2(29)
                val list = items
                val listSize = list.size
                val key1 = DispatchFunction(15, key, list)
                val index = IndexedListAccessor(5, list)
                val body = CoroutineScope(2, itemContent, list)
                scope.q(listSize, key1, index, l0.g_2(body, true, 802480018))
            }
            3 -> {
                // Mode 3 switches the key source to DashboardKeySelector but still wraps it in
                // DispatchFunction.
                val key = DashboardKeySelector(29)
                val list = items
                val listSize = list.size
                val key1 = DispatchFunction(25, key, list)
                val index = IndexedListAccessor(14, list)
                val body = CoroutineScope(3, itemContent, list)
                scope.q(listSize, key1, index, l0.g_2(body, true, 802480018))
            }
            4 -> {
                val key = LibraryKeyExtractor(26)
                val list = items
                val listSize = list.size
                // Modes 4 and 5 wrap the key with LambdaAdapter instead of DispatchFunction.
                val key1 = LambdaAdapter(2, key, list)
                val index = IndexedListAccessor(20, list)
                val body = CoroutineScope(4, itemContent, list)
                scope.q(listSize, key1, index, l0.g_2(body, true, 802480018))
            }
            else -> {
                val key = ItemIdMapper(1)
                val list = items
                val listSize = list.size
                val key1 = LambdaAdapter(24, key, list)
                val index = ListItemLambda(15, list)
                val body = CoroutineScope(5, itemContent, list)
                // Each branch passes the same flag and number to l0.g_2, and only the body
                // differs.
                scope.q(listSize, key1, index, l0.g_2(body, true, 802480018))
            }
        }
        return Unit
    }
}
