package app.options

/** [value] when it is one of [options]; any other value is refused. */
fun requireOptionIndex(value: Int, options: List<*>): Int {
    require(value in options) { "No option $value of $options" }
    return value
}
