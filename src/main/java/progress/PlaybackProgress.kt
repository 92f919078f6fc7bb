package progress

/** How far a film or episode was watched. */
object PlaybackProgress {
    /** Watched to at least 95 % of a known duration [totalMs]. */
    fun isFinished(positionMs: Long, totalMs: Long): Boolean = totalMs > 0L && positionMs >= totalMs * 0.95f
}
