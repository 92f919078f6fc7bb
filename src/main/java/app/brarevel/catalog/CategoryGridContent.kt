package app.brarevel.catalog

/** A grid's key by index: [selector] applied to [items]' item there (the grids' keys; [kind] names the grid). */
class CategoryGridContent(val kind: Int, val selector: (Any?) -> Any?, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
