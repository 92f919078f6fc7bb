package dao

/** A result row that carries its own rank; lower keys come first. */
interface OrderedRow {
    val sortKey: Int
}
