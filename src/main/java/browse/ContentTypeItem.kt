package browse

/** A result row of one content type: "LIVE", "MOVIE" or "SERIES". */
interface ContentTypeItem {
    val type: String
}
