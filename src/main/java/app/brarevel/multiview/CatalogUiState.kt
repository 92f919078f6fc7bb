package app.brarevel.multiview

/** The index chosen in a list, which ValueCallbackAction hands on when it runs. */
class CatalogUiState(@JvmField var selectedIndex: Int)
