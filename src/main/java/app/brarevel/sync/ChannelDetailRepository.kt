package app.brarevel.sync

import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.data.PlaybackHistoryRepositoryImpl
import app.brarevel.settings.ParentalControlRepository
import browse.LiveDatabaseHolder
import browse.MovieIdAssigner
import browse.PlaybackHistoryDao

/**
 * The watch history as the app's singleton graph hands it out (the PlaybackHistoryRepository
 * binding): history reads and writes go to the playback_history table; the movie and episode DAOs
 * are held for the callers that read the watched titles themselves (the series screens read
 * [episodeDao]).
 */
class ChannelDetailRepository(
    val playbackDao: PlaybackHistoryDao,
    val parentalControlRepository: ParentalControlRepository,
    val movieDao: MovieIdAssigner,
    val episodeDao: LiveDatabaseHolder,
) : PlaybackHistoryRepository by PlaybackHistoryRepositoryImpl(playbackDao)
