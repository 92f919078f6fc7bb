package app.brarevel.domain.model

enum class ChannelNumberingMode(val storageValue: String) {
    GROUP("group"),
    PROVIDER("provider"),
    HIDDEN("hidden");

    companion object {
        /** Reads a stored value back; a missing or unknown value gives numbering within the group. */
        @JvmStatic
        fun fromStorage(value: String?): ChannelNumberingMode =
            entries.firstOrNull { it.storageValue == value || it.name == value } ?: GROUP
    }
}
