/*
 * Drives a real PlayerViewModel over a real Media3PlayerEngine, an in-memory Room database and
 * hand-made fakes under Robolectric. It checks how live channels, films and episodes are opened,
 * zapped, resumed, recorded, cast and timed. Each test builds a Fixture, which seeds one Xtream
 * provider with three channels and wires in fakes whose calls the test can feed and read back.
 * Input goes in through view-model methods or by writing the engine's published state. awaitUntil
 * then steps the paused main looper until the effect shows. Settings go to the application's
 * DataStore and are removed in finally blocks, and every test ends with Fixture.close.
 */
package app.playback

import app.brarevel.recording.releasePlayer
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.room.Room
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.PlaybackCompatibilityKey
import app.brarevel.domain.model.PlaybackCompatibilityRecord
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.multiview.MultiViewSlots
import app.brarevel.navigation.PlayerNavigationRequestFactory
import app.brarevel.playback.AudioCompatibilityStore
import app.brarevel.playback.CrashReportFile
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackCompatibilityStore
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ChannelListRepository
import browse.SearchHistoryDao
import epg.EpgProgrammeRepository
import settings.SettingsStore
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.EpgRepository
import repository.SeriesRepository
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.Episode
import castcontrol.CastConnectionState
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext

/**
 * Robolectric gives the tests an Android context, a paused main looper, shadowed system services
 * and the cast framework inside the JVM. Tests that write DataStore keys remove them again, so a
 * later test reads the defaults.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    /** Sets the engine's published figure [name] (its position or duration flow), as it does while playing. */
    private fun engineFigure(engine: Any, name: String, value: Long) {
        @Suppress("UNCHECKED_CAST")
        (Media3PlayerEngine::class.java.getDeclaredField(name).apply { isAccessible = true }.get(engine) as kotlinx.coroutines.flow.MutableStateFlow<Long>).value = value
    }

    @Test
    fun channelUpFromTheLastChannelWrapsToTheFirstTheLeftChannelGoesToHistoryAndIsOfferedBack() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        val channels = fixture.channels
        val providerId = fixture.providerId
        val recorded = fixture.recorded
        // getCategoryChannels(0, providerId, 10L) gives the fixture's three rows in category 10;
        // index 2 is Ch3, whose stored address is live/3.ts.
        val third = runBlocking { channels.getCategoryChannels(0, providerId, 10L).first() }[2]
        viewModel.prepare(PlayerNavigationRequestFactory.createLiveRequest(third, 10L, providerId, false, returnRoute = "home"))
        // prepare loads the zapping list and resolves the address off the test thread, so both are
        // awaited; reading channelIndex earlier could see an empty list.
        awaitUntil { viewModel.channels.size == 3 && viewModel.currentStreamUrl.isNotEmpty() }
        assertEquals(2, viewModel.channelIndex)

        // One step forward from the last channel; the expected Ch1 shows that the step wraps
        // instead of stopping at the end of the list.
        viewModel.switchChannelBy(1)
        // The channel's address is looked up before it plays.
        awaitUntil { viewModel.currentStreamUrl.endsWith("/1.ts") && recorded.isNotEmpty() }

        assertEquals("Ch1", viewModel.currentChannel.value?.name)
        assertEquals("http://example.invalid/live/1.ts", viewModel.currentStreamUrl)
        // Only the channel being left, id 3, is written to history; the channel arrived at adds no
        // entry yet.
        assertEquals(listOf(3L to ContentType.LIVE), recorded.map { it.contentId to it.contentType })

        // A failure notice on a live channel offers the channel played before; a catch-up failure the guide too.
        assertEquals(listOf(PlayerRecoveryAction.RETRY, PlayerRecoveryAction.LAST_CHANNEL), viewModel.recoveryActions())
        assertEquals(
            listOf(PlayerRecoveryAction.RETRY, PlayerRecoveryAction.LAST_CHANNEL, PlayerRecoveryAction.OPEN_GUIDE),
            viewModel.recoveryActions(ErrorSource.CATCH_UP),
        )
        // The notice's "last channel" button, through the first commit's handler (ActionDispatchLambda case 20).
        app.brarevel.playback3.PlayerErrorActionHandler(null, null, viewModel).invoke(PlayerRecoveryAction.LAST_CHANNEL)
        assertEquals("Ch3", viewModel.currentChannel.value?.name)
        // The way back keeps its target: from there it is the channel playing, so it is refused.
        assertEquals(false, PreviousChannelFallback.fallBackToPreviousChannel(viewModel, "again"))
        fixture.close()
    }

    @Test
    fun theNextEpisodeFollowsInSeasonThenEpisodeOrderSkippingEpisodesWithoutAStream() {
        // Builds an episode with a direct address by default; episodeId 0 is what the skipped
        // episode 3 carries.
        fun episode(id: Long, season: Int, number: Int, url: String = "http://example.invalid/e/$id.mp4", episodeId: Long = 0L) =
            Episode(id = id, title = "E$id", episodeNumber = number, seasonNumber = season, streamUrl = url, episodeId = episodeId)
        // The list is given out of season order, so every result depends on nextEpisode ordering
        // by season and number, not on list position.
        val episodes = listOf(episode(4, 2, 1), episode(2, 1, 2), episode(3, 1, 3, url = ""), episode(1, 1, 1), episode(5, 2, 2, url = "", episodeId = 9005L))
        // The last two arguments are the season and episode number of the one playing: season 1,
        // episode 1 gives row 2.
        assertEquals(2L, PlayerViewModel.nextEpisode(episodes, 1, 1)?.id)
        assertEquals(4L, PlayerViewModel.nextEpisode(episodes, 1, 2)?.id)
        // An Xtream episode without a direct source plays from its panel episode id.
        assertEquals(5L, PlayerViewModel.nextEpisode(episodes, 2, 1)?.id)
        assertEquals(null, PlayerViewModel.nextEpisode(episodes, 2, 2))
    }

    @Test
    fun anEpisodesNextAndPreviousButtonsPlayTheSeriesAdjacentEpisodes() {
        val fixture = Fixture()
        fun episode(id: Long, season: Int, number: Int) =
            Episode(id = id, title = "E$id", episodeNumber = number, seasonNumber = season, seriesId = 5L, streamUrl = "http://example.invalid/e/$id.mp4")
        // Given out of order; fixture.episodes[2] is row 2, season 1 episode 2, the last of season
        // 1.
        fixture.episodes = listOf(episode(3, 2, 1), episode(1, 1, 1), episode(2, 1, 2))
        val viewModel = fixture.viewModel
        // startFromBeginning = true asks for playback from the start rather than from any saved
        // place.
        viewModel.playEpisode(fixture.episodes[2], startFromBeginning = true)
        // After season 1's last episode comes season 2's first (PlayerActionDispatcher 7), and back (6).
        PlayerActionDispatcher(viewModel, 7)()
        awaitUntil { viewModel.currentContentId == 3L }
        assertEquals(3L, viewModel.currentContentId)
        // An episode without a cover of its own takes its series' poster (EpisodePlayback).
        assertEquals("http://example.invalid/s/5.jpg", viewModel.posterUrl)
        PlayerActionDispatcher(viewModel, 6)()
        awaitUntil { viewModel.currentContentId == 2L }
        assertEquals(2L, viewModel.currentContentId)
        fixture.close()
    }

    @Test
    fun anEndedEpisodeCountsDownToTheNextOneOnlyWhileAutoPlayIsOn() {
        val fixture = Fixture()
        // Two episodes of series 5, 1x1 and 1x2, each with a direct address.
        fixture.episodes = listOf(1L, 2L).map { Episode(id = it, title = "E$it", episodeNumber = it.toInt(), seasonNumber = 1, seriesId = 5L, streamUrl = "http://example.invalid/e/$it.mp4") }
        val viewModel = fixture.viewModel
        viewModel.playEpisode(fixture.episodes[0], startFromBeginning = true)
        awaitUntil { viewModel.currentContentId == 1L }
        // The engine knows the episode's length (EpisodeAutoAdvanceCoroutine goes on only for an episode that played).
        engineFigure(fixture.engine, "durationFlow", 3_600_000L)
        // Both calls are suspend functions; runBlocking runs them on the test thread in order, so
        // the preference is off before the end arrives.
        runBlocking { applyAutoPlayPreferenceCoroutine(viewModel, false); viewModel.onPlaybackEnded() }
        // With auto-play off the countdown stays null, so there is no value change to wait for;
        // the wait is on the progress job finishing instead.
        awaitUntil { viewModel.episodeProgressJob?.isCompleted == true }
        assertEquals(null, viewModel.autoPlayCountdown.value)
        runBlocking { applyAutoPlayPreferenceCoroutine(viewModel, true) }
        // The engine's end reaches the view model through PlayerEventCollector (its Ended, PlayerStateHandler case 11).
        engineFigure(fixture.engine, "durationFlow", 3_600_000L)
        // ENDED is published on the engine's own state flow instead of calling onPlaybackEnded, so
        // the path from the engine to the view model is part of what is checked.
        fixture.engine.playbackState.value = app.brarevel.playback.PlaybackState.ENDED
        awaitUntil { viewModel.autoPlayCountdown.value != null }
        assertEquals(2L, viewModel.autoPlayCountdown.value?.episode?.id)
        // Cancelled so that no pending countdown is left running when the fixture closes.
        viewModel.cancelAutoPlay()
        fixture.close()
    }

    @Test
    fun anEpisodeOpenedWithoutItsNumbersTakesThemFromItsRowForTheNextEpisode() {
        val fixture = Fixture()
        fixture.episodes = listOf(1L, 2L).map { Episode(id = it, title = "E$it", episodeNumber = it.toInt(), seasonNumber = 1, seriesId = 5L, streamUrl = "http://example.invalid/e/$it.mp4") }
        val viewModel = fixture.viewModel
        // The kind is passed as the text SERIES_EPISODE; with seriesId 5 the view model can find
        // the row among the fake's episodes.
        viewModel.prepare(PlayerNavigationRequestFactory.createRequest("http://example.invalid/e/1.mp4", "E1", internalId = 1L,
            providerId = fixture.providerId, contentType = "SERIES_EPISODE", seriesId = 5L))
        // The row's numbers (EpisodeResolveLambda) are the ones the next episode follows.
        awaitUntil { viewModel.currentEpisode.value?.episodeNumber == 1 }
        engineFigure(fixture.engine, "durationFlow", 3_600_000L)
        runBlocking { viewModel.onPlaybackEnded() }
        awaitUntil { viewModel.autoPlayCountdown.value != null }
        assertEquals(2L, viewModel.autoPlayCountdown.value?.episode?.id)
        viewModel.cancelAutoPlay()
        fixture.close()
    }

    @Test
    fun aMovieWithASavedPlacePastFiveSecondsOpensPausedBehindTheResumePrompt() {
        val fixture = Fixture()
        // Added after the fixture is built but before prepare. The history fake's flows copy
        // [recorded] at each call, so these entries are what the view model finds.
        fixture.recorded += PlaybackHistory(contentId = 7L, contentType = ContentType.MOVIE, providerId = fixture.providerId, title = "Film",
            streamUrl = "http://example.invalid/movie/7.mp4", resumePositionMs = 60_000L, totalDurationMs = 3_600_000L)
        fixture.recorded += PlaybackHistory(contentId = 8L, contentType = ContentType.MOVIE, providerId = fixture.providerId, title = "Short",
            streamUrl = "http://example.invalid/movie/8.mp4", resumePositionMs = 3_000L, totalDurationMs = 3_600_000L)
        val viewModel = fixture.viewModel
        // Prepares film [id] with the title Film and runs the main looper once, so the history
        // lookup and the prompt state settle before any check.
        fun open(id: Long) {
            viewModel.prepare(PlayerNavigationRequestFactory.createRequest("http://example.invalid/movie/$id.mp4", "Film", internalId = id,
                providerId = fixture.providerId, contentType = "MOVIE"))
            shadowOf(Looper.getMainLooper()).idle()
        }
        open(7L)
        awaitUntil { viewModel.resumePrompt.value.show }
        // The prompt holds show = true, the saved 60,000 ms and the title Film.
        assertEquals(ResumePromptState(true, 60_000L, "Film"), viewModel.resumePrompt.value)
        // false declines resuming; the next line reads the prompt without waiting, so it is hidden
        // at once.
        viewModel.answerResumePrompt(false)
        assertEquals(false, viewModel.resumePrompt.value.show)
        // Film 8 was saved at 3,000 ms, under five seconds, so no prompt opens even though the
        // same title is passed.
        open(8L)
        assertEquals(false, viewModel.resumePrompt.value.show)
        fixture.close()
    }

    @Test
    fun anXtreamEpisodesPlaceIsKeptWhenThePlayerIsLeft() {
        val fixture = Fixture(serverUrl = "http://panel.invalid")
        fixture.episodes = listOf(Episode(id = 1L, title = "E1", episodeNumber = 1, seasonNumber = 1, seriesId = 5L,
            providerId = fixture.providerId, episodeId = 9001L, containerExtension = "mkv"))
        val viewModel = fixture.viewModel
        viewModel.prepare(PlayerNavigationRequestFactory.createRequest("", "E1", internalId = 1L, providerId = fixture.providerId,
            contentType = "SERIES_EPISODE", seriesId = 5L, seasonNumber = 1, episodeNumber = 1))
        // Waits until the address built from the episode row is set, so the player is on the
        // episode before its position is written.
        awaitUntil { viewModel.currentResolvedPlaybackUrl.isNotEmpty() }
        // The engine stands 90 s into the episode's hour, as it publishes while playing.
        for ((name, value) in listOf("positionFlow" to 90_000L, "durationFlow" to 3_600_000L)) {
            @Suppress("UNCHECKED_CAST")
            (Media3PlayerEngine::class.java.getDeclaredField(name).apply { isAccessible = true }.get(fixture.engine) as kotlinx.coroutines.flow.MutableStateFlow<Long>).value = value
        }
        // History is read after close; the awaitUntil that follows waits for the write that
        // leaving the player makes.
        fixture.close()
        awaitUntil { fixture.recorded.isNotEmpty() }
        // Exactly one entry is written, for episode row 1, at the 90,000 ms the engine held.
        assertEquals(listOf(1L to 90_000L), fixture.recorded.map { it.contentId to it.resumePositionMs })
    }

    @Test
    fun aFilmWithoutAPlayableAddressIsToldOverTheVideoAndNothingOpens() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        viewModel.prepare(PlayerNavigationRequestFactory.createRequest("", "Film", internalId = 9L, providerId = fixture.providerId, contentType = "MOVIE"))
        awaitUntil { viewModel.messageState.value != null }
        assertEquals("No playable stream URL was available.", viewModel.messageState.value?.message)
        // The resolved address stays empty, so the engine is given nothing to open.
        assertEquals("", viewModel.currentResolvedPlaybackUrl)
        fixture.close()
    }

    @Test
    fun anXtreamEpisodeWithoutADirectSourcePlaysFromThePanelsSeriesAddress() {
        val fixture = Fixture(serverUrl = "http://panel.invalid")
        fixture.episodes = listOf(Episode(id = 1L, title = "E1", episodeNumber = 1, seasonNumber = 1, seriesId = 5L,
            providerId = fixture.providerId, episodeId = 9001L, containerExtension = "mkv"))
        val viewModel = fixture.viewModel
        // As the series detail and Continue Watching open it: the episode's stored (empty) address, its row and series.
        viewModel.prepare(PlayerNavigationRequestFactory.createRequest("", "E1", internalId = 1L, providerId = fixture.providerId,
            contentType = "SERIES_EPISODE", seriesId = 5L, seasonNumber = 1, episodeNumber = 1))
        awaitUntil { viewModel.currentResolvedPlaybackUrl.isNotEmpty() }
        // The same result as when the series' detail is known; seriesId, season and episode
        // numbers are all passed here.
        assertEquals("http://panel.invalid/series/u/p/9001.mkv", viewModel.currentResolvedPlaybackUrl)
        fixture.close()
    }

    @Test
    fun anEpisodeOpenedByItsRowAloneStillPlaysFromThePanelsSeriesAddress() {
        val fixture = Fixture(serverUrl = "http://panel.invalid")
        fixture.episodes = listOf(Episode(id = 1L, title = "E1", episodeNumber = 1, seasonNumber = 1, seriesId = 5L,
            providerId = fixture.providerId, episodeId = 9001L, containerExtension = "mkv"))
        val viewModel = fixture.viewModel
        // Neither its series nor its numbers: the row itself gives the episode (PlaybackPreparation, SeriesStreamResolver).
        viewModel.prepare(PlayerNavigationRequestFactory.createRequest("", "E1", internalId = 1L, providerId = fixture.providerId,
            contentType = "SERIES_EPISODE"))
        awaitUntil { viewModel.currentResolvedPlaybackUrl.isNotEmpty() }
        assertEquals("http://panel.invalid/series/u/p/9001.mkv", viewModel.currentResolvedPlaybackUrl)
        fixture.close()
    }

    @Test
    fun recordingFromThePlayerTakesTheLiveChannelFromNowToTheEndOfTheProgrammeOnAir() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        // playLive(1) opens Ch2, whose id 2 and address live/2.ts the request must carry.
        val channel = fixture.playLive(1)
        awaitUntil { viewModel.currentStreamUrl.isNotEmpty() }
        val before = System.currentTimeMillis()
        // The programme started a minute ago and ends ten minutes from [before], so the first
        // request must end at before + 600,000.
        viewModel.currentProgram.value = Program(channelId = "2", title = "News", startTime = before - 60_000L, endTime = before + 600_000L)
        runBlocking { viewModel.startRecording(channel) }
        // single() also fails the test unless startRecording made exactly one request.
        val request = fixture.scheduled.single()
        assertEquals(listOf(fixture.providerId, 2L), listOf(request.providerId, request.channelId))
        assertEquals("http://example.invalid/live/2.ts" to "News", request.streamUrl to request.programTitle)
        assertEquals(before + 600_000L, request.scheduledEndMs)
        // The start is taken when the call runs, so it can only be at or after [before].
        assertEquals(true, request.scheduledStartMs >= before)
        assertEquals("Recording started for Ch2.", viewModel.messageState.value?.message)
        // Chosen with the programmes after it (the record chooser), it ends with the last of them in the guide.
        viewModel.guidePrograms.value = listOf(viewModel.currentProgram.value!!, Program(channelId = "2", title = "Late", startTime = before + 600_000L, endTime = before + 1_200_000L))
        // With Late following News in guidePrograms and 1 passed as the second argument, the
        // request ends where Late ends: before + 1,200,000.
        runBlocking { viewModel.startRecording(channel, 1) }
        assertEquals(before + 1_200_000L, fixture.scheduled.last().scheduledEndMs)
        // The programme on air, recorded weekly from the player's recording choices, goes through the scheduler.
        RecordingControls.scheduleRecording(viewModel, app.brarevel.domain.model.RecordingRecurrence.WEEKLY)
        // scheduleRecording returns before the request is made, so the test waits for the third
        // one.
        awaitUntil { fixture.scheduled.size == 3 }
        assertEquals("News" to app.brarevel.domain.model.RecordingRecurrence.WEEKLY, fixture.scheduled[2].let { it.programTitle to it.recurrence })
        fixture.close()
    }

    @Test
    fun aChannelWhoseGuideChannelWasChosenFromAnAddedSourceShowsThatSourcesProgrammeOnAir() {
        val fixture = Fixture(realGuide = true)
        val now = System.currentTimeMillis()
        runBlocking {
            val providers = fixture.db.providerRepository()
            // The fixture's provider starts with PROVIDER_ONLY; it is switched to AUTO before the
            // mapping is written.
            providers.updateProvider(checkNotNull(providers.findProviderById(fixture.providerId)).copy(guideSourcePolicy = GuideSourcePolicy.AUTO))
            fixture.db.channelDao().insertAll(listOf(ChannelEntity(id = 4L, streamId = 4L, name = "Ch4", categoryId = 10L, streamUrl = "http://example.invalid/live/4.ts",
                epgChannelId = "four", channelNumber = 4, providerId = fixture.providerId, logicalGroupId = "g4", syncFingerprint = "4")))
            // addSource returns a Result. The cast to Success fails the test outright if adding
            // failed, and data is the new source's id used below.
            val source = (fixture.writer.addSource("Extra guide", "http://example.invalid/extra.xml") as Result.Success).data
            // One programme on x1 that spans now, from a minute ago to ten minutes ahead.
            fixture.db.settingsDao().insertProgrammes(listOf(app.brarevel.data.local.entity.EpgProgrammeEntity(epgSourceId = source, xmltvChannelId = "x1",
                title = "Extra Show", startTime = now - 60_000L, endTime = now + 600_000L)))
            // Maps the channel with row id 4 of this provider to x1 of the new source.
            fixture.writer.updateChannelEpgMapping(fixture.providerId, 4L, source, "x1")
        }
        // Index 3 of category 10 is the Ch4 row inserted above, after the fixture's three
        // channels.
        fixture.playLive(3)
        awaitUntil { fixture.viewModel.currentProgram.value != null }
        assertEquals("Extra Show", fixture.viewModel.currentProgram.value?.title)
        fixture.close()
    }

    @Test
    fun theSleepTimerCountsDownAndWhenItRunsOutPlaybackPausesWithANotice() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        viewModel.setSleepTimer(15)
        assertEquals(15 to true, viewModel.sleepTimerState.value.let { it.stopTimerMinutes to it.isStopTimerActive })
        // The countdown (StatusPoller) reads its end: brought a second ahead, it runs out at its next tick.
        viewModel.timerEndsAt[PlayerViewModel.STOP_TIMER] = System.currentTimeMillis() + 1_000L
        awaitUntil { viewModel.messageState.value?.message == "Timer ended: playback paused" }
        assertEquals("Timer ended: playback paused", viewModel.messageState.value?.message)
        // Running out resets the timer to 0 minutes and inactive.
        assertEquals(0 to false, viewModel.sleepTimerState.value.let { it.stopTimerMinutes to it.isStopTimerActive })
        fixture.close()
    }

    @Test
    fun aLiveChannelOfAnXtreamPanelPlaysFromTheAddressRebuiltWithTheCurrentCredentialsAndKeepsItsStoredOneAsIdentity() {
        val fixture = Fixture(serverUrl = "panel.example:8080")
        val viewModel = fixture.viewModel
        val channel = fixture.playLive(1)
        // currentStreamInfo is what the engine was asked to open, which differs from the row's
        // stored address.
        awaitUntil { fixture.engine.currentStreamInfo != null }
        assertEquals("http://example.invalid/live/2.ts", viewModel.currentStreamUrl)
        assertEquals("http://panel.example:8080/live/u/p/2.ts", fixture.engine.currentStreamInfo?.url)
        // The next channel's connection is opened ahead (RequestLiveStream), from its rebuilt address too.
        awaitUntil { fixture.engine.preloadStream != null }
        // Ch3 follows Ch2 in the list, so stream 3 is opened ahead in the same rebuilt form.
        assertEquals("http://panel.example:8080/live/u/p/3.ts", fixture.engine.preloadStream?.url)
        // Cast, the channel goes to the receiver from the address it plays from.
        CastNavigationAction(viewModel, null, 0).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // A session is started on the shared cast context, as the route chooser starts one; the
        // media the view model loads on it is read back.
        val session = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).sessionManager.startSession(CastDevice("tv", "TV"))
        assertEquals("http://panel.example:8080/live/u/p/2.ts", session.remoteMediaClient.mediaInfo?.contentId)
        viewModel.stopCasting()
        fixture.close()
    }

    @Test
    fun aLiveStreamRefusedForItsCredentialsOpensOnceMoreFromAFreshAddress() {
        val fixture = Fixture(serverUrl = "panel.example:8080")
        val viewModel = fixture.viewModel
        val engine = fixture.engine
        // Builds the exception Media3 raises for a bad HTTP status on a source: an
        // InvalidResponseCodeException for 403 at [url] with an empty body, wrapped as a source
        // error with ERROR_CODE_IO_BAD_HTTP_STATUS.
        fun refused(url: String) = androidx.media3.exoplayer.ExoPlaybackException.createForSource(
            androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException(403, "Forbidden", null, emptyMap(),
                androidx.media3.datasource.DataSpec(android.net.Uri.parse(url)), ByteArray(0)),
            androidx.media3.common.PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
        )
        val channel = runBlocking { fixture.channels.getCategoryChannels(0, fixture.providerId, 10L).first() }[1]
        try {
            viewModel.prepare(PlayerNavigationRequestFactory.createLiveRequest(channel, 10L, fixture.providerId, false, returnRoute = "home"))
            // Waiting for the preload as well means the start is complete, so the preload can
            // later be seen to be dropped by the retry.
            awaitUntil { engine.preloadStream != null }
            assertEquals("http://panel.example:8080/live/u/p/2.ts", engine.currentStreamInfo?.url)
            // The panel changed the account's password; the stream playing is refused (HTTP 403).
            runBlocking {
                val providers = fixture.db.providerRepository()
                // Only the stored password changes, from p to q. The rebuilt address takes its
                // credentials from the row, so the retry goes to /u/q/.
                providers.updateProvider(checkNotNull(providers.findProviderById(fixture.providerId)).copy(password = "q"))
            }
            // failureFor turns the exception into the engine's error type, and tryEmit puts it on
            // errorSink as the engine would.
            engine.errorSink.tryEmit(StringResources.failureFor(refused("http://panel.example:8080/live/u/p/2.ts")))
            awaitUntil { engine.currentStreamInfo?.url == "http://panel.example:8080/live/u/q/2.ts" }
            assertEquals("http://panel.example:8080/live/u/q/2.ts", engine.currentStreamInfo?.url)
            // A successful retry shows no message, and the preload that was made with the old
            // password is gone.
            assertEquals(null, viewModel.messageState.value)
            assertEquals(null, engine.preloadStream)
            // A preload of the next channel still under way (RequestLiveStream) opens nothing for the provider either.
            val next = runBlocking { fixture.channels.getCategoryChannels(0, fixture.providerId, 10L).first() }[2]
            // RequestLiveStream is a suspend block; invoking it with the runBlocking scope runs
            // the preload request to its end on the test thread.
            runBlocking { RequestLiveStream(viewModel, next).invoke(this) }
            assertEquals(null, engine.preloadStream)
            // Refused again, the player gives up and says why.
            val notice = checkNotNull(httpErrorFor(403)).message
            engine.errorSink.tryEmit(StringResources.failureFor(refused("http://panel.example:8080/live/u/q/2.ts")))
            awaitUntil { viewModel.messageState.value?.message == notice }
            assertEquals(notice, viewModel.messageState.value?.message)
        } finally {
            // Closing in finally releases the engine and the database even when an assertion above
            // fails.
            fixture.close()
        }
    }

    /** A live channel's A/V offset tried out reaches the engine; saved for the channel, it is read back when the channel plays again. */
    @Test
    fun aLiveChannelsSavedAudioVideoOffsetReachesTheEngineAndIsReadBackWhenTheChannelPlaysAgain() {
        // Tries an offset beyond the allowed range, saves it for Ch2, zaps away and back, and then
        // uses the panel's two options.
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        val channel = fixture.playLive(1)
        awaitUntil { viewModel.audioOffsetState.value?.effectiveOffsetMs == 0 && viewModel.channels.size == 3 }
        // Tried out, then saved for the channel: kept within ±2000 ms, and the try-out ends.
        viewModel.overlayState.value = 3500
        awaitUntil { fixture.engine.audioOffsetMs == 2000 }
        assertEquals(2000, fixture.engine.audioOffsetMs)
        // 3,500 is passed to the save as well; what Ch2 reads back later is 2,000.
        runBlocking { viewModel.saveChannelAudioVideoOffset(3500, channel.id) }
        assertEquals(null, viewModel.overlayState.value)
        // Ch3 has no saved offset and the offset of all channels is 0, so the engine returns to 0.
        viewModel.switchChannelBy(1)
        awaitUntil { fixture.engine.audioOffsetMs == 0 }
        assertEquals(0, fixture.engine.audioOffsetMs)
        viewModel.switchChannelBy(-1)
        // Back on Ch2, its saved 2,000 is read back as the channel's own offset and reaches the
        // engine again.
        awaitUntil { viewModel.audioOffsetState.value?.channelOverrideMs == 2000 }
        assertEquals(PlayerAudioVideoOffsetUiState(0, 2000, null, 2000), viewModel.audioOffsetState.value)
        assertEquals(2000, fixture.engine.audioOffsetMs)
        // The A/V sync panel's options (PlayerActionReference 25, 24): the channel plays with the offset of all channels,
        // then one tried out becomes that offset; the channel keeps none of its own.
        app.guide.PlayerActionReference(viewModel, 25)()
        awaitUntil { viewModel.audioOffsetState.value.channelOverrideMs == null }
        assertEquals(0, fixture.engine.audioOffsetMs)
        viewModel.overlayState.value = -300
        awaitUntil { fixture.engine.audioOffsetMs == -300 }
        app.guide.PlayerActionReference(viewModel, 24)()
        awaitUntil { viewModel.audioOffsetState.value == PlayerAudioVideoOffsetUiState(-300, null, null, -300) }
        assertEquals(PlayerAudioVideoOffsetUiState(-300, null, null, -300), viewModel.audioOffsetState.value)
        // Action 24 wrote the offset of all channels under this key; removing it lets later
        // players start from 0.
        runBlocking { fixture.context.dataStore.edit { it.remove(androidx.datastore.preferences.core.intPreferencesKey("audio_video_offset_ms")) } }
        fixture.close()
    }

    @Test
    fun thePictureSurfaceOfTheSettingsReachesTheEngine() {
        val fixture = Fixture()
        // CastingMonitor pairs the setting with the engine for PlayerStateHandler case 14.
        runBlocking { fixture.context.dataStore.edit { it[PreferenceKeys.PLAYER_SURFACE_MODE] = "TEXTURE_VIEW" } }
        // Waits on the engine and then reads the view model's copy, so both ends of the pairing
        // are checked.
        awaitUntil { fixture.engine.surfaceMode == app.brarevel.domain.model.PlayerSurfaceMode.TEXTURE_VIEW }
        assertEquals(app.brarevel.domain.model.PlayerSurfaceMode.TEXTURE_VIEW, fixture.viewModel.surfaceMode)
        fixture.close()
    }

    /** Live rewind follows the timeshift settings, and the engine's rewind state shows on the controls. */
    @Test
    fun liveRewindFollowsTheTimeshiftSettings() {
        val fixture = Fixture()
        val store = fixture.context.dataStore
        // Waits in two steps: first for the settings flow to publish [expected], then for the view
        // model's own copy to match it.
        fun waitFor(expected: app.timeshift.TimeshiftConfig) {
            // The settings' own flow gives the config once the store's write is read back (however long
            // that takes); the view model then takes it on the main looper.
            val settings = fixture.viewModel.settingsRepository
            runBlocking {
                // first { it == expected } suspends until the combined settings equal [expected],
                // so the checks below do not race the store's write.
                kotlinx.coroutines.flow.combine(settings.layoutMode, settings.layoutScale, settings.layoutPadding, TimeshiftPreferenceContinuation(4, null) as suspend (Boolean, Int, app.brarevel.domain.model.TimeshiftBackendPreference) -> app.timeshift.TimeshiftConfig).first { it == expected }
            }
            // On a loaded machine the view model's own read of the store can lag behind this one by seconds.
            awaitUntil(3000) { fixture.viewModel.timeshiftConfig == expected }
            assertEquals(expected, fixture.viewModel.timeshiftConfig)
        }
        try {
            runBlocking {
                store.edit {
                    it[PreferenceKeys.optInToggleKey] = true
                    // 50 is stored, but the config asserted below holds 60, so the stored value is
                    // not passed on unchanged.
                    it[PreferenceKeys.minuteStepKey] = 50
                    it[PreferenceKeys.timeshiftBackendKey] = "MEMORY"
                }
            }
            // The expected config is enabled, 60, with the MEMORY backend.
            waitFor(app.timeshift.TimeshiftConfig(true, 60, app.brarevel.domain.model.TimeshiftBackendPreference.MEMORY))
            // The engine's rewind state reaches the controls (ObserveTimeshiftState, through ChannelFlowCollector).
            fixture.engine.timeshiftState.value = app.timeshift.LiveTimeshiftState(true, true, app.timeshift.CacheBackend.MEMORY,
                app.timeshift.TimeshiftStatus.PAUSED_BEHIND_LIVE, bufferedDurationMs = 90_000L, message = "Behind live")
            shadowOf(Looper.getMainLooper()).idle()
            val controls = fixture.viewModel.timeshiftUiState.value
            assertEquals(listOf(true, "Memory", 90_000L, "Behind live"), listOf(controls?.available, controls?.backendLabel, controls?.bufferDepthMs, controls?.statusMessage))
        } finally {
            // Removes the three keys whatever happened above, so the app's store returns to its
            // defaults.
            runBlocking {
                store.edit {
                    it.remove(PreferenceKeys.optInToggleKey)
                    it.remove(PreferenceKeys.minuteStepKey)
                    it.remove(PreferenceKeys.timeshiftBackendKey)
                }
            }
        }
        // The defaults come back as false, 30 and AUTOMATIC; this check runs only when the body
        // above passed.
        waitFor(app.timeshift.TimeshiftConfig(false, 30, app.brarevel.domain.model.TimeshiftBackendPreference.AUTOMATIC))
        fixture.close()
    }

    @Test
    fun theSleepAndIdleTimersOfTheSettingsStartWithPlayback() {
        val fixture = Fixture()
        val store = fixture.context.dataStore
        val timers = fixture.viewModel.sleepTimerState
        try {
            // 20 minutes snaps to the 15 minute preset.
            runBlocking { store.edit { it[PreferenceKeys.sleepTimerKey] = 20; it[PreferenceKeys.secondarySleepTimerKey] = 45 } }
            fixture.playLive(0)
            // Both timers are read after playLive, once both report active.
            awaitUntil { timers.value.isStopTimerActive && timers.value.isIdleTimerActive }
            // The stop timer's 20 minutes becomes 15, and the idle timer keeps the 45 that was
            // set.
            assertEquals(15 to 45, timers.value.stopTimerMinutes to timers.value.idleTimerMinutes)
        } finally {
            runBlocking { store.edit { it.remove(PreferenceKeys.sleepTimerKey); it.remove(PreferenceKeys.secondarySleepTimerKey) } }
            fixture.close()
        }
    }

    @Test
    fun withoutProgrammesFromTheGuideThePlayerTakesTheProgrammeOnAirFromTheProvidersUpcomingOnes() {
        val now = System.currentTimeMillis()
        // News runs from a minute ago to ten minutes ahead, so it is on air when Ch1 starts.
        val fixture = Fixture(guide = listOf(Program(channelId = "1", title = "News", startTime = now - 60_000L, endTime = now + 600_000L)))
        fixture.playLive(0)
        awaitUntil { fixture.viewModel.currentProgram.value != null }
        assertEquals("News", fixture.viewModel.currentProgram.value?.title)
        fixture.close()
    }

    @Test
    fun aPastProgrammeOfAnArchivedXtreamChannelPlaysFromThePanelsTimeshiftLink() {
        val fixture = Fixture(serverUrl = "panel.example:8080")
        val viewModel = fixture.viewModel
        // Two hours ago on a whole minute: now / 60,000 gives whole minutes, minus 120, times
        // 60,000 back to milliseconds.
        val start = (System.currentTimeMillis() / 60_000L - 120L) * 60_000L
        val channel = runBlocking { fixture.channels.getCategoryChannels(0, fixture.providerId, 10L).first() }[1]
        viewModel.prepare(PlayerNavigationRequestFactory.createRequest(channel.streamUrl, channel.name, channel.epgChannelId, channel.id, 10L,
            fixture.providerId, false, null, contentType = "LIVE", archiveStartMs = start, archiveEndMs = start + 30 * 60_000L,
            archiveTitle = "Ch2: News", returnRoute = "home"))
        awaitUntil { fixture.engine.currentStreamInfo != null }
        // The link carries the start as yyyy-MM-dd:HH-mm; SimpleDateFormat uses the JVM's default
        // time zone, and the text is built here the same way.
        val startText = java.text.SimpleDateFormat("yyyy-MM-dd:HH-mm", java.util.Locale.US).format(java.util.Date(start))
        assertEquals("http://panel.example:8080/timeshift/u/p/30/$startText/2.ts", fixture.engine.currentStreamInfo?.url)
        // The archive title takes the place of the channel name in the player's title.
        assertEquals("Ch2: News", viewModel.title.value)
        fixture.close()
    }

    @Test
    fun theReplayControlPlaysTheProgrammeOnAirFromTheArchive() {
        val fixture = Fixture(serverUrl = "panel.example:8080")
        val viewModel = fixture.viewModel
        fixture.playLive(1)
        awaitUntil { viewModel.currentStreamUrl.isNotEmpty() }
        // Ten whole minutes ago; the programme lasts 30 minutes, so the link carries 30 and this
        // start.
        val start = (System.currentTimeMillis() / 60_000L - 10L) * 60_000L
        viewModel.currentProgram.value = Program(channelId = "2", title = "News", startTime = start, endTime = start + 30 * 60_000L, hasArchive = true)
        // RestartCurrentProgram is invoked directly, as the control would invoke it.
        RestartCurrentProgram(viewModel)()
        awaitUntil { fixture.engine.currentStreamInfo?.url?.contains("/timeshift/") == true }
        val startText = java.text.SimpleDateFormat("yyyy-MM-dd:HH-mm", java.util.Locale.US).format(java.util.Date(start))
        assertEquals("http://panel.example:8080/timeshift/u/p/30/$startText/2.ts", fixture.engine.currentStreamInfo?.url)
        fixture.close()
    }

    /** The seek back of a live channel whose rewind session runs opens the rewind buffer (SeekBackTenSeconds). */
    @Test
    fun seekingBackOnALiveChannelWithARewindSessionOpensItsBuffer() {
        val fixture = Fixture()
        fixture.playLive(0)
        awaitUntil { fixture.engine.currentStreamInfo != null }
        // A live rewind state is published while the engine's rewind cache has no active session,
        // so there is no snapshot to open.
        fixture.engine.timeshiftState.value = app.timeshift.LiveTimeshiftState(true, true, status = app.timeshift.TimeshiftStatus.LIVE)
        SeekBackTenSeconds.seekBackTenSeconds(fixture.viewModel)
        // Nothing is buffered yet, so the engine's rewind loader says so and the live stream plays on.
        awaitUntil { fixture.engine.rewindHint.value != null }
        assertEquals("Local live rewind is still buffering.", fixture.engine.rewindHint.value)
        fixture.close()
    }

    /** With something buffered, the seek back plays the rewind buffer from ten seconds before its end, not from its start. */
    @Test
    fun seekingBackOnALiveChannelPlaysTheRewindBufferTenSecondsBeforeItsEnd() {
        val fixture = Fixture()
        fixture.playLive(0)
        awaitUntil { fixture.engine.currentStreamInfo != null }
        val engine = fixture.engine
        // The session's folder is its own: the engine deletes it when the session ends.
        val buffered = java.io.File(java.nio.file.Files.createTempDirectory("rewind").toFile(), "snapshot.ts").apply { createNewFile() }
        // A session whose segment steps do nothing, so no network is used, and whose snapshot
        // reports the file with 60,000 ms buffered.
        engine.timeshiftCache.activeSession = object : app.timeshift.OkHttpXtreamApi(engine.timeshiftCache, engine.currentStreamInfo!!,
            app.timeshift.TimeshiftConfig(true, 30, app.brarevel.domain.model.TimeshiftBackendPreference.MEMORY), app.timeshift.CacheBackend.MEMORY, buffered.parentFile) {
            override suspend fun prepareSegment() = Unit
            override suspend fun loadSegment() = Unit
            override fun snapshot() = app.timeshift.LiveTimeshiftSnapshot(buffered.toURI().toString(), 60_000L, app.timeshift.CacheBackend.MEMORY)
        }
        // The live edge is at 60,000 ms; ten seconds back is 60,000 − 10,000 = 50,000, the
        // position expected in the snapshot.
        engine.timeshiftState.value = app.timeshift.LiveTimeshiftState(true, true, status = app.timeshift.TimeshiftStatus.LIVE, liveEdgePositionMs = 60_000L)
        SeekBackTenSeconds.seekBackTenSeconds(fixture.viewModel)
        awaitUntil { engine.currentStreamInfo?.url == buffered.toURI().toString() }
        assertEquals(50_000L, engine.player?.currentPosition)
        fixture.close()
    }

    /** An in-memory provider with channels Ch1..Ch3 in category 10, and a view model over them and [recorded] as history. */
    @Test
    fun theCastButtonHandsThePlayingMovieToTheSessionTheRouteChooserStarts() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        viewModel.prepare(PlayerNavigationRequestFactory.createRequest("http://example.invalid/movie/9.mp4", "Film", internalId = 9L,
            providerId = fixture.providerId, contentType = "MOVIE"))
        shadowOf(Looper.getMainLooper()).idle()
        // The player's cast button: no session runs yet, so the stream waits for the one the chooser starts.
        CastNavigationAction(viewModel, null, 0).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing cast alone leaves the state disconnected and no device named.
        assertEquals(CastConnectionState.DISCONNECTED, viewModel.castManager.connectionState.value)
        assertEquals(null, viewModel.castDeviceName.value)

        // The route chooser's pick.
        val session = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).sessionManager
            .startSession(CastDevice("living-room", "Living room"))
        assertEquals(CastConnectionState.CONNECTED, viewModel.castManager.connectionState.value)
        val media = session.remoteMediaClient.mediaInfo
        assertEquals("http://example.invalid/movie/9.mp4", media?.contentId)
        // A film is sent as a buffered stream, with its title in the metadata's title key.
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media?.streamType)
        assertEquals("Film", media?.metadata?.getString(MediaMetadata.KEY_TITLE))
        // The player shows the receiver in place of the video, and its cast button now stops.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Living room", viewModel.castDeviceName.value)

        viewModel.stopCasting()
        assertEquals(CastConnectionState.DISCONNECTED, viewModel.castManager.connectionState.value)
        // Read straight after stopCasting: the state is already disconnected and the notice is
        // already posted.
        assertEquals("The cast device disconnected.", viewModel.messageState.value?.message)
        shadowOf(Looper.getMainLooper()).idle()
        // The device name clears on the main looper, so it is read after idling.
        assertEquals(null, viewModel.castDeviceName.value)
        assertEquals(null, session.remoteMediaClient.mediaInfo)
        fixture.close()
    }

    /**
     * The live channel's running recording shows on the player, and its record button stops it through the recording manager;
     * another run that fails is told.
     */
    @Test
    fun theCurrentChannelsRecordingShowsAndItsRecordButtonStopsIt() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        val channel = runBlocking { fixture.channels.getCategoryChannels(0, fixture.providerId, 10L).first() }[1]
        // The provider and channel are set directly, without prepare, so no stream is opened.
        viewModel.providerId = fixture.providerId
        viewModel.currentChannel.value = channel
        val now = System.currentTimeMillis()
        fun run(id: String, channelId: Long, status: RecordingStatus) = RecordingItem(id, 0L, fixture.providerId, channelId, "Ch$channelId",
            "http://example.invalid/live/$channelId.ts", now - 60_000L, now + 60_000L, status = status)
        // Three runs: a on Ch1 recording, b on Ch2 completed, and c on Ch2 recording. c is the
        // running recording of the current channel.
        fixture.runs.value = listOf(run("a", 1L, RecordingStatus.RECORDING), run("b", channel.id, RecordingStatus.COMPLETED), run("c", channel.id, RecordingStatus.RECORDING))
        // A collector is kept running for the whole test, as the screen keeps one, and the value
        // is read while it runs.
        val screen = viewModel.viewModelScope.launch { viewModel.currentRecording.collect {} }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("c", viewModel.currentRecording.value?.id)

        // The record button while the recording runs (guide/PlayerActionReference 13).
        app.guide.PlayerActionReference(viewModel, 13)()
        shadowOf(Looper.getMainLooper()).idle()
        // The proxy's stopRecording records the id and marks run c COMPLETED. With that, the
        // current channel has no running recording left.
        assertEquals(listOf("c"), fixture.stopped)
        assertEquals(null, viewModel.currentRecording.value)
        assertEquals("Recording stopped.", viewModel.messageState.value?.message)
        // A run that fails while the player is open is told once (ObserveLoadCoroutine, the handler's case 17).
        fixture.runs.value = fixture.runs.value.map { if (it.id == "a") it.copy(status = RecordingStatus.FAILED, failureReason = "Disk full.") else it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Recording failed for Ch1. Disk full.", viewModel.messageState.value?.message)
        screen.cancel()
        fixture.close()
    }

    /** Two runs that fail in the same update are both told (the handler's case 17). */
    @Test
    fun twoRunsThatFailTogetherAreBothTold() {
        val fixture = Fixture()
        val now = System.currentTimeMillis()
        fun run(id: String, channelId: Long) = RecordingItem(id, 0L, fixture.providerId, channelId, "Ch$channelId",
            "http://example.invalid/live/$channelId.ts", now - 60_000L, now + 60_000L, status = RecordingStatus.RECORDING)
        // Both runs start as RECORDING, and the looper runs so this state is seen before they
        // fail.
        fixture.runs.value = listOf(run("a", 1L), run("b", 2L))
        shadowOf(Looper.getMainLooper()).idle()
        // Both fail in one list update; the two notices are joined with a space, in list order.
        fixture.runs.value = fixture.runs.value.map { it.copy(status = RecordingStatus.FAILED, failureReason = "Disk full.") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Recording failed for Ch1. Disk full. Recording failed for Ch2. Disk full.", fixture.viewModel.messageState.value?.message)
        fixture.close()
    }

    @Test
    fun theMultiviewButtonPausesPutsTheLiveChannelInTheFirstFreeSlotAndOpensMultiview() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        val channels = runBlocking { fixture.channels.getCategoryChannels(0, fixture.providerId, 10L).first() }
        viewModel.prepare(PlayerNavigationRequestFactory.createLiveRequest(channels[1], 10L, fixture.providerId, false, returnRoute = "home"))
        awaitUntil { fixture.engine.currentStreamInfo != null && viewModel.currentChannel.value != null }
        // Slot 0 is taken by Ch1, so the first free slot is 1.
        val slots = MultiViewSlots().apply { assignChannel(0, channels[0]) }
        val routes = mutableListOf<String>()
        // The screen's flag as a plain MutableState: a snapshot state written outside any composition leaves Compose's global
        // apply notice queued on a main looper the test's end clears, and later tests' screens in this JVM never recompose.
        val controlsShown = object : MutableState<Boolean> { override var value = true; override fun component1() = value; override fun component2(): (Boolean) -> Unit = { value = it } }
        assertEquals(true, fixture.engine.player?.playWhenReady)
        // The button's action is the first commit's (ActionRunner case 16, tasks/MultiViewButtonAction).
        MultiViewOpenAction(viewModel, slots, controlsShown) { routes += it }.invoke()
        assertEquals(listOf("multi_view"), routes)
        // Four slots: Ch1, then Ch2 placed by the action, then two empty ones.
        assertEquals(listOf(1L, 2L, null, null), slots.slots.value.map { it?.id })
        // playWhenReady going from true to false is the pause.
        assertEquals(false, fixture.engine.player?.playWhenReady)
        assertEquals(false, viewModel.controlsVisible.value)
        assertEquals(false, controlsShown.value)
        // Handing over a live channel makes no channel sync.
        assertEquals(0, fixture.channelSyncs)
        // A film handed over saves its place and syncs the channels (TimeshiftStartLambda's runPlaybackSync).
        viewModel.contentType = ContentType.MOVIE
        MultiViewOpenAction(viewModel, slots, controlsShown) { routes += it }.invoke()
        // The sync happens after invoke returns, so the count is awaited.
        awaitUntil { fixture.channelSyncs == 1 }
        assertEquals(1, fixture.channelSyncs)
        fixture.close()
    }

    @Test
    fun aMoviesDecoderFailureRetriesInSoftwareDecodingOnceThenCountsAgainstTheMoviesStream() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        // The movie in the player's state as a prepared one stands, with no stream of its own to fail.
        viewModel.contentType = ContentType.MOVIE
        viewModel.currentContentId = 7L
        // A PlaybackException with ERROR_CODE_DECODING_FAILED, turned by failureFor into the error
        // type the engine emits.
        val decoderFailure = StringResources.failureFor(androidx.media3.common.PlaybackException("decoder", null, androidx.media3.common.PlaybackException.ERROR_CODE_DECODING_FAILED))
        // Emits the failure and runs the main looper, so the view model handles it before the
        // checks.
        fun failAndSettle() {
            fixture.engine.errorSink.tryEmit(decoderFailure)
            shadowOf(Looper.getMainLooper()).idle()
        }
        try {
            failAndSettle()
            // After the first failure the engine is set to software decoding, and no observation
            // exists yet for 7.
            assertEquals(DecoderMode.SOFTWARE, fixture.engine.videoDecoderMode)
            assertEquals("Retrying with software decoding for this stream.", viewModel.playerMessage.value?.message)
            assertEquals(null, runBlocking { viewModel.settingsRepository.vodVariantObservations.first()[7L] })

            // A second failure, now under software decoding, brings no further retry.
            failAndSettle()
            var failures = 0
            awaitUntil {
                // A read racing the store's write of the same file may fail once; the next round reads again.
                failures = runCatching { runBlocking { viewModel.settingsRepository.vodVariantObservations.first()[7L]?.failureCount ?: 0 } }.getOrDefault(0)
                failures > 0
            }
            // The count is 1: only the failure after the software retry was counted.
            assertEquals(1, failures)
            assertEquals(decoderFailure.message, viewModel.playerMessage.value?.message)
        } finally {
            runBlocking { fixture.context.dataStore.edit { it.remove(PreferenceKeys.LINE_MAP_QUATERNARY) } }
            fixture.close()
        }
    }

    @Test
    fun aMoviesSpeedIsStoredAsTheSpeedSettingReadsIt() {
        val fixture = Fixture()
        fixture.viewModel.contentType = ContentType.MOVIE
        // The speed is set while the kind is MOVIE; the stored value is then read through the
        // speed setting's own reader.
        fixture.viewModel.setPlaybackSpeed(1.5f)
        // StoreClampedScaleSetting keeps it as text; FlowStepAdapter 15 (PlaybackSettingsMapper 18) reads it back.
        val stored = { runBlocking { app.brarevel.settings.FlowStepAdapter(fixture.context.dataStore.data, 15).first() } }
        // The store is written after setPlaybackSpeed returns, so the read is repeated until it
        // gives 1.5.
        awaitUntil { stored() == 1.5f }
        assertEquals(1.5f, stored())
        runBlocking { fixture.context.dataStore.edit { it.remove(PreferenceKeys.LIVE_SPEED_MULTIPLIER) } }
        fixture.close()
    }

    @Test
    fun theMuteIsStoredAndTheNextPlayerStartsMuted() {
        val first = Fixture()
        // Checks the engine's audio focus mute and the view model's flag, which must agree.
        fun muted(fixture: Fixture, expected: Boolean) {
            awaitUntil { fixture.engine.audioFocus.muted.value == expected && fixture.viewModel.isMuted.value == expected }
            assertEquals(expected, fixture.engine.audioFocus.muted.value)
            assertEquals(expected, fixture.viewModel.isMuted.value)
        }
        try {
            first.viewModel.toggleMute()
            muted(first, true)
            // Only the view model is closed here; the first engine and database are released in
            // finally, after the second fixture has read the stored mute.
            first.viewModel.close()
            val second = Fixture()
            // A fresh fixture starts muted from the stored setting alone, without any call.
            muted(second, true)
            second.viewModel.toggleMute()
            muted(second, false)
            second.close()
        } finally {
            // player_muted is the key the mute is kept under in the app's store; removing it lets
            // later players start unmuted.
            runBlocking { first.context.dataStore.edit { it.remove(androidx.datastore.preferences.core.booleanPreferencesKey("player_muted")) } }
            first.engine.release()
            first.db.close()
        }
    }

    @Test
    fun theControlsHideAfterTheStoredTimeout() {
        val key = androidx.datastore.preferences.core.longPreferencesKey("player_controls_timeout_ms")
        val context = RuntimeEnvironment.getApplication()
        // Written before the fixture exists, so the view model reads 9,000 ms when it starts.
        runBlocking { context.dataStore.edit { it[key] = 9_000L } }
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        try {
            // ScheduleRefresh hands the stored timeouts to the player (PlayerStateHandler case 19).
            awaitUntil { viewModel.controlsTimeoutMs == 9_000L }
            viewModel.showControls()
            // 6,000 ms of the 9,000 ms timeout have passed, so the controls are still shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6_000L))
            assertEquals(true, viewModel.controlsVisible.value)
            // 3,500 ms more make 9,500 ms, past 9,000, so the controls are hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_500L))
            assertEquals(false, viewModel.controlsVisible.value)
        } finally {
            runBlocking { context.dataStore.edit { it.remove(key) } }
            fixture.close()
        }
    }

    @Test
    fun aStartTheAudioFocusKeepsPausedSaysItWaitsForAudio() {
        val fixture = Fixture()
        val audio = fixture.context.getSystemService(android.media.AudioManager::class.java)
        // The audio manager shadow answers the next focus request with AUDIOFOCUS_REQUEST_FAILED,
        // the refusal that must become the waiting message.
        shadowOf(audio).setNextFocusRequestResponse(android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        // The engine's refusal reaches the view model's event flow (ObserveStateCoroutine, PlayerStateHandler case 16).
        fixture.playLive(0)
        val waiting = "Waiting for audio — unmute device and press Play"
        awaitUntil { fixture.viewModel.playerMessage.value?.message == waiting }
        assertEquals(waiting, fixture.viewModel.playerMessage.value?.message)
        fixture.close()
    }

    @Test
    fun aDuckedPlayerGetsItsFullVolumeBackWhenTheFocusReturns() {
        val fixture = Fixture()
        fixture.playLive(0)
        awaitUntil { fixture.engine.player != null }
        // Another app's short sound ducks the player; the system ends the duck with a plain gain (AudioFocusController).
        val focus = fixture.engine.audioFocus.focusListener
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        // A duck lowers the player's volume to 0.2.
        assertEquals(0.2f, fixture.engine.player!!.volume, 0.001f)
        focus.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_GAIN)
        // A plain gain brings the volume back to 1.0.
        assertEquals(1f, fixture.engine.player!!.volume, 0.001f)
        fixture.close()
    }

    @Test
    fun aStartNamesItsProviderAndALiveStreamLongUnder500KbitPerSecondIsToldOnceThatItsQualityDrops() {
        val fixture = Fixture()
        fixture.playLive(0)
        // A start names its provider and kind (ProviderNameUpdate).
        awaitUntil { fixture.viewModel.providerUiState.value.providerName == "Home" }
        assertEquals("Home" to "Xtream Codes", fixture.viewModel.providerUiState.value.let { it.providerName to it.providerTypeLabel })
        awaitUntil { fixture.engine.currentStreamInfo != null }
        fixture.engine.playingFlow.value = true
        val stats = fixture.engine.audioStats.stats
        val notice = "Network speed is low — stream quality reduced"
        // The engine's bandwidth estimates reach PlayerStatsCollector; 29 low readings in a row are not yet told.
        for (reading in 1..29) {
            // 300,000 bit/s, under the 500 kbit/s in the test's name.
            stats.value = stats.value.copy(bandwidthEstimate = 300_000L, bufferEnergyPercent = reading)
            awaitUntil { fixture.viewModel._providerUiState.value.playerBufferEnergyPercent == reading }
        }
        assertEquals(29, fixture.viewModel._providerUiState.value.playerBufferEnergyPercent)
        assertEquals(false, fixture.viewModel.playerMessage.value?.message == notice)
        // The 30th low reading, 200,000 bit/s, is the one that brings the notice.
        stats.value = stats.value.copy(bandwidthEstimate = 200_000L, bufferEnergyPercent = 30)
        awaitUntil { fixture.viewModel.playerMessage.value?.message == notice }
        assertEquals(notice, fixture.viewModel.playerMessage.value?.message)
        fixture.close()
    }

    @Test
    fun theStoredAudioOutputReachesTheEngine() {
        val context = RuntimeEnvironment.getApplication()
        // Written before the fixture exists, so the engine receives it from the start.
        runBlocking { context.dataStore.edit { it[PreferenceKeys.AUDIO_OUTPUT_PREFERENCE] = "DISABLE_PASSTHROUGH" } }
        val fixture = Fixture()
        try {
            // EngineSettingPair 17 pairs the setting with the engine; DefaultContext.setAudioOutputPreference hands it on.
            awaitUntil { fixture.engine.audioOutputPreference == app.brarevel.domain.model.AudioOutputPreference.DISABLE_PASSTHROUGH }
            assertEquals(app.brarevel.domain.model.AudioOutputPreference.DISABLE_PASSTHROUGH, fixture.engine.audioOutputPreference)
        } finally {
            runBlocking { context.dataStore.edit { it.remove(PreferenceKeys.AUDIO_OUTPUT_PREFERENCE) } }
            fixture.close()
        }
    }

    @Test
    fun thePictureFitButtonCyclesTheFitAndTheChannelKeepsItForTheNextPlayerAndAZapTakesTheNextChannelsFit() {
        val first = Fixture()
        val channel = runBlocking { first.channels.getCategoryChannels(0, first.providerId, 10L).first() }[1]
        val request = PlayerNavigationRequestFactory.createLiveRequest(channel, 10L, first.providerId, false, returnRoute = "home")
        fun settle(fixture: Fixture, expected: app.brarevel.playback.ResizeMode) {
            awaitUntil { fixture.viewModel.resizeMode.value == expected }
            assertEquals(expected, fixture.viewModel.resizeMode.value)
        }
        try {
            first.viewModel.prepare(request)
            settle(first, app.brarevel.playback.ResizeMode.FIT)
            // The fit button's action (guide/PlayerActionReference 14), twice.
            repeat(2) { app.guide.PlayerActionReference(first.viewModel, 14)() }
            settle(first, app.brarevel.playback.ResizeMode.ZOOM)
            // Only the view model is closed; the first engine and database are released in
            // finally.
            first.viewModel.close()
            val second = Fixture()
            second.viewModel.prepare(request)
            // The second player reads ZOOM for Ch2, stored under aspect_ratio_2 in the app's
            // store.
            settle(second, app.brarevel.playback.ResizeMode.ZOOM)
            // A zap to a channel with no fit of its own shows it as it fits by default.
            awaitUntil { second.viewModel.channels.size == 3 }
            // Ch3 has no stored fit, so it shows FIT.
            second.viewModel.switchChannelBy(1)
            settle(second, app.brarevel.playback.ResizeMode.FIT)
            second.close()
        } finally {
            // Removes aspect_ratio_2, so later players of Ch2 start from the default fit.
            runBlocking { first.context.dataStore.edit { it.remove(androidx.datastore.preferences.core.stringPreferencesKey("aspect_ratio_${channel.id}")) } }
            first.engine.release()
            first.db.close()
        }
    }

    @Test
    fun aChannelOpenedFromAllChannelsZapsThroughTheProvidersChannels() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        val third = runBlocking { fixture.channels.getCategoryChannels(0, fixture.providerId, 10L).first() }[2]
        viewModel.prepare(PlayerNavigationRequestFactory.createLiveRequest(third, -1_000_000L, fixture.providerId, false, returnRoute = "home"))
        awaitUntil { viewModel.channels.size == 3 && viewModel.currentStreamUrl.isNotEmpty() }
        assertEquals(2, viewModel.channelIndex)
        fixture.close()
    }

    @Test
    fun aChosenStreamVariantPlaysAndIsRememberedForTheChannelsGroup() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        val store = fixture.context.dataStore
        runBlocking {
            // Ch1 has a second stream (row 4) in its group; the lists group a channel's streams.
            fixture.db.channelDao().insertAll(listOf(ChannelEntity(id = 4L, streamId = 4L, name = "Ch1 HD", categoryId = 10L,
                streamUrl = "http://example.invalid/live/4.ts", channelNumber = 1, providerId = fixture.providerId, logicalGroupId = "g1", syncFingerprint = "4")))
            store.edit { it[PreferenceKeys.LIVE_GROUPING] = "grouped" }
        }
        // Reads the g1 channel afresh each time, so its selectedVariantId shows what is stored
        // now.
        fun group() = runBlocking { fixture.channels.getCategoryChannels(0, fixture.providerId, 10L).first() }.first { it.logicalGroupId == "g1" }
        try {
            val channel = group()
            // The variant that is not selected at the start.
            val other = channel.variants.first { it.rawChannelId != channel.selectedVariantId }
            viewModel.prepare(PlayerNavigationRequestFactory.createLiveRequest(channel, 10L, fixture.providerId, false, returnRoute = "home"))
            awaitUntil { viewModel.currentChannel.value?.variants?.size == 2 }
            viewModel.selectVariant(other.rawChannelId)
            awaitUntil { group().selectedVariantId == other.rawChannelId }
            assertEquals(other.streamUrl, viewModel.currentStreamUrl)
            assertEquals(other.rawChannelId, group().selectedVariantId)
            // The chosen stream fails: the channel goes on with its other stream, which its group keeps from then on.
            fixture.engine.errorSink.tryEmit(app.brarevel.playback.PlaybackError("refused", 403))
            // The variant that played first, which the channel must return to.
            val first = channel.variants.first { it.rawChannelId != other.rawChannelId }
            awaitUntil { group().selectedVariantId == first.rawChannelId }
            assertEquals(first.streamUrl, viewModel.currentStreamUrl)
            assertEquals(first.rawChannelId, group().selectedVariantId)
        } finally {
            runBlocking { store.edit { it.remove(PreferenceKeys.LIVE_GROUPING); it.remove(PreferenceKeys.LINE_MAP_PRIMARY) } }
            fixture.close()
        }
    }

    @Test
    fun aChannelNumberTypedOnTheRemotePlaysThatChannelOnceTypingPausesAndAnUnknownOneIsTold() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        fixture.playLive(0)
        awaitUntil { viewModel.channels.size == 3 && viewModel.currentStreamUrl.isNotEmpty() }
        // digit 3 reaches the key handler as KEYCODE_3.
        viewModel.typeDigit(3)
        // While it is typed, the number shows with the channel it matches (numericInputState); played, it goes.
        assertEquals("3" to viewModel.channels.first { it.number == 3 }.name, viewModel.numericInputState.value?.let { it.input to it.matchedChannelName })
        awaitUntil { viewModel.currentStreamUrl.endsWith("/3.ts") }
        assertEquals("http://example.invalid/live/3.ts", viewModel.currentStreamUrl)
        // Once the channel plays, the typed-number state is cleared.
        assertEquals(null, viewModel.numericInputState.value)
        viewModel.typeDigit(4)
        viewModel.typeDigit(2)
        // 4 then 2 make 42, and none of the three channels has that number.
        awaitUntil { viewModel.messageState.value?.message == "Channel 42 not found" }
        assertEquals("Channel 42 not found", viewModel.messageState.value?.message)
        assertEquals("", viewModel.channelNumberBuffer)
        fixture.close()
    }

    /** The centre key on a typed channel number plays it at once (ModeLambda, IconsProvider.seekToLive), not after the pause. */
    @Test
    fun theCentreKeyPlaysATypedChannelNumberAtOnce() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        fixture.playLive(0)
        awaitUntil { viewModel.channels.size == 3 && viewModel.currentStreamUrl.isNotEmpty() }
        viewModel.typeDigit(3)
        assertEquals("3", viewModel.channelNumberBuffer)
        // Pressed right after typing, before the looper has run through any pause.
        viewModel.pressKey(android.view.KeyEvent.KEYCODE_DPAD_CENTER)
        // Taken at once: the number is gone before the pause that would play it otherwise.
        assertEquals("", viewModel.channelNumberBuffer)
        assertEquals(null, viewModel.numericInputState.value)
        awaitUntil { viewModel.currentStreamUrl.endsWith("/3.ts") }
        assertEquals("http://example.invalid/live/3.ts", viewModel.currentStreamUrl)
        fixture.close()
    }

    @Test
    fun aTypedNumberTunesTheChannelSoNumberedByTheNumberingModeOfTheSettings() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        runBlocking {
            // The provider numbers a fourth channel 40; in the group it is the fourth.
            fixture.db.channelDao().insertAll(listOf(ChannelEntity(id = 4L, streamId = 4L, name = "Ch4", categoryId = 10L,
                streamUrl = "http://example.invalid/live/4.ts", channelNumber = 40, providerId = fixture.providerId, logicalGroupId = "g4", syncFingerprint = "4")))
            fixture.context.dataStore.edit { it[PreferenceKeys.CHANNEL_NUMBERING] = "group" }
        }
        try {
            fixture.playLive(0)
            awaitUntil { viewModel.channels.size == 4 && viewModel.currentStreamUrl.isNotEmpty() }
            // In group mode, 4 means the fourth channel, Ch4, even though its provider number is
            // 40.
            viewModel.typeDigit(4)
            awaitUntil { viewModel.currentStreamUrl.endsWith("/4.ts") }
            assertEquals("Ch4", viewModel.currentChannel.value?.name)
            runBlocking { fixture.context.dataStore.edit { it[PreferenceKeys.CHANNEL_NUMBERING] = "provider" } }
            // Waits for the mode to reach the view model before typing; otherwise the digit could
            // be read under group numbering.
            awaitUntil { viewModel.channelNumberingMode == ChannelNumberingMode.PROVIDER }
            viewModel.typeDigit(2)
            awaitUntil { viewModel.currentStreamUrl.endsWith("/2.ts") }
            assertEquals("Ch2", viewModel.currentChannel.value?.name)
            // 4 then 0 make 40, Ch4's provider number.
            viewModel.typeDigit(4)
            viewModel.typeDigit(0)
            awaitUntil { viewModel.currentStreamUrl.endsWith("/4.ts") }
            assertEquals("Ch4", viewModel.currentChannel.value?.name)
        } finally {
            runBlocking { fixture.context.dataStore.edit { it.remove(PreferenceKeys.CHANNEL_NUMBERING) } }
            fixture.close()
        }
    }

    @Test
    fun liveTranslationSendsThePlayedAudioToTheBackendOfTheSettingCaptionsTheVideoAndEndsItsSession() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        val uploads = java.util.concurrent.CopyOnWriteArrayList<String>()
        val deleted = java.util.concurrent.CopyOnWriteArrayList<String>()
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v1/live-translation/session") { exchange ->
                val bytes = exchange.requestBody.readAllBytes().size
                val path = exchange.requestURI.path
                // A path ending in /session is the create call and gets id s1. A DELETE records
                // its path. Anything else is an audio chunk: its query and byte count are kept,
                // and it is answered with a final caption in source language de.
                val body = when {
                    path.endsWith("/session") -> """{"sessionId":"s1"}"""
                    exchange.requestMethod == "DELETE" -> { deleted += path; "{}" }
                    else -> { uploads += "${exchange.requestURI.rawQuery}&bytes=$bytes"; """{"chunkId":1,"text":"Good evening","isFinal":true,"sourceLanguage":"de"}""" }
                }
                // The length is sent up front; the bodies are ASCII, so characters equal bytes.
                exchange.sendResponseHeaders(200, body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
        val store = fixture.context.dataStore
        // The backend address comes from the active server setting, pointed at this server.
        runBlocking { store.edit { it[PreferenceKeys.ACTIVE_SERVER_URL] = "http://127.0.0.1:${server.address.port}/" } }
        try {
            startTranslation(fixture)
            awaitUntil { fixture.engine.liveTranslationSession != null }
            // What the player's audio sink hands on: 1.2 s of 48 kHz stereo 16-bit PCM.
            fixture.engine.liveTranslationSession!!.audioChunks.trySend(app.brarevel.playback.LiveAudioPcmBuffer(ByteArray(230_400), 0L, 48_000, 2, 2))
            awaitUntil { fixture.engine.captionOverlay.captions.isNotEmpty() }
            // Sent as 16 kHz mono: 1.2 s is 38,400 bytes.
            assertEquals(listOf("startMs=0&endMs=1200&sampleRate=16000&channelCount=1&encoding=pcm_s16le&bytes=38400"), uploads)
            assertEquals("Good evening", fixture.engine.captionOverlay.captions.single().text.toString())
            assertEquals("de", viewModel.languageFlow.value)
            // Releasing the player with stopPlaying ends the translation: the session s1 is
            // deleted on the server and cleared on the engine.
            viewModel.releasePlayer(stopPlaying = true)
            awaitUntil { deleted.isNotEmpty() }
            assertEquals(listOf("/v1/live-translation/session/s1"), deleted)
            assertEquals(null, fixture.engine.liveTranslationSession)
        } finally {
            runBlocking { store.edit { it.remove(PreferenceKeys.ACTIVE_SERVER_URL) } }
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0)
            fixture.close()
        }
    }

    @Test
    fun aLiveTranslationTheBackendRefusesIsToldOverTheVideo() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every request gets 503 with no body (length -1), and the exchange is closed.
            createContext("/") { exchange -> exchange.sendResponseHeaders(503, -1); exchange.close() }
            start()
        }
        val store = fixture.context.dataStore
        runBlocking { store.edit { it[PreferenceKeys.ACTIVE_SERVER_URL] = "http://127.0.0.1:${server.address.port}" } }
        try {
            startTranslation(fixture)
            awaitUntil { viewModel.messageState.value?.message?.startsWith("Live translation") == true }
            // The message wraps the session failure, with its status code, after the Live
            // translation unavailable prefix.
            assertEquals("Live translation unavailable: Live translation session failed (503)", viewModel.messageState.value?.message)
            viewModel.releasePlayer(stopPlaying = true)
        } finally {
            runBlocking { store.edit { it.remove(PreferenceKeys.ACTIVE_SERVER_URL) } }
            server.stop(0)
            fixture.close()
        }
    }

    @Test
    fun leavingALiveChannelForAMovieHidesTheTranslateControlAndStopsTheTranslation() {
        val fixture = Fixture()
        val viewModel = fixture.viewModel
        try {
            startTranslation(fixture)
            awaitUntil { viewModel.liveAvailable.value && viewModel.translationEnabled.value }
            assertEquals(true to true, viewModel.liveAvailable.value to viewModel.translationEnabled.value)
            // A film prepared on the same view model replaces the live channel.
            viewModel.prepare(PlayerNavigationRequestFactory.createRequest("http://example.invalid/movie/7.mp4", "Film", internalId = 7L,
                providerId = fixture.providerId, contentType = "MOVIE"))
            awaitUntil { !viewModel.liveAvailable.value }
            assertEquals(false to false, viewModel.liveAvailable.value to viewModel.translationEnabled.value)
        } finally {
            fixture.close()
        }
    }

    /** Plays the fixture's first channel and, once it plays, starts its live translation (LoadingStateStarter). */
    private fun startTranslation(fixture: Fixture) {
        val channel = fixture.playLive(0)
        awaitUntil { fixture.engine.currentStreamInfo != null }
        fixture.engine.playingFlow.value = true
        fixture.viewModel.viewModelScope.launch(block = LoadingStateStarter(fixture.viewModel))
    }

    @Test
    fun theStoredDecoderModeReachesTheEngine() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { context.dataStore.edit { it[PreferenceKeys.DECODER_MODE] = DecoderMode.SOFTWARE.name } }
        val fixture = Fixture()
        try {
            // The settings' first decoder mode goes to the engine's first (CombineStreamsCoroutine, case 13).
            awaitUntil { fixture.engine.videoDecoderMode == DecoderMode.SOFTWARE }
            // Only the video decoder follows the setting; the audio decoder stays AUTO.
            assertEquals(DecoderMode.SOFTWARE to DecoderMode.AUTO, fixture.engine.videoDecoderMode to fixture.engine.audioDecoderMode)
        } finally {
            runBlocking { context.dataStore.edit { it.remove(PreferenceKeys.DECODER_MODE) } }
            fixture.close()
        }
    }

    @Test
    fun onceAChannelPlaysTheLogosOfTheChannelsBesideItAreFetchedAhead() {
        val requested = java.util.concurrent.CopyOnWriteArrayList<Any>()
        coil3.SingletonImageLoader.setUnsafe(coil3.ImageLoader.Builder(RuntimeEnvironment.getApplication()).components {
            add(coil3.intercept.Interceptor { chain -> requested += chain.request.data; coil3.request.ErrorResult(null, chain.request, IllegalStateException()) })
        }.build())
        val fixture = Fixture()
        fixture.playLive(0)
        awaitUntil { fixture.viewModel.channels.size == 3 }
        // READY marks Ch1 as playing, which is what starts the fetching ahead.
        fixture.engine.playbackState.value = app.brarevel.playback.PlaybackState.READY
        // Two requests are expected: the channel after Ch1 and the channel before it.
        awaitUntil { requested.size == 2 }
        // Zapping wraps around: before the first channel comes the last.
        assertEquals(setOf("http://example.invalid/logo/3.png", "http://example.invalid/logo/2.png"), requested.toSet())
        coil3.SingletonImageLoader.reset()
        fixture.close()
    }

    /** Runs the main looper and waits, for at most 500 rounds of 10 ms, until [until] holds. */
    private fun awaitUntil(tries: Int = 500, until: () -> Boolean) {
        for (i in 0 until tries) {
            if (until()) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * Builds, in its constructor, one Xtream provider named Home with credentials u/p and the
     * given [serverUrl]. It adds channels 1–3 in category 10 and a PlayerViewModel over
     * Room-backed repositories and fakes. The fakes keep what they receive in public fields such
     * as [recorded], [scheduled], [runs], [stopped], [channelSyncs] and [episodes], so tests can
     * feed and read them. [guide] answers the providers' upcoming segments, and [realGuide] picks
     * the real guide repository over an empty one.
     */
    private class Fixture(val recorded: MutableList<PlaybackHistory> = mutableListOf(), serverUrl: String = "", guide: List<Program> = emptyList(), realGuide: Boolean = false) {
            /** Category 10's channel at [index], opened in the player as a live request from home. */
            fun playLive(index: Int) = runBlocking { channels.getCategoryChannels(0, providerId, 10L).first() }[index].also {
                viewModel.prepare(PlayerNavigationRequestFactory.createLiveRequest(it, 10L, providerId, false, returnRoute = "home"))
            }

            /** Ends the view model, the engine and the database. */
            fun close() {
                // Ends the view model before the engine and the database it uses.
                viewModel.close()
                engine.release()
                db.close()
            }

            val context = RuntimeEnvironment.getApplication()
            /**
             * Room refuses queries on the main thread unless this is allowed, and the tests and
             * proxies query from it.
             */
            val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
            /**
             * insertProvider returns the new row's id, and the channels are inserted under it
             * before providerId is set.
             */
            val providerId = runBlocking {
                db.providerRepository().insertProvider(
                    ProviderEntity(
                        name = "Home", type = ProviderType.XTREAM_CODES, serverUrl = serverUrl, username = "u", password = "p",
                        stalkerAuthMode = StalkerAuthMode.AUTO,
                        stalkerPortalProfile = StalkerPortalProfile.MAG_BASIC, stalkerPortalFingerprint = StalkerPortalFingerprint.BASIC_MAC,
                        stalkerMagPreset = StalkerMagPreset.GENERIC_SAFE, stalkerLastBootstrapRecipe = StalkerBootstrapRecipe.GENERIC_SAFE,
                        stalkerEndpointPreference = StalkerEndpointPreference.AUTO, stalkerCookieMode = StalkerCookieMode.NONE,
                        stalkerPlaybackBackendHint = StalkerPlaybackBackendHint.AUTO, epgSyncMode = ProviderEpgSyncMode.BACKGROUND,
                        guideSourcePolicy = GuideSourcePolicy.PROVIDER_ONLY, channelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
                        xtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO, status = ProviderStatus.ACTIVE, lastSyncedAt = 0L,
                    ),
                ).also { id ->
                    db.channelDao().insertAll((1L..3L).map {
                        // Ids, stream ids and numbers are 1–3, with addresses live/N.ts and logos
                        // logo/N.png. Only channel 2 supports catch-up, for seven days.
                        ChannelEntity(id = it, streamId = it, name = "Ch$it", categoryId = 10L, streamUrl = "http://example.invalid/live/$it.ts", logoUrl = "http://example.invalid/logo/$it.png",
                            channelNumber = it.toInt(), providerId = id, logicalGroupId = "g$it", syncFingerprint = "$it",
                            catchUpSupported = it == 2L, catchUpDays = 7)
                    })
                }
            }
            /**
             * A search history that counts nothing and inserts nothing, returning 0 and -1.
             */
            val searchHistory = object : SearchHistoryDao {
                override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
                override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
            }
            val channels = ChannelListRepository(
                db.channelDao(), db.categoryDao(), db.favoriteDao(), ParentalControlRepository(context, db.contentSync(), searchHistory),
                XtreamClient(db.providerDao(), CredentialCrypto(context), app.brarevel.data.remote.stalker.StalkerApi(OkHttpClient(), kotlinx.serialization.json.Json), ParentalControlRepository(context, db.contentSync(), searchHistory)),
            )
            /**
             * Knows of no bad records and keeps no failures or successes.
             */
            val compatibility = object : PlaybackCompatibilityStore {
                override suspend fun findKnownBadRecords(deviceFingerprint: String, sinkProfile: String, mediaUrl: String, mediaType: String) =
                    emptyList<PlaybackCompatibilityRecord>()
                override suspend fun recordFailure(key: PlaybackCompatibilityKey, failureType: String, now: Long) = Unit
                override suspend fun recordSuccess(key: PlaybackCompatibilityKey) = Unit
                override suspend fun pruneStaleRecords(maxRecords: Int, oldestAllowed: Long) = Unit
            }
            val engine = Media3PlayerEngine(context, OkHttpClient(), compatibility, AudioCompatibilityStore(context), CrashReportFile(context))
            /** The guide's sources and channel mappings, which the guide's choice of a guide channel writes. */
            val writer = app.brarevel.sync.EpgSyncWriter(
                context, db.epgDao(), db.programDao(), db.providerDao(), db.browseItemReplacer(), db.epgDao(), db.settingsDao(), app.m3u.XmltvParser(), OkHttpClient(),
                EpgProgrammeRepository(db.channelDao(), db.browseItemReplacer(), db.programDao(), db.epgDao(), db.settingsDao(), db.catalogueSource(), db.providerDao()),
                ParentalControlRepository(context, db.contentSync(), searchHistory), SettingsStore(db),
            )
            /**
             * With [realGuide], the real repository shares [writer], so sources and mappings a
             * test writes are seen. Otherwise every guide lookup is empty, with no time shift.
             */
            val epg = if (realGuide) app.brarevel.sync.EpgRepositoryImpl(
                db.catalogueSource(), db.providerDao(), app.m3u.XmltvParser(), OkHttpClient(), SettingsStore(db), writer,
                ParentalControlRepository(context, db.contentSync(), searchHistory), kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob()),
            ) else object : EpgRepository {
                override suspend fun getTimeShiftMillis(providerId: Long) = 0L
                override suspend fun getProgramsForChannels(providerId: Long, channelIds: List<String>, windowStart: Long, windowEnd: Long) =
                    emptyMap<String, List<Program>>()
                override suspend fun loadAndOffsetPrograms(providerId: Long, streamIds: List<Long>, windowStart: Long, windowEnd: Long) =
                    emptyMap<String, List<Program>>()
                override suspend fun fetchProgramsForChannel(providerId: Long, streamId: Long, channelId: String?, offsetMinutes: Long, windowStart: Long, windowEnd: Long) =
                    emptyList<Program>()
                override fun searchPrograms(providerId: Long, query: String, windowStart: Long, windowEnd: Long, categoryId: Long?) =
                    flowOf(emptyList<Program>())
                override suspend fun queryPrograms(providerId: Long, url: String) = Result.success(0)
            }
                /**
                 * Reads return [recorded] as it stands when called; a write appends, clear empties
                 * it, and syncChannels counts into [channelSyncs].
                 */
                val history = object : PlaybackHistoryRepository {
                // toList copies the list, so a flow does not see writes made after it was asked
                // for.
                override fun recentHistoryForProvider(limit: Int, providerId: Long) = flowOf(recorded.toList())
                override fun recentHistory(limit: Int, providerIds: Set<Long>) = flowOf(recorded.toList())
                override suspend fun recordPlayback(history: PlaybackHistory): Result<Unit> { recorded += history; return Result.Success(Unit) }
                override suspend fun clearHistory(): Result<Unit> { recorded.clear(); return Result.Success(Unit) }
                override suspend fun syncChannels() { channelSyncs++ }
            }
            /** The channel syncs the history asked for. */
            var channelSyncs = 0
            /** The episodes of every series. */
            var episodes = emptyList<Episode>()
            val series = object : SeriesRepository {
                override fun observeRecentlyAdded(limit: Int, providerId: Long) = flowOf(emptyList<Series>())
                // As the library's, a series row holds no seasons.
                override fun observeSeriesByIds(ids: List<Long>) = flowOf(ids.map { Series(id = it, name = "S", posterUrl = "http://example.invalid/s/$it.jpg") })
                override fun observeSeriesCount(providerId: Long) = flowOf(0)
                override suspend fun getCategories(providerId: Long) = emptyList<app.brarevel.domain.model.Category>()
                // Filters [episodes] at each call, so a test can set the list after the fixture is
                // built.
                override suspend fun getEpisodes(seriesId: Long) = episodes.filter { it.seriesId == seriesId }
                override suspend fun getEpisodeById(id: Long) = episodes.firstOrNull { it.id == id }
                override suspend fun getSeriesDetail(providerId: Long, seriesId: Long, hint: app.brarevel.domain.model.SeriesDetailPresentationHint?): app.brarevel.domain.model.Result<Series> = app.brarevel.domain.model.Result.error("none")
            }
            val settings = ParentalControlRepository(context, db.contentSync(), searchHistory)
            val xtream = XtreamClient(db.providerDao(), CredentialCrypto(context), app.brarevel.data.remote.stalker.StalkerApi(OkHttpClient(), kotlinx.serialization.json.Json), settings)
            // The films these tests open have no row of their own: their stored address plays.
            val movies = repository.MovieRepository::class.java.let { type ->
                type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                    if (method.name != "getMovie") throw UnsupportedOperationException(method.name) else null
                })
            }
            /**
             * getUpcomingEpgSegments answers with [guide]. findProvider and getProvider read the
             * provider row by the id in the first argument and map it, which gives null for an
             * unknown id. Any other method throws.
             */
            val providers = app.brarevel.sync.ProviderRepository::class.java.let { type ->
                type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                    if (method.name == "getUpcomingEpgSegments") return@newProxyInstance Result.Success(guide)
                    if (method.name != "findProvider" && method.name != "getProvider") throw UnsupportedOperationException(method.name)
                    runBlocking { db.providerDao().getProviderById(args[0] as Long) }?.let(tokens.EntityMappers::toProvider)
                })
            }
            val scheduled = mutableListOf<app.brarevel.domain.model.RecordingRequest>()
            val runs = kotlinx.coroutines.flow.MutableStateFlow(emptyList<RecordingItem>())
            val stopped = mutableListOf<String>()
            /**
             * getRecordings gives [runs]. stopRecording records the id and marks that run
             * COMPLETED, and scheduleRecording keeps the request. Any other method throws.
             */
            val recordings = app.backup.RecordingManager::class.java.let { type ->
                type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                    when (method.name) {
                        "getRecordings" -> runs
                        "stopRecording" -> {
                            stopped += args[0] as String
                            // Writing [runs] emits to its collectors, so the view model sees the
                            // stop.
                            runs.value = runs.value.map { if (it.id == args[0]) it.copy(status = RecordingStatus.COMPLETED) else it }
                            Result.Success(Unit)
                        }
                        "scheduleRecording" -> {
                            scheduled += args[0] as app.brarevel.domain.model.RecordingRequest
                            // Ids follow the count of requests: the first is run1, the third run3.
                            Result.Success("run${scheduled.size}")
                        }
                        else -> throw UnsupportedOperationException(method.name)
                    }
                })
            }
            val categories = app.brarevel.sync.CategoryRepository(db.favoriteDao(), db.contentIndexDao(), settings)
            val combined = app.brarevel.sync.ItemService(db.combinedPlaylistDao(), db.combinedPlaylistDao(), db.providerDao(), channels, settings)
            val plugins = app.plugin.PluginManager(context, app.plugin.PluginClient(context), providers, combined, app.text.ChannelSync(context, providers, channels, epg), OkHttpClient(), kotlinx.serialization.json.Json)
            val pluginHost = addon.PluginHost(context, plugins)
            /**
             * Built after everything it is handed; Kotlin initialises properties top to bottom, so
             * a property declared below it would still be null here.
             */
            val viewModel = PlayerViewModel(
                context, engine, epg, channels, movies, series, categories, history, providers, combined, settings,
                app.commands.GetCustomCategories(categories, channels), sync.MovieSync(history),
                app.commands.RecordingScheduler(recordings), recordings,
                app.brarevel.launcher.WatchNextManager(context, history, providers),
                app.brarevel.launcher.LauncherRecommendationsManager(context, providers, combined, history, movies, series),
                pluginHost, addon.AddonCatalog(), addon.PluginDispatcher(pluginHost), plugins, xtream, ThumbnailCache(context),
                app.live.translation.LivePreviewHandoffManager(), app.brarevel.sync2.TestSyncManager.of(db),
                manager.DownloadManager(context, db.downloadDao(), settings, OkHttpClient(), xtream, kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob())),
                OkHttpClient(),
            )

            private fun <T> unused(type: Class<T>): T = type.cast(
                java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> throw UnsupportedOperationException(method.name) },
            )

    }
}

/**
 * A digit typed on the remote, through the player's own key handler (ModeLambda) with no panel open and the controls
 * hidden, as the player screen hands it a key down.
 */
private fun PlayerViewModel.typeDigit(digit: Int) = pressKey(android.view.KeyEvent.KEYCODE_0 + digit)

/** A key pressed on the remote, handed to the player's own key handler (ModeLambda) as [typeDigit] hands a digit. */
private fun PlayerViewModel.pressKey(keyCode: Int) {
    // One false state is passed for every boolean flag ModeLambda takes; the test never writes it.
    val closed = androidx.compose.runtime.mutableStateOf(false)
    ModeLambda(
        this, false, contentType.name, false, false, {}, androidx.compose.runtime.mutableStateOf<app.brarevel.playback.ErrorState?>(null),
        closed, closed, closed, closed, closed, closed, closed, closed, closed, closed, closed, closed, closed, closed, closed,
    ).invoke(androidx.compose.ui.input.key.KeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode)))
}
