package app.brarevel.data.local

/** An item that carries the one value its variants are ordered by (SortComparator2's case 11); null sorts first. */
interface SortableVariant {
    val sortValue: Comparable<*>?
}
