package app.brarevel.sync

import browse.ChannelDao
import browse.MovieIdAssigner
import browse.PrefetchEffect

/** The live, movie and series rows of a provider, as RefreshCoroutine clears them. */
class ProviderCleanup(val liveDao: ChannelDao, val vodDao: MovieIdAssigner, val seriesDao: PrefetchEffect)
