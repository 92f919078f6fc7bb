package app.brarevel.data.remote.xtream

/**
 * An Xtream catalogue source whose two loads the first commit's [XtreamDeferredLoader] defers (kind 0 the
 * primary, any other the secondary). The class is in no file; it is written with only the members that
 * loader calls. No file says what either load reads, so each loads nothing.
 */
class XtreamCatalogSource {
    companion object {
        /** The primary load of [owner]. */
        @JvmStatic
        fun loadPrimary(owner: XtreamCatalogSource): Any? = Unit

        /** The secondary load of [owner]. */
        @JvmStatic
        fun loadSecondary(owner: XtreamCatalogSource): Any? = Unit
    }
}
