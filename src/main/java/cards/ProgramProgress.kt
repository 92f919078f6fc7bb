package cards

/** The share of a programme on air that has run, [elapsedMs] of [totalMs], as the channel row's progress bar reads it. */
class ProgramProgress(val elapsedMs: Long, val totalMs: Long) : () -> Float {
    override fun invoke(): Float = (elapsedMs.toFloat() / totalMs).coerceIn(0f, 1f)
}
