package app.brarevel.sync4

import app.brarevel.domain.model.Episode

/** LambdaDispatcher's kind 27 (moved): an episode's list key, its id. */
internal class EpisodeKeySelector : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? { val episode = input as Episode; return episode.id }
}
