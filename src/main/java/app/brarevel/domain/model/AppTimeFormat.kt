package app.brarevel.domain.model

enum class AppTimeFormat(val storageValue: String) {
    SYSTEM("system"),
    TWELVE_HOUR("twelve_hour"),
    TWENTY_FOUR_HOUR("twenty_four_hour");

    companion object {
        /** Reads a stored value back; a missing or unknown value gives the system format. */
        @JvmStatic
        fun fromStorage(value: String?): AppTimeFormat =
            entries.firstOrNull { it.storageValue == value || it.name == value } ?: SYSTEM
    }
}
