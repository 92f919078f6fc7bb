/*
 * Drives the Live TV screen under Robolectric, on the component and database that StreamVaultApp
 * creates. Tests seed rows through emptyProvider and oneChannel and write DataStore preferences.
 * Then they either set LiveTvScreen into a bare ComponentActivity with a HomeViewModel of their
 * own (openScreen), or start MainActivity on its home route and move to Live TV (showLiveTv). They
 * act and read only through the Compose semantics tree: row and click find nodes by their text and
 * run their actions, press sends remote keys, and texts and AppStart.screenTexts read what is
 * drawn, with AppStart.settle and settleUntil letting the screen catch up between steps. Every
 * test ends in close inside finally, and clearSettings empties the preferences after it, because
 * that store outlives the test.
 */
package app.brarevel.ui2

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Category
import app.brarevel.ui4.CombinedM3uProfileInput
import app.brarevel.domain.model.Channel
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.EpgProgrammeEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.RemoteColorButton
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.domain.model.Result
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.EpgSyncWriter
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import app.brarevel.prefs.AppTier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The "live_tv" screen on the component's view model: at parental level 1 an adult category opens only through the PIN dialog. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class LiveTvScreenTest {
    /** The app's settings store outlives the test in its JVM: each test leaves it empty for the next ones. */
    @org.junit.After
    fun clearSettings() {
        // clear() drops every key, including the parental, numbering and red-key shortcut values
        // the tests write, and runBlocking holds the next test back until that is done.
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    @Test
    fun adultCategoryAsksThePinAndTheRightPinShowsItsChannels() {
        // Besides the adult category added below, the playlist gives the provider one ordinary
        // channel under the group News.
        val playlist = java.io.File.createTempFile("live", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            // The cast to Result.Success<Provider> throws if the save fails, so the test stops
            // before any screen opens.
            val provider = ((component.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // Category 77 and its channel are written straight into the database, both marked
            // adult. With a PIN set and parental level 1, they are listed but stay behind the PIN.
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 77L, name = "Late Night", type = ContentType.LIVE, providerId = provider.id, isAdult = true)))
            db.channelDao().insertAll(listOf(ChannelEntity(streamId = 900L, name = "Late Show", categoryId = 77L, streamUrl = "http://example.invalid/late.ts",
                providerId = provider.id, logicalGroupId = "late", syncFingerprint = "late", isAdult = true)))
            (component.parentalControlRepositoryProvider.get() as ParentalControlRepository).setParentalPin("1234")
            app.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 1 }
        }
        var played: String? = null
        // played keeps the name of the last channel passed to onPlayChannel and stays null while
        // nothing has played.
        val (screen, viewModel) = openScreen(onPlayChannel = { channel, _ -> played = channel.name })
        val activity = screen.get()
        try {
            // Listed in All Channels, the adult channel plays only after the PIN (ChannelClickAction parks it behind the prompt).
            click(activity.window.decorView, "All Channels")
            // Rows are matched with endsWith because a channel row's text starts with its number
            // and two spaces before the name.
            AppStart.settleUntil { AppStart.screenTexts(activity).any { it.endsWith("Late Show") } }
            // The row's OnClick semantics action is run directly, with no touch or key event.
            row(activity.window.decorView, "Late Show").config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settle(activity)
            // Still null after the settle: the click was held back instead of reaching
            // onPlayChannel.
            assertEquals(null, played)
            // The locked channel prompt (ScreenContent) tells it first; its Enter PIN opens the PIN dialog.
            val lockedPrompt = ShadowDialog.getLatestDialog()
            // The prompt's text is compared with channel_locked_message formatted with the
            // channel's name; the failure message lists what the dialog shows.
            assertTrue(texts(lockedPrompt.window!!.decorView).toString(), activity.getString(R.string.channel_locked_message, "Late Show") in texts(lockedPrompt.window!!.decorView))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            click(lockedPrompt.window!!.decorView, activity.getString(R.string.pin_enter_title))
            AppStart.settle(activity)
            val channelPrompt = ShadowDialog.getLatestDialog()
            // The latest dialog is a different one from the prompt, and the prompt no longer
            // shows: Enter PIN swapped one dialog for the other.
            assertTrue(!lockedPrompt.isShowing && channelPrompt !== lockedPrompt)
            enterPin(channelPrompt.window!!.decorView, "1234")
            // Waits for the held-back channel to reach onPlayChannel after the right PIN.
            AppStart.settleUntil { played != null }
            assertEquals("Late Show", played)

            // Playing one of its channels after the PIN does not unlock the category itself:
            // opening Late Night from the rail asks for the PIN again.
            click(activity.window.decorView, "Late Night")
            AppStart.settle(activity)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog != null && dialog.isShowing && activity.getString(R.string.pin_enter_title) in texts(dialog.window!!.decorView))
            // The same dialog stays up after the wrong PIN and shows incorrect_pin, so the right
            // PIN below is typed into this dialog again.
            enterPin(dialog.window!!.decorView, "0000")
            AppStart.settle(activity)
            AppStart.settleUntil { activity.getString(R.string.incorrect_pin) in texts(dialog.window!!.decorView) }
            assertTrue(texts(dialog.window!!.decorView).toString(), activity.getString(R.string.incorrect_pin) in texts(dialog.window!!.decorView))

            enterPin(dialog.window!!.decorView, "1234")
            AppStart.settle(activity)
            // Success means the dialog is gone and the category's channel is drawn; the selection
            // is then checked on the view model.
            AppStart.settleUntil { !dialog.isShowing && AppStart.screenTexts(activity).any { it.endsWith("Late Show") } }
            assertTrue(!dialog.isShowing)
            assertEquals(77L, viewModel.uiState.value.selectedCategory?.id)
            assertTrue(AppStart.screenTexts(activity).toString(), AppStart.screenTexts(activity).any { it.endsWith("Late Show") })
        } finally {
            // close runs in finally, so the activity and the view model are torn down even when an
            // assertion fails, and they stay away from later tests.
            close(screen, viewModel)
        }
    }

    @Test
    fun aCategoryUnlockedInACombinedSourceStaysUnlocked() {
        // The adult category 78 and its channel go to a provider whose playlist is empty, and the
        // PIN and level 1 are set as in the test above.
        val provider = runBlocking {
            emptyProvider().also { provider ->
                db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 78L, name = "Late Night", type = ContentType.LIVE, providerId = provider.id, isAdult = true)))
                db.channelDao().insertAll(listOf(ChannelEntity(streamId = 901L, name = "Late Show", categoryId = 78L, streamUrl = "http://example.invalid/901.ts",
                    providerId = provider.id, logicalGroupId = "late", syncFingerprint = "late", isAdult = true)))
                (component.parentalControlRepositoryProvider.get() as ParentalControlRepository).setParentalPin("1234")
                app.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 1 }
            }
        }
        // No screen is drawn here; the view model comes straight from the component's factory with
        // an empty SavedStateHandle.
        val viewModel = ViewModelCImpl(component, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
        try {
            // The combined profile is made from this one provider, so the combined list is
            // expected to carry category 78.
            val profile = runBlocking { (viewModel.itemService.createCombinedM3u("Both", listOf(CombinedM3uProfileInput(provider.id, 0))) as Result.Success).data }
            viewModel.selectLiveSource(ActiveLiveSource.CombinedM3uSource(profile.id))
            // Waits until the state is on the combined source and already lists category 78.
            AppStart.settleUntil { viewModel.uiState.value.isCombinedSource && viewModel.uiState.value.categories.any { it.id == 78L } }
            // The PIN unlocks the category under its own provider; the combined list reads it from there.
            assertTrue(runBlocking { viewModel.unlockCategory(viewModel.uiState.value.categories.first { it.id == 78L }, "1234") } is Result.Success)
            // The id in unlockedCategoryIds is the category's own id, the same under the combined
            // source as under its provider.
            AppStart.settleUntil { 78L in viewModel.uiState.value.unlockedCategoryIds }
            assertTrue(78L in viewModel.uiState.value.unlockedCategoryIds)
        } finally {
            // With no activity to close, the view model's scope is cancelled by hand and the main
            // looper idled, as close does.
            viewModel.viewModelScope.cancel()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A playlist saved while a combined source is on becomes the active provider, which applies the combined source again: its channels come back. */
    @Test
    fun aCombinedSourceAppliedAgainShowsItsChannelsAgain() {
        val viewModel = ViewModelCImpl(component, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
        try {
            runBlocking {
                val provider = emptyProvider()
                db.channelDao().insertAll(listOf(ChannelEntity(streamId = 901L, name = "Den News", categoryId = 78L, streamUrl = "http://example.invalid/901.ts",
                    providerId = provider.id, logicalGroupId = "den", syncFingerprint = "den")))
                val profile = (viewModel.itemService.createCombinedM3u("Whole house", listOf(CombinedM3uProfileInput(provider.id, 0))) as Result.Success).data
                // addSource on the item service, not selectLiveSource on the view model, turns the
                // combined source on, so the view model has to notice the change without being
                // called.
                viewModel.itemService.addSource(ActiveLiveSource.CombinedM3uSource(profile.id))
            }
            AppStart.settleUntil { viewModel.uiState.value.channels.isNotEmpty() }
            // Saving a second empty provider makes it the active provider; the two waits below
            // then see the selection cleared and then filled again.
            runBlocking { emptyProvider() }
            // Waiting for the cleared selection first makes the next wait prove that a reload
            // happened, not just the state from before the save.
            AppStart.settleUntil { viewModel.uiState.value.selectedCategory == null }
            AppStart.settleUntil { viewModel.uiState.value.selectedCategory != null && viewModel.uiState.value.channels.isNotEmpty() }
            // Only Den News is listed: the new provider's playlist is empty, so the channel comes
            // from the combined source applied again.
            assertEquals(listOf("Den News"), viewModel.uiState.value.channels.map { it.name })
        } finally {
            viewModel.viewModelScope.cancel()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun searchNarrowsTheChannelsAndTheChannelMenuHidesOneUntilAllAreShownAgain() {
        runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 78L, name = "Sports", type = ContentType.LIVE, providerId = provider.id)))
            db.channelDao().insertAll(listOf("Alpha Sport", "Beta Sport").mapIndexed { i, name ->
                ChannelEntity(streamId = 901L + i, name = name, categoryId = 78L, streamUrl = "http://example.invalid/$name.ts",
                    providerId = provider.id, logicalGroupId = name, syncFingerprint = name)
            })
        }
        var played: Pair<String, String?>? = null
        // played pairs the channel's name with the name of the category passed to onPlayChannel,
        // null when none is passed.
        val (screen, viewModel) = openScreen(onPlayChannel = { channel, category -> played = channel.name to category?.name })
        val activity = screen.get()
        try {
            val root = activity.window.decorView
            click(root, "Sports")
            AppStart.settle(activity)
            // shown matches with endsWith, so a row whose text is the number followed by the name
            // counts.
            fun shown(name: String) = AppStart.screenTexts(activity).any { it.endsWith(name) }
            assertTrue(AppStart.screenTexts(activity).toString(), shown("Alpha Sport") && shown("Beta Sport"))
            // The first commit's body (CategoryScreenContent) counts the shown category's channels under its title.
            assertTrue(activity.getString(R.string.channel_count, 2) in AppStart.screenTexts(activity))

            // A channel's click (ChannelClickAction) opens it in the player with the category it was chosen in.
            row(root, "Alpha Sport").config[SemanticsActions.OnClick].action!!.invoke()
            // Checked with no settle in between, so the click must reach onPlayChannel before it
            // returns.
            assertEquals("Alpha Sport" to "Sports", played)

            // The search field narrows the list by name; emptied, it shows every channel again.
            // The search field is the body's first (the category filter's follows it).
            val field = AppStart.nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("alp"))
            AppStart.settle(activity)
            // The typed text lands in the view model's query before the list is checked.
            assertEquals("alp", viewModel.uiState.value.query)
            assertTrue(AppStart.screenTexts(activity).toString(), shown("Alpha Sport") && !shown("Beta Sport"))
            // The field is looked up again instead of reusing field, so the node comes from the
            // tree as it is after the settle; an empty text shows the whole list again.
            AppStart.nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
            AppStart.settle(activity)
            assertTrue(shown("Beta Sport"))

            // A long press opens the channel's menu; an option pressed before it is shown (the long press's own key) does
            // nothing (ToggleExpandCallback); once shown, Hide takes the channel out of the list.
            row(root, "Beta Sport", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            // Only 200 ms of looper time pass and nothing is settled, so the Hide clicked next
            // lands before the menu counts as shown and is ignored.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            val menu = ShadowDialog.getLatestDialog()
            click(menu.window!!.decorView, activity.getString(R.string.category_option_hide))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            assertTrue(menu.isShowing && shown("Beta Sport"))
            AppStart.settle(activity)
            // After a full settle the menu lists add-to-favourites, and Hide is clicked again,
            // this time closing the menu and hiding the channel.
            assertTrue(menu != null && menu.isShowing && activity.getString(R.string.action_add_favorite) in texts(menu.window!!.decorView))
            click(menu.window!!.decorView, activity.getString(R.string.category_option_hide))
            AppStart.settle(activity)
            assertTrue(!menu.isShowing)
            assertTrue(AppStart.screenTexts(activity).toString(), shown("Alpha Sport") && !shown("Beta Sport"))
            // The click after the long press's menu closed opens its channel (the long press's skip is dropped).
            played = null
            row(root, "Alpha Sport").config[SemanticsActions.OnClick].action!!.invoke()
            // played was reset first, so this shows that a click reaches onPlayChannel again right
            // after the menu closed.
            assertEquals("Alpha Sport" to "Sports", played)

            // The list's header opens the hidden channels (HiddenChannelsDialog); a channel's click there shows it again.
            click(root, activity.getString(R.string.channels_show_hidden, 1))
            AppStart.settle(activity)
            val hiddenChannels = ShadowDialog.getLatestDialog()
            assertTrue(activity.getString(R.string.hidden_channels_title) in texts(hiddenChannels.window!!.decorView))
            // Clicking the channel in the dialog shows it again and closes the dialog, and the
            // view model's hiddenChannelIds empties too.
            click(hiddenChannels.window!!.decorView, "Beta Sport")
            AppStart.settleUntil { shown("Beta Sport") }
            assertTrue(!hiddenChannels.isShowing)
            assertTrue(AppStart.screenTexts(activity).toString(), shown("Beta Sport"))
            assertTrue(viewModel.uiState.value.hiddenChannelIds.isEmpty())
            // The click after a long press opens its channel (the long press's skip flag is down again).
            row(root, "Beta Sport").config[SemanticsActions.OnClick].action!!.invoke()
            // played is overwritten without a reset; the expected pair differs from the earlier
            // one, so a stale value would fail.
            assertEquals("Beta Sport" to "Sports", played)

            // A category hidden from its menu (CategoryActionHandler 2) leaves the rail until the hidden categories are shown again.
            row(root, "Sports", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            // The latest dialog is the category's menu opened by the long press; its Hide entry
            // uses the same string as the channel menu's.
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.category_option_hide))
            // "Sports" is compared with whole texts, so the rail entry counts, but a channel name
            // that merely ends in Sport does not.
            AppStart.settleUntil { "Sports" !in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Sports" !in AppStart.screenTexts(activity))
            // The hidden categories (HiddenCategoriesDialog): Show all again shows them all (FlagAction 2) and closes it.
            click(root, activity.getString(R.string.categories_show_hidden, 1))
            AppStart.settle(activity)
            val hiddenCategories = ShadowDialog.getLatestDialog()
            click(hiddenCategories.window!!.decorView, activity.getString(R.string.hidden_show_all))
            AppStart.settleUntil { "Sports" in AppStart.screenTexts(activity) }
            // Show all again closes the hidden-categories dialog as well as bringing Sports back.
            assertTrue(!hiddenCategories.isShowing)
            assertTrue(AppStart.screenTexts(activity).toString(), "Sports" in AppStart.screenTexts(activity))
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aGroupMadeOnTheScreenTakesAChannelFromItsMenu() {
        runBlocking {
            oneChannel(86L, "Cartoons", 940L, "Toon One")
        }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            val root = activity.window.decorView
            // Create group (the first commit's CreateGroupDialog, its card CategoryScreenContent, CategoryActionHandler 0):
            // Create is disabled while the name is blank; a new name makes the group.
            click(root, activity.getString(R.string.group_action_create))
            AppStart.settle(activity)
            val dialog = ShadowDialog.getLatestDialog()
            // createDisabled finds the one clickable node whose first text is the Create label and
            // reports whether it carries the Disabled property; single() fails the test if that
            // label is not unique.
            fun createDisabled() = AppStart.nodes(dialog.window!!.decorView).single { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == activity.getString(R.string.action_create)
            }.config.contains(SemanticsProperties.Disabled)
            assertTrue(dialog.isShowing && createDisabled())
            // The dialog holds exactly one text field, and setting Kids through its SetText action
            // stands in for typing.
            AppStart.nodes(dialog.window!!.decorView).single { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Kids"))
            AppStart.settle(activity)
            assertTrue(!createDisabled())
            click(dialog.window!!.decorView, activity.getString(R.string.action_create))
            AppStart.settleUntil { "Kids" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), !dialog.isShowing && "Kids" in AppStart.screenTexts(activity))

            // The channel's menu puts it into the group (GroupSelectHandler 0); the group lists it.
            click(root, "Cartoons")
            AppStart.settleUntil { AppStart.screenTexts(activity).any { it.endsWith("Toon One") } }
            // The shown category's channels (the panel draws its spinner while they load) before the long press.
            AppStart.settle(activity)
            row(root, "Toon One", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            // The latest dialog is the channel's menu. It lists the new group Kids, and clicking
            // the group adds Toon One to it.
            click(ShadowDialog.getLatestDialog().window!!.decorView, "Kids")
            AppStart.settle(activity)
            click(root, "Kids")
            // Waits for the group to be selected and for its list to hold channels before the list
            // is compared.
            AppStart.settleUntil { viewModel.uiState.value.selectedCategory?.name == "Kids" && viewModel.uiState.value.channels.isNotEmpty() }
            assertEquals(listOf("Toon One"), viewModel.uiState.value.channels.map { it.name })
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aGroupMadeFromAChannelsMenuTakesTheChannelAndGivesItBack() {
        runBlocking {
            oneChannel(89L, "Anime", 960L, "Toon Two")
        }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            val root = activity.window.decorView
            click(root, "Anime")
            AppStart.settleUntil { AppStart.screenTexts(activity).any { it.endsWith("Toon Two") } }
            // The shown category's channels (the panel draws its spinner while they load) before the long press.
            AppStart.settle(activity)
            // The channel options' Create group (the first commit's CreateGroupDialog inside ChannelOptionsDialog) makes
            // the group (ChannelNameValidation) and goes back to the options, which list it; its click puts the channel in.
            row(root, "Toon Two", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            // This Create group is the entry in the channel's own options dialog, not the card on
            // the screen.
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.group_action_create))
            AppStart.settle(activity)
            val dialog = ShadowDialog.getLatestDialog()
            AppStart.nodes(dialog.window!!.decorView).single { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Club"))
            AppStart.settle(activity)
            click(dialog.window!!.decorView, activity.getString(R.string.action_create))
            // Waits until Club is on the rail and also in the latest dialog, which is the channel
            // options shown again after the create dialog closed.
            AppStart.settleUntil { "Club" in AppStart.screenTexts(activity) && "Club" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
            assertTrue(!dialog.isShowing)
            // Clicking Club in those options puts Toon Two into the group.
            click(ShadowDialog.getLatestDialog().window!!.decorView, "Club")
            AppStart.settle(activity)
            click(root, "Club")
            AppStart.settleUntil { viewModel.uiState.value.selectedCategory?.name == "Club" && viewModel.uiState.value.channels.isNotEmpty() }
            assertEquals(listOf("Toon Two"), viewModel.uiState.value.channels.map { it.name })
            // The settle after the assertion lets the screen draw the group's row before the long
            // press.
            AppStart.settle(activity)
            // Shown in the group, the menu takes it out again (ChannelCategoryRemove).
            row(root, "Toon Two", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            // The entry is channel_option_remove_from_group formatted with Club; taking the
            // channel out empties the group's list.
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.channel_option_remove_from_group, "Club"))
            AppStart.settleUntil { viewModel.uiState.value.channels.isEmpty() }
            assertTrue(viewModel.uiState.value.channels.isEmpty())
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aFavouriteMovedFromItsMenuKeepsItsNewPlace() {
        val providerId = runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 87L, name = "News", type = ContentType.LIVE, providerId = provider.id)))
            val names = listOf("Ada News", "Ben News", "Cal News")
            db.channelDao().insertAll(names.mapIndexed { index, name -> ChannelEntity(id = 9601L + index, streamId = 9601L + index, name = name, categoryId = 87L,
                streamUrl = "http://example.invalid/$index.ts", providerId = provider.id, logicalGroupId = name, syncFingerprint = name) })
            // Favourite positions 0, 1 and 2 go to ids 9601 to 9603, so Favorites lists Ada, Ben
            // and Cal in that order.
            names.indices.forEach { db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = 9601L + it, contentType = ContentType.LIVE, position = it)) }
            provider.id
        }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            val root = activity.window.decorView
            click(root, "Favorites")
            AppStart.settleUntil { viewModel.uiState.value.channels.size == 3 }
            // The shown category's channels (the panel draws its spinner while they load) before the long press.
            AppStart.settle(activity)
            // The channel menu's Move picks Cal up; Up moves it above Ben, OK saves the order (ViewModelAction 5).
            row(root, "Cal News", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            // After Move, the reordering is done with keys on the list itself, so Cal's row is
            // focused next.
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.category_option_move))
            AppStart.settle(activity)
            row(root, "Cal News").config[SemanticsActions.RequestFocus].action!!.invoke()
            AppStart.settle(activity)
            // Up moves Cal above Ben and center confirms: the order becomes Ada, Cal, Ben, stored
            // as 9601, 9603, 9602.
            press(activity, KeyEvent.KEYCODE_DPAD_UP)
            press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
            // saved reads the first emission of this provider's live favourites from the DAO and
            // keeps their content ids in the order emitted.
            fun saved() = runBlocking { db.favoriteDao().observeFavorites(ContentType.LIVE.name, providerId).first() }.map { it.contentId }
            AppStart.settleUntil { saved() == listOf(9601L, 9603L, 9602L) && viewModel.uiState.value.channels.map { it.name } == listOf("Ada News", "Cal News", "Ben News") }
            assertEquals(listOf(9601L, 9603L, 9602L), saved())
            assertEquals(listOf("Ada News", "Cal News", "Ben News"), viewModel.uiState.value.channels.map { it.name })
            // channelsLocked reads false once the order is saved.
            assertTrue(!viewModel.uiState.value.channelsLocked)
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aFavouriteRemovedInFavoritesLeavesTheRestCounted() {
        runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 89L, name = "News", type = ContentType.LIVE, providerId = provider.id)))
            db.channelDao().insertAll(listOf("Ada News", "Ben News").mapIndexed { index, name -> ChannelEntity(id = 9701L + index, streamId = 9701L + index, name = name,
                categoryId = 89L, streamUrl = "http://example.invalid/$index.ts", providerId = provider.id, logicalGroupId = name, syncFingerprint = name) })
            (0..1).forEach { db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = 9701L + it, contentType = ContentType.LIVE, position = it)) }
        }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            val root = activity.window.decorView
            click(root, "Favorites")
            AppStart.settleUntil { viewModel.uiState.value.channels.size == 2 }
            // The shown category's channels (the panel draws its spinner while they load) before the long press.
            AppStart.settle(activity)
            // The channel menu's Remove takes Ben out; Favorites counts the one left, after its list is built again.
            row(root, "Ben News", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            // The menu's remove-favourite entry takes Ben out of Favorites, which is the shown
            // category.
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.channel_option_remove_favorite))
            AppStart.settleUntil { viewModel.uiState.value.channels.size == 1 }
            // The text right after Favorites among the drawn texts is taken as its count; the wait
            // ends once it reads 1.
            AppStart.settleUntil { AppStart.screenTexts(activity).let { it[it.indexOf("Favorites") + 1] == "1" } }
            val texts = AppStart.screenTexts(activity)
            assertEquals(texts.toString(), "1", texts[texts.indexOf("Favorites") + 1])
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aChannelFavouritedFromItsCategoryCountsInFavorites() {
        runBlocking { oneChannel(90L, "News", 9801L, "Ada News") }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            val root = activity.window.decorView
            click(root, "News")
            // row throws while the long-clickable row is missing or not unique, so runCatching
            // turns the lookup into a wait condition.
            AppStart.settleUntil { runCatching { row(root, "Ada News", SemanticsActions.OnLongClick) }.isSuccess }
            // The shown category's channels (the panel draws its spinner while they load) before the long press.
            AppStart.settle(activity)
            // The channel menu's Add to favourites: the rail's Favorites, not shown, counts it.
            row(root, "Ada News", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.action_add_favorite))
            // Favorites is not the selected category here, so the count beside its rail entry is
            // the only sign that the favourite was added.
            AppStart.settleUntil { AppStart.screenTexts(activity).let { it[it.indexOf("Favorites") + 1] == "1" } }
            val texts = AppStart.screenTexts(activity)
            assertEquals(texts.toString(), "1", texts[texts.indexOf("Favorites") + 1])
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun theLiveTvRouteShowsEachCategorysChannelCount() {
        runBlocking {
            val provider = emptyProvider()
            // Category 81 gets two channels and 82 one: Tune 0 and Tune 1 in Kids, Tune 2 in
            // Music.
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 81L, name = "Kids", type = ContentType.LIVE, providerId = provider.id),
                CategoryEntity(categoryId = 82L, name = "Music", type = ContentType.LIVE, providerId = provider.id)))
            db.channelDao().insertAll(listOf(81L, 81L, 82L).mapIndexed { i, categoryId ->
                ChannelEntity(streamId = 910L + i, name = "Tune $i", categoryId = categoryId, streamUrl = "http://example.invalid/$i.ts",
                    providerId = provider.id, logicalGroupId = "tune$i", syncFingerprint = "tune$i")
            })
        }
        // Starts the whole MainActivity on its home route through create, start and resume; the
        // Live TV route then uses the activity's own view model, so only the activity is closed.
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()
        try {
            val activity = started.get()
            showLiveTv(activity)
            // containsAll finds the labels and the counts somewhere on screen; the assertions
            // below tie each count to the text right after its category.
            AppStart.settleUntil { AppStart.screenTexts(activity).containsAll(listOf("Kids", "2", "Music", "1")) }
            // Each category shows how many channels it holds before it is opened.
            val texts = AppStart.screenTexts(activity)
            assertEquals(texts.toString(), "2", texts[texts.indexOf("Kids") + 1])
            assertEquals(texts.toString(), "1", texts[texts.indexOf("Music") + 1])
        } finally {
            close(started)
        }
    }

    @Test
    fun theRoutesCategoryOpensOnceLoadedAndScrollingToItsEndLoadsTheNextPage() {
        runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 84L, name = "Radio", type = ContentType.LIVE, providerId = provider.id)))
            // 230 channels in one category, 30 more than the first page of 200.
            db.channelDao().insertAll((0 until 230).map { i ->
                ChannelEntity(streamId = 1000L + i, name = "Radio $i", categoryId = 84L, streamUrl = "http://example.invalid/r$i.ts",
                    providerId = provider.id, logicalGroupId = "radio$i", syncFingerprint = "radio$i")
            })
        }
        // The route names the category before the categories are read: it is selected once they come (CategoryStateCollector).
        val (screen, viewModel) = openScreen(categoryId = 84L)
        val activity = screen.get()
        try {
            val root = activity.window.decorView
            // Only the first 200 are loaded before the list is scrolled.
            AppStart.settleUntil { viewModel.uiState.value.channels.size == 200 }
            assertEquals(84L, viewModel.uiState.value.selectedCategory?.id)
            // The first page holds 200 channels; the list scrolled to its end asks for the next (CategoryFlowCollector).
            assertEquals(true, viewModel.uiState.value.hasMoreChannels)
            // The last node with a ScrollToIndex action is taken as the channel list, and index
            // 199 is the last row of the first page.
            AppStart.nodes(root).last { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(199)
            // The next page adds the remaining 30, for 230 in all.
            AppStart.settleUntil { viewModel.uiState.value.channels.size == 230 }
            assertEquals(230, viewModel.uiState.value.channels.size)
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun theChannelsInViewAreReportedForTheirProgrammesAiringNow() {
        runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 85L, name = "News", type = ContentType.LIVE, providerId = provider.id)))
            // Each channel's epgChannelId, news0 to news2, matches the channelId of one programme
            // below. Every programme started ten minutes ago and ends in an hour, so all three are
            // airing now.
            db.channelDao().insertAll((0 until 3).map { i ->
                ChannelEntity(streamId = 1300L + i, name = "News $i", categoryId = 85L, streamUrl = "http://example.invalid/n$i.ts",
                    providerId = provider.id, logicalGroupId = "news$i", syncFingerprint = "news$i", epgChannelId = "news$i")
            })
            // The provider's own guide (no channel mapped to a guide source) is read channel by channel (fetchMissingPrograms).
            db.catalogueSource().insertPrograms((0 until 3).map { i ->
                ProgramEntity(providerId = provider.id, channelId = "news$i", title = "Show $i", startTime = System.currentTimeMillis() - 600_000L, endTime = System.currentTimeMillis() + 3_600_000L)
            })
        }
        val (screen, viewModel) = openScreen(categoryId = 85L)
        try {
            // The rows drawn are the ones the view model reads the guide for (VisibleChannelIds in the screen's snapshotFlow).
            AppStart.settleUntil { viewModel.uiState.value.channels.size == 3 && viewModel.visibleChannelIds.value.size == 3 }
            // The visible ids are the channels' row ids, reported by the screen for the rows it
            // drew.
            assertEquals(viewModel.uiState.value.channels.map { it.id }.toSet(), viewModel.visibleChannelIds.value)
            AppStart.settleUntil { viewModel.currentPrograms.value.size == 3 }
            // currentPrograms is keyed by epgChannelId, not by row id.
            assertEquals(setOf("news0", "news1", "news2"), viewModel.currentPrograms.value.keys)
            // A load cancelled by the next rows in view leaves the programmes shown as they are.
            val seen = ArrayList<Set<String>>()
            // The collector runs in the view model's scope and keeps the key set of every emission
            // from here on, so even a short-lived smaller map would be recorded.
            val watch = viewModel.viewModelScope.launch { viewModel.currentPrograms.collect { seen += it.keys } }
            val ids = viewModel.uiState.value.channels.map { it.id }
            // Narrowing to two ids, then waiting seven rounds of 100 ms looper time plus 100 ms
            // wall time, gives a load for those two time to start before widening back to all
            // three supersedes it.
            viewModel.onVisibleChannelsChanged(ids.take(2).toSet())
            repeat(7) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(100) }
            viewModel.onVisibleChannelsChanged(ids.toSet())
            // guideJob completing marks the end of the load for the three ids.
            AppStart.settleUntil { viewModel.guideJob?.isCompleted == true }
            watch.cancel()
            // Every emission seen held three keys, so the narrowed load never shrank the map.
            assertTrue(seen.toString(), seen.all { it.size == 3 })
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aColorKeyRunsItsShortcutOnTheFocusedChannel() {
        runBlocking {
            oneChannel(83L, "Films", 920L, "Cine One")
            // The red key of the browse profile toggles the focused channel's favourite.
            redKeyRuns("toggle_favorite")
        }
        // The red key's shortcut was written to the preferences before the activity starts.
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()
        try {
            val activity = started.get()
            showLiveTv(activity)
            pressRedOnChannel(activity, "Films", "Cine One")
            // The row tells the favourite (its description; a row this low draws no badges).
            fun favourite() = row(activity.window.decorView, "Cine One").config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
                .any { app.getString(R.string.a11y_favorite) in it }
            AppStart.settleUntil { favourite() }
            assertTrue(AppStart.screenTexts(activity).toString(), favourite())
            // The row's inside is the first commit's (LiveChannelRow.ChannelRowContent): the number to two digits, then the name.
            assertTrue(AppStart.screenTexts(activity).toString(), "01  Cine One" in AppStart.screenTexts(activity))
        } finally {
            close(started)
        }
    }

    @Test
    fun theOpenGuideKeyOpensTheGuide() {
        runBlocking {
            oneChannel(86L, "Music", 930L, "Hits One")
            redKeyRuns("open_guide")
        }
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()
        try {
            val activity = started.get()
            showLiveTv(activity)
            val onNow = activity.getString(R.string.guide_mode_airing_now)
            // The airing-now label must be absent before the key is pressed, so its appearance
            // afterwards comes from the guide opening.
            assertFalse(onNow in AppStart.screenTexts(activity))
            pressRedOnChannel(activity, "Music", "Hits One")
            AppStart.settleUntil { onNow in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), onNow in AppStart.screenTexts(activity))
        } finally {
            close(started)
        }
    }

    @Test
    fun theSplitScreenKeyOpensTheMultiviewDialogWhoseSlotTakesTheFocusedChannel() {
        runBlocking {
            oneChannel(84L, "Sport", 925L, "Goal TV")
            redKeyRuns("add_to_split_screen")
        }
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()
        try {
            val activity = started.get()
            showLiveTv(activity)
            pressRedOnChannel(activity, "Sport", "Goal TV")
            // getLatestDialog can be null until a dialog exists, hence the safe call in the wait.
            AppStart.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            // The dialog's content is settled before its tiles are searched.
            AppStart.settle(activity)
            // The empty tiles read alike: the first one is slot 1.
            AppStart.nodes(dialog).first { it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == activity.getString(R.string.multiview_add_channel_title) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The slots are read from the component's MultiViewSlots; slot 0 is the first tile
            // clicked above.
            val slots = component.multiViewSlotsProvider.get() as app.brarevel.multiview.MultiViewSlots
            AppStart.settleUntil { slots.slots.value[0]?.name == "Goal TV" }
            assertEquals("Goal TV", slots.slots.value[0]?.name)
        } finally {
            close(started)
        }
    }

    /** The multiview screen's controls: Replace opens the slot picker (ChannelPickerContent), whose category's channel takes the focused slot. */
    @Test
    fun theMultiviewPickerPutsItsChannelInTheFocusedSlot() {
        runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 84L, name = "Sport", type = ContentType.LIVE, providerId = provider.id)))
            db.channelDao().insertAll(listOf("Goal TV", "Match TV").mapIndexed { i, name -> ChannelEntity(streamId = 925L + i, name = name, categoryId = 84L,
                streamUrl = "http://example.invalid/${925 + i}.ts", providerId = provider.id, logicalGroupId = name, syncFingerprint = name) })
            redKeyRuns("add_to_split_screen")
        }
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()
        try {
            val activity = started.get()
            showLiveTv(activity)
            pressRedOnChannel(activity, "Sport", "Goal TV")
            AppStart.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            AppStart.settle(activity)
            // As above, the first add tile is slot 1, at index 0 of the slot values.
            AppStart.nodes(dialog).first { it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == activity.getString(R.string.multiview_add_channel_title) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settle(activity)
            // multiview_open leaves the dialog for the multiview screen.
            click(dialog, activity.getString(R.string.multiview_open))
            AppStart.settle(activity)
            // The menu key brings up the screen's controls, one of which is Replace.
            press(activity, KeyEvent.KEYCODE_MENU)
            AppStart.settle(activity)
            AppStart.click(activity, "Replace")
            // The picker is a new dialog, told apart by its decor view differing from the
            // multiview dialog's.
            AppStart.settleUntil { ShadowDialog.getLatestDialog().window!!.decorView != dialog }
            val picker = ShadowDialog.getLatestDialog().window!!.decorView
            AppStart.settle(activity)
            click(picker, "Sport")
            // The picker's own category entry is clicked, then its Match TV row once that row is
            // drawn.
            AppStart.settleUntil { runCatching { row(picker, "Match TV") }.isSuccess }
            row(picker, "Match TV").config[SemanticsActions.OnClick].action!!.invoke()
            val slots = component.multiViewSlotsProvider.get() as app.brarevel.multiview.MultiViewSlots
            // Slot 0 held Goal TV, so Match TV there shows that the picker wrote into the focused
            // slot.
            AppStart.settleUntil { slots.slots.value[0]?.name == "Match TV" }
            assertEquals("Match TV", slots.slots.value[0]?.name)
        } finally {
            close(started)
        }
    }

    @Test
    fun aCategorysRightKeyOpensItAndMovesTheFocusIntoItsChannels() {
        runBlocking {
            oneChannel(86L, "Docs", 930L, "Deep Sea")
        }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            fun node(text: String) = row(activity.window.decorView, text)
            // The category selected at the start hands the focus to its first channel first (SelectChannelSuspend).
            fun focused(text: String) = runCatching { node(text).config.getOrNull(SemanticsProperties.Focused) == true }.getOrDefault(false)
            // isSelectionPending is awaited too, so the focus is checked only once the starting
            // selection is settled.
            AppStart.settleUntil { !viewModel.uiState.value.isSelectionPending && focused("Deep Sea") }
            assertTrue(focused("Deep Sea"))
            // Left goes back into the rail, where the focus can move to Docs.
            press(activity, KeyEvent.KEYCODE_DPAD_LEFT)
            AppStart.settle(activity)
            // The focus goes to Docs through its RequestFocus action rather than by moving with
            // keys.
            node("Docs").config[SemanticsActions.RequestFocus].action!!.invoke()
            AppStart.settle(activity)
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
            AppStart.settleUntil { focused("Deep Sea") }
            // Right on the focused category both selects it and moves the focus to its first
            // channel.
            assertEquals("Docs", viewModel.uiState.value.selectedCategory?.name)
            assertTrue(node("Deep Sea").config.getOrNull(SemanticsProperties.Focused) == true)
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aCategoryLockIsToldInASnackbarOnce() {
        runBlocking { oneChannel(87L, "News", 931L, "Headlines") }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            AppStart.settleUntil { viewModel.uiState.value.categories.any { it.name == "News" } }
            // The lock is toggled on the view model directly; only the snackbar's text is checked
            // on screen.
            viewModel.toggleCategoryLock(viewModel.uiState.value.categories.first { it.name == "News" })
            AppStart.settleUntil { "Locked 'News'" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Locked 'News'" in AppStart.screenTexts(activity))
            // Shown, the message is dropped from the state.
            AppStart.settleUntil { viewModel.uiState.value.message == null }
            assertEquals(null, viewModel.uiState.value.message)
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aCategoryLockedWhileShownGivesTheSelectionToTheFirstOpenOne() {
        runBlocking {
            oneChannel(88L, "Kids", 932L, "Cartoons")
            (component.parentalControlRepositoryProvider.get() as ParentalControlRepository).setParentalPin("1234")
            app.dataStore.edit { it[PreferenceKeys.PARENTAL_CONTROL_ENABLED] = true; it[PreferenceKeys.PARENTAL_CONTROL_LEVEL] = 1 }
        }
        // The screen opens with category 88 selected through the route's id.
        val (screen, viewModel) = openScreen(categoryId = 88L)
        try {
            AppStart.settleUntil { viewModel.uiState.value.selectedCategory?.id == 88L }
            // Locking the shown category at parental level 1 moves the selection to Favorites.
            viewModel.toggleCategoryLock(viewModel.uiState.value.selectedCategory!!)
            AppStart.settleUntil { viewModel.uiState.value.selectedCategory?.id == HomeViewModel.FAVORITES_ID }
            assertEquals(HomeViewModel.FAVORITES_ID, viewModel.uiState.value.selectedCategory?.id)
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aColorKeyPinsTheFocusedCategory() {
        runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 87L, name = "Kids", type = ContentType.LIVE, providerId = provider.id)))
            // The red key of the browse profile pins the focused category (its row, CategoryFocusTarget, names it).
            redKeyRuns("pin_category")
        }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            // Kids holds no channels, only its rail row, which takes the focus before the red key
            // is pressed.
            row(activity.window.decorView, "Kids").config[SemanticsActions.RequestFocus].action!!.invoke()
            AppStart.settle(activity)
            press(activity, KeyEvent.KEYCODE_PROG_RED)
            fun pinned() = viewModel.uiState.value.let { state -> state.categories.single { it.name == "Kids" }.id in state.pinnedCategoryIds }
            AppStart.settleUntil { pinned() }
            assertTrue(pinned())
            // The star among the drawn texts shows the pin on screen as well as in the state.
            assertTrue(AppStart.screenTexts(activity).toString(), "★" in AppStart.screenTexts(activity))
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aListWithNoChannelsSaysSo() {
        // Quiet has no channels and the provider's playlist is empty, so the provider holds no
        // channel at all.
        runBlocking { db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 93L, name = "Quiet", type = ContentType.LIVE, providerId = emptyProvider().id))) }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            AppStart.settleUntil { activity.getString(R.string.channels_select_category_title) in AppStart.screenTexts(activity) }
            // The provider holds no channel: the first commit's channel panel (ChannelsPanel, in CategoryScreenContent's main
            // column) draws its empty state.
            assertTrue(AppStart.screenTexts(activity).toString(), activity.getString(R.string.channels_select_category_title) in AppStart.screenTexts(activity))
            // Both the empty state's title and its hint are drawn.
            assertTrue(activity.getString(R.string.channels_select_category_hint) in AppStart.screenTexts(activity))
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun theFilterFieldNarrowsTheCategories() {
        runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf("Sports", "News").mapIndexed { i, name ->
                CategoryEntity(categoryId = 70L + i, name = name, type = ContentType.LIVE, providerId = provider.id)
            })
        }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            AppStart.settleUntil { "News" in AppStart.screenTexts(activity) && "Sports" in AppStart.screenTexts(activity) }
            // The body's second field, under the title, keeps the rail's categories whose name holds its text.
            AppStart.nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[1]
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("new"))
            AppStart.settle(activity)
            // "new" matches News regardless of case and matches nothing in Sports.
            assertTrue(AppStart.screenTexts(activity).toString(), "News" in AppStart.screenTexts(activity) && "Sports" !in AppStart.screenTexts(activity))
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aColorKeyLocksTheFocusedCategory() {
        runBlocking {
            // The category is created with no channels; only its rail row is needed for the key.
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 87L, name = "News", type = ContentType.LIVE, providerId = emptyProvider().id)))
            // The red key locks the focused category: it is held with the request raised (tasks/CategoryDialogOpen), then locked.
            redKeyRuns("toggle_category_lock")
        }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            row(activity.window.decorView, "News").config[SemanticsActions.RequestFocus].action!!.invoke()
            AppStart.settle(activity)
            press(activity, KeyEvent.KEYCODE_PROG_RED)
            // Locking through the key brings the same "Locked 'News'" snackbar as
            // toggleCategoryLock in the earlier test.
            AppStart.settleUntil { "Locked 'News'" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Locked 'News'" in AppStart.screenTexts(activity))
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aFavouriteGroupsLongPressMenuRenamesAndHidesIt() {
        // createCategory makes the favourite group Evening for the empty provider before the app
        // starts.
        runBlocking { (component.categoryRepositoryProvider.get() as CategoryRepository).createCategory(emptyProvider().id, "Evening", ContentType.LIVE) }
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()
        try {
            val activity = started.get()
            showLiveTv(activity)
            row(activity.window.decorView, "Evening", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            val menu = ShadowDialog.getLatestDialog()
            click(menu.window!!.decorView, activity.getString(R.string.category_option_edit))
            AppStart.settle(activity)
            // The rename dialog opens with the group's name in its field.
            val dialog = ShadowDialog.getLatestDialog()
            // field gathers every editable text in the dialog, so expecting exactly [Evening] also
            // checks that there is only one field.
            val field = AppStart.nodes(dialog.window!!.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
            assertTrue(texts(dialog.window!!.decorView).toString(), dialog.isShowing && activity.getString(R.string.form_action_save) in texts(dialog.window!!.decorView)
                && activity.getString(R.string.action_cancel) in texts(dialog.window!!.decorView))
            assertEquals(listOf("Evening"), field)
            // Save renames the group through CategoryActionHandler 1 and closes the dialog.
            AppStart.nodes(dialog.window!!.decorView).single { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Morning"))
            AppStart.settle(activity)
            click(dialog.window!!.decorView, activity.getString(R.string.form_action_save))
            AppStart.settleUntil { "Morning" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), !dialog.isShowing && "Morning" in AppStart.screenTexts(activity))
            // Its menu's Delete asks first (DeleteGroupDialog); the dialog's Hide (FlagAction 0) takes the group off the rail.
            row(activity.window.decorView, "Morning", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.category_option_delete))
            // Delete on a group asks first: the latest dialog must be showing and carry
            // category_hide_confirm formatted with the group's name.
            AppStart.settleUntil { ShadowDialog.getLatestDialog().let { it.isShowing && activity.getString(R.string.category_hide_confirm, "Morning") in texts(it.window!!.decorView) } }
            // The confirmation's Hide button takes the group off the rail without deleting it, as
            // the hidden list below shows.
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.category_option_hide))
            AppStart.settleUntil { "Morning" !in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Morning" !in AppStart.screenTexts(activity))
            // The hidden group counts among the hidden categories (HiddenCategoriesDialog lists it): Show all again (FlagAction 2) brings it back.
            click(activity.window.decorView, activity.getString(R.string.categories_show_hidden, 1))
            AppStart.settle(activity)
            val hidden = ShadowDialog.getLatestDialog()
            // The hidden list names the group, so a hidden favourite group counts among the hidden
            // categories.
            assertTrue(texts(hidden.window!!.decorView).toString(), "Morning" in texts(hidden.window!!.decorView))
            click(hidden.window!!.decorView, activity.getString(R.string.hidden_show_all))
            AppStart.settleUntil { "Morning" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "Morning" in AppStart.screenTexts(activity))
        } finally {
            close(started)
        }
    }

    @Test
    fun aFavouriteGroupsMenuClosesOnBackOnceShown() {
        runBlocking { (component.categoryRepositoryProvider.get() as CategoryRepository).createCategory(emptyProvider().id, "Evening", ContentType.LIVE) }
        val started = Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()
        try {
            val activity = started.get()
            showLiveTv(activity)
            row(activity.window.decorView, "Evening", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            val menu = ShadowDialog.getLatestDialog()
            // The menu must be showing and name the group before Back is sent to it.
            assertTrue(menu.isShowing && "Evening" in texts(menu.window!!.decorView))
            // Back is the menu's dismiss, DialogActionCallback 5: GuardedAction 5 runs it once the menu is shown.
            menu.onBackPressed()
            AppStart.settleUntil { !menu.isShowing }
            assertFalse(menu.isShowing)
        } finally {
            close(started)
        }
    }

    @Test
    fun anotherLiveSourceChosenOnTheScreenShowsItsChannels() {
        // Two M3U providers: a chosen provider is synced again from its playlist.
        runBlocking {
            // Each playlist holds one channel, "<name> One", in its own group: Den's in Local and
            // Away's in Outside.
            listOf("Den" to "Local", "Away" to "Outside").forEach { (name, group) ->
                val playlist = java.io.File.createTempFile("live", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"$group\",$name One\nhttp://example.invalid/$name.ts\n") }
                (component.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, name, "", "",
                    ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            }
        }
        val (screen, viewModel) = openScreen()
        val activity = screen.get()
        try {
            // The chooser (LiveSourceSelector) names the shown source; its list takes the other, whose categories and channels follow.
            fun state() = viewModel.uiState.value
            // ready needs both providers listed as options and the current source among them.
            fun ready() = state().liveSourceOptions.size == 2 && state().liveSourceOptions.any { it.source == state().currentSource }
            AppStart.settleUntil { ready() }
            assertTrue("${state().liveSourceOptions} ${state().currentSource} ${state().provider}", ready())
            // Which provider shows first is not fixed here; the test takes the other one and
            // derives the expected category and channel from its title.
            val shown = state().liveSourceOptions.single { it.source == state().currentSource }.title
            val chosen = state().liveSourceOptions.single { it.title != shown }.title
            val (category, channel) = if (chosen == "Away") "Outside" to "Away One" else "Local" to "Den One"
            // Clicking the shown source's title opens the chooser, and clicking the other title
            // picks it.
            click(activity.window.decorView, shown)
            AppStart.settle(activity)
            click(activity.window.decorView, chosen)
            // Waits for the view model to switch provider, finish syncing and draw the chosen
            // provider's category.
            AppStart.settleUntil { state().provider?.name == chosen && !state().isSyncing && category in AppStart.screenTexts(activity) }
            click(activity.window.decorView, category)
            AppStart.settleUntil { AppStart.screenTexts(activity).any { it.endsWith(channel) } }
            assertTrue(AppStart.screenTexts(activity).toString(), AppStart.screenTexts(activity).any { it.endsWith(channel) })
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun anEarlierProgrammeOfAChannelsProgrammeListPlaysFromItsArchive() {
        val now = System.currentTimeMillis()
        // One hour in milliseconds: 3,600,000.
        val hour = 60L * 60L * 1000L
        runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 86L, name = "Replay", type = ContentType.LIVE, providerId = provider.id)))
            // The channel keeps two days of archive; a programme of yesterday is listed only from its catch-up days.
            db.channelDao().insertAll(listOf(ChannelEntity(streamId = 1400L, name = "Replay One", categoryId = 86L, streamUrl = "http://example.invalid/replay.ts",
                providerId = provider.id, logicalGroupId = "replay", syncFingerprint = "replay", epgChannelId = "replay.one", catchUpSupported = true, catchUpDays = 2)))
            // Morning News ran from 30 to 29 hours ago, inside the two catch-up days of 48 hours;
            // Evening Film began 30 minutes ago and ends in an hour.
            db.catalogueSource().insertPrograms(listOf(
                ProgramEntity(providerId = provider.id, channelId = "replay.one", title = "Morning News", startTime = now - 30 * hour, endTime = now - 29 * hour, hasArchive = true),
                ProgramEntity(providerId = provider.id, channelId = "replay.one", title = "Evening Film", startTime = now - hour / 2, endTime = now + hour, hasArchive = true),
            ))
        }
        var archived: Pair<String, String>? = null
        // archived records the channel name and programme title passed to onPlayArchive.
        val (screen, viewModel) = openScreen(categoryId = 86L, onPlayArchive = { channel, program, _ -> archived = channel.name to program.title })
        val activity = screen.get()
        try {
            AppStart.settleUntil { viewModel.uiState.value.channels.isNotEmpty() }
            row(activity.window.decorView, "Replay One", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            // guide_hint_title in the channel's menu opens its programme list.
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.guide_hint_title))
            AppStart.settle(activity)
            val list = ShadowDialog.getLatestDialog()
            // Evening Film being listed shows that the list has loaded; Morning News, the earlier
            // programme, is clicked next.
            AppStart.settleUntil { "Evening Film" in texts(list.window!!.decorView) }
            AppStart.settle(activity)
            // The programme list (ProgramListDialog, ChannelListContent2) opens at its first programme, the earlier one, which plays from the archive.
            click(list.window!!.decorView, "Morning News")
            AppStart.settleUntil { archived != null }
            assertEquals("Replay One" to "Morning News", archived)
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun theProgrammeOnAirThatBeganAfterTheGuideWasDownloadedPlaysFromItsArchive() {
        // The programme begins a few seconds after the provider's XMLTV guide is downloaded and is on air when the list opens.
        val start = (System.currentTimeMillis() / 1000L + 3L) * 1000L
        // start is the current second rounded down plus 3 s: at 12:00:00.400 it is 12:00:03.000.
        // The XMLTV times are then written in UTC with an explicit +0000 offset, and the programme
        // runs for one hour.
        val xmltv = java.text.SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        val body = "<tv><programme channel=\"late.one\" start=\"${xmltv.format(start)} +0000\" stop=\"${xmltv.format(start + 3_600_000L)} +0000\"><title>Late Show</title></programme></tv>".toByteArray()
        // Port 0 makes the server take any free loopback port, which is read back through
        // server.address.port.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        // Every request, whatever its path, gets the XMLTV body with status 200.
        server.createContext("/") { exchange -> exchange.sendResponseHeaders(200, body.size.toLong()); exchange.responseBody.use { it.write(body) } }
        server.start()
        // queryPrograms runs against the local server's URL inside runBlocking, so the download
        // has returned before the block ends.
        runBlocking {
            val provider = emptyProvider()
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 88L, name = "Late", type = ContentType.LIVE, providerId = provider.id)))
            db.channelDao().insertAll(listOf(ChannelEntity(streamId = 1600L, name = "Late One", categoryId = 88L, streamUrl = "http://example.invalid/late.ts",
                providerId = provider.id, logicalGroupId = "late", syncFingerprint = "late", epgChannelId = "late.one", catchUpSupported = true, catchUpDays = 2)))
            (component.epgRepositoryImplProvider.get() as repository.EpgRepository).queryPrograms(provider.id, "http://127.0.0.1:${server.address.port}/guide.xml")
        }
        // With the server stopped, the programme list can only come from what queryPrograms
        // stored.
        server.stop(0)
        // Waits in wall time until the programme has begun, so it is on air when the list opens.
        AppStart.settleUntil { System.currentTimeMillis() > start }
        var archived: Pair<String, String>? = null
        val (screen, viewModel) = openScreen(categoryId = 88L, onPlayArchive = { channel, program, _ -> archived = channel.name to program.title })
        val activity = screen.get()
        try {
            AppStart.settleUntil { viewModel.uiState.value.channels.isNotEmpty() }
            row(activity.window.decorView, "Late One", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.guide_hint_title))
            AppStart.settle(activity)
            val list = ShadowDialog.getLatestDialog()
            AppStart.settleUntil { "Late Show" in texts(list.window!!.decorView) }
            AppStart.settle(activity)
            click(list.window!!.decorView, "Late Show")
            AppStart.settleUntil { archived != null }
            assertEquals("Late One" to "Late Show", archived)
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun aChannelsProgrammeListShowsTheProgrammeOfTheGuideChannelChosenForIt() {
        val now = System.currentTimeMillis()
        runBlocking {
            val provider = emptyProvider()
            // The guide policy moves from PROVIDER_ONLY, which emptyProvider set, to AUTO.
            db.providerRepository().updateProvider(checkNotNull(db.providerRepository().findProviderById(provider.id)).copy(guideSourcePolicy = GuideSourcePolicy.AUTO))
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 88L, name = "Mapped", type = ContentType.LIVE, providerId = provider.id)))
            // The channel's stream id is not its row id.
            db.channelDao().insertAll(listOf(ChannelEntity(id = 1601L, streamId = 1600L, name = "Mapped One", categoryId = 88L, streamUrl = "http://example.invalid/mapped.ts",
                providerId = provider.id, logicalGroupId = "mapped", syncFingerprint = "mapped", epgChannelId = "mapped.one")))
            // addSource returns the new guide source's id, used for the programme and the mapping
            // below.
            val writer = component.epgSyncWriterProvider.get() as EpgSyncWriter
            val source = (writer.addSource("Extra guide", "http://example.invalid/extra.xml") as Result.Success).data
            // The programme is stored directly under that source for channel x1; it started a
            // minute ago and ends in ten minutes.
            db.settingsDao().insertProgrammes(listOf(EpgProgrammeEntity(epgSourceId = source, xmltvChannelId = "x1",
                title = "Extra Show", startTime = now - 60_000L, endTime = now + 600_000L)))
            // The mapping names the channel by its row id 1601, not its stream id 1600.
            writer.updateChannelEpgMapping(provider.id, 1601L, source, "x1")
        }
        val (screen, viewModel) = openScreen(categoryId = 88L)
        val activity = screen.get()
        try {
            AppStart.settleUntil { viewModel.uiState.value.channels.isNotEmpty() }
            row(activity.window.decorView, "Mapped One", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.guide_hint_title))
            AppStart.settle(activity)
            val list = ShadowDialog.getLatestDialog()
            AppStart.settleUntil { "Extra Show" in texts(list.window!!.decorView) }
            assertTrue(texts(list.window!!.decorView).toString(), "Extra Show" in texts(list.window!!.decorView))
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun refreshInAChannelsMenuDownloadsItsGuideAgain() {
        // The guide source the channel is mapped to lists a programme that no download has stored yet.
        val now = System.currentTimeMillis()
        val xmltv = java.text.SimpleDateFormat("yyyyMMddHHmmss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // The served guide lists Fresh Show on channel x1, started a minute ago and ending in an
        // hour; nothing stores it until a download runs.
        val body = "<tv><programme channel=\"x1\" start=\"${xmltv.format(now - 60_000L)} +0000\" stop=\"${xmltv.format(now + 3_600_000L)} +0000\"><title>Fresh Show</title></programme></tv>".toByteArray()
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> exchange.sendResponseHeaders(200, body.size.toLong()); exchange.responseBody.use { it.write(body) } }
        server.start()
        runBlocking {
            val provider = emptyProvider()
            db.providerRepository().updateProvider(checkNotNull(db.providerRepository().findProviderById(provider.id)).copy(guideSourcePolicy = GuideSourcePolicy.AUTO))
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 89L, name = "Fresh", type = ContentType.LIVE, providerId = provider.id)))
            db.channelDao().insertAll(listOf(ChannelEntity(id = 1701L, streamId = 1700L, name = "Fresh One", categoryId = 89L, streamUrl = "http://example.invalid/fresh.ts",
                providerId = provider.id, logicalGroupId = "fresh", syncFingerprint = "fresh", epgChannelId = "fresh.one")))
            val writer = component.epgSyncWriterProvider.get() as EpgSyncWriter
            // The guide source points at the local server, and the channel is then mapped to its
            // x1 by row id 1701.
            val source = (writer.addSource("Extra guide", "http://127.0.0.1:${server.address.port}/guide.xml") as Result.Success).data
            writer.updateChannelEpgMapping(provider.id, 1701L, source, "x1")
        }
        val (screen, viewModel) = openScreen(categoryId = 89L)
        val activity = screen.get()
        try {
            AppStart.settleUntil { viewModel.uiState.value.channels.isNotEmpty() }
            row(activity.window.decorView, "Fresh One", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            // channels_action_refresh in the channel's menu starts the download.
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.channels_action_refresh))
            // The wait reads the epg_programmes table with raw SQL and ends once a Fresh Show row
            // is stored.
            AppStart.settleUntil { db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM epg_programmes WHERE title = 'Fresh Show'").use { it.moveToFirst() && it.getInt(0) > 0 } }
            // The channel's programme list shows what the guide now lists.
            row(activity.window.decorView, "Fresh One", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
            AppStart.settle(activity)
            click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.guide_hint_title))
            AppStart.settle(activity)
            val list = ShadowDialog.getLatestDialog()
            AppStart.settleUntil { "Fresh Show" in texts(list.window!!.decorView) }
            assertTrue(texts(list.window!!.decorView).toString(), "Fresh Show" in texts(list.window!!.decorView))
        } finally {
            // The server is stopped only in finally, because the refresh in the middle of the test
            // reads from it.
            server.stop(0)
            close(screen, viewModel)
        }
    }


    /** On PRO a channel row's first click plays the channel in the screen's preview panel (the first commit's ScreenContent 0). */
    @Test
    fun onProAChannelsFirstClickShowsItInThePreviewPanel() {
        runBlocking { oneChannel(87L, "Daily", 1450L, "Daily One") }
        val (screen, viewModel) = openScreen(categoryId = 87L)
        val root = screen.get().window.decorView
        try {
            // The plan is overwritten only after the view model has set one and the channels are
            // listed.
            AppStart.settleUntil { viewModel.uiState.value.plan != null && viewModel.uiState.value.channels.isNotEmpty() }
            // update on uiState writes PRO straight into the state the screen draws.
            viewModel.uiState.update { it.copy(plan = AppTier.PRO) }
            AppStart.settle(screen.get())
            row(root, "Daily One").config[SemanticsActions.OnClick].action!!.invoke()
            // The wait needs both a playing channel id and a LIVE label drawn.
            AppStart.settleUntil { viewModel.uiState.value.playingChannelId != null && "LIVE" in texts(root) }
            // The panel's title over the channel's name (its row may give way to the stream's error by then).
            assertTrue(texts(root).toString(), "Preview" in texts(root) && "Daily One" in texts(root).drop(texts(root).indexOf("Preview")))
        } finally {
            close(screen, viewModel)
        }
    }

    @Test
    fun allChannelsFollowsTheNumberingMode() {
        runBlocking {
            oneChannel(87L, "Docs", 1500L, "Doc One")
            // The provider numbers the channel 0; numbered by the list, it is the first.
            app.dataStore.edit { it[PreferenceKeys.CHANNEL_NUMBERING] = "group" }
        }
        val (screen, viewModel) = openScreen()
        try {
            click(screen.get().window.decorView, "All Channels")
            AppStart.settleUntil { viewModel.uiState.value.selectedCategory?.id == HomeViewModel.ALL_CHANNELS_ID && viewModel.uiState.value.channels.isNotEmpty() }
            // With group numbering, the only channel in All Channels gets number 1.
            assertEquals(listOf(1), viewModel.uiState.value.channels.map { it.number })
        } finally {
            close(screen, viewModel)
        }
    }

    /**
     * Read afresh on every use from ApplicationProvider's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val component get() = app.generatedComponent() as StreamVaultAppComponent
    /**
     * Each access asks the component's provider for the database; the tests seed their rows
     * through this getter.
     */
    private val db get() = component.streamVaultDatabaseProvider.get() as StreamVaultDatabase

    /** The Live TV screen on a view model of its own, in a plain activity, drawn. */
    private fun openScreen(
        categoryId: Long? = null,
        onPlayChannel: (Channel, Category?) -> Unit = { _, _ -> },
        onPlayArchive: (Channel, app.brarevel.domain.model.Program, Category?) -> Unit = { _, _, _ -> },
    ): Pair<ActivityController<ComponentActivity>, HomeViewModel> {
        // Every call makes a new HomeViewModel outside any ViewModelStore, which is why close
        // cancels its scope by hand.
        val viewModel = ViewModelCImpl(component, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
        // A bare ComponentActivity, set up through create, start and resume, hosts only this
        // screen.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent { LiveTvScreen(onPlayChannel = onPlayChannel, categoryId = categoryId, viewModel = viewModel, onPlayArchive = onPlayArchive) }
        // Settled before returning, so the first frame is drawn when the test starts clicking.
        AppStart.settle(screen.get())
        return screen to viewModel
    }

    /** The app, started on its home, moved to the Live TV route. */
    private fun showLiveTv(activity: Activity) {
        AppStart.settle(activity)
        // The navigation entry is found by its nav_live_tv label.
        AppStart.click(activity, activity.getString(R.string.nav_live_tv))
        AppStart.settle(activity)
    }

    /** The provider of [emptyProvider] with a live category [category] ([categoryId]) holding one channel [name]. */
    private suspend fun oneChannel(categoryId: Long, category: String, streamId: Long, name: String) {
        // Every call saves a further provider named Den, with its own empty playlist file.
        val provider = emptyProvider()
        db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = categoryId, name = category, type = ContentType.LIVE, providerId = provider.id)))
        db.channelDao().insertAll(listOf(ChannelEntity(streamId = streamId, name = name, categoryId = categoryId, streamUrl = "http://example.invalid/$streamId.ts",
            providerId = provider.id, logicalGroupId = name, syncFingerprint = name)))
    }

    /** The red key of the browse profile set to run [shortcut]. */
    private suspend fun redKeyRuns(shortcut: String) {
        // The preference key comes from remoteShortcutKey for the browse profile and the red
        // button, and the value is the shortcut's name string.
        app.dataStore.edit { it[stringPreferencesKey(ParentalControlRepository.remoteShortcutKey(RemoteShortcutProfile.BROWSE, RemoteColorButton.RED))] = shortcut }
    }

    /** [category] opened, its [channel] focused and the red key pressed. */
    private fun pressRedOnChannel(activity: Activity, category: String, channel: String) {
        click(activity.window.decorView, category)
        // Waits until the channel's row exists, then settles once more before focusing it.
        AppStart.settleUntil { runCatching { row(activity.window.decorView, channel) }.isSuccess }
        AppStart.settle(activity)
        row(activity.window.decorView, channel).config[SemanticsActions.RequestFocus].action!!.invoke()
        AppStart.settle(activity)
        // The red key goes to the activity while the channel's row holds the focus.
        press(activity, KeyEvent.KEYCODE_PROG_RED)
    }

    /** The remote's [keyCode] pressed and let go. */
    private fun press(activity: Activity, keyCode: Int) {
        // A down event and an up event, both dispatched to the activity, make one press.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    /**
     * The row that takes [action]: a category's whose first text ends with [text], or a channel's whose name line (after
     * its badges, "01  Name") does.
     */
    private fun row(root: View, text: String, action: SemanticsPropertyKey<*> = SemanticsActions.OnClick): SemanticsNode =
        AppStart.nodes(root).single { node ->
            node.config.getOrNull(action) != null && node.config.getOrNull(SemanticsProperties.Text).orEmpty().let { texts ->
                texts.firstOrNull()?.text?.endsWith(text) == true || texts.any { it.text.endsWith("  $text") }
            }
        }

    /**
     * Ends a screen: its activity destroyed, the view models the test made itself stopped (their jobs would
     * otherwise open the next test's preferences store on this test's files), and the main looper idled, so
     * later tests' screens draw.
     */
    private fun close(screen: ActivityController<out Activity>, vararg viewModels: androidx.lifecycle.ViewModel) {
        // The activity runs through pause, stop and destroy, in that order.
        screen.pause().stop().destroy()
        // Only the view models passed in are cancelled here.
        viewModels.forEach { it.viewModelScope.cancel() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An M3U provider "Den" whose playlist holds no channel (the tests give it their rows). */
    private suspend fun emptyProvider(): Provider {
        // The playlist holds only the #EXTM3U header, so saving it imports no channel.
        val playlist = java.io.File.createTempFile("live", ".m3u").apply { writeText("#EXTM3U\n") }
        // A failed save fails the cast and stops the test during its setup.
        return ((component.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
            ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
    }

    /** Presses the four digits of [pin] on the dialog's keypad (PinPanelContent); they submit themselves (PinValueEffect). */
    private fun enterPin(root: View, pin: String) = AppStart.pressPinKeys(root, pin)

    /** Clicks the clickable node whose merged texts start with [label]. */
    private fun click(root: View, label: String) {
        // A node matches only when it has an OnClick action and its first text equals label
        // exactly.
        val found = AppStart.nodes(root).filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == label
        }
        // Exactly one match is required; the failure message lists every text under root.
        assertEquals("clickable \"$label\" in ${texts(root)}", 1, found.size)
        found.single().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Collects the texts of every node, more than one per node where a node holds several, and an
     * empty list for nodes with none.
     */
    private fun texts(root: View): List<String> =
        AppStart.nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }
}
