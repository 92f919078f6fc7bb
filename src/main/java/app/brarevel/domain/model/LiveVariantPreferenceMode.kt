package app.brarevel.domain.model

enum class LiveVariantPreferenceMode(val storageValue: String) {
    BEST_QUALITY("best_quality"),
    OBSERVED_ONLY("observed_only"),
    BALANCED("balanced"),
    STABILITY_FIRST("stability_first");

    companion object {
        /** Reads a stored value back; a missing or unknown value gives the balanced choice. */
        @JvmStatic
        fun fromStorage(value: String?): LiveVariantPreferenceMode =
            entries.firstOrNull { it.storageValue == value || it.name == value } ?: BALANCED
    }
}
