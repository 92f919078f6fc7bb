package app.brarevel.domain.model

/** A guide entry: one programme on a channel, its times in epoch milliseconds. */
data class Program(
    val id: Long = 0L,
    val channelId: String,
    val title: String,
    val description: String = "",
    val startTime: Long,
    val endTime: Long,
    val lang: String = "",
    val hasArchive: Boolean = false,
    val providerId: Long = 0L,
    val fetchedAt: Long = 0L,
) {
    val durationMinutes: Int
        get() = ((endTime - startTime) / 60_000L).toInt()

}
