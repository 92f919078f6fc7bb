package app.brarevel.ui3

import app.brarevel.items.ActionItemContent
import app.brarevel.sync2.ComposableContent
import app.brarevel.sync2.DetailItemContent
import app.playback.PlayerSettingsState

class DetailLazyListContent(
    @JvmField val showExtras: Boolean,
    @JvmField val state: PlayerSettingsState,
    @JvmField val onBack: (Int) -> Unit,
    @JvmField val modifier: w0.y_2,
    @JvmField val onRetry: () -> Unit,
    @JvmField val onOpen: () -> Unit,
    @JvmField val onSelect: () -> Unit,
    @JvmField val onClose: () -> Unit,
    @JvmField val onSkip: () -> Unit,
) : Function1<E.i, Unit> {
    /**
     * Items are added in a fixed order, and that order is the on-screen order: header, back,
     * retry, optional open, close, optional skip.
     */
    override fun invoke(lazyColumn: E.i) {
        val headerContent = ComposableContent(onBack, state, modifier)
        // Each item is wrapped with a distinct fixed key so that its composable identity holds
        // even when the optional items come and go.
        E.i.p(lazyColumn, null, l0.g_2(headerContent, true, 963017368), 3)
        val backContent = DetailItemContent(10, onBack, state)
        E.i.p(lazyColumn, null, l0.g_2(backContent, true, 213485697), 3)
        val retryContent = DetailItemContent(11, state, onRetry)
        E.i.p(lazyColumn, null, l0.g_2(retryContent, true, -216860576), 3)
        // The open row depends only on showExtras.
        if (showExtras) {
            val openContent = ComposableContent(state, onOpen, onSelect, 11)
            E.i.p(lazyColumn, null, l0.g_2(openContent, true, 1196349917), 3)
        }
        val closeContent = ActionItemContent(onClose, onSelect, 1)
        E.i.p(lazyColumn, null, l0.g_2(closeContent, true, -647206849), 3)
        // The skip row needs both showExtras and a non-null state.extra; either one alone hides
        // it.
        if (showExtras && state.extra != null) {
            val skipContent = ActionItemContent(onSkip, onSelect, 2)
            E.i.p(lazyColumn, null, l0.g_2(skipContent, true, 1107765894), 3)
        }
    }
}
