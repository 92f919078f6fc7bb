/*
 * Draws a padded column holding a heading row and a channel list: the heading shows a string
 * resource formatted with channelName beside an icon button bound to onOpen, and the list is a
 * LazyColumn filled by a ChannelLazyColumnBuilder. That builder is kept in the composer's
 * remembered slot and shared across recompositions until one of seventeen checked inputs changes.
 * The whole group is skipped when the change flags and the composer allow it.
 */
package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.IconButton
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors as ColorTokens

/**
 * Channel detail body: a heading row with the channel name and an action button, followed by
 * the channel list.
 */
class ChannelDetailSurface(
    @JvmField val onBack: () -> Unit,
    @JvmField val selected: Boolean,
    @JvmField val channel: Channel,
    @JvmField val onRetry: (() -> Unit)?,
    @JvmField val onPlay: () -> Unit,
    @JvmField val hasNext: Boolean,
    @JvmField val onFavorite: (() -> Unit)?,
    @JvmField val onPrevious: () -> Unit,
    @JvmField val onNext: (() -> Unit)?,
    @JvmField val onShare: () -> Unit,
    @JvmField val entries: ArrayList<*>,
    @JvmField val sections: List<*>,
    @JvmField val onItemClick: (Any?) -> Unit,
    @JvmField val onItemFocus: (Any?) -> Unit,
    @JvmField val onItemToggle: ((Any?) -> Unit)?,
    @JvmField val onClose: () -> Unit,
    @JvmField val channelName: String,
    @JvmField val onOpen: () -> Unit,
    @JvmField val style: FocusRequester,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The parameters arrive untyped; the casts below require a real Composer and an Int flag word,
     * or a ClassCastException is thrown.
     */
    override fun invoke(scope: Any?, composerParam: Any?, changedParam: Any?): Any? {
        val composer = composerParam as Composer
        val changed = changedParam as Int
        // The body runs unless bit 4 of changed is set, bit 0 is clear and the composer is
        // skipping; for example, changed = 16 while skipping goes to skipToGroupEnd.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            val modifier = Modifier
            // The 24dp padding wraps both the heading row and the list, since the column uses this
            // modifier.
            val paddedModifier = modifier.padding(24.dp)
            composer.invokeComposable(0) { Column(paddedModifier, Arrangement.Top, Alignment.Start) {

            // weight is fixed at 1.0, so both weight guards below pass and never throw.
            val weight = 1.0
            // Heading row
            val headerModifier = modifier.fillMaxWidth(1.0f).padding(bottom = 16.dp)
            Row(headerModifier, Arrangement.Center, Alignment.CenterVertically) {
            // The numeric id is a string resource formatted with channelName as its single
            // argument.
            val heading = stringResource(2131755059, channelName)
            val headingStyle = MaterialTheme.typography.titleLarge
            val headingColor = ColorTokens.TextPrimary
            if (!(weight > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // With fill set to true, the heading takes all width the button leaves, pushing the
            // button to the row's end.
            Text(heading, Modifier.weight(1.0f, true), headingColor, style = headingStyle)
            val openAction = onOpen
            // Gets the bare Modifier, not the padded one, so the button adds no spacing of its
            // own.
            IconButton(openAction, modifier, content = ComposeDialogs.slot15)
            }
            if (!(weight > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }

            // Channel list, rebuilt when any input changes
            val listModifier = Modifier.weight(1.0f, false)
            // Puts 8dp between consecutive list items.
            val listSpacing = Arrangement.spacedBy(8.dp)
            // Every captured input is checked. If any one changes, a new builder is created;
            // otherwise the remembered builder is reused and list items are not rebuilt. onOpen is
            // not among the checked inputs.
            var invalid = composer.changed(onBack)
            invalid = invalid or composer.changed(selected)
            invalid = invalid or composer.changed(channel)
            invalid = invalid or composer.changed(onRetry)
            invalid = invalid or composer.changed(onPlay)
            invalid = invalid or composer.changed(hasNext)
            invalid = invalid or composer.changed(onFavorite)
            invalid = invalid or composer.changed(onPrevious)
            invalid = invalid or composer.changed(onNext)
            invalid = invalid or composer.changed(onShare)
            invalid = invalid or composer.changed(entries)
            invalid = invalid or composer.changed(sections)
            invalid = invalid or composer.changed(onItemClick)
            invalid = invalid or composer.changed(onItemFocus)
            invalid = invalid or composer.changed(onItemToggle)
            invalid = invalid or composer.changed(onClose)
            invalid = invalid or composer.changed(style)
            // On first composition this returns Composer.Empty, which forces a builder to be
            // created below.
            var listContent = composer.rememberedValue()
            if (invalid || listContent === Composer.Empty) {
                // The builder receives every field except channelName and onOpen, in an order
                // unlike the constructor's.
                val builder = ChannelLazyColumnBuilder(
                    channel, onRetry, onFavorite, onNext, entries, onItemToggle, onBack, style, selected,
                    onPlay, hasNext, onPrevious, onShare, sections, onItemClick, onItemFocus, onClose
                )
                // Storing the builder in the slot lets the next recomposition with unchanged
                // inputs reuse it instead of rebuilding.
                composer.updateRememberedValue(builder)
                listContent = builder
            }
            // The remembered value is passed unchanged as the LazyColumn content block.
            @Suppress("UNCHECKED_CAST")
            LazyColumn(listModifier, verticalArrangement = listSpacing, content = listContent as LazyListScope.() -> Unit)
            } }
        } else {
            // Skipping keeps the previously emitted layout and the remembered builder as they are.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
