package app.brarevel.domain.model

enum class GroupedChannelLabelMode(val storageValue: String) {
    ORIGINAL_PROVIDER_LABEL("original_provider_label"),
    CANONICAL("canonical"),
    HYBRID("hybrid");

    companion object {
        /** Reads a stored value back; a missing or unknown value gives the hybrid label. */
        @JvmStatic
        fun fromStorage(value: String?): GroupedChannelLabelMode =
            entries.firstOrNull { it.storageValue == value || it.name == value } ?: HYBRID
    }
}
