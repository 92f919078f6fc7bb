/*
 * Renders one row of a lazy channel list as an item lambda taking the item scope, index, composer
 * and change flags. It finds the channel at the index and works out favourite and selection state,
 * a focus requester per channel and an optional provider label. It then builds a focus callback, a
 * key handler, a click action and a second row callback, each kept in a composer slot and rebuilt
 * when its inputs change, and passes them all to LiveChannelRow.ChannelRow. The row cache and
 * MutableState fields belong to the caller and outlive each call.
 */
package app.brarevel.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import app.brarevel.domain.model.Category
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Channel
import app.playback.LiveChannelRow
import app.brarevel.home.CategoryChannelTask

/** Item da lista de canais: memoriza os handlers da linha e desenha o canal. */
class ChannelRowRenderer(
    val channels: List<Channel>,
    val isFavoriteChannel: (Channel) -> Boolean,
    val rowCache: MutableMap<Long, FocusRequester>,
    val selectedState: MutableState<Long?>,
    val membersState: MutableState<CategoryListState>,
    val viewModel: HomeViewModel,
    val showLogo: Boolean,
    val focusState: MutableState<Boolean>,
    val showProgress: Boolean,
    val layoutHint: (Channel, Category?, Any?, Long?, Long?) -> Unit,
    val onLongClick: (Channel) -> Any?,
    val favoriteState: MutableState<String?>,
    val itemHeight: Float,
    val selectedChannel: MutableState<Channel?>,
    val providerNames: Map<Long, String>,
    val scrollState: MutableState<*>,
    val progressState: MutableState<Boolean>,
    val playingState: MutableState<Channel?>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changedFlags: Int,
    ) {
        // When the caller's flags leave the scope bits (mask 6) or the index bits (0x30) unset,
        // the composer is asked: 4 or 32 mean changed, 2 or 16 mean unchanged.
        var flags = changedFlags
        if ((changedFlags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changedFlags and 0x30) == 0) {
            flags = flags or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs bits 0x02, 0x10 and 0x80 set and 0x01 clear, plus a skipping composer;
        // 0x80 can come only from changedFlags. The return comes before startReplaceGroup, so no
        // group is left open.
        if ((flags and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Throws if index is outside channels, so the item count given to the lazy list must match
        // this list.
        val channel = channels[index]
        composer.startReplaceGroup(393778821)
        val isFavorite = isFavoriteChannel(channel)
        val isSelected = channel == selectedChannel.value
        // Gives each channel id one requester that survives recomposition; entries are added here
        // and never removed.
        val requester = rowCache.getOrPut(channel.id) { FocusRequester() }
        // The label comes from the first combined member with the row's provider id; a blank
        // member name falls back to providerNames, and any label becomes null unless the source is
        // combined.
        val providerName = membersState.value.combinedMembers.firstOrNull {
            it.providerId == channel.providerId
        }?.providerName
            ?.let { value -> if (value.isBlank()) providerNames[channel.providerId] else value }
            ?.takeIf { membersState.value.isCombinedSource }

        val showNumber = membersState.value.showNumbers
        val rowModifier = Modifier.fillMaxWidth(1f).focusRequester(requester)

        // This is the first of four composer slots, read in a fixed order; reordering or skipping
        // a rememberedValue call would hand one slot's value to another handler and break the
        // casts below. It is rebuilt when selectedState or the channel changes.
        val focusModifier = composer.changed(selectedState) or composer.changedInstance(channel)
        val rememberedFocusModifier = composer.rememberedValue()

        val focusValue = if (!focusModifier) {
            if (rememberedFocusModifier === Composer.Empty) {
                ShortcutKeyHandler(channel, selectedState, scrollState, 1)
                    .also { composer.updateRememberedValue(it) }
            } else {
                rememberedFocusModifier
            }
        } else {
            ShortcutKeyHandler(channel, selectedState, scrollState, 1)
                .also { composer.updateRememberedValue(it) }
        }

        @Suppress("UNCHECKED_CAST")
        val dpadModifier = rowModifier.onFocusChanged(focusValue as (FocusState) -> Unit)
        // In the second slot, the key handler captures isSelected, so it is rebuilt when the
        // selection flips.
        val portApplication = composer.changed(membersState) or composer.changed(isSelected) or
            composer.changedInstance(viewModel) or composer.changedInstance(channel)
        val dpadAction = composer.rememberedValue()

        val dpadHandler = if (!portApplication) {
            if (dpadAction === Composer.Empty) {
                ChannelDpadHandler(isSelected, viewModel, channel, membersState)
                    .also { composer.updateRememberedValue(it) }
            } else {
                dpadAction
            }
        } else {
            ChannelDpadHandler(isSelected, viewModel, channel, membersState)
                .also { composer.updateRememberedValue(it) }
        }

        @Suppress("UNCHECKED_CAST")
        val keyModifier = dpadModifier.onPreviewKeyEvent(dpadHandler as (KeyEvent) -> Boolean)

        // In the third slot, a change in any of these ten inputs, or an empty slot, creates a new
        // click action.
        val prepareHistoryModifier = composer.changed(showLogo) or composer.changed(isSelected) or
            composer.changedInstance(channel) or composer.changed(membersState) or composer.changed(isFavorite)
        val clickModifier = composer.changed(focusState) or composer.changed(showProgress) or
            composer.changedInstance(viewModel) or composer.changed(layoutHint) or composer.changed(onLongClick)
        val launchModifier = composer.rememberedValue()

        val clickLauncher = if (!prepareHistoryModifier && !clickModifier && launchModifier !== Composer.Empty) {
            launchModifier
        } else {
            ChannelClickAction(
                showLogo,
                isSelected,
                channel,
                isFavorite,
                showProgress,
                viewModel,
                layoutHint,
                onLongClick,
                selectedChannel,
                progressState,
                membersState,
                playingState,
                focusState,
            )
                .also { composer.updateRememberedValue(it) }
        }

        // The fourth slot's value is passed to the row as its second callback.
        val clickHandler = composer.changed(showLogo) or composer.changed(favoriteState) or
            composer.changedInstance(viewModel) or composer.changedInstance(channel)
        val liveItem = composer.rememberedValue()

        if (!clickHandler && liveItem !== Composer.Empty) {
            liveItem
        } else {
            CategoryChannelTask(showLogo, viewModel, channel, progressState, favoriteState, 2)
                .also { composer.updateRememberedValue(it) }
        }.let { category ->
            @Suppress("UNCHECKED_CAST")
            LiveChannelRow.ChannelRow(
                channel, clickLauncher as () -> Unit, providerName, keyModifier, category as () -> Unit, isFavorite, showNumber,
                isSelected, itemHeight, composer, 0,
            )
        }

        // Closes the group opened by startReplaceGroup on the path that was not skipped.
        composer.endReplaceGroup()
    }
}
