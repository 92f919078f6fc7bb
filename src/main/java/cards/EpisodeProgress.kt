package cards

import app.brarevel.domain.model.Episode

/** The share of [episode] watched, its place of [durationMs], as an episode card's progress bar reads it. */
class EpisodeProgress(val episode: Episode, val durationMs: Long, val kind: Int) : () -> Float {
    override fun invoke(): Float = (episode.watchProgress.toFloat() / durationMs).coerceIn(0f, 1f)
}
