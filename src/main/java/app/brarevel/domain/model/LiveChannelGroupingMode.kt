package app.brarevel.domain.model

enum class LiveChannelGroupingMode(val storageValue: String) {
    GROUPED("grouped"),
    RAW_VARIANTS("raw_variants");

    companion object {
        /** Reads a stored value back; a missing or unknown value gives the raw variants. */
        @JvmStatic
        fun fromStorage(value: String?): LiveChannelGroupingMode =
            entries.firstOrNull { it.storageValue == value || it.name == value } ?: RAW_VARIANTS
    }
}
