package app.brarevel.domain.model

enum class VodVariantPreferenceMode(val storageValue: String) {
    BALANCED("balanced"),
    FORCE_LATEST("force_latest"),
    BEST_QUALITY("best_quality"),
    LATEST_BEST_QUALITY("latest_best_quality"),
    MOST_RELIABLE("most_reliable"),
    MANUAL_LAST_CHOICE("manual_last_choice");

    companion object {
        /** Reads a stored value back; a missing or unknown value gives the balanced choice. */
        @JvmStatic
        fun fromStorage(value: String?): VodVariantPreferenceMode =
            entries.firstOrNull { it.storageValue == value || it.name == value } ?: BALANCED
    }
}
