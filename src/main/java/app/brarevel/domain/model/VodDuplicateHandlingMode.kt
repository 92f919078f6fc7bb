package app.brarevel.domain.model

enum class VodDuplicateHandlingMode(val storageValue: String) {
    SHOW_ALL("show_all"),
    GROUPED("grouped"),
    SMART("smart");

    companion object {
        /** Reads a stored value back; a missing or unknown value gives showing every copy. */
        @JvmStatic
        fun fromStorage(value: String?): VodDuplicateHandlingMode =
            entries.firstOrNull { it.storageValue == value || it.name == value } ?: SHOW_ALL
    }
}
