package app.commands

/** What a playlist URL turned out to be when it was read for Xtream credentials. */
sealed class PlaylistSourceResolution {
    /** A get.php link that carries Xtream credentials: it is saved as an Xtream provider. */
    data class Xtream(val serverUrl: String, val username: String, val password: String) : PlaylistSourceResolution()

    /** A get.php link whose credentials can't be used; [reason] is shown to the user. */
    data class Invalid(val reason: String) : PlaylistSourceResolution()

    /** Any other playlist URL: it is saved as an M3U provider. */
    object NotXtream : PlaylistSourceResolution()
}
