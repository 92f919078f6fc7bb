package app.serialization

/**
 * This is an object, so it is one shared instance; non-numeric, blank or out-of-range text gives
 * null rather than throwing.
 */
object ToIntOrNullFunction : Function1<String, Int?> {
  override fun invoke(value: String): Int? = value.toIntOrNull()
}
