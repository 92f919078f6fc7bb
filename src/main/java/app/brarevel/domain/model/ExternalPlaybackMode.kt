package app.brarevel.domain.model

/** Where a stream is played: the app's own player, an outside player app, or asking each time. */
enum class ExternalPlaybackMode(val storageValue: String) {
    INTERNAL_PLAYER("internal_player"),
    EXTERNAL_PLAYER("external_player"),
    ASK_EVERY_TIME("ask_every_time");

    companion object {
        /** The mode stored under [value], or null when nothing matches. */
        @JvmStatic
        fun fromStorageValue(value: String): ExternalPlaybackMode? =
            entries.firstOrNull { it.storageValue == value || it.name == value }
    }
}
