package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable

/**
 * The hidden categories and hidden channels dialogs, moved unchanged out of the merged ComposeDialogs (its other
 * dialogs stay there); their calls point at the Compose API.
 */
object HiddenItemsDialogs {
	fun HiddenCategoriesDialog(
	  hiddenCategories: List<*>,
	  onUnhide: (Nothing) -> Unit,
	  onUnhideAll: () -> Unit,
	  onDismiss: () -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(405499199)
	  val dirty = changed or (if (composer.changed(hiddenCategories)) 4 else 2) or (if (composer.changed(onUnhide)) 32 else 16) or
	    (if (composer.changed(onUnhideAll)) 256 else 128) or (if (composer.changed(onDismiss)) 2048 else 1024)
	  // 1170 is 2 | 16 | 128 | 1024, meaning all four parameters are unchanged.
	  if ((dirty and 0x493) != 1170 || !composer.skipping) {
	    // `(dirty shr 3) and 0x380` moves onDismiss from bits 10-12 down to bits 7-9. For example,
	    // 2048 becomes 256, which matches its third position in the call.
	    DialogPanels.SidePanelDialog(composer.invokeComposable(0) { stringResource(2131755555) }, composer.invokeComposable(0) { stringResource(2131755554) }, onDismiss, null, 0.55f,
	      0.95f, 0.85f,
	      HiddenItemsContent(hiddenCategories, onUnhideAll, onUnhide, 0),
	      CloseButtonContent(3, onDismiss), composer,
	      ((dirty shr 3) and 0x380) or 0x6db6000, 8)
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(HiddenItemsRestart(hiddenCategories, onUnhide, onUnhideAll, onDismiss, changed, 0))
	  }
	}

	fun HiddenChannelsDialog(
	  hiddenChannels: List<*>,
	  onUnhide: (Nothing) -> Unit,
	  onUnhideAll: () -> Unit,
	  onDismiss: () -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(-27205161)
	  val dirty = changed or (if (composer.changed(hiddenChannels)) 4 else 2) or (if (composer.changed(onUnhide)) 32 else 16) or
	    (if (composer.changed(onUnhideAll)) 256 else 128) or (if (composer.changed(onDismiss)) 2048 else 1024)
	  if ((dirty and 0x493) != 1170 || !composer.skipping) {
	    DialogPanels.SidePanelDialog(composer.invokeComposable(0) { stringResource(2131755559) }, composer.invokeComposable(0) { stringResource(2131755558) }, onDismiss, null, 0.55f,
	      0.95f, 0.85f,
	      HiddenItemsContent(hiddenChannels, onUnhideAll, onUnhide, 1),
	      CloseButtonContent(4, onDismiss), composer,
	      ((dirty shr 3) and 0x380) or 0x6db6000, 8)
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(HiddenItemsRestart(hiddenChannels, onUnhide, onUnhideAll, onDismiss, changed, 1))
	  }
	}
}
