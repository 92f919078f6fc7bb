package app.network.client

/**
 * The retry context that [PlaybackPreparationPlan] holds, under the name it gives it in its own package. Written: no
 * file builds one or reads a member of it, so it has none.
 */
internal class PlaybackRetryContext
