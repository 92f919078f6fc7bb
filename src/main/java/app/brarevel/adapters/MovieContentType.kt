package app.brarevel.adapters

/** A grid's content type by index: none, as a grid's items default to ([kind] names the grid). */
class MovieContentType(val kind: Int, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
