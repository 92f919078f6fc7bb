package app.brarevel.multiview

/** LambdaAdapter's selector 17 (moved): the key of a list's item at an index, [captureA] applied to [captureB]'s item. */
class ListKeyAdapter(val captureA: (Any?) -> Any?, val captureB: List<*>) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        val it = p1
        return (captureA).invoke((captureB as List<*>)[it])!!
    }
}
