package app.guide

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper

/** The guide on the component's view model: an airing programme with an archive offers Record and Watch from start. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class EpgScreenTest {
    @Test
    fun theDetailsOfAnArchivedProgrammeScheduleARecordingAndPlayItFromTheArchive() {
        val now = System.currentTimeMillis()
        val archived = ArrayList<String>()
        val activity = openGuide("one", ProgramEntity(channelId = "one", title = "Morning News", startTime = now - 600_000L, endTime = now + 1_200_000L, hasArchive = true)) { channel, program, route ->
            archived.add("${channel.name}/${program.title}/$route")
        }
        click("Morning News")

        // The recording is kept as an exact alarm, which the device allows.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Record (once) schedules the programme and closes the details.
        click(activity.getString(R.string.epg_action_record))
        AppStart.settleUntil { "Recording scheduled: Morning News" in AppStart.screenTexts(activity) }
        assertTrue(AppStart.screenTexts(activity).toString(), "Recording scheduled: Morning News" in AppStart.screenTexts(activity))
        // Recording it again takes the one slot twice: the conflict names the scheduled run.
        click("Morning News")
        click(activity.getString(R.string.epg_action_record))
        AppStart.settleUntil { guide.uiState.value.pendingRecordingConflict != null }
        val conflict = guide.uiState.value.pendingRecordingConflict!!
        assertEquals(listOf("Morning News"), conflict.conflictingItems.map { (it as app.brarevel.domain.model.RecordingItem).programTitle })
        // Beside Record anyway the dialog offers Skip (the first commit's labels, TvContentRenderer 19 and 20).
        AppStart.settleUntil { clickable(activity.getString(R.string.recording_action_skip)).size == 1 }
        assertEquals(1, clickable(activity.getString(R.string.recording_action_skip)).size)
        // Its title and message are the first commit's: the programme and the runs it overlaps, by their titles.
        for (text in listOf(activity.getString(R.string.recording_conflict_title), "Morning News overlaps with: Morning News"))
            assertEquals(text, 1, nodes { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text }.size)
        // The conflict dialog's Record anyway puts the new run in the scheduled one's place (ForceScheduleCoroutine).
        click(activity.getString(R.string.recording_action_record_anyway))
        AppStart.settleUntil { guide.uiState.value.pendingRecordingConflict == null }
        val runs = runBlocking { guide.recordingManager.getRecordings().first() }
        assertEquals(listOf("CANCELLED", "SCHEDULED"), runs.map { it.status.name }.sorted())

        click("Morning News")
        click(activity.getString(R.string.epg_action_catchup))
        AppStart.settleUntil { archived.isNotEmpty() }
        assertEquals(listOf("One/Morning News/epg"), archived)
    }

    /** A channel whose guide id is an XMLTV id (not a number) takes a reminder: its alarm is set and the button offers to cancel it. */
    @Test
    fun remindMeOnAChannelWithAnXmltvIdSetsTheAlarm() {
        val now = System.currentTimeMillis()
        val activity = openGuide("euro.sport", ProgramEntity(channelId = "euro.sport", title = "Cycling", startTime = now + 1_800_000L, endTime = now + 3_600_000L)) { _, _, _ -> }
        click("Cycling")
        click(activity.getString(R.string.epg_reminder_set))
        val cancel = activity.getString(R.string.epg_reminder_cancel)
        AppStart.settleUntil { clickable(cancel).isNotEmpty() }
        assertEquals(1, clickable(cancel).size)
        val alarms = org.robolectric.Shadows.shadowOf(activity.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.map { it.triggerAtTime }.toString(), now + 1_500_000L in alarms.map { it.triggerAtTime })
    }

    /** A programme newly focused in the grid goes to the preview panel (ProgramFocusHandler, ActionDispatchLambda 18). */
    @Test
    fun aFocusedProgrammeShowsInThePreviewPanel() {
        val now = System.currentTimeMillis()
        openGuide("one", ProgramEntity(channelId = "one", title = "Cycling", startTime = now + 1_800_000L, endTime = now + 3_600_000L)) { _, _, _ -> }
        val shown = { nodes { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Cycling" } == true }.size }
        assertEquals(1, shown())
        clickable("Cycling").single().config[SemanticsActions.RequestFocus].action!!.invoke()
        AppStart.settleUntil { shown() == 2 }
        assertEquals(2, shown())
    }

    /** At parental level 1 the protected category shows a lock, and a long click on its programme opens its details only after the PIN; Watch from start then plays it after the PIN again. */
    @Test
    fun aProgrammeOfALockedChannelOpensOnlyAfterThePin() {
        val now = System.currentTimeMillis()
        val archived = ArrayList<String>()
        val activity = openGuide("one", ProgramEntity(channelId = "one", title = "Late Show", startTime = now - 600_000L, endTime = now + 1_200_000L, hasArchive = true), { c, providerId ->
            val categories = c.provideCategoryDao()
            categories.setUserProtected(providerId, categories.getByProviderAndType(providerId, "LIVE").first().categoryId, "LIVE", true)
            (c.parentalControlRepositoryProvider.get() as app.brarevel.settings.ParentalControlRepository).run { setParentalPin("4321"); setParentalControl(true, 1) }
        }) { channel, program, route -> archived.add("${channel.name}/${program.title}/$route") }
        // The category list marks the protected category, and only it, as locked (CategoryGridItem at level 1).
        val locked = { nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.player_locked)) == true } }
        AppStart.settleUntil { locked().isNotEmpty() }
        assertEquals(listOf("Shows"), locked().map { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text })
        val show = nodes { it.config.getOrNull(SemanticsActions.OnLongClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Late Show" }
        show.single().config[SemanticsActions.OnLongClick].action!!.invoke()
        AppStart.settleUntil { pinShown(activity) }
        assertEquals(emptyList<SemanticsNode>(), clickable(activity.getString(R.string.epg_action_catchup)))
        enterPin(activity)
        AppStart.settleUntil { clickable(activity.getString(R.string.epg_action_catchup)).isNotEmpty() }
        // Each action on the locked channel asks again.
        click(activity.getString(R.string.epg_action_catchup))
        AppStart.settleUntil { pinShown(activity) }
        assertEquals(emptyList<String>(), archived)
        enterPin(activity)
        AppStart.settleUntil { archived.isNotEmpty() }
        assertEquals(listOf("One/Late Show/epg"), archived)
        // The settings store outlives the test in this sandbox: the lock goes again.
        runBlocking { (app().generatedComponent() as StreamVaultAppComponent).parentalControlRepositoryProvider.get().let { it as app.brarevel.settings.ParentalControlRepository }.setParentalControl(false, 0) }
    }

    /** At parental level 1 a click on the locked category asks the PIN (CategoryPickAction) before the guide lists only its channels; the right PIN shows them. */
    @Test
    fun aLockedCategoryShowsItsChannelsOnlyAfterThePin() {
        val now = System.currentTimeMillis()
        val activity = openGuide("one", ProgramEntity(channelId = "one", title = "Late Show", startTime = now - 600_000L, endTime = now + 1_200_000L), { c, providerId ->
            val categories = c.provideCategoryDao()
            categories.setUserProtected(providerId, categories.getByProviderAndType(providerId, "LIVE").single { it.name == "Shows" }.categoryId, "LIVE", true)
            (c.parentalControlRepositoryProvider.get() as app.brarevel.settings.ParentalControlRepository).run { setParentalPin("4321"); setParentalControl(true, 1) }
        }, "#EXTINF:-1 group-title=\"Sports\",Two\nhttp://example.invalid/2.ts\n") { _, _, _ -> }
        val shown = { name: String -> nodes { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == name } == true }.isNotEmpty() }
        AppStart.settleUntil { shown("Two") }
        click("Shows")
        AppStart.settleUntil { pinShown(activity) }
        assertTrue(shown("Two"))
        enterPin(activity)
        AppStart.settleUntil { !shown("Two") }
        assertEquals("Shows", guide.uiState.value.categories.first { it.id == guide.uiState.value.selectedCategoryId }.name)
        assertEquals(listOf("One"), guide.uiState.value.channels.map { it.name })
        runBlocking { (app().generatedComponent() as StreamVaultAppComponent).parentalControlRepositoryProvider.get().let { it as app.brarevel.settings.ParentalControlRepository }.setParentalControl(false, 0) }
    }

    /** A time jump moves the guide's time from the one shown, a day tab to that day at the same time of day, NOW back to the clock. */
    @Test
    fun theTimeJumpsAndTheDayTabsMoveTheGuide() {
        val now = System.currentTimeMillis()
        val activity = openGuide("one", ProgramEntity(channelId = "one", title = "Morning News", startTime = now - 600_000L, endTime = now + 1_200_000L)) { _, _, _ -> }
        val start = guide.currentTime.value
        val texts = { labels: List<String> -> nodes { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == labels } }
        texts(listOf("+" + activity.getString(R.string.duration_minutes, 30))).single().config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settleUntil { guide.uiState.value.guideAnchorTime == start + 1_800_000L }
        assertEquals(start + 1_800_000L - 3_600_000L, guide.uiState.value.guideWindowStart)
        // The next day's tab, found by its date (Tomorrow's, unless the half hour passed midnight).
        val next = java.text.SimpleDateFormat("d MMM", java.util.Locale.getDefault()).format(java.util.Date(GuideTime.shiftDays(start + 1_800_000L, 1L)))
        nodes { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.lastOrNull()?.text == next }
            .single().config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settleUntil { guide.uiState.value.guideAnchorTime == GuideTime.shiftDays(start + 1_800_000L, 1L) }
        assertEquals(GuideTime.shiftDays(start + 1_800_000L, 1L), guide.uiState.value.guideAnchorTime)
        texts(listOf(activity.getString(R.string.epg_now_label))).single().config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settleUntil { guide.uiState.value.guideAnchorTime < start + 1_800_000L }
        assertTrue(guide.uiState.value.guideAnchorTime >= start)
    }

    /**
     * The guide's own actions (async/GuideFilterToggle, GuideSearchReference, EpgOverrideRefreshAction): With guide only
     * and Favourites narrow the guide at once and are kept for its next start, the search's text reaches the guide, and
     * the EPG override's Refresh reloads its channel's guide (here with no external guide: the error shows).
     */
    @Test
    fun theGuidesTogglesSearchAndOverrideRefreshRunThroughTheFirstCommitsCases() {
        val now = System.currentTimeMillis()
        val activity = openGuide(
            "one", ProgramEntity(channelId = "one", title = "Morning News", startTime = now - 600_000L, endTime = now + 1_200_000L),
            more = "#EXTINF:-1 tvg-id=\"two\" group-title=\"Shows\",Two\nhttp://example.invalid/2.ts\n",
        ) { _, _, _ -> }
        AppStart.settleUntil { guide.uiState.value.channels.size == 2 }
        val one = guide.uiState.value.channels.first { it.name == "One" }
        val settings = guide.preferencesRepository
        click(activity.getString(R.string.guide_with_guide_only))
        AppStart.settleUntil { guide.uiState.value.channels.map { it.name } == listOf("One") }
        AppStart.settleUntil { runBlocking { settings.isLoadingFlow.first() } }
        click(activity.getString(R.string.favorites_title))
        AppStart.settleUntil { guide.uiState.value.channels.isEmpty() }
        AppStart.settleUntil { runBlocking { settings.showSearchFlow.first() } }
        click(activity.getString(R.string.search))
        AppStart.settleUntil { nodes { it.config.getOrNull(SemanticsActions.SetText) != null }.size == 1 }
        nodes { it.config.getOrNull(SemanticsActions.SetText) != null }.single()
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("Morning"))
        AppStart.settleUntil { guide.searchQuery.value == "Morning" }
        guide.filterState.value = EpgOverrideUiState(channel = one)
        click(activity.getString(R.string.channels_action_refresh))
        AppStart.settleUntil { guide.filterState.value.error != null }
    }

    /** A search that finds no channel shows the first commit's message (ProviderScreen), whose Clear search lists them again. */
    @Test
    fun aSearchWithNoMatchSaysSoAndItsClearSearchBringsTheGuideBack() {
        val now = System.currentTimeMillis()
        val activity = openGuide("one", ProgramEntity(channelId = "one", title = "Morning News", startTime = now - 600_000L, endTime = now + 1_200_000L)) { _, _, _ -> }
        guide.searchTerm.value = "weather"
        AppStart.settleUntil { activity.getString(R.string.channels_no_search_results_title) in AppStart.screenTexts(activity) }
        assertFalse("Morning News" in AppStart.screenTexts(activity))
        click(activity.getString(R.string.channels_clear_search))
        AppStart.settleUntil { "Morning News" in AppStart.screenTexts(activity) }
        assertEquals("", guide.searchQuery.value)
    }

    /** With On now chosen and nothing on air, the guide says its channels are hidden (ProviderScreen's counts), not that it has none. */
    @Test
    fun aGuideWhoseChannelsAreAllFilteredOutSaysTheyAreHidden() {
        val now = System.currentTimeMillis()
        val activity = openGuide("one", ProgramEntity(channelId = "one", title = "Late News", startTime = now + 3_600_000L, endTime = now + 5_400_000L)) { _, _, _ -> }
        click(activity.getString(R.string.guide_mode_airing_now))
        AppStart.settleUntil { activity.getString(R.string.channels_all_hidden_title) in AppStart.screenTexts(activity) }
        assertTrue(activity.getString(R.string.channels_hidden_subtitle) in AppStart.screenTexts(activity))
    }

    /** With a combined profile of two playlists active, the guide shows both playlists' channels with their programmes. */
    @Test
    fun theGuideOfACombinedProfileShowsEveryPlaylistsProgrammes() {
        val now = System.currentTimeMillis()
        val c = app().generatedComponent() as StreamVaultAppComponent
        val providerIds = listOf("one" to "Morning News", "two" to "Weather").map { (tvgId, title) ->
            val playlist = java.io.File.createTempFile("list", ".m3u").apply {
                // The second playlist holds 60 more channels, so the combined listing runs past its first page of 60.
                val more = if (tvgId == "two") (1..60).joinToString("") { "#EXTINF:-1 group-title=\"Shows\",More $it\nhttp://example.invalid/m$it.ts\n" } else ""
                writeText("#EXTM3U\n#EXTINF:-1 tvg-id=\"$tvgId\" group-title=\"Shows\",$tvgId\nhttp://example.invalid/$tvgId.ts\n$more")
            }
            runBlocking {
                val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                    "file://" + playlist.absolutePath, tvgId, "", "", ProviderEpgSyncMode.BACKGROUND, false,
                    GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
                ) as Result.Success).data
                (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).catalogueSource().insertPrograms(
                    listOf(ProgramEntity(providerId = provider.id, channelId = tvgId, title = title, startTime = now - 600_000L, endTime = now + 1_200_000L)),
                )
                provider.id
            }
        }
        guide = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        val sources = guide.combinedM3uRepository
        val profileId = runBlocking {
            val profile = (sources.createCombinedM3u("Both", providerIds.mapIndexed { i, id -> app.brarevel.ui4.CombinedM3uProfileInput(id, i) }) as Result.Success).data
            sources.refresh(app.brarevel.domain.model.ActiveLiveSource.CombinedM3uSource(profile.id))
            profile.id
        }
        try {
            controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            controller.get().setContent { EpgScreen(onPlayChannel = { _, _, _, _, _ -> }, onPlayArchive = { _, _, _, _, _, _ -> }, viewModel = guide) }
            val shown = { title: String -> nodes { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true }.isNotEmpty() }
            AppStart.settleUntil { shown("Morning News") && shown("Weather") }
            assertTrue(shown("Morning News") && shown("Weather"))
            assertEquals("Both", guide.uiState.value.currentProviderName)
            // A channel played from it hands the profile on; "All Channels" counts both playlists' channels.
            assertEquals(profileId, guide.uiState.value.combinedProfileId)
            assertEquals(62, guide.uiState.value.categories.first { it.id == -1000000L }.count)
            // The channels past the first 60 come with the next page.
            guide.requestMoreChannels()
            AppStart.settleUntil { guide.loadedContent.value?.visibleChannels?.size == 62 }
            assertEquals(62, guide.loadedContent.value?.visibleChannels?.size)
            // The second playlist's own guide counts all 61 of its channels, past the 60 of a page.
            runBlocking { sources.refresh(null); (c.providerRepositoryProvider.get() as ProviderRepository).setActiveProvider(providerIds[1]) }
            AppStart.settleUntil { guide.uiState.value.currentProviderName == "two" && guide.uiState.value.categories.any { it.name == "Shows" && it.count == 61 } }
            assertEquals(61, guide.uiState.value.categories.first { it.name == "Shows" }.count)
        } finally {
            // The settings store outlives the test in this sandbox: no live source stays chosen.
            runBlocking { sources.refresh(null) }
        }
    }

    /** The guide's load (ProviderStateUpdater): a hidden category's channels stay out of All Channels; the provider's replay note is shown. */
    @Test
    fun aHiddenCategorysChannelsStayOutOfAllChannels() {
        val c = app().generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("list", ".m3u").apply {
            writeText("#EXTM3U\n#EXTINF:-1 group-title=\"Shows\",One\nhttp://example.invalid/1.ts\n#EXTINF:-1 group-title=\"Sports\",Two\nhttp://example.invalid/2.ts\n")
        }
        guide = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Hidden", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
            val sports = guide.channelRepository.getLiveCategories(provider.id).single { it.name == "Sports" }
            guide.preferencesRepository.setHiddenCategoryIds(provider.id, ContentType.LIVE, setOf(sports.id))
        }
        AppStart.settleUntil { guide.uiState.value.currentProviderName == "Hidden" && guide.uiState.value.channels.isNotEmpty() }
        assertEquals(-1000000L, guide.uiState.value.selectedCategoryId)
        assertEquals(listOf("One"), guide.uiState.value.channels.map { it.name })
        assertTrue(guide.uiState.value.providerArchiveSummary!!.startsWith("M3U replay is limited"))
    }

    /** Under All Channels, a page the hidden category left short is not the last: the guide pages on to every channel shown. */
    @Test
    fun allChannelsPagesPastAPageAHiddenCategoryLeftShort() {
        val c = app().generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("list", ".m3u").apply {
            writeText("#EXTM3U\n#EXTINF:-1 group-title=\"Sports\",Two\nhttp://example.invalid/2.ts\n" +
                (1..70).joinToString("") { "#EXTINF:-1 group-title=\"Shows\",More $it\nhttp://example.invalid/m$it.ts\n" })
        }
        guide = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Paged", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
            val sports = guide.channelRepository.getLiveCategories(provider.id).single { it.name == "Sports" }
            guide.preferencesRepository.setHiddenCategoryIds(provider.id, ContentType.LIVE, setOf(sports.id))
        }
        // The first page of 60 holds Two, which is hidden: 59 show, and the next pages bring the other eleven.
        AppStart.settleUntil { guide.uiState.value.currentProviderName == "Paged" && guide.uiState.value.channels.size == 70 }
        assertEquals((1..70).map { "More $it" }, guide.uiState.value.channels.map { it.name })
    }

    /** A whole page of 60 raw rows of a hidden category is not the end of the list: the guide lists the channels shown after it. */
    @Test
    fun allChannelsPagesPastAPageTheHiddenCategoryFilled() {
        val c = app().generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("list", ".m3u").apply {
            writeText("#EXTM3U\n" + (1..70).joinToString("") { n ->
                "#EXTINF:-1 group-title=\"${if (n <= 60) "Sports" else "Shows"}\",Ch $n\nhttp://example.invalid/$n.ts\n"
            })
        }
        guide = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Filled", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
            val sports = guide.channelRepository.getLiveCategories(provider.id).single { it.name == "Sports" }
            guide.preferencesRepository.setHiddenCategoryIds(provider.id, ContentType.LIVE, setOf(sports.id))
        }
        AppStart.settleUntil { guide.uiState.value.currentProviderName == "Filled" && guide.uiState.value.channels.size == 10 }
        assertEquals((61..70).map { "Ch $it" }, guide.uiState.value.channels.map { it.name })
    }

    /** Each case ends the work it started: the view model's loads and collectors, and the screen. */
    @After
    fun end() {
        if (::guide.isInitialized) guide.viewModelScope.cancel()
        if (::controller.isInitialized) controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun enterPin(activity: ComponentActivity) {
        AppStart.settleUntil { pinShown(activity) }
        // The keypad (PinPanelContent) is on the prompt's window.
        AppStart.settle(activity)
        AppStart.pressPinKeys(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "4321")
        // Four digits submit themselves (PinAutoSubmit): the right PIN closes the prompt.
        AppStart.settleUntil { !pinShown(activity) }
    }

    /** The PIN prompt (PinEntryDialogs) is open: its title is shown. */
    private fun pinShown(activity: ComponentActivity) =
        nodes { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == activity.getString(R.string.pin_enter_title) }.isNotEmpty()

    private lateinit var guide: LiveChannelsViewModel
    private lateinit var controller: ActivityController<ComponentActivity>

    private fun app() = ApplicationProvider.getApplicationContext<StreamVaultApp>()

    /** The guide of a new M3U provider with one channel [tvgId], holding [program], on the component's view model. */
    private fun openGuide(
        tvgId: String,
        program: ProgramEntity,
        setup: suspend (StreamVaultAppComponent, Long) -> Unit = { _, _ -> },
        more: String = "",
        onArchive: (app.brarevel.domain.model.Channel, app.brarevel.domain.model.Program, String) -> Unit,
    ): ComponentActivity {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("list", ".m3u").apply {
            writeText("#EXTM3U\n#EXTINF:-1 tvg-id=\"$tvgId\" group-title=\"Shows\",One\nhttp://example.invalid/1.ts\n$more")
        }
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Home", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
            (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).catalogueSource().insertPrograms(
                listOf(program.copy(providerId = provider.id)),
            )
            setup(c, provider.id)
        }
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        guide = viewModel
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            EpgScreen(
                onPlayChannel = { _, _, _, _, _ -> },
                onPlayArchive = { channel, program, _, _, _, route -> onArchive(channel, program, route) },
                viewModel = viewModel,
            )
        }
        // The guide has loaded its channel and the programme shows.
        AppStart.settleUntil { nodes { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == program.title } == true }.isNotEmpty() }
        AppStart.settle(activity)
        return activity
    }

    /** Clicks the one clickable node, in any window (the details are a dialog), whose merged texts begin with [label]. */
    private fun click(label: String) {
        AppStart.settleUntil { clickable(label).size == 1 }
        val found = clickable(label)
        assertEquals("clickable \"$label\"", 1, found.size)
        found.single().config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickable(label: String): List<SemanticsNode> = nodes { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == label
    }

    /** The semantics nodes of every window (the details and the PIN prompt are dialogs) that [where] accepts. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(where: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        val found = ArrayList<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            if (where(node)) found.add(node)
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            when (view) {
                is ViewRootForTest -> { view.measureAndLayoutForTest(); collect(view.semanticsOwner.rootSemanticsNode) }
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        roots.filterIsInstance<View>().forEach(::walk)
        return found
    }
}
