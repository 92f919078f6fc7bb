package app.options

/** [index] when it names one of [options]; any other index is refused. */
fun requireOptionIndex(index: Int, options: List<*>): Int {
    require(index in options.indices) { "No option $index of ${options.size}" }
    return index
}
